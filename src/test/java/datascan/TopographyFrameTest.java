/*
 * Drives TopographyFrame on small synthetic surfaces in the shared image table. It covers
 * threshold shares, roughness profiles and levels, surface roughness statistics, one- and
 * two-dimensional slope histograms, extrema search and row and column extremes. open stores a
 * surface and fires activation so the frame works on it. Results are read from labels, from images
 * the frame appends to the table, from KenPlot point lists, and from the coordinate vectors that
 * peaks turns back into heights. Several buttons append images, so tests select the new slots by
 * number afterwards.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TopographyFrameTest
{
    private TopographyFrame frame;

    @BeforeEach
    void setUp() throws Exception
    {
	reset();
	frame = new TopographyFrame();
	DataScan.desktop.add(frame);
    }

    private void open(double[][] dA) throws Exception
    {
	take(dA, "surface");
	activate(frame);
    }

    /** The heights at the points of the coordinate vector, in order. */
    private static double[] peaks(double[][] dA)
    {
	// The vectors hold coordinates as strings, which are parsed back into indices of dA.
	Vector vX = MyImage1.getXCoordinateVector(), vY = MyImage1.getYCoordinateVector();
	double[] d = new double[vX.size()];
	for (int k = 0; k < d.length; k++)
	    d[k] = dA[Integer.parseInt((String) vX.get(k))][Integer.parseInt((String) vY.get(k))];
	return d;
    }

    @Test
    void thresholdComputeCountsInsideBelowAndAbove() throws Exception
    {
	open(array(10, 10, (i, j) -> i));
	press(frame, "btnReset");
	// The reset takes the limits from the image range, so rows valued 0..9 give an upper limit of
	// 9.0.
	assertEquals("9.0", text(frame, "txtUpLim"));
	type(frame, "txtLowLim", "2");
	type(frame, "txtUpLim", "5");
	press(frame, "btnCompute");

	// Values are the row index 0..9, ten cells per row. Rows 2..5 are inside, which is 40 %. Rows
	// 0 and 1 are below, 20 %, and rows 6..9 are above, 40 %.
	assertEquals("Inside:   40.0 %", text(frame, "lblInside"));
	assertEquals("Below min:   20.0 %", text(frame, "lblBelowMin"));
	assertEquals("Above max:   40.0 %", text(frame, "lblAboveMax"));
    }

    @Test
    void roughnessProfileThenItsPlot() throws Exception
    {
	open(array(10, 10, (i, j) -> i));
	type(frame, "txtLowLim", "0");
	type(frame, "txtUpLim", "10");
	type(frame, "txtLevel", "5");
	click(frame, "ROUGHNESS PROFILE");
	assertEquals("Status:  Calculation complete.  Ready for plotting.", status(frame));

	click(frame, "PLOT PROFILE");
	// the share of heights at or above 0, 2, 4, 6, 8
	java.util.List<float[]> points = plotted();
	assertEquals(5, points.size());
	// The third point is level 4, where rows 4..9 make up 0.6 of the heights.
	assertEquals(0.6f, points.get(2)[1], 1e-6);
    }

    @Test
    void drawLevelsAndInteriorMarkTheirCells() throws Exception
    {
	double[][] dA = array(10, 10, (i, j) -> i);
	// Adding 0.5 keeps every value off the limits and level boundaries, so each row falls clearly
	// inside or outside.
	for (double[] row : dA)
	    for (int j = 0; j < row.length; j++)
		row[j] += 0.5;
	open(dA);
	type(frame, "txtLowLim", "2");
	type(frame, "txtUpLim", "6");
	type(frame, "txtLevel", "2");
	click(frame, "DRAW INTERIOR");
	assertEquals("Status:  Levels plotted.", status(frame));
	MyImage1.selectImage(1);
	// Cells from 2.5 to 5.5 lie inside 2..6 and are marked -123. Row 6, at 6.5, lies above and
	// keeps its value.
	assertEquals(-123.0, MyImage1.getValue(2, 0));
	assertEquals(-123.0, MyImage1.getValue(5, 0));
	assertEquals(6.5, MyImage1.getValue(6, 0));

	MyImage1.selectImage(0);
	click(frame, "DRAW LEVELS");
	// DRAW LEVELS works on the original in slot 0 and appends its result as slot 2.
	MyImage1.selectImage(2);
	// two levels of the level distance each: 2..4 and 4..6
	assertEquals(-123.0, MyImage1.getValue(2, 5));
	assertEquals(-123.0, MyImage1.getValue(5, 5));
	assertEquals(6.5, MyImage1.getValue(6, 5));
	// Row 1, at 1.5, is below the lowest level and keeps its value.
	assertEquals(1.5, MyImage1.getValue(1, 5));
    }

    @Test
    void roughnessProfileStopsAtTheFiveHundredPointsItCanPlot() throws Exception
    {
	open(array(10, 10, (i, j) -> i));
	type(frame, "txtLowLim", "0");
	type(frame, "txtUpLim", "10");
	// A level of 600 asks for more points than the profile holds, so it stops at 500.
	type(frame, "txtLevel", "600");
	click(frame, "ROUGHNESS PROFILE");
	assertEquals("Status:  Calculation complete.  Ready for plotting.", status(frame));
	click(frame, "PLOT PROFILE");
	assertEquals(500, plotted().size());
    }

    @Test
    void theImageChosenInTheComboStaysActiveWhenTheFrameIsActivatedAgain() throws Exception
    {
	take(array(4, 4, (i, j) -> 1), "first");
	open(array(4, 4, (i, j) -> 2));
	((javax.swing.JComboBox) field(frame, "imageCombo")).setSelectedIndex(1);
	// Slot 1, chosen in the combo, stays active and selected after a fresh activation.
	activate(frame);
	assertEquals(1, MyImage1.getActiveImage());
	assertEquals(1, ((javax.swing.JComboBox) field(frame, "imageCombo")).getSelectedIndex());
    }

    @Test
    void roughnessOfAFlatImageAndOfARegion() throws Exception
    {
	open(array(8, 6, (i, j) -> 5));
	press(frame, "btnRoughCOMPUTE");
	assertEquals("Status:  Roughness of total surface has been calculated.", status(frame));
	// A flat surface of 5 gives a mean of 5 and zero RMS and Ra.
	assertEquals("5.0", text(frame, "lblRoughMean"));
	assertEquals("0.0", text(frame, "lblRoughRMS"));
	assertEquals("0.0", text(frame, "lblRoughRa"));

	take(array(8, 6, (i, j) -> i), "ramp");
	// The corners are given high to low, and only the cells strictly between them count. That is x
	// 3..5 by y 1..4: 12 cells with values 3, 4 and 5.
	select(6, 5, 2, 0, "AREASCAN");
	press(frame, "btnRoughCOMPUTE");
	assertEquals("Status:  Roughness of selected area has been calculated.", status(frame));
	// cells 3..5 by 1..4: mean 4, Ra 2/3
	assertEquals("4.0", text(frame, "lblRoughMean"));
	// The deviations 1, 0 and 1 average 2/3, shown to two decimals.
	assertEquals("0.67", text(frame, "lblRoughRa"));
	// squares 4 * (1 + 0 + 1) over 12 - 1 cells
	assertEquals("0.85", text(frame, "lblRoughStdDev"));
	press(frame, "btnRoughRESETALL");
	// RESET ALL writes a plain 0 with no decimal point.
	assertEquals("0", text(frame, "lblRoughMean"));
	assertEquals("0", text(frame, "lblRoughStdDev"));
    }

    @Test
    void oneDimensionalSlopesComputeAndPlot() throws Exception
    {
	open(array(10, 9, (i, j) -> 3));
	click(frame, "1D - RESET");
	click(frame, "1D - COMPUTE");
	click(frame, "1D - PLOT");

	java.util.List<float[]> points = plotted();
	// 200 histogram points, with all 30 windows (6 x 5, as the 2D test counts them) at slope zero
	// in the first bin.
	assertEquals(200, points.size());
	assertEquals(6f * 5f, points.get(0)[1]);
	assertEquals(0f, points.get(1)[1]);
    }

    @Test
    void twoDimensionalSlopesComputeAndMakeTheirImageOverTheWholeImage() throws Exception
    {
	open(array(10, 9, (i, j) -> 3));
	click(frame, "2D - RESET");
	click(frame, "2D - COMPUTE");
	assertEquals("Status:  2D local slope histogram successfully computed.", status(frame));

	click(frame, "2D - IMAGE");
	assertEquals("Status:  2D local slope histogram successfully computed.", status(frame));
	// getNumberOfImages serves here as the index of the newest slot, the histogram just appended.
	MyImage1.selectImage(MyImage1.getNumberOfImages());
	assertEquals("Local Slope Histogram", MyImage1.getFileName());
	// every one of the 6 x 5 windows of the flat image is level
	assertEquals(30.0, MyImage1.getValue(128, 128));
    }

    @Test
    void twoDimensionalSlopesOfOtherSizeLandInOtherBins() throws Exception
    {
	// a steep rise along the first index, then a slight fall, each over the whole image
	double[] dSlopes = {1.52, -0.058};
	int[] iBins = new int[2];
	for (int k = 0; k < 2; k++)
	{
	    double[][] dA = new double[12][12];
	    for (int i = 0; i < 12; i++)
		java.util.Arrays.fill(dA[i], -dSlopes[k] * i);
	    open(dA);
	    click(frame, "2D - COMPUTE");
	    MyImage1.selectImage(MyImage1.getNumberOfImages());
	    double[][] dH = image();
	    // Both runs scan column 90 and keep the last row with a count as the bin.
	    for (int i = 0; i < dH.length; i++)
		if (dH[i][90] > 0)
		    iBins[k] = i;
	}
	assertNotEquals(iBins[0], iBins[1]);
    }

    @Test
    void maximaAndMinimaListEveryDistinctHeight() throws Exception
    {
	double[][] dA = array(6, 6, (i, j) -> 50);
	// Ten cells on a ring inside a plateau of 50 get the values 10 down to 1, all distinct.
	int[][] cells = {{1, 1}, {1, 2}, {1, 3}, {1, 4}, {2, 1}, {2, 4}, {3, 1}, {3, 4}, {4, 1}, {4, 4}};
	for (int k = 0; k < 10; k++)
	    dA[cells[k][0]][cells[k][1]] = 10 - k;
	open(dA);
	type(frame, "txtPeaksNumberOfExtrema", "10");

	click(frame, "MINIMA");
	// Minima come out lowest first, 1 through 10.
	assertArrayEquals(new double[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, peaks(dA));

	click(frame, "MAXIMA");
	// Maxima start with the plateau value 50, then 10 and 9.
	assertEquals(50.0, peaks(dA)[0]);
	assertEquals(10.0, peaks(dA)[1]);
	assertEquals(9.0, peaks(dA)[2]);
    }

    @Test
    void rowAndColumnExtremes() throws Exception
    {
	// (3i + 7j) mod 11 repeats no value within any row or column of the 5 x 4 surface.
	double[][] dA = array(5, 4, (i, j) -> (i * 3 + j * 7) % 11);
	open(dA);
	for (String sButton : new String[] {"ROW MAX", "ROW MIN", "COL MAX", "COL MIN"})
	{
	    click(frame, sButton);
	    assertEquals("Status:  Total surface has been searched. Use DIGITIZATION frame.", status(frame), sButton);
	    assertTrue(MyImage1.getCoordinateVectorSize() > 0, sButton);
	}
	// With an AREASCAN selection, the search runs on that area and says so in its status.
	select(0, 0, 4, 3, "AREASCAN");
	click(frame, "ROW MAX");
	assertEquals("Status:  Selected area has been searched. Use DIGITIZATION frame.", status(frame));
    }
}
