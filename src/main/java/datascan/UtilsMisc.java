package datascan;

/**
 * Numerical helpers of the background subtraction, the radar sweep and the batch processing.
 * The straight-line fit is KenUtils.LeastSquares.
 */
public class UtilsMisc
{
	//  least squares fit of the parabola y = a[0]*x*x + a[1]*x + a[2] to the first npoints.
	//	x is centred and scaled before the fit so that large x stay well conditioned.
	//	Returns -1 on error (fewer than 3 points, singular), 0 on success.
	public static int LeastSquaresParabola(double x[], double y[], int npoints, double a[])
		{
			int i, j, k;
			double xbar = 0, scale = 0;
			double m[][] = new double[3][4];

			if (npoints < 3)
			{
				return (-1);
			}
			for (i=0; i<npoints; i++)
			{
				xbar += x[i];
			}
			xbar /= npoints;
			for (i=0; i<npoints; i++)
			{
				scale = Math.max(scale, Math.abs(x[i] - xbar));
			}
			if (scale == 0.0)
			{
				return (-1);
			}

			//	normal equations in t = (x - xbar)/scale for c[0] t^2 + c[1] t + c[2]
			for (i=0; i<npoints; i++)
			{
				double t = (x[i] - xbar)/scale;
				double p[] = {t*t, t, 1.0};
				for (j=0; j<3; j++)
				{
					for (k=0; k<3; k++)
						m[j][k] += p[j]*p[k];
					m[j][3] += p[j]*y[i];
				}
			}

			//	Gaussian elimination with partial pivoting
			for (j=0; j<3; j++)
			{
				int iPivot = j;
				for (k=j+1; k<3; k++)
					if (Math.abs(m[k][j]) > Math.abs(m[iPivot][j]))
						iPivot = k;
				if (Math.abs(m[iPivot][j]) < 1e-12*npoints)
				{
					return (-1);
				}
				double temp[] = m[j]; m[j] = m[iPivot]; m[iPivot] = temp;
				for (k=j+1; k<3; k++)
				{
					double dFactor = m[k][j]/m[j][j];
					for (i=j; i<4; i++)
						m[k][i] -= dFactor*m[j][i];
				}
			}
			double c[] = new double[3];
			for (j=2; j>=0; j--)
			{
				double dSum = m[j][3];
				for (k=j+1; k<3; k++)
					dSum -= m[j][k]*c[k];
				c[j] = dSum/m[j][j];
			}

			//	back to powers of x
			a[0] = c[0]/(scale*scale);
			a[1] = c[1]/scale - 2.0*c[0]*xbar/(scale*scale);
			a[2] = c[0]*xbar*xbar/(scale*scale) - c[1]*xbar/scale + c[2];
			return (0);
		}

	//  integral of y over x for the first npoints by Simpson's rule, a trapezoid for a last odd
	//	interval; the result goes to out[0].  Returns -1 for fewer than 2 points, 0 on success.
	public static int integrateSimpson(double x[], double y[], int npoints, double out[])
		{
			int i;
			double dSum = 0;

			if (npoints < 2)
			{
				return (-1);
			}
			for (i=0; i+2<npoints; i+=2)
			{
				dSum += (x[i+2]-x[i])*(y[i] + 4.0*y[i+1] + y[i+2])/6.0;
			}
			if (i+1 < npoints)
			{
				dSum += (x[i+1]-x[i])*(y[i] + y[i+1])/2.0;
			}
			out[0] = dSum;
			return (0);
		}

	//  moments of the first npoints of y: out[0] mean, out[1] variance, out[2] skewness,
	//	out[3] kurtosis, out[4] minimum, out[5] maximum.  Returns -1 for fewer than 2 points.
	public static int statisticsMoments(double y[], int npoints, double out[])
		{
			int i;
			double mean = 0, var = 0, skew = 0, kurt = 0, dev;
			double min, max;

			if (npoints < 2)
			{
				return (-1);
			}
			min = y[0];
			max = y[0];
			for (i=0; i<npoints; i++)
			{
				mean += y[i];
				min = Math.min(min, y[i]);
				max = Math.max(max, y[i]);
			}
			mean /= npoints;
			for (i=0; i<npoints; i++)
			{
				dev = y[i] - mean;
				var += dev*dev;
				skew += dev*dev*dev;
				kurt += dev*dev*dev*dev;
			}
			var /= (npoints-1);
			if (var != 0.0)
			{
				skew /= npoints*var*Math.sqrt(var);
				kurt = kurt/(npoints*var*var) - 3.0;
			}
			out[0] = mean;
			out[1] = var;
			out[2] = skew;
			out[3] = kurt;
			out[4] = min;
			out[5] = max;
			return (0);
		}
}
