package datascan;

/**
 * The class holds no state, so LeastSquares can be called on any instance.
 */
public class KenUtils
{
	//  least squares fit of a straight line to the first npoints, storing the intercept
	//	in a[0] and the slope in a[1].  The residual variance is computed into "chisq",
	//	which is passed by value.  Assumes no error in x.  Returns -1 on error, 0 on success.
	public int LeastSquares(
			double x[], double y[],int npoints, double a[], double chisq)
		{
			int intercept = 0, slope = 1, i;
			double xbar = 0, ybar = 0, sumxy = 0, sumx2 = 0;
			double estimate, dev, rchi;

			double m, b;

			for (i=0; i<npoints; i++)
			{
				xbar += x[i];
				ybar += y[i];
			}
			xbar /= npoints;
			ybar /= npoints;

			for (i=0; i<npoints; i++)
			{
				sumxy += (x[i] - xbar)*(y[i] - ybar);
				sumx2 += (x[i] - xbar)*(x[i] - xbar);
			}
			// When all x values are equal, or there are fewer than two points including none, the
			// method ends here without touching a.
			if (sumx2 == 0.0)
			{
				return (-1);
			}

			// For example, x = {0,1,2} and y = {1,3,5} give xbar 1, ybar 3, sumxy 4 and sumx2 2,
			// so the slope is 2 and the intercept is 1.
			m = sumxy/sumx2;
			b = ybar - (m*xbar);
			
			//	get chisq
			chisq = 0.0;
			for (i=0;i<npoints;i++)
			{
				estimate = m*x[i] + (ybar - (m*xbar));
				dev = y[i] - estimate;
				chisq += dev*dev;
			}
			// Two points fit exactly and leave no degrees of freedom, so this also returns -1 with
			// a unchanged. The array a is only filled for three or more points.
			if (npoints==2)
			{
				return (-1);
			}
			else
			{
				// This divides by npoints - 2 because two parameters were fitted.
				rchi = chisq / (npoints-2);
				chisq = rchi;
			}
			a[intercept] = b;
			a[slope] = m;
			return (0);	
		}
}
