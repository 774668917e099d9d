/*
 * Drives the fractal-analysis frame through RMS against area, the Minkowski cover,
 * perimeter-to-area at one level and over a sweep of levels, and height correlation in one and two
 * dimensions. Each test stores a surface and activates the frame, then presses buttons by label or
 * through their fields. It checks the points the plot window received or the labels the frame
 * fills. `assertInsideAxes` reads the plot's private axis limits to show that no point falls
 * outside them.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FractalFrameTest
{
    private FractalFrame frame;

    @BeforeEach
    void setUp() throws Exception
    {
	reset();
	frame = new FractalFrame();
	DataScan.desktop.add(frame);
    }

    private void open(double[][] dA) throws Exception
    {
	take(dA, "surface");
	activate(frame);
    }

    /** Every plotted point lies inside the plot's axis ranges. */
    private static void assertInsideAxes(List<float[]> points) throws Exception
    {
	// The first plot window on the desktop is used, so each test opens only one before checking.
	KenPlot plot = frames(KenPlot.class).get(0);
	for (float[] p : points)
	{
	    assertTrue(p[0] >= (float) field(plot, "fXMin") && p[0] <= (float) field(plot, "fXMax"), "x " + p[0]);
	    assertTrue(p[1] >= (float) field(plot, "fYMin") && p[1] <= (float) field(plot, "fYMax"), "y " + p[1]);
	}
    }

    @Test
    void rmsVsAreaPlotsAllTwelvePointsInsideTheAxes() throws Exception
    {
	open(array(120, 90, (i, j) -> (i * 31 + j * 17) % 13 + i / 40));
	click(frame, "RMS vs AREA");
	// Computing and plotting are separate buttons; the plot uses the results of the compute just
	// before it.
	clickPlot(0);

	List<float[]> points = plotted();
	assertEquals(12, points.size());
	assertInsideAxes(points);
    }

    /** The k-th PLOT button: 0 RMS vs AREA, 1 MINKOWSKI, 2 the level sweep. */
    private void clickPlot(int k) throws Exception
    {
	// Index k picks the field name, and the button is reached through that field.
	String[] names = {"btnPlot", "btnMinkPlot", "btnPARLoopPlot"};
	((javax.swing.JButton) field(frame, names[k])).doClick();
    }

    @Test
    void minkowskiCoverThenItsPlot() throws Exception
    {
	open(array(60, 40, (i, j) -> (i * 7 + j * 3) % 11));
	click(frame, "COMPUTE COVER");
	assertEquals("Status:  Calculation complete.  Ready to plot points.", status(frame));

	clickPlot(1);

	assertFalse(plotted().isEmpty());
	assertInsideAxes(plotted());
    }

    @Test
    void perimeterVsAreaCountsTheImageBelowTheLevel() throws Exception
    {
	// in every row the cells j < 5 lie below the level 5
	open(array(10, 12, (i, j) -> j < 5 ? 0 : 10));
	click(frame, "RESET");
	// Level 5 falls between the two values 0 and 10.
	type(frame, "txtPALevel", "5");
	click(frame, "DISPLAY");
	assertEquals("p/A Analysis", frames(ImageDataFrame.class).get(0).getTitle());
	assertEquals(0, MyImage1.getActiveImage());
	MyImage1.selectImage(1);
	// DISPLAY writes -123 into a new image at the cells below the level, here [3][2] where j = 2,
	// while image 0 stays active.
	assertEquals(-123.0, image()[3][2]);
	MyImage1.selectImage(0);

	click(frame, "COMPUTE");

	assertEquals("30", text(frame, "lblTwoPoints"));
	assertEquals("10", text(frame, "lblOnePoints"));
	// The ratio label shows the one-point count over the two-point count, 10/30, in
	// Double.toString form.
	assertEquals("" + 10.0 / 30.0, text(frame, "lblPA"));
    }

    @Test
    void theImageChosenInTheComboStaysActiveWhenTheFrameIsActivatedAgain() throws Exception
    {
	take(array(4, 4, (i, j) -> 1), "first");
	// The image named first takes slot 0 and the surface opened here takes slot 1.
	open(array(4, 4, (i, j) -> 2));
	((javax.swing.JComboBox) field(frame, "imageCombo")).setSelectedIndex(1);
	activate(frame);
	// Activating the frame again must keep the image chosen in the combo, slot 1, active.
	assertEquals(1, MyImage1.getActiveImage());
    }

    @Test
    void levelSweepComputesAndPlots() throws Exception
    {
	open(array(20, 20, (i, j) -> (i * 3 + j * 5) % 17));
	((javax.swing.JButton) field(frame, "btnPARLoopReset")).doClick();
	// Reset puts the image maximum into the stop level; values mod 17 run up to 16.
	assertEquals("16.0", text(frame, "txtPARdLevelStop"));
	type(frame, "txtPARdLevelNum", "8");
	((javax.swing.JButton) field(frame, "btnPARLoopCompute")).doClick();
	assertTrue(status(frame).contains("p/A calculations performed."), status(frame));

	clickPlot(2);
	assertFalse(plotted().isEmpty());
    }

    @Test
    void heightCorrelationAndItsPlots() throws Exception
    {
	open(array(64, 64, (i, j) -> (i * 7 + j * 3) % 11));
	type(frame, "txtHHSampleN", "4");
	((javax.swing.JButton) field(frame, "btnHHCompute")).doClick();
	assertEquals("Status:  Calculation complete.", status(frame));

	click(frame, "PLOT C(r)");
	int iPoints = plotted().size();
	assertTrue(iPoints > 10);
	click(frame, "PLOT g(r)");
	// Both plots come from the same computation and so share one set of r values.
	assertEquals(iPoints, plotted().size());
    }

    @Test
    void twoDimensionalCorrelationOfAFlatImageIsZero() throws Exception
    {
	open(array(6, 4, (i, j) -> 3));
	click(frame, "2D HH");

	assertEquals("2D-HH ACF", MyImage1.getFileName());
	// A constant surface has no height differences, so every correlation value is 0.
	assertEquals(0.0, MyImage1.getImageMaximum(), 1e-12);
	assertEquals(0.0, MyImage1.getImageMinimum(), 1e-12);
    }
}
