/*
 * Checks the image routines of UtilsImage against small synthetic images whose expected values can
 * be worked out by hand. Before each test, reset and take run with a 10 by 10 ramp. The scan tests
 * share one set of output arrays. Transform results are compared against a direct sum,
 * correlations against means and circular lags, and the convolution against a single spike, so
 * each expected number follows from the input.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UtilsImageTest
{
    private UtilsImage ImageUtils = new UtilsImage();
    /**
     * Every scan call reuses these four arrays; 1025 entries leave room for the 100-sample scans
     * below.
     */
    private double[] dLS = new double[1025], dX = new double[1025], dY = new double[1025], dR = new double[1025];

    @BeforeEach
    void setUp() throws Exception
    {
	reset();
	// The ramp value at (i, j) is i + 100*j, so the ones digit gives one coordinate and the
	// hundreds the other; the expected scan values below are read off this way.
	take(array(10, 10, (i, j) -> i + 100 * j), "ramp");
    }

    @Test
    void interpolatedScanTakesItsPointsBackwardsAndVertically()
    {
	// The scan starts at the high end of a row and runs back, so its first sample, 309, exceeds
	// its last, 300; the returned 100 is the sample count asked for.
	assertEquals(100, ImageUtils.interpolatedLineScan(100, 9, 0, 3, 3, dLS, dX, dY, dR));
	assertEquals(309.0, dLS[0]);
	assertEquals(300.0, dLS[99]);
	// One coordinate stays at 2 and only the other moves, so only the hundreds change, from 2 up
	// to 802.
	assertEquals(100, ImageUtils.interpolatedLineScan(100, 2, 2, 0, 9, dLS, dX, dY, dR));
	assertEquals(2.0, dLS[0]);
	assertEquals(802.0, dLS[99]);
    }

    @Test
    void barScanRefusesVerticalAndZeroLengthLines()
    {
	// The preemptive timeout fails the test after five seconds rather than letting a looping call
	// stall the suite; both calls must return -1.
	assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
	    assertEquals(-1, ImageUtils.wolfgangLinescan(5, 1, 5, 8, 10, 10, 2, dLS, dX, dY, dR));
	    assertEquals(-1, ImageUtils.wolfgangLinescan(5, 5, 5, 5, 10, 10, 2, dLS, dX, dY, dR));
	});
	// A diagonal line of width 1 is accepted and yields a positive count.
	assertTrue(ImageUtils.wolfgangLinescan(2, 2, 7, 7, 10, 10, 1, dLS, dX, dY, dR) > 0);
    }

    @Test
    void roiReportsTheStartPixelWhenItIsTheExtreme()
    {
	double[] dMaxMin = new double[6];
	ImageUtils.roiMaxMin(image(), 3, 4, 6, 7, dMaxMin);
	// The layout is minimum and its two coordinates, then maximum and its two coordinates: 403 is
	// the start pixel (3,4), and the maximum 605 sits at (5,6), one short of the 6,7 corner passed
	// in.
	assertArrayEquals(new double[] {403, 3, 4, 605, 5, 6}, dMaxMin);
    }

    @Test
    void colourTransformsOnTheChannelScale()
    {
	double[] d = new double[3];
	// White must give a first component of 255, and both white and mid grey a zero third
	// component, so the results stay on the 0..255 channel scale.
	ImageUtils.rgb2yiq(255, 255, 255, d);
	assertEquals(255.0, d[0], 1e-9);
	assertEquals(0.0, d[2], 1e-9);
	ImageUtils.rgb2yiq(128, 128, 128, d);
	assertEquals(0.0, d[2], 1e-9);
	// Each output is 255 minus its channel: 255, 0, 10 give 0, 255, 245.
	ImageUtils.rgb2cmy(255, 0, 10, d);
	assertArrayEquals(new double[] {0, 255, 245}, d);
    }

    @Test
    void fftOfANonSquareImageMatchesTheDirectTransform()
    {
	int iX = 8, iY = 4;
	double[][] dA = array(iX, iY, (i, j) -> (i * 7 + j * j * 3) % 5);
	double[][] dRe = new double[iX][iY], dIm = new double[iX][iY];

	UtilsImage.doubleFFT(dA, iX, iY, true, dRe, dIm);

	// Each bin is checked against the direct sum with a positive exponent, comparing magnitudes
	// only.
	for (int u = 0; u < iX; u++)
	    for (int v = 0; v < iY; v++)
	    {
		double re = 0, im = 0;
		for (int i = 0; i < iX; i++)
		    for (int j = 0; j < iY; j++)
		    {
			double phi = 2 * Math.PI * ((double) u * i / iX + (double) v * j / iY);
			re += dA[i][j] * Math.cos(phi);
			im += dA[i][j] * Math.sin(phi);
		    }
		// The transform puts zero frequency at the centre: u = 0 maps to su = 4 of 8, and v = 0 to
		// sv = 2 of 4.
		int su = (u + iX / 2) % iX, sv = (v + iY / 2) % iY;
		assertEquals(Math.hypot(re, im), Math.hypot(dRe[su][sv], dIm[su][sv]), 1e-9, u + "," + v);
	    }
    }

    @Test
    void heightCorrelationFinishesOnAWideImage()
    {
	double[][] dA = array(512, 512, (i, j) -> (i * 31 + j * 17) % 13);
	double[] dXs = new double[500], dHH = new double[500], dHD = new double[500];

	int iPoints = UtilsImage.hhCorrelation(dA, 512, 512, 4, dXs, dHH, dHD);

	// Only the returned point count is checked, and it must pass 50; the result arrays hold 500.
	assertTrue(iPoints > 50, "" + iPoints);
    }

    @Test
    void autocorrelationIsCircularLessTheSquaredMean()
    {
	double[][] dCorr = new double[4][3];
	// A constant image correlates to its squared mean at every lag, so subtracting that leaves
	// zero everywhere.
	UtilsImage.hh2Dacf(array(4, 3, (i, j) -> 5), dCorr, 4, 3);
	for (double[] row : dCorr)
	    for (double d : row)
		assertEquals(0.0, d, 1e-12);

	double[][] dSpike = new double[2][2];
	dSpike[0][0] = 1;
	double[][] dC = new double[2][2];
	UtilsImage.hh2Dacf(dSpike, dC, 2, 2);
	// A single 1 among four pixels has mean 0.25 and squared mean 0.0625; at zero lag the mean of
	// f times f is 0.25.
	assertEquals(0.25 - 0.0625, dC[0][0], 1e-12);
	// At lag (1,0) the spike wraps round the 2-pixel row and meets a zero, so only -0.0625 is
	// left.
	assertEquals(-0.0625, dC[1][0], 1e-12);
    }

    @Test
    void enlargingKeepsTheLastRowAndColumn()
    {
	double[][] dNew = new double[8][8];
	// All 64 target pixels must stay 10, including the last row and column.
	UtilsImage.resizeImage(array(4, 4, (i, j) -> 10), 4, 4, dNew, 8, 8);
	for (double[] row : dNew)
	    for (double d : row)
		assertEquals(10.0, d);
    }

    @Test
    void laplacian5x5FindsEdgesOnly()
    {
	double[][][] MainKernel = new double[17][][];
	String[] sKernel = new String[17];
	int[] KernelLength = new int[17];
	// Seventeen slots are filled, and slot 16 holds the 5x5 Laplacian.
	UtilsImage.loadKernels(MainKernel, sKernel, KernelLength);
	assertEquals("Laplacian 5x5", sKernel[16]);

	double[][] dB = new double[9][9];
	UtilsImage.imageConvolution(array(9, 9, (i, j) -> 3), 9, 9, MainKernel[16], 5, dB, 1.0);
	// A flat input of 3 gives 0 at the centre, so the kernel's entries sum to zero.
	assertEquals(0.0, dB[4][4]);
	double[][] dSpike = new double[9][9];
	dSpike[4][4] = 1;
	UtilsImage.imageConvolution(dSpike, 9, 9, MainKernel[16], 5, dB, 1.0);
	// This call overwrites dB; a unit spike copies the kernel into the output, so the centre
	// weight is 24 and the entry at [3][4] is -1.
	assertEquals(24.0, dB[4][4]);
	assertEquals(-1.0, dB[3][4]);
    }
}
