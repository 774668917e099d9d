/*
 * Checks the numeric helpers of UtilsMisc on inputs with exact answers: a least-squares parabola,
 * Simpson integration and sample moments. Each helper returns 0 on success and -1 on input it
 * refuses, writing its results into the caller's array.
 */
package datascan;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UtilsMiscTest
{
    @Test
    void parabolaFitsLargeXExactly()
    {
	int n = 1024;
	double[] x = new double[n], y = new double[n];
	for (int i = 0; i < n; i++)
	{
	    x[i] = i;
	    // x reaches 1023, so the sums of x to the fourth power exceed 1e14, which tests that the
	    // fit keeps its precision.
	    y[i] = 3e-4 * i * i - 0.5 * i + 7.0;
	}
	double[] a = new double[3];

	assertEquals(0, UtilsMisc.LeastSquaresParabola(x, y, n, a));
	// Coefficients come highest power first.
	assertEquals(3e-4, a[0], 1e-12);
	assertEquals(-0.5, a[1], 1e-9);
	assertEquals(7.0, a[2], 1e-6);
    }

    @Test
    void parabolaRefusesTooFewOrEqualPoints()
    {
	double[] a = {9, 9, 9};
	assertEquals(-1, UtilsMisc.LeastSquaresParabola(new double[] {1, 2}, new double[] {1, 2}, 2, a));
	assertEquals(-1, UtilsMisc.LeastSquaresParabola(new double[] {2, 2, 2}, new double[] {1, 2, 3}, 3, a));
	// A refused fit leaves the coefficients untouched.
	assertEquals(9, a[0]);
    }

    @Test
    void simpsonIntegratesEvenAndOddIntervalCounts()
    {
	double[] x = {0, 1, 2, 3}, y = {0, 1, 4, 9};
	double[] out = new double[2];

	assertEquals(0, UtilsMisc.integrateSimpson(x, y, 3, out));
	// Three points make two intervals, and Simpson's rule is exact for x squared: 8/3 over 0..2.
	assertEquals(8.0 / 3.0, out[0], 1e-12);
	// the last odd interval is a trapezoid: 8/3 + (4+9)/2
	assertEquals(0, UtilsMisc.integrateSimpson(x, y, 4, out));
	assertEquals(8.0 / 3.0 + 6.5, out[0], 1e-12);
	assertEquals(-1, UtilsMisc.integrateSimpson(x, y, -1, out));
	assertEquals(-1, UtilsMisc.integrateSimpson(x, y, 0, out));
    }

    @Test
    void momentsOfAKnownSample()
    {
	double[] y = {2, 4, 4, 4, 5, 5, 7, 9};
	double[] out = new double[6];

	assertEquals(0, UtilsMisc.statisticsMoments(y, 8, out));
	assertEquals(5.0, out[0], 1e-12);
	// The deviations from 5 are -3, -1, -1, -1, 0, 0, 2, 4; their squares sum to 32, which is
	// divided by n-1 = 7.
	assertEquals(32.0 / 7.0, out[1], 1e-12);
	double dVar = 32.0 / 7.0;
	// The cubes sum to 42 and the fourth powers to 356, each averaged over n = 8; the kurtosis has
	// 3 subtracted.
	assertEquals(42.0 / 8.0 / Math.pow(dVar, 1.5), out[2], 1e-12);
	assertEquals(356.0 / 8.0 / (dVar * dVar) - 3.0, out[3], 1e-12);
	assertEquals(2.0, out[4]);
	assertEquals(9.0, out[5]);
	// One point, too few for n-1, is refused, and so is a negative count.
	assertEquals(-1, UtilsMisc.statisticsMoments(y, 1, out));
	assertEquals(-1, UtilsMisc.statisticsMoments(y, -1, out));
    }
}
