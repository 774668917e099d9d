/*
 * Drives LineScanFrame over a 20 x 10 ramp whose value at (x, y) is x + 100 y, so every sampled
 * value reveals the coordinates it came from. Lines and areas are marked with TestSupport.select
 * and scans are started by button text. Results are read from the frame's private arrays, such as
 * dLS, and from the newest KenPlot's point list. A scan button fills the frame's buffers and a
 * PLOT button turns them into a plot window afterwards, so tests click them in that order.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LineScanFrameTest
{
    private LineScanFrame frame;

    @BeforeEach
    void setUp() throws Exception
    {
	reset();
	// 20 x 10, value x + 100 y
	take(array(20, 10, (i, j) -> i + 100 * j), "ramp");
	frame = new LineScanFrame();
	DataScan.desktop.add(frame);
	activate(frame);
    }

    private double[] scanned(String sName) throws Exception
    {
	return (double[]) field(frame, sName);
    }

    @Test
    void fromImageAndSetLinescan() throws Exception
    {
	click(frame, "FROM  IMAGE");
	// Without a marked line, the import only leaves this status message.
	assertEquals("Status:  You must select a scan line with the mouse.", status(frame));
	select(2, 3, 12, 3, "LINESCAN");
	click(frame, "FROM  IMAGE");
	assertEquals("12", text(frame, "txtLSX2"));

	type(frame, "txtLSX1", "4");
	type(frame, "txtLSY2", "7");
	click(frame, "SET  LINESCAN");
	assertEquals(4, MyImage1.getLineScanStartCoordX());
	assertEquals(7, MyImage1.getLineScanStopCoordY());
	type(frame, "txtLSY2", "seven");
	click(frame, "SET  LINESCAN");
	// A non-numeric field makes SET LINESCAN clear the fields to 0; txtLSX1 had held 4.
	assertEquals("0", text(frame, "txtLSX1"));
    }

    @Test
    void simpleWeightedAndInterpolatedScansThenPlotX() throws Exception
    {
	select(2, 3, 12, 3, "LINESCAN");
	click(frame, "SIMPLE  LINESCAN");
	assertEquals("Status:  Simple linescan with 10 points. Ready to plot.", status(frame));
	// Along y = 3 from x = 2, the first sample is 2 + 300 = 302 and the tenth is 311. The simple
	// scan takes 10 points from the start point and stops before x = 12.
	assertEquals(302.0, scanned("dLS")[0]);
	assertEquals(311.0, scanned("dLS")[9]);

	click(frame, "WEIGHTED  LINESCAN");
	assertTrue(status(frame).startsWith("Status:  Weighted linescan with "), status(frame));
	assertEquals(302.0, scanned("dLS")[0], 1e-9);

	// The end points are reversed, so the interpolated scan runs from x = 12 back to 2. Its 100
	// plotted values go from 312 to 302.
	select(12, 3, 2, 3, "LINESCAN");
	click(frame, "INTERPOLATED LINESCAN");
	assertEquals(100, (int) field(frame, "iPlotPoints"));
	click(frame, "PLOT X");
	List<float[]> points = plotted();
	assertEquals(100, points.size());
	assertEquals(312f, points.get(0)[1]);
	assertEquals(302f, points.get(99)[1]);
    }

    @Test
    void rowAndColumnProfilesRunAlongTheWholeImage() throws Exception
    {
	// A single point is enough to pick row 3 and column 5 for the profiles.
	select(5, 3, 5, 3, "LINESCAN");
	click(frame, "ROW PROFILE");
	assertEquals("Status:  Rowscan complete with 20 points. Ready to plot.", status(frame));
	click(frame, "PLOT R");
	List<float[]> points = plotted();
	assertEquals(20, points.size());
	assertEquals(300f, points.get(0)[1]);
	assertEquals(319f, points.get(19)[1]);
	// The last of the 20 points is plotted at x = 20.
	assertEquals(20f, points.get(19)[0], 1e-4);

	click(frame, "COLUMN PROFILE");
	assertEquals("Status:  Column scan complete with 10 points. Ready to plot.", status(frame));
	click(frame, "PLOT Y");
	points = plotted();
	assertEquals(10, points.size());
	// Column 5 at y = 9 gives 5 + 900 = 905.
	assertEquals(905f, points.get(9)[1]);
	assertEquals(10f, points.get(9)[0], 1e-4);
    }

    @Test
    void barScanOnAVerticalLineReturnsAndOnADiagonalScans() throws Exception
    {
	select(5, 1, 5, 8, "LINESCAN");
	// The timeout ends the test if a barscan on a vertical line never returns.
	assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
	    click(frame, "BARSCAN");
	    click(frame, "RESET");
	});
	// The vertical line leaves a point count of -1 in the status.
	assertEquals("Status: Linescan performed with -1 points.", status(frame));

	select(5, 2, 12, 8, "LINESCAN");
	type(frame, "txtWidth", "2");
	type(frame, "txtDensity", "10");
	type(frame, "txtBarscanDensity", "10");
	click(frame, "BARSCAN");
	// With width 2 and density 10, the diagonal from (5,2) to (12,8) gives 11 points, and RESET
	// then reports the same count.
	assertEquals("Status:  Barscan performed with 11 points.", status(frame));
	click(frame, "RESET");
	assertEquals("Status: Linescan performed with 11 points.", status(frame));
    }

    @Test
    void radarSweepStaysInsideANonSquareImage() throws Exception
    {
	// A second image, 30 x 12 with value 4, goes into slot 1. Activating again lets the frame see
	// it before it is selected.
	take(array(30, 12, (i, j) -> 4), "flat");
	activate(frame);
	MyImage1.selectImage(1);

	click(frame, "RADAR  SWEEP");
	assertEquals("Status:  The radar sweep has been computed.", status(frame));
	// spokes of radius 6 over the value 4: 4 * 6 less at most one of the 6 or 7 steps
	double[] dLS = scanned("dLS");
	for (int k = 0; k < 360; k++)
	    assertTrue(dLS[k] >= 20.0 - 1e-9 && dLS[k] <= 24.0, "angle " + k + ": " + dLS[k]);

	click(frame, "PLOT  RADAR");
	assertEquals(360, plotted().size());
    }

    @Test
    void sumsOfAllRowsAndColumns() throws Exception
    {
	click(frame, "SUM ALL ROWS");
	List<float[]> points = plotted();
	assertEquals(10, points.size());
	// Row 1 sums x over 0..19, which is 190, plus 20 pixels times 100 for y = 1.
	assertEquals(190f + 20 * 100, points.get(1)[1]);

	click(frame, "SUM ALL COLUMNS");
	points = plotted();
	assertEquals(20, points.size());
	// Column 3 gives 10 pixels of x = 3, which is 30, plus 100 times the sum of 0..9, which is
	// 4500.
	assertEquals(3 * 10 + 4500f, points.get(3)[1]);
    }
}
