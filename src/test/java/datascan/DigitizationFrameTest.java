/*
 * Tests DigitizationFrame against a 100 by 100 image whose value at (i, j) is i + j, with four
 * DIGITIZE points set before the frame is built. They check the point listing in pixel and
 * calibrated units, log axes, how calibration rewrites the physical size of the image, that the
 * combo selection survives reactivation, and what reaches the plot. Helpers from TestSupport press
 * buttons and type into fields by field name and read the status label.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DigitizationFrameTest
{
    private DigitizationFrame frame;
    private JList pointsList;

    @BeforeEach
    void setUp() throws Exception
    {
	reset();
	// Because the value is i + j, the point (50, 50) reads 100.0, which is the last column of the
	// listings.
	take(array(100, 100, (i, j) -> i + j), "graph");
	// the axis origin, the x end, the y end and a point of the curve, clicked in DIGITIZE mode
	int[][] clicks = {{10, 90}, {90, 90}, {10, 10}, {50, 50}};
	for (int[] c : clicks)
	    MyImage1.setCoordinateVector(c[0], c[1]);
	frame = new DigitizationFrame();
	DataScan.desktop.add(frame);
	activate(frame);
	pointsList = (JList) field(frame, "pointsList");
    }

    private void calibrate(String sXMin, String sXMax, String sYMin, String sYMax) throws Exception
    {
	// The origin row 0 serves as both Xmin and Ymin, row 1 (the x end) as Xmax, and row 2 (the y
	// end) as Ymax.
	int[] rows = {0, 1, 0, 2};
	String[] buttons = {"btnXMin", "btnXMax", "btnYMin", "btnYMax"};
	// The list must be filled before its rows can be selected.
	press(frame, "btnPixels");
	for (int k = 0; k < 4; k++)
	{
	    pointsList.setSelectedIndex(rows[k]);
	    press(frame, buttons[k]);
	}
	type(frame, "txtXMin", sXMin);
	type(frame, "txtXMax", sXMax);
	type(frame, "txtYMin", sYMin);
	type(frame, "txtYMax", sYMax);
    }

    @Test
    void pixelModeListsThePointsInImageUnits() throws Exception
    {
	press(frame, "btnPixels");
	assertEquals("Status:  Points displayed with physical image units.", status(frame));
	assertEquals(4, pointsList.getModel().getSize());
	assertEquals("50   50      50.0   50.0      100.0", pointsList.getModel().getElementAt(3));
    }

    @Test
    void setAsAndUserModeListTheCalibratedValues() throws Exception
    {
	press(frame, "btnValues");
	assertEquals("Status:  You must assign a data point to Xmin.", status(frame));
	calibrate("0", "8", "0", "4");
	assertEquals("Status:  The chosen point will be used as Ymax.", status(frame));
	assertEquals("10, 10", ((javax.swing.JButton) field(frame, "btnYMax")).getText());

	press(frame, "btnValues");

	assertEquals("Status:  Points displayed with user-defined coordinates.", status(frame));
	// With x pixels 10 to 90 mapped to 0 to 8, pixel 50 gives (50-10)/80*8 = 4; with y pixels 90
	// to 10 mapped to 0 to 4, it gives (90-50)/80*4 = 2.
	assertEquals("50   50      4.0   2.0      100.0", pointsList.getModel().getElementAt(3));
    }

    @Test
    void logAxesAndTheirTypingCheck() throws Exception
    {
	calibrate("1", "100", "0", "4");
	press(frame, "btnXLog");
	assertEquals("X-LOG", ((javax.swing.JButton) field(frame, "btnXLog")).getText());
	press(frame, "btnValues");
	// On a log x axis from 1 to 100, the midpoint pixel lies halfway between log10 values 0 and 2,
	// so 10^1 = 10.
	assertEquals("50   50      10.0   2.0      100.0", pointsList.getModel().getElementAt(3));

	press(frame, "btnYLog");
	press(frame, "btnValues");
	// Ymin 0 cannot lie on a log axis, so the values are refused and the field is cleared.
	assertEquals("Status:  There is coordinate typing error.", status(frame));
	assertEquals("", text(frame, "txtYMin"));
    }

    @Test
    void calibrateSetsThePhysicalSizeOfTheImage() throws Exception
    {
	calibrate("0", "8", "0", "4");
	press(frame, "btnCalibrate");

	assertEquals("Status:  The physical size of the image has been changed.", status(frame));
	// At 0.1 units per x pixel, pixel 0 gives (0-10)*0.1 = -1 and pixel 100 gives 9; y runs
	// downward at 0.05 per pixel, so pixel 0 gives (90-0)*0.05 = 4.5 and pixel 100 gives -0.5.
	assertEquals(-1.0, MyImage1.getXStartCoord(), 1e-9);
	assertEquals(9.0, MyImage1.getXStopCoord(), 1e-9);
	assertEquals(4.5, MyImage1.getYStartCoord(), 1e-9);
	assertEquals(-0.5, MyImage1.getYStopCoord(), 1e-9);
    }

    @Test
    void theImageChosenInTheComboStaysActiveWhenTheFrameIsActivatedAgain() throws Exception
    {
	take(array(10, 10, (i, j) -> 1), "second");
	// Activation rebuilds the combo, so it lists the second image at index 1.
	activate(frame);
	((javax.swing.JComboBox) field(frame, "imageCombo")).setSelectedIndex(1);
	activate(frame);
	assertEquals(1, MyImage1.getActiveImage());
	assertEquals("Digitization - second", frame.getTitle());
    }

    @Test
    void plotDrawsTheListedValues() throws Exception
    {
	press(frame, "btnPlotter");
	// Nothing can be plotted until the values have been listed.
	assertEquals("Status:  You have no points to plot.", status(frame));
	calibrate("0", "8", "0", "4");
	press(frame, "btnValues");

	press(frame, "btnPlotter");

	java.util.List<float[]> points = plotted();
	assertEquals(4, points.size());
	// The plot receives the listed calibrated values: the origin maps to (0, 0) and the curve
	// point to (4, 2).
	assertArrayEquals(new float[] {0, 0}, points.get(0));
	assertArrayEquals(new float[] {4, 2}, points.get(3));
    }
}
