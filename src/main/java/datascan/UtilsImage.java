/*
 * Image-analysis helpers that work on double arrays. They cover line profiles sampled from an
 * ImageClass instance, color-space conversion, region extrema, background removal by fitting a
 * line or parabola to each row and/or column, a quadrant swap, a 2D FFT, autocorrelation
 * estimates, resizing by linear interpolation, convolution kernels and Gaussian smoothing. The
 * three line scans read pixels and coordinate ranges from the MyImage1 field. Each fills
 * caller-supplied arrays and returns the number of points written. doubleFFT packs the image into
 * a 1-based interleaved buffer, fourn transforms it in place, and fftArrayUnwinder splits it into
 * real and imaginary arrays and moves zero frequency to the center. The static methods change
 * arrays in place and return a status code.
 */
package datascan;

public class UtilsImage 
{
	/**
	 * Each UtilsImage instance gets its own ImageClass. The line scans take pixel values via
	 * getValue and axis ranges via the size and coordinate getters from this object.
	 */
	ImageClass MyImage1 = new ImageClass();

	/**
	 * Takes one sample per integer pixel step along whichever axis spans more, from the start
	 * pixel up to but not including the stop pixel. Coordinates are truncated by int casts, so 2.7
	 * acts as 2. dLS must hold at least the pixel distance along the major axis. dX, dY and dR
	 * receive the axis values. Returns the sample count, which is zero when start and stop fall on
	 * the same pixel.
	 */
	public int simpleLineScan(double StartCoordX, double StopCoordX, double StartCoordY, double StopCoordY, double dLS[],
								double dX[], double dY[], double dR[])
	{
		int i =0;
		int istep = 0;
		int ix = 0;
		int iy = 0;
		double m=0;
		double b=0;
		if(StartCoordX != StopCoordX ){
			if(StartCoordY == StopCoordY){
				// The step sign lets the scan run right to left as well as left to right.
				if(StartCoordX < StopCoordX)istep = 1;
				else istep = -1;
				// Start 2 and stop 5 sample x = 2, 3, 4, giving 3 points.
				for(ix = (int)StartCoordX; ix != (int)StopCoordX; ix +=istep){
					dLS[i] = MyImage1.getValue(ix, (int)StartCoordY);
					i++;
				}
			}
			else{
				// The line is x-dominant, so there is one sample per column and y comes from y =
				// m*x + b, truncated. Example: (0,0) to (4,2) gives m = 0.5, b = 0, and ix = 0..3
				// maps to iy = 0, 0, 1, 1.
				if(Math.abs(StartCoordX-StopCoordX)>Math.abs(StartCoordY-StopCoordY)){
					m = (StartCoordY-StopCoordY)/(StartCoordX-StopCoordX);
					b = StartCoordY-m*StartCoordX;
					if(StartCoordX<StopCoordX)istep = 1;
					else istep = -1;
					for(ix = (int)StartCoordX; ix != (int)StopCoordX; ix +=istep){
						iy = (int)(m*ix+b);
						dLS[i] = MyImage1.getValue(ix, iy);
						i++;
					}
				}
				else{
					if(Math.abs(StartCoordX-StopCoordX)<=Math.abs(StartCoordY-StopCoordY)){
						// The line is y-dominant. It is rewritten as x = y/m - b/m so there is one
						// sample per row. m cannot be zero here because equal y values were
						// handled by the horizontal branch.
						m = (StartCoordY-StopCoordY)/(StartCoordX-StopCoordX);
						b = StartCoordY-m*StartCoordX;
						b = -b/m;
						// Example: (0,0) to (1,4) gives m = 4. After inversion m = 0.25 and b = 0,
						// so iy = 0..3 maps to ix = 0, 0, 0, 0.
						m = 1/m;
						if(StartCoordY<StopCoordY)istep = 1;
						else istep = -1;
						for(iy = (int)StartCoordY; iy != (int)StopCoordY; iy +=istep){
							ix = (int)(m*iy+b);
							dLS[i] = MyImage1.getValue(ix, iy);
							i++;
						}
					}
					else return -1;
				}
		}
	} else	{
			// vertical line
			if(StartCoordY < StopCoordY)istep = 1;
			else istep = -1;
			// x is held fixed, and y runs from the start up to but not including the stop row.
			for(iy = (int)StartCoordY; iy != (int)StopCoordY; iy +=istep){
				dLS[i] = MyImage1.getValue((int)StartCoordX, iy);
				i++;
			}
	}


//	prepare axes:
	int iPlotPoints = i;
	// Converts the pixel extent of the scan into physical units. iRows pairs with the X coordinate
	// range and iCols with the Y range. Example: 256 pixels across 0..10 and a scan of 128 pixels
	// gives xsize = 5.
	int iRows = MyImage1.getImageXSize();
	int iCols = MyImage1.getImageYSize();
	double XMin = MyImage1.getXStartCoord();
	double XMax = MyImage1.getXStopCoord();
	double YMin = MyImage1.getYStartCoord();
	double YMax = MyImage1.getYStopCoord();
	double xsize = (StopCoordX-StartCoordX)*(XMax-XMin)/iRows;
	double ysize = (StopCoordY-StartCoordY)*(YMax-YMin)/iCols;
	double rsize = Math.sqrt(xsize*xsize+ysize*ysize);
	double xs = XMin;
	double ys = YMin;
	double rs=0;
	// Each point advances by 1/iPlotPoints of the total extent before it is stored. The first
	// entry is one step past XMin/YMin and the last reaches XMin+xsize. dR accumulates to rsize,
	// the straight-line physical length. With zero points the loop does not run.
	for(i=0; i<iPlotPoints; i++)
	{
		xs += xsize/iPlotPoints;
		ys += ysize/iPlotPoints;
		rs += rsize/iPlotPoints;
		dR[i] = rs;
		dX[i] = xs;
		dY[i] = ys;
	}
	return iPlotPoints;
    }  // end of simpleLineScan


// HSI color space transform
    public int rgb2hsi(double dR, double dG, double dB, double dHSI[]){
	// Intensity is the largest channel and saturation is (max-min)/max. Hue is in radians, taken
	// from which channel is largest plus the relative position of the other two, in sectors of
	// pi/3. Red 255, green 0, blue 0 gives H = 0, S = 1, I = 255. Pure green gives H = 2*pi/3. Red
	// 255, green 0, blue 128 gives db ≈ 0.498 and dg = 1, so H ≈ -0.525, which means hue can be
	// negative.
	double dH,dS,dI,dMin;
	dH=0;
	dI=Math.max(dR,dG);
	dMin=Math.min(dR,dG);
	dI=Math.max(dI,dB);
	dMin=Math.min(dMin,dB);
	if(dI==0)dS=0;
	else
	    dS=(dI-dMin)/dI;
	// Equal channels (any grey, including black) return -1 before dHSI is written, so the caller's
	// array keeps its old contents.
	if(dI-dMin==0) return -1; // Division by zero !!!
	else{
	    double dr=(dI-dR)/(dI-dMin);
	    double dg=(dI-dG)/(dI-dMin);
	    double db=(dI-dB)/(dI-dMin);
	    // The checks run in this order, so on ties red wins over green and green over blue.
	    if(dR==dI)dH=(db-dg)*Math.PI/3;
	    else if(dG==dI)dH=(2+dr-db)*Math.PI/3;
	    else if(dB==dI)dH=(4+dg-dr)*Math.PI/3;
	}

	dHSI[0] = dH;
	dHSI[1] = dS;
	dHSI[2] = dI;
	return 0;
    }

    // CMY color space transform
    public int rgb2cmy(double dR, double dG, double dB, double dCMY[]){
	// Each channel is complemented against 255, so inputs are taken on a 0..255 scale. 255 becomes
	// 0 and 0 becomes 255.
	dCMY[0] = 255.0-dR;
	dCMY[1] = 255.0-dG;
	dCMY[2] = 255.0-dB;
	return 0;
    }

    // YIQ color space transform
    public int rgb2yiq(double dR, double dG, double dB, double dYIQ[]){
	dYIQ[0] = 0.299*dR+0.587*dG+0.114*dB;
	dYIQ[1] = 0.596*dR +(-0.275)*dG + (-0.321)*dB;
	dYIQ[2] = 0.212*dR +(-0.523)*dG + 0.311*dB;

	return 0;
    }

    /**
     * Samples the line at positions spaced by a fixed fraction of its length instead of at pixel
     * steps. Horizontal and vertical lines give exactly iPoints samples, starting at the start
     * point and stopping one step short of the stop. Slanted lines loop while the coordinate stays
     * inside the closed start-stop range, so they usually give iPoints+1 samples including the
     * stop. Example: x from 0 to 10 with iPoints 5 samples at 0, 2, 4, 6, 8, 10. Slanted samples
     * average the pixels at floor and ceil of the exact line position. dLS needs room for
     * iPoints+1 values.
     */
    public int interpolatedLineScan(int iPoints, double StartCoordX, double StopCoordX, double StartCoordY, double StopCoordY, 
				  double dLS[], double dX[], double dY[], double dR[])
    {
	int i =0;
	int istep = 0;
	int ix = 0;
	int iy = 0;
	double m=0;
	double b=0;
	double dstep;
	double dx,dy;
	if(StartCoordX == StopCoordX ){
//	 vertical line
	    dstep = (StopCoordY-StartCoordY)/(double)iPoints;
	    // Example: y from 0 to 8 with iPoints 4 samples at y = 0, 2, 4, 6. The loop is bounded by
	    // the count i, not by dy, so rounding in dstep cannot add or drop a sample here.
	    for(dy = StartCoordY; i < iPoints; dy +=dstep){
		dLS[i] = MyImage1.getValue((int)StartCoordX, (int)dy);
		i++;
	    }
	}
	else if(StartCoordY == StopCoordY){
// horizontal line
	    dstep = (StopCoordX - StartCoordX)/(double)iPoints;
	    for(dx = StartCoordX; i < iPoints; dx +=dstep){
		dLS[i] = MyImage1.getValue((int)dx, (int)StartCoordY);
		i++;
	    }
	}
	else if(Math.abs(StartCoordX-StopCoordX)>Math.abs(StartCoordY-StopCoordY)){
	    // not a vertical line
	    // do linear interpolation through points closest to the line
	    m = (StartCoordY-StopCoordY)/(StartCoordX-StopCoordX);
	    b = StartCoordY-m*StartCoordX;

	    dstep = (StopCoordX-StartCoordX)/(double)iPoints;
	    // dstep carries the sign of StopCoordX-StartCoordX, so the scan also works right to left.
	    // The range test is inclusive on both ends.
	    for(dx = StartCoordX; Math.min(StartCoordX,StopCoordX)<=dx && dx<=Math.max(StartCoordX,StopCoordX); dx +=dstep){
		// When m*dx+b is already an integer, floor and ceil agree and the average is just that one
		// pixel. Otherwise it blends the two pixels that straddle the line in y. x itself is
		// truncated, not interpolated.
		int iy1 = (int)Math.floor(m*dx+b);
		int iy2 = (int)Math.ceil(m*dx+b);
		dLS[i] = (MyImage1.getValue((int)dx, iy1)+MyImage1.getValue((int)dx, iy2))/2.;
		i++;
	    }
	}
	else{
	    if(Math.abs(StartCoordX-StopCoordX)<=Math.abs(StartCoordY-StopCoordY)){
		// not a horizontal line
	    m = (StartCoordY-StopCoordY)/(StartCoordX-StopCoordX);
	    b = StartCoordY-m*StartCoordX;
	    // Same inversion as in simpleLineScan: x = y/m - b/m. m is nonzero because the horizontal
	    // case returned earlier.
	    b = -b/m;
	    m = 1/m;
	    dstep = (StopCoordY-StartCoordY)/(double)iPoints;
	    for(dy = StartCoordY; Math.min(StartCoordY,StopCoordY)<=dy && dy<=Math.max(StartCoordY,StopCoordY); dy +=dstep){
		// Blends the two pixels that straddle the line in x at the truncated row dy.
		int ix1 = (int)Math.floor(m*dy+b);
		int ix2 = (int)Math.ceil(m*dy+b);

		dLS[i] = (MyImage1.getValue(ix1,(int)dy)+MyImage1.getValue(ix2, (int)dy))/2.;
		i++;
	    }

	  }
	    else return -1;
	}


//	prepare axes:
	int iPlotPoints = i;
	// Axis construction matches simpleLineScan. The point count here may be iPoints or iPoints+1,
	// depending on the branch taken.
	int iRows = MyImage1.getImageXSize();
	int iCols = MyImage1.getImageYSize();
	double XMin = MyImage1.getXStartCoord();
	double XMax = MyImage1.getXStopCoord();
	double YMin = MyImage1.getYStartCoord();
	double YMax = MyImage1.getYStopCoord();
	double xsize = (StopCoordX-StartCoordX)*(XMax-XMin)/iRows;
	double ysize = (StopCoordY-StartCoordY)*(YMax-YMin)/iCols;
	double rsize = Math.sqrt(xsize*xsize+ysize*ysize);
	double xs = XMin;
	double ys = YMin;
	double rs=0;
	for(i=0; i<iPlotPoints; i++)
	{
	 xs += xsize/iPlotPoints;
	 ys += ysize/iPlotPoints;
	 rs += rsize/iPlotPoints;
	 dR[i] = rs;
	 dX[i] = xs;
	 dY[i] = ys;
	}
	return iPlotPoints;
    }  // end of interpolatedLineScan

/**
 * At each step along the line from start to stop, sums an interpolated cross-section perpendicular
 * to it, reaching dWolfgangLength to either side. Argument order is StartX, StartY, StopX, StopY,
 * unlike the other scans. Returns the step count, or -1 for a horizontal, vertical or zero-length
 * line.
 */
public int wolfgangLinescan(double StartCoordX, double StartCoordY, double StopCoordX, double StopCoordY, int iNumberOfLineSteps,
			     int iBarscanSteps, double dWolfgangLength, double dLS[], double dX[], double dY[], double dR[])
{
// allocate auxiliary array fWolfScan
    double fWolfScanArray[] = new double[1025];        // used to generate the 1D wolfgang linescan

    double dWolfgangSlope=1.0;

 //find slope and initiate wolfgang arrays

    double dSlope = (StopCoordY-StartCoordY)/(StopCoordX-StartCoordX);      // slope of the scan line
    double dIntercept = StartCoordY -dSlope*StartCoordX;

    // A horizontal line would need a perpendicular slope of -1/0, and a vertical or zero-length
    // line has no x steps, so they are rejected.
    if(dSlope==0 || StartCoordX==StopCoordX)
	{
		return -1;
	}

    // The cross-section slope is the negative reciprocal of the scan slope. That is why the
    // horizontal case had to be rejected before this division.
    dWolfgangSlope = -1.0/dSlope;
    // Signed step along x. Start 0, stop 10 and 5 steps give 2, so XLine takes 0, 2, 4, 6, 8, 10
    // and produces 6 cross-sections.
    double xstepsize = -(StartCoordX-StopCoordX)/iNumberOfLineSteps;

	// Both arrays are cleared because the sums below use +=. The scratch array is cleared only up
	// to dLS.length.
	for(int k=0;k<dLS.length;k++)
		{
			dLS[k] = 0;
			fWolfScanArray[k] = 0;
		}

	// interpolatedLineScan is an instance method, so a fresh UtilsImage is made. Its cross-section
	// scans sample that instance's own MyImage1, while the axes below use this instance's
	// MyImage1.
	UtilsImage ImageUtils = new UtilsImage();

	int i=0;
	double dx1,dy1,dx2,dy2;
	// sum up interpolated scans perpendicular to the line at each step along it
	for(double XLine=StartCoordX; Math.min(StartCoordX,StopCoordX)<=XLine && XLine<=Math.max(StartCoordX,StopCoordX); XLine +=xstepsize)
	{
		// The point on the scan line at this step, from the line equation y = dSlope*x +
		// dIntercept.
		double YLine = dSlope*XLine+dIntercept;
		// Cross-section ends lie dWolfgangLength either side of the line point, in the direction
		// atan(dWolfgangSlope). Example: a scan slope of 1 gives a perpendicular slope of -1 and
		// an angle of -pi/4. With length 2 the ends are offset by about (+1.414, -1.414) and
		// (-1.414, +1.414). Since cos(atan) is always positive, dx1 is to the right of dx2.
		dx1=XLine+dWolfgangLength*Math.cos(Math.atan(dWolfgangSlope));
		dy1=YLine+dWolfgangLength*Math.sin(Math.atan(dWolfgangSlope));
		dx2=XLine-dWolfgangLength*Math.cos(Math.atan(dWolfgangSlope));
		dy2=YLine-dWolfgangLength*Math.sin(Math.atan(dWolfgangSlope));

		// Arguments are in x1, x2, y1, y2 order as interpolatedLineScan expects. The perpendicular
		// slope is finite and nonzero, so the slanted branch runs. The dX, dY and dR it fills here
		// are overwritten by the axis loop below.
		int iPoints = ImageUtils.interpolatedLineScan(iBarscanSteps, dx1,dx2, dy1, dy2, fWolfScanArray, dX, dY, dR);
		for(int k=0;k<iPoints;k++)
		{
			// Each cross-section is reduced to one value, the sum of its samples.
			dLS[i] += fWolfScanArray[k];
		}
		i++;
    }

//	prepare axes:
	int iPlotPoints = i;
	int iRows = MyImage1.getImageXSize();
	int iCols = MyImage1.getImageYSize();
	double XMin = MyImage1.getXStartCoord();
	double XMax = MyImage1.getXStopCoord();
	double YMin = MyImage1.getYStartCoord();
	double YMax = MyImage1.getYStopCoord();
	double xsize = (StopCoordX-StartCoordX)*(XMax-XMin)/iRows;
	double ysize = (StopCoordY-StartCoordY)*(YMax-YMin)/iCols;
	double rsize = Math.sqrt(xsize*xsize+ysize*ysize);
	double xs = XMin;
	double ys = YMin;
	double rs=0;
	for(i=0; i<iPlotPoints; i++)
	{
	 xs += xsize/iPlotPoints;
	 ys += ysize/iPlotPoints;
	 rs += rsize/iPlotPoints;
	 dR[i] = rs;
	 dX[i] = xs;
	 dY[i] = ys;
	 // Scales each sum by dWolfgangLength/iBarscanSteps. For example, length 4 with 8 steps
	 // multiplies each sum by 0.5.
	 dLS[i] *= dWolfgangLength/iBarscanSteps;	// normalize graph
	}
	return iPlotPoints;
} // end of public int wolfgangLinescan(double StartCoordX, double StartCoordY, double StopCoordX, double StopCoordY,

/**
 * Scans the half-open box [ixstart,ixstop) x [iystart,iystop), with x in the outer loop. It writes
 * min, its x, its y, then max, its x, its y into dMaxMin[0..5], so dMaxMin needs at least 6 slots.
 * Strict comparisons keep the first extreme found on ties. Always returns 0.
 */
public int roiMaxMin(double[][] dA, int ixstart, int iystart, int ixstop, int iystop, double[] dMaxMin)
    {
	double xmin=0;
    	double ymin=0;
    	double xmax=0;
    	double ymax=0;
	double min=0;
	double max=0;

	// Seeded from the start pixel and its position; an empty range returns the start value.
	min = dA[ixstart][iystart];
	max = min;
	xmin = xmax = ixstart;
	ymin = ymax = iystart;
	for(int ix=ixstart; ix<ixstop; ix++){
	    for(int iy=iystart; iy<iystop; iy++){
		if( dA[ix][iy] < min){
		    min =  dA[ix][iy];
		    xmin=ix;
		    ymin=iy;
		}
		if( dA[ix][iy] > max){
		    max =  dA[ix][iy];
		    xmax=ix;
		    ymax=iy;
		}
	    }
	}
	dMaxMin[0]=min;
	dMaxMin[1]=xmin;
	dMaxMin[2]=ymin;
	dMaxMin[3]=max;
	dMaxMin[4]=xmax;
	dMaxMin[5]=ymax;
	return 0;
    }

/**
 * Removes a plane-like background in two passes. It fits a straight line to each row and subtracts
 * it, then fits a line to each column of the already row-corrected data and subtracts that. The
 * whole iRows x iCols area is processed. If any fit returns -1, the method returns -1 right away,
 * and rows or columns already corrected stay changed.
 */
public final static int bkgSubtractOverallPlane(double[][] dA, int iRows, int iCols, int ixstart, int iystart, int ixstop, int iystop){

    double a[] = new double[2];
    a[0] = 0;
    a[1] = 0;

    double variance=0;

// first fit rows independently:
	double dLine[] = new double[iCols];
	double xLine[] = new double[iCols];
	for(int j=0; j<iCols; j++){
	    xLine[j]=j;
	 }


	 int iResult;
	 for(int i=0; i<iRows; i++){
	     for(int j=0; j<iCols; j++){
		 dLine[j] = dA[i][j]; // copy row i
	     }
	     // a is read back after the call, with a[0] as intercept and a[1] as slope against the
	     // index positions in xLine.
	     iResult = new KenUtils().LeastSquares(xLine,dLine,iCols,a, variance);
	     if(iResult == -1){
		 return -1;
	     }
	     for(int j=0; j<iCols; j++){
		 // Example: row [1, 3, 5] fits a[0] = 1, a[1] = 2 and becomes [0, 0, 0].
		 dA[i][j] += -a[1]*xLine[j]-a[0]; // subtract local background in rows
	     }
        }

// then fit columns independently:

	 double d2Line[] = new double[iRows];
	 double x2Line[] = new double[iRows];
	 for(int j=0; j<iRows; j++){
	     x2Line[j]=j;
	 }

	 for(int i=0; i<iCols; i++){
	     for(int j=0; j<iRows; j++){
		 d2Line[j] = dA[j][i]; // copy column i
	     }
	     iResult = new KenUtils().LeastSquares(x2Line,d2Line,iRows,a, variance);
	     if(iResult == -1){
		 return -1;
	     }
	     for(int j=0; j<iRows; j++){
		 dA[j][i] += -a[1]*x2Line[j]-a[0]; // subtract local background in columns
	     }
        }
	return 0;
  }

/**
 * Only the row pass: each row i gets its own straight-line fit along the second index j, which is
 * subtracted. Returns -1 on the first failed fit and 0 otherwise.
 */
public final static int bkgSubtractColumnSlope(double[][] dA, int iRows, int iCols, int ixstart, int iystart, int ixstop, int iystop){

    double a[] = new double[2];
    a[0] = 0;
    a[1] = 0;

    double variance=0;

// fit rows independently:
	double dLine[] = new double[iCols];
	double xLine[] = new double[iCols];
	for(int j=0; j<iCols; j++){
	    xLine[j]=j;
	 }

	 for(int i=0; i<iRows; i++){
	     for(int j=0; j<iCols; j++){
		 dLine[j] = dA[i][j]; // copy row i
	     }
	     int iResult = new KenUtils().LeastSquares(xLine,dLine,iCols,a, variance);
	     if(iResult == -1){
		 return -1;
	     }
	     for(int j=0; j<iCols; j++){
		 dA[i][j] += -a[1]*xLine[j]-a[0]; // subtract local background in rows
	     }
        }
	return 0;
  }

/**
 * Only the column pass: each column gets its own straight-line fit along the first index, which is
 * subtracted. Returns -1 on the first failed fit and 0 otherwise.
 */
public final static int bkgSubtractRowSlope(double[][] dA, int iRows, int iCols, int ixstart, int iystart, int ixstop, int iystop){

    double a[] = new double[2];
    a[0] = 0;
    a[1] = 0;

    double variance=0;

// fit columns independently:
	 double d2Line[] = new double[iRows];
	 double x2Line[] = new double[iRows];
	 for(int j=0; j<iRows; j++){
	     x2Line[j]=j;
	 }

	 for(int i=0; i<iCols; i++){
	     for(int j=0; j<iRows; j++){
		 d2Line[j] = dA[j][i]; // copy column i
	     }
	     int iResult = new KenUtils().LeastSquares(x2Line,d2Line,iRows,a, variance);
	     if(iResult == -1){
		 return -1;
	     }
	     for(int j=0; j<iRows; j++){
		 dA[j][i] += -a[1]*x2Line[j]-a[0]; // subtract local background in columns
	     }
        }
	return 0;
  }

/**
 * Column pass with a parabola. The subtraction reads a[0] as the x² coefficient, a[1] as linear
 * and a[2] as constant, which is a different order from the straight-line fits. Example: column
 * [0, 1, 4] fits a[0] = 1 exactly and becomes all zeros.
 */
public final static int bkgSubtractRowParabola(double[][] dA, int iRows, int iCols, int ixstart, int iystart, int ixstop, int iystop){
    double a[] = new double[3];
    a[0] = 0;
    a[1] = 0;
    a[2] = 0;
// fit columns independently:
	 double d2Line[] = new double[iRows];
	 double x2Line[] = new double[iRows];
	 for(int j=0; j<iRows; j++){
	     x2Line[j]=j;
	 }

	 for(int i=0; i<iCols; i++){
	     for(int j=0; j<iRows; j++){
		 d2Line[j] = dA[j][i]; // copy column i
	     }
	     int iResult = UtilsMisc.LeastSquaresParabola(x2Line,d2Line,iRows,a);
	     if(iResult == -1){
		 return -1;
	     }
	     for(int j=0; j<iRows; j++){
		 dA[j][i] += -a[0]*x2Line[j]*x2Line[j]-a[1]*x2Line[j]-a[2];
	     }
        }
	return 0;
  }

  /**
   * Row pass with a parabola per row, using the same coefficient order as bkgSubtractRowParabola.
   * Returns -1 on the first failed fit.
   */
  public final static int bkgSubtractColumnParabola(double[][] dA, int iRows, int iCols, int ixstart, int iystart, int ixstop, int iystop){
    double a[] = new double[3];
    a[0] = 0;
    a[1] = 0;
    a[2] = 0;

    double variance=0;

// fit rows independently:
	 double dLine[] = new double[iCols];
	 double xLine[] = new double[iCols];
	 for(int j=0; j<iCols; j++){
	     xLine[j]=j;
	 }
	 for(int i=0; i<iRows; i++){
	     for(int j=0; j<iCols; j++){
		 dLine[j] = dA[i][j]; // copy row i
	     }
	     int iResult = UtilsMisc.LeastSquaresParabola(xLine,dLine,iCols,a);
	     if(iResult == -1){
		 return -1;
	     }
	     for(int j=0; j<iCols; j++){
		 dA[i][j] += -a[0]*xLine[j]*xLine[j]-a[1]*xLine[j]-a[2];
	     }
        }
	return 0;
  }

  /**
   * Exchanges diagonal quadrants through a temporary copy, so each index moves by half the size
   * with wraparound. With iX = iY = 4, dA[0][0] goes to [2][2] and dA[3][1] goes to [1][3]. The
   * four loops together cover every element exactly when iX and iY are even.
   */
  public final static int swapArrayQuadrants(double[][] dA, int iX, int iY){

    int i,j;
    double[][] dB = new double[iX][iY];

    for(i=0; i< iX/2; i++){
	for(j=0; j<iY/2;j++){
	    dB[i+iX/2][j+iY/2] = dA[i][j];
	}
    }
    for(i=iX/2; i<iX;i++){
	for(j=0; j<iY/2;j++){
	    dB[i-iX/2][j+iY/2] = dA[i][j];
	}
    }
    for(i=iX/2; i<iX;i++){
	for(j=iY/2; j<iY;j++){
	    dB[i-iX/2][j-iY/2] = dA[i][j];
	}
    }
    for(i=0; i< iX/2; i++){
	for(j=iY/2; j<iY;j++){
	    dB[i+iX/2][j-iY/2] = dA[i][j];
	}
    }
    // return shifted array:
    for(i=0; i<iX; i++){
	for(j=0; j<iY;j++){
	    dA[i][j] = dB[i][j];
	}
    }
    return 0;
  }

  /**
   * Runs a 2D complex FFT of a real image with zero imaginary parts. Per fourn, each size must be
   * a power of two. Results land in dRealArray and dImagArray, which must be at least iX x iY,
   * with zero frequency moved to the center. forward = true gives the +2*pi exponent sign.
   */
  public final static int doubleFFT(double[][] dA, int iX, int iY, boolean forward, double dRealArray[][], double dImagArray[][]){

      // Offsets 1 and 2 place real and imaginary parts in the 1-based buffer.
      final int REAL=1, IMAG=2;
      
    int i,j;
    // Index 0 is left unused because fourn reads lengths from nn[1..ndim].
    int dimlen[] = new int[3];
    dimlen[1] = iX;
    dimlen[2] = iY;

    int d1=dimlen[1], d2=dimlen[2];

    // The buffer is 1-based, as fourn expects, with the second index fastest. Element (i,j) sits
    // at 2*(i*d2+j)+1 (real) and +2 (imaginary). For 4x4 that is 50 doubles, of which indices 1..32 are used.
    double fftdata[] = new double[(d1+1)*(d2+1)*2];

    for(j=0; j<d2;j++){
	for(i=0; i< d1; i++){
	    final int addrbase = 2* (i*d2 + j);
	    fftdata[addrbase+REAL]=dA[i][j];
	    fftdata[addrbase+IMAG]=0;
	}
    }

    fourn(fftdata, dimlen, 2, forward,dRealArray,dImagArray);
    return 0;
  }

	/************************************************************************
	* Fast Fourier Transform of an ndim-dimensional complex array.
	 The data are stored by rows with real and imaginary parts interleaved,
	 starting at index 1; nn[1..ndim] holds the length of each dimension,
	 each of which must be an integer power of two. forward selects the
	 sign of the exponent; no normalization is applied.

	Modified to return the real and imaginary parts of the resulting complex data
		separately (as two 2D arrays), with zero frequency shifted to the center.
  ************************************************************************/
public final static int fourn(double[] data, int[] nn, int ndim, boolean forward, double dRealArray[][], double dImagArray[][]){
    double wtemp, wr, wpr, wpi, wi, theta, sign2pi;
    double tempr, tempi;
    int i1, i2, i3, i2rev, i3rev, ip1, ip2, ip3, ifp1, ifp2;
    int idim, k1, k2, n, nprev, nrem, ibit;
    int ntot;         // Total data items in all dimensions.

    // Compute total number of data items
    ntot = 1;
    // For doubleFFT this is iX*iY, the number of complex values.
    for(idim=1; idim<=ndim; ++idim) ntot *= nn[idim];

    if(forward){
	sign2pi = 2 * Math.PI;
    }
    else{
	sign2pi = -2 * Math.PI;
    }

    // Loop over the different dimensions, with the product of the previous ones in nprev
    // and of the remaining ones in nrem. idim starts at ndim and decreases.
    nprev = 1;
    for(idim=ndim; idim>=1; --idim){
	n = nn[idim];             // n is the current number of values for this dimension

	nrem = ntot/(n * nprev);          // The free dimensions to the right.

	// ip1 is the distance in doubles between neighbouring elements along the current dimension,
	// ip2 is the span of one full run of that dimension, and ip3 is the whole buffer. For 4x4, the
	// last dimension gives 2, 8, 32 and the first gives 8, 32, 32.
	ip1 = (nprev << 1);
	ip2 = (ip1 * n);
	ip3 = (ip2 * nrem);

	// Bit-reversal section: swap each element with its bit-reversed counterpart.
	i2rev = 1;
	// Visits each element along the dimension and swaps it with its bit-reversed partner only when
	// i2 < i2rev, so each pair is swapped once.
	for(i2 = 1; i2 <= ip2; i2 += ip1){
	    if(i2 < i2rev){
		for(i1 = i2; i1 <= (i2+(ip1-2)); i1 += 2){       // Increment by 2 for real parts
		    for(i3 = i1; i3 <= (ip3); i3 += ip2){
			i3rev = i2rev + i3 - i2;        // Swap the real part numbers
			tempr = data[i3];
			data[i3] = data[i3rev];
			data[i3rev] = tempr;
			tempr = data[i3+1];             // Swap the imaginary numbers
			data[i3+1] = data[i3rev+1];
			data[i3rev+1] = tempr;
		    }
		}
	    }
	    // Adds one to i2rev counting from the top bit down. For n = 4 (ip1 = 2), i2 = 1, 3, 5, 7
	    // pair with i2rev = 1, 5, 3, 7, so only elements 1 and 2 swap, giving the order 0, 2, 1,
	    // 3.
	    ibit = (ip2 >> 1);

	    // advance the bit-reversed counter
	    while((ibit >= (ip1)) && (i2rev > ibit)){
		i2rev -= ibit;
		ibit >>= 1;
	    }
	    i2rev += ibit;
	}
	// bit-reversal part complete with proper re-arrangement

	// Danielson-Lanczos section: combine transforms of increasing length.
	ifp1 = ip1;
	// Each pass doubles the butterfly span ifp1 until it covers the whole dimension. theta is ±pi
	// on the first pass, then ±pi/2, and so on.
	while(ifp1 < ip2){
	    ifp2 = ifp1 << 1;
	    theta = sign2pi*(ip1)/ifp2;
	    wtemp = Math.sin(0.5 * theta);
	    // wpr = -2*sin²(theta/2) equals cos(theta)-1. The recurrence below multiplies w by
	    // e^(i*theta) through small increments instead of recomputing cos and sin each step.
	    wpr = -2.0 * wtemp * wtemp;
	    wpi = Math.sin(theta);
	    wr = 1.0;
	    wi = 0.0;
	    for(i3=1; i3<=ifp1; i3+=(ip1)){
			for(i1=i3; i1<=((i3)+(ip1-2)); i1+=2){
					 for(i2 = i1; i2<= ip3; i2+=ifp2){
					k1 = i2;
					k2 = k1 + ifp1;
					// tempr and tempi are w times the element at k2. data[k2] is written before
					// data[k1] because both results need the original data[k1].
					tempr = (wr) * data[k2] - (wi) * data[k2+1];
					tempi = (wr) * data[k2+1] + (wi) * data[k2];

					data[k2+1] = (data[k1+1] - tempi);
					data[k2] = (data[k1] - tempr);
					data[k1] += tempr;
					data[k1+1] += tempi;
				}
			}

			// trigonometric recurrence for the twiddle factor
			wtemp = wr;       // Use prior value in multiplication
			// wtemp keeps the old wr because the wi update on the next line needs it.
			wr = (wr)*wpr - (wi)*wpi + wr;
			wi = (wi)*wpr + wtemp*wpi + wi;
	    }
		
		ifp1 = ifp2;
	}

	// The next dimension's elements lie n times further apart.
	nprev *= n;
    }

    // The unwinder reads only nn[1] and nn[2], so the split output covers the two-dimensional
    // case.
    fftArrayUnwinder(data, dRealArray, dImagArray, nn); // write the real and imaginary parts into separate arrays
    return 0;
  } // end of fourn

	/**
	 * De-interleaves the 1-based buffer into realArray and imagArray, then applies the quadrant
	 * swap of swapArrayQuadrants to each one. For 4x4, the zero-frequency term at [0][0] ends at
	 * [2][2]. One temporary dB serves both arrays; for even sizes every cell is rewritten before
	 * it is copied back.
	 */
	public final static int fftArrayUnwinder(double[] data, double[][] realArray, double[][] imagArray, int[] nn) {
    	final int REAL=1, IMAG=2;
    	int addrbase = 0;
    	
    	// write real and imaginary parts into separate 2d arrays
    	for (int i=0; i<(nn[1]); i++) {
    		for (int j=0; j<(nn[2]); j++) {
    			addrbase = 2 * (i*nn[2] + j);
    			realArray[i][j] = data[addrbase+REAL];
    			imagArray[i][j] = data[addrbase+IMAG];
    		}
    	}
    	
    	// now loop through the real array and shift zero frequency to center:
    	int iX = nn[1]; // width of data array
    	int iY = nn[2]; // height of data array
    	double[][] dB = new double[iX][iY];
    	int i,j;
    	for(i=0; i< iX/2; i++){
    		for(j=0; j<iY/2;j++){
    			dB[i+iX/2][j+iY/2] = realArray[i][j];
    		}
    	}
    	for(i=iX/2; i<iX;i++){
    		for(j=0; j<iY/2;j++){
    			dB[i-iX/2][j+iY/2] = realArray[i][j];
    		}
    	}
    	for(i=iX/2; i<iX;i++){
    		for(j=iY/2; j<iY;j++){
    			dB[i-iX/2][j-iY/2] = realArray[i][j];
    		}
    	}
    	for(i=0; i< iX/2; i++){
    		for(j=iY/2; j<iY;j++){
    			dB[i+iX/2][j-iY/2] = realArray[i][j];
    		}
    	}
    	// return shifted array:
    	for(i=0; i<iX; i++){
    		for(j=0; j<iY;j++){
    			realArray[i][j] = dB[i][j];
    		}
    	}
    	
    	// shift the imaginary array
    	for(i=0; i< iX/2; i++){
    		for(j=0; j<iY/2;j++){
    			dB[i+iX/2][j+iY/2] = imagArray[i][j];
    		}
    	}
    	for(i=iX/2; i<iX;i++){
    		for(j=0; j<iY/2;j++){
    			dB[i-iX/2][j+iY/2] = imagArray[i][j];
    		}
    	}
    	for(i=iX/2; i<iX;i++){
    		for(j=iY/2; j<iY;j++){
    			dB[i-iX/2][j-iY/2] = imagArray[i][j];
    		}
    	}
    	for(i=0; i< iX/2; i++){
    		for(j=iY/2; j<iY;j++){
    			dB[i+iX/2][j-iY/2] = imagArray[i][j];
    		}
    	}
    	// return shifted array:
    	for(i=0; i<iX; i++){
    		for(j=0; j<iY;j++){
    			imagArray[i][j] = dB[i][j];
    		}
    	}
    	
		return 0;
	}
	
/**
 * Circular autocorrelation by brute force over every shift (i,j). Each pixel is multiplied by the
 * one shifted with modulo wraparound, the products are averaged, and the squared mean is
 * subtracted. The cost grows as (iX*iY)². A constant image gives 0 everywhere. dCorr[0][0] is the
 * mean square minus the squared mean, which is the variance. Progress is printed once per value of
 * i.
 */
public final static int hh2Dacf(double[][] dA, double[][] dCorr, int iX, int iY){
// autocorrelation function of an image, computed directly over all pixel shifts
    int i,j,k,l,m,n;
    double dPromedio=0;
// first calculate average over all pixels
    for(i=0; i< iX; i++)
	for(j=0; j<iY;j++)
	    dPromedio += dA[i][j]/iX/iY;
		
	for(i=0; i< iX; i++){
	    System.out.println("Working . . . "+i+" out of "+iX);
		for(j=0; j<iY;j++){
		    dCorr[i][j] = 0;
			for(k=0; k< iX; k++){
				for(l=0; l<iY;l++){
		    	    m = (i+k)%iX;
		    	    n = (j+l)%iY;
					dCorr[i][j] += dA[k][l]*dA[m][n];
				}
			}
		dCorr[i][j] = dCorr[i][j]/iX/iY-dPromedio*dPromedio;
		}
	}
	return 0;
  }
/**
 * Monte Carlo height-height correlation. For each log-spaced distance rho, sample points lie on a
 * grid spaced 10 apart with random offsets. Each is paired with the point rho away in a random
 * direction, and pairs that stay inside the image are binned. dHH receives the mean product and
 * dHD the mean squared difference for each non-empty bin. dX receives the distances.
 */
public final static int hhCorrelation(double[][] dA, int iRows, int iCols, double dCorFuncSampleExponent, double dX[], double dHH[], double dHD[]){

// autocorrelation function takingg into account the entire image; background subtraction assumed.
 
   double cordiff[] = new double[500];
   double count[] = new double[500];
   double hhcor[] = new double[500];

   double nx=iRows;
   double ny=iCols;
   double nx1=0;
   double nx2=nx;
   double ny1=0;
   double ny2=ny;
   double k;
   double i,xst,yst, kk, index;
   double rho, llength,length2,theta,jj,hdifsq,hsq,ii;
   boolean flag;

   double rtab[] = new double[4097];

   /* Compute correlation function */

   for (k=1;k<=40*Math.log(0.9*nx)/Math.log(10);k++){
     rho = Math.pow(10,k/40);
     System.out.println("Rho = " + rho);

     // prepare random number table
     for(i=1;i<=4096;i++)rtab[(int)i] = Math.random();

     kk=0;index=0;
     // A distance is done once more than 2^dCorFuncSampleExponent pairs have been counted. Only
     // pairs inside the image and more than one pixel apart count.
     while(kk <=Math.pow(2,dCorFuncSampleExponent)){
       // Walks the table of random numbers cyclically over slots 1..4096.
       index = index%4096+1;
       yst =rtab[(int)index]*10+ny1;
       for(i=yst;i<=ny2;i+=10){
	   index = index%4096+1;
	   xst = rtab[(int)index]*10+nx1;
	   if(index > 4045)index=0;
	   for(double j=xst;j<=nx2;j+=10){
	       index = index%4096+1;
	       theta = 6.28318*rtab[(int)index]; // all directions inside circle
	       jj = j+rho*Math.cos(theta)+0.5;
	       ii = i+rho*Math.sin(theta)+0.5;
	       flag=true;
	       flag&=(jj>nx1);
	       flag&=(jj<nx2);
	       flag&=(ii>ny1);
	       flag&=(ii<ny2);
	       if(flag){
		   length2=(ii-i)*(ii-i)+(jj-j)*(jj-j);
		   if(length2>1){ // are the 2 pixels apart
		       // 20*log10 of the squared separation equals 40*log10 of the separation, rounded. So
		       // bin k collects pairs roughly 10^(k/40) apart; for example, 10 pixels fall in bin
		       // 40.
		       llength=20*Math.log(length2)/Math.log(10)+0.5;
		       hdifsq=Math.pow(dA[(int)jj][(int)ii]-dA[(int)j][(int)i], 2.0);
		       hsq=dA[(int)jj][(int)ii]*dA[(int)j][(int)i];
		       count[(int)llength]++;
		       cordiff[(int)llength]+=hdifsq;
		       hhcor[(int)llength]+=hsq;
		       kk++; // only increment if points used (otherwise along the edges functions are not well defined).
		   }
	       }
	   }
       }
     }
   }

   /* Collect results */

    int iPlotPoints=0;
    // Only non-empty bins are output, so the returned count can be smaller than the number of
    // distances. Bin i maps back to distance 10^(i/40).
    for(i=0;i<= 40*Math.log(nx)/Math.log(10);i++)
    {
	if(count[(int)i] > 0){
	    dHH[iPlotPoints]=hhcor[(int)i]/count[(int)i];
	    dHD[iPlotPoints]=cordiff[(int)i]/count[(int)i];
	    dX[iPlotPoints]=(Math.pow(10,i/40));
	    iPlotPoints++;
	}
    }
    return iPlotPoints;
  } // end of hhCorrelation()

/**
 * Linear resize in two passes. First the first index is stretched from iRows to iX into newAx (iX
 * x iCols), then the second index from iCols to iY into newA. Output index k maps to source
 * position k*size/newSize. With iRows = 4 and iX = 8, k = 3 maps to 1.5, halfway between rows 1
 * and 2.
 */
public final static int resizeImage(double[][] dA, int iRows, int iCols, double newA[][], int iX, int iY){
// linear interpolation using straight lines between the points
  int i,j,k;
  double[][] newAx = new double[iX][iCols];

// first interpolate in x direction (rows)
  double x,x1,x2,y1,y2,dy,m,b;
  // One slot larger than the source. That slot repeats the last sample and is read by ceil for
  // positions past the last sample: iRows=4, iX=8, k=7 gives x=3.5 and reads yax[4].
  double xax[] = new double[iRows+1];
  double yax[] = new double[iRows+1];

// iterate over columns
  for(j=0; j<iCols; j++){
// prepare lookup arrays for given column
	for(i=0; i<iRows; i++){
	    xax[i] = i;
	    yax[i] = dA[i][j];
	}
	yax[iRows] = yax[iRows-1];
// now calculate new column
	for(k=0; k<iX; k++){
// interpolate
	    x = (double)k*(double)iRows/(double)iX;
	    x1 = Math.floor(x);
	    x2 = Math.ceil(x);
	    y1 = yax[(int)x1];
	    y2 = yax[(int)x2];
	    // Integer source positions copy the sample directly, which also avoids dividing by x2-x1 =
	    // 0.
	    if(x1==x2)newAx[k][j] = y1;
	    else {
		// This is the line through (x1,y1) and (x2,y2). Example: y1 = 2, y2 = 6 at x = 1.5 gives m
		// = 4, b = -2 and the value 4.
		m = (y2-y1)/(x2-x1);
		b = (x2*y1 - x1*y2)/(x2-x1);
		newAx[k][j] = m*x+b; 
	    }
	}
  }

// then interpolate new array along y values
  double[] xay = new double[iCols+1];
  double[] yay = new double[iCols+1];

// loop over columns (rows of newAx)
  for(i=0; i<iX; i++){
// prepare lookup arrays  
	for(j=0; j<iCols; j++){
	    xay[j] = j;
	    yay[j] = newAx[i][j];
	}
	// Same one-slot padding as the first pass, for positions past the last column.
	yay[iCols] = yay[iCols-1];
	for(k=0; k<iY; k++){
// interpolate
	    x = (double)k*(double)iCols/(double)iY;
	    x1 = Math.floor(x);
	    x2 = Math.ceil(x);
	    y1 = yay[(int)x1];
	    y2 = yay[(int)x2];
	    if(x2==x1)newA[i][k] = y1;
	    else {
		m = (y2-y1)/(x2-x1);
		b = (x2*y1 - x1*y2)/(x2-x1);
		newA[i][k] = m*x+b; 
	    }
	}
  }
  return 0;
}

public final static int bkgSubtractOverallParabola(double[][] dA, int iRows, int iCols, int ixstart, int iystart, int ixstop, int iystop){

    double a[] = new double[3];
    a[0] = 0;
    a[1] = 0;
    a[2] = 0;

    double variance=0;

// first fit rows independently:
	double dLine[] = new double[iCols];
	double xLine[] = new double[iCols];
	for(int j=0; j<iCols; j++){
	    xLine[j]=j;
	 }


	 int iResult;
	 for(int i=0; i<iRows; i++){
	     for(int j=0; j<iCols; j++){
		 dLine[j] = dA[i][j]; // copy row i
	     }
	     iResult = UtilsMisc.LeastSquaresParabola(xLine,dLine,iCols,a);
	     if(iResult == -1){
		 return -1;
	     }
	     for(int j=0; j<iCols; j++){
		 dA[i][j] += -a[0]*xLine[j]*xLine[j]-a[1]*xLine[j]-a[2]; // subtract local background in rows
	     }
        }

// then fit columns independently:

	 double d2Line[] = new double[iRows];
	 double x2Line[] = new double[iRows];
	 for(int j=0; j<iRows; j++){
	     x2Line[j]=j;
	 }

	 for(int i=0; i<iCols; i++){
	     for(int j=0; j<iRows; j++){
		 d2Line[j] = dA[j][i]; // copy column i
	     }
	     iResult = UtilsMisc.LeastSquaresParabola(x2Line,d2Line,iRows,a);
	     if(iResult == -1){
		 return -1;
	     }
	     for(int j=0; j<iRows; j++){
		 dA[j][i] += -a[0]*x2Line[j]*x2Line[j]-a[1]*x2Line[j]-a[2]; // subtract local background in columns
	     }
        }
	return 0;
  }
  // -------------------------- Convolutions ----------------------------------------------

  public static void loadKernels(double[][][] MainKernel, String[] sKernel, int[] KernelLength) {
    // One 7x7 scratch buffer is filled by each kernel method in turn. Only its top-left 3x3 or 5x5
    // is copied into a new array in MainKernel, with the same [x][y] order. The method fills slots
    // 0..16, so MainKernel, sKernel and KernelLength each need at least 17 entries.
    double[][] Kernel=new double[7][7];
    kernelXYKernel(Kernel);sKernel[0]="XYKernel";
    KernelLength[0]=3;
      MainKernel[0]=new double[3][3];
      for(int y=0;y<3;y++)
       for(int x=0;x<3;x++)
         MainKernel[0][x][y]=Kernel[x][y];
    kernelHorizontal_Edges(Kernel);sKernel[1]="Horizontal Edges";
    KernelLength[1]=3;
      MainKernel[1]=new double[3][3];
      for(int y=0;y<3;y++)
       for(int x=0;x<3;x++)
         MainKernel[1][x][y]=Kernel[x][y];
    kernelVertical_Edges(Kernel);sKernel[2]="Vertical Edges";
    KernelLength[2]=3;
      MainKernel[2]=new double[3][3];
      for(int y=0;y<3;y++)
       for(int x=0;x<3;x++)
         MainKernel[2][x][y]=Kernel[x][y];
    kernelLeft_Diagonal_Edges(Kernel);sKernel[3]="Left Diagonal Edges";
    KernelLength[3]=3;
      MainKernel[3]=new double[3][3];
      for(int y=0;y<3;y++)
       for(int x=0;x<3;x++)
         MainKernel[3][x][y]=Kernel[x][y];
    kernelRight_Diagonal_Edges(Kernel);sKernel[4]="Right Diagonal Edges";
    KernelLength[4]=3;
      MainKernel[4]=new double[3][3];
      for(int y=0;y<3;y++)
       for(int x=0;x<3;x++)
         MainKernel[4][x][y]=Kernel[x][y];
    kernelNorth(Kernel);sKernel[5]="North";
    KernelLength[5]=3;
      MainKernel[5]=new double[3][3];
      for(int y=0;y<3;y++)
       for(int x=0;x<3;x++)
         MainKernel[5][x][y]=Kernel[x][y];
    kernelWest(Kernel);sKernel[6]="West";
    KernelLength[6]=3;
      MainKernel[6]=new double[3][3];
      for(int y=0;y<3;y++)
       for(int x=0;x<3;x++)
         MainKernel[6][x][y]=Kernel[x][y];
    kernelEast(Kernel);sKernel[7]="East";
    KernelLength[7]=3;
      MainKernel[7]=new double[3][3];
      for(int y=0;y<3;y++)
       for(int x=0;x<3;x++)
         MainKernel[7][x][y]=Kernel[x][y];
    kernelSouth(Kernel);sKernel[8]="South";
    KernelLength[8]=3;
      MainKernel[8]=new double[3][3];
      for(int y=0;y<3;y++)
       for(int x=0;x<3;x++)
         MainKernel[8][x][y]=Kernel[x][y];
    kernelNortheast(Kernel);sKernel[9]="Northeast";
    KernelLength[9]=3;
      MainKernel[9]=new double[3][3];
      for(int y=0;y<3;y++)
       for(int x=0;x<3;x++)
         MainKernel[9][x][y]=Kernel[x][y];
    kernelArithmetic_Mean(Kernel);sKernel[10]="Arhitmetic Mean";
    KernelLength[10]=3;
      MainKernel[10]=new double[3][3];
      for(int y=0;y<3;y++)
       for(int x=0;x<3;x++)
         MainKernel[10][x][y]=Kernel[x][y];
    kernelBasic_Smooth3x3(Kernel);sKernel[11]="Basic Smooth 3x3";
    KernelLength[11]=3;
      MainKernel[11]=new double[3][3];
      for(int y=0;y<3;y++)
       for(int x=0;x<3;x++)
         MainKernel[11][x][y]=Kernel[x][y];
    kernelBasic_HighPassFilter3x3(Kernel);sKernel[12]="Basic Highpass Filter 3x3";
    KernelLength[12]=3;
      MainKernel[12]=new double[3][3];
      for(int y=0;y<3;y++)
       for(int x=0;x<3;x++)
         MainKernel[12][x][y]=Kernel[x][y];
    kernelLaplacian3x3(Kernel);sKernel[13]="Laplacian 3x3";
    KernelLength[13]=3;
      MainKernel[13]=new double[3][3];
      for(int y=0;y<3;y++)
       for(int x=0;x<3;x++)
         MainKernel[13][x][y]=Kernel[x][y];
    // The first 5x5 kernel sets all 25 cells it copies, so no 3x3 values remain in its copy.
    kernelBasic_Smooth5x5(Kernel);sKernel[14]="Basic Smooth 5x5";
    KernelLength[14]=5;
      MainKernel[14]=new double[5][5];
      for(int y=0;y<5;y++)
       for(int x=0;x<5;x++)
         MainKernel[14][x][y]=Kernel[x][y];
    kernelBasic_HighPassFilter5x5(Kernel);sKernel[15]="Basic High Pass Filter 5x5";
    KernelLength[15]=5;
      MainKernel[15]=new double[5][5];
      for(int y=0;y<5;y++)
       for(int x=0;x<5;x++)
         MainKernel[15][x][y]=Kernel[x][y];
    kernelLaplacian5x5(Kernel);sKernel[16]="Laplacian 5x5";
    KernelLength[16]=5;
      MainKernel[16]=new double[5][5];
      for(int y=0;y<5;y++)
       for(int x=0;x<5;x++)
         MainKernel[16][x][y]=Kernel[x][y];
  }
  
  /**
   * Each kernel method writes only its own 3x3 or 5x5 corner of Kernel. Larger buffers keep
   * whatever their other cells held.
   */
  public static void kernelXYKernel(double[][] Kernel) {
    Kernel[0][0]=-1;     Kernel[0][1]= 1;     Kernel[0][2]= 1;
    Kernel[1][0]=-1;     Kernel[1][1]=-2;     Kernel[1][2]= 1;
    Kernel[2][0]=-1;     Kernel[2][1]= 1;     Kernel[2][2]= 1;
  }
  
  public static void kernelHorizontal_Edges(double[][] Kernel) {
    Kernel[0][0]=-1;     Kernel[0][1]= 2;     Kernel[0][2]=-1;
    Kernel[1][0]=-1;     Kernel[1][1]= 2;     Kernel[1][2]=-1;
    Kernel[2][0]=-1;     Kernel[2][1]= 2;     Kernel[2][2]=-1;
  }
  
  public static void kernelVertical_Edges(double[][] Kernel) {
    Kernel[0][0]=-1;     Kernel[0][1]=-1;     Kernel[0][2]=-1;
    Kernel[1][0]= 2;     Kernel[1][1]= 2;     Kernel[1][2]= 2;
    Kernel[2][0]=-1;     Kernel[2][1]=-1;     Kernel[2][2]=-1;
  }
  
  public static void kernelLeft_Diagonal_Edges(double[][] Kernel) {
    Kernel[0][0]= 2;     Kernel[0][1]=-1;     Kernel[0][2]=-1;
    Kernel[1][0]=-1;     Kernel[1][1]= 2;     Kernel[1][2]=-1;
    Kernel[2][0]=-1;     Kernel[2][1]=-1;     Kernel[2][2]= 2;
  }
  
  public static void kernelRight_Diagonal_Edges(double[][] Kernel) {
    Kernel[0][0]=-1;     Kernel[0][1]=-1;     Kernel[0][2]= 2;
    Kernel[1][0]=-1;     Kernel[1][1]= 2;     Kernel[1][2]=-1;
    Kernel[2][0]= 2;     Kernel[2][1]=-1;     Kernel[2][2]=-1;
  }
  
  public static void kernelNorth(double[][] Kernel) {
    Kernel[0][0]=-1;     Kernel[0][1]= 0;     Kernel[0][2]= 1;
    Kernel[1][0]=-2;     Kernel[1][1]= 0;     Kernel[1][2]= 2;
    Kernel[2][0]=-1;     Kernel[2][1]= 0;     Kernel[2][2]= 1;
  }
  
  public static void kernelWest(double[][] Kernel) {
    Kernel[0][0]=-1;     Kernel[0][1]=-2;     Kernel[0][2]=-1;
    Kernel[1][0]= 0;     Kernel[1][1]= 0;     Kernel[1][2]= 0;
    Kernel[2][0]= 1;     Kernel[2][1]= 2;     Kernel[2][2]= 1;
  }
  
  public static void kernelEast(double[][] Kernel) {
    Kernel[0][0]= 1;     Kernel[0][1]= 2;     Kernel[0][2]= 1;
    Kernel[1][0]= 0;     Kernel[1][1]= 0;     Kernel[1][2]= 0;
    Kernel[2][0]=-1;     Kernel[2][1]=-2;     Kernel[2][2]=-1;
  }
  
  public static void kernelSouth(double[][] Kernel) {
    Kernel[0][0]= 1;     Kernel[0][1]= 0;     Kernel[0][2]=-1;
    Kernel[1][0]= 2;     Kernel[1][1]= 0;     Kernel[1][2]=-2;
    Kernel[2][0]= 1;     Kernel[2][1]= 0;     Kernel[2][2]=-1;
  }
  
  public static void kernelNortheast(double[][] Kernel) {
    Kernel[0][0]= 0;     Kernel[0][1]= 1;     Kernel[0][2]= 2;
    Kernel[1][0]=-1;     Kernel[1][1]= 0;     Kernel[1][2]= 1;
    Kernel[2][0]=-2;     Kernel[2][1]=-1;     Kernel[2][2]= 0;
  }
  
  /**
   * Nine equal weights that sum to 1, so a flat region is unchanged.
   */
  public static void kernelArithmetic_Mean(double[][] Kernel) {
    Kernel[0][0]= 1/(double)9;     Kernel[0][1]= 1/(double)9;     Kernel[0][2]= 1/(double)9;
    Kernel[1][0]= 1/(double)9;     Kernel[1][1]= 1/(double)9;     Kernel[1][2]= 1/(double)9;
    Kernel[2][0]= 1/(double)9;     Kernel[2][1]= 1/(double)9;     Kernel[2][2]= 1/(double)9;
  }
  
  /**
   * The weights sum to 16 and are not divided out here or in imageConvolution, so flat regions
   * come out 16 times brighter.
   */
  public static void kernelBasic_Smooth3x3(double[][] Kernel) {
    Kernel[0][0]=1;     Kernel[0][1]=2;     Kernel[0][2]=1;
    Kernel[1][0]=2;     Kernel[1][1]=4;     Kernel[1][2]=2;
    Kernel[2][0]=1;     Kernel[2][1]=2;     Kernel[2][2]=1;
  }
  
  /**
   * The weights sum to 1, so flat regions pass unchanged while local differences are amplified.
   */
  public static void kernelBasic_HighPassFilter3x3(double[][] Kernel) {
    Kernel[0][0]=-1;     Kernel[0][1]=-1;     Kernel[0][2]=-1;
    Kernel[1][0]=-1;     Kernel[1][1]= 9;     Kernel[1][2]=-1;
    Kernel[2][0]=-1;     Kernel[2][1]=-1;     Kernel[2][2]=-1;
  }
  
  /**
   * The weights sum to 0, so a flat region gives 0.
   */
  public static void kernelLaplacian3x3(double[][] Kernel) {
    Kernel[0][0]= 0;     Kernel[0][1]=-1;     Kernel[0][2]= 0;
    Kernel[1][0]=-1;     Kernel[1][1]= 4;     Kernel[1][2]=-1;
    Kernel[2][0]= 0;     Kernel[2][1]=-1;     Kernel[2][2]= 0;
  }
  
  /**
   * The weights sum to 60 (16 ones, 8 fours and a centre of 12) and are not normalized.
   */
  public static void kernelBasic_Smooth5x5(double[][] Kernel) {
    Kernel[0][0]=1;     Kernel[0][1]= 1;     Kernel[0][2]= 1;     Kernel[0][3]= 1;      Kernel[0][4]=1;
    Kernel[1][0]=1;     Kernel[1][1]= 4;     Kernel[1][2]= 4;     Kernel[1][3]= 4;      Kernel[1][4]=1;
    Kernel[2][0]=1;     Kernel[2][1]= 4;     Kernel[2][2]=12;     Kernel[2][3]= 4;      Kernel[2][4]=1;
    Kernel[3][0]=1;     Kernel[3][1]= 4;     Kernel[3][2]= 4;     Kernel[3][3]= 4;      Kernel[3][4]=1;
    Kernel[4][0]=1;     Kernel[4][1]= 1;     Kernel[4][2]= 1;     Kernel[4][3]= 1;      Kernel[4][4]=1;
  }
  
  /**
   * The weights sum to -7, so a flat region of value v comes out as -7v.
   */
  public static void kernelBasic_HighPassFilter5x5(double[][] Kernel) {
    Kernel[0][0]= 0;     Kernel[0][1]=-1;     Kernel[0][2]=-1;     Kernel[0][3]=-1;      Kernel[0][4]= 0;
    Kernel[1][0]=-1;     Kernel[1][1]= 2;     Kernel[1][2]=-4;     Kernel[1][3]= 2;      Kernel[1][4]=-1;
    Kernel[2][0]=-1;     Kernel[2][1]=-4;     Kernel[2][2]=13;     Kernel[2][3]=-4;      Kernel[2][4]=-1;
    Kernel[3][0]=-1;     Kernel[3][1]= 2;     Kernel[3][2]=-4;     Kernel[3][3]= 2;      Kernel[3][4]=-1;
    Kernel[4][0]= 0;     Kernel[4][1]=-1;     Kernel[4][2]=-1;     Kernel[4][3]=-1;      Kernel[4][4]= 0;
  }
  
  /**
   * Twenty-four weights of -1 plus a centre of 24 sum to 0, so a flat region gives 0.
   */
  public static void kernelLaplacian5x5(double[][] Kernel) {
    Kernel[0][0]=-1;     Kernel[0][1]=-1;     Kernel[0][2]=-1;     Kernel[0][3]=-1;      Kernel[0][4]=-1;
    Kernel[1][0]=-1;     Kernel[1][1]=-1;     Kernel[1][2]=-1;     Kernel[1][3]=-1;      Kernel[1][4]=-1;
    Kernel[2][0]=-1;     Kernel[2][1]=-1;     Kernel[2][2]=24;     Kernel[2][3]=-1;      Kernel[2][4]=-1;
    Kernel[3][0]=-1;     Kernel[3][1]=-1;     Kernel[3][2]=-1;     Kernel[3][3]=-1;      Kernel[3][4]=-1;
    Kernel[4][0]=-1;     Kernel[4][1]=-1;     Kernel[4][2]=-1;     Kernel[4][3]=-1;      Kernel[4][4]=-1;
  }
  
  /**
   * The kernel is applied without flipping: Kernel[midX+i][midY+j] pairs with Abefore[x+i][y+j].
   * Only interior pixels at least iKLength/2 from every edge are written. For a 3x3 kernel, x runs
   * over 1..iX-2, and border cells of Aafter keep their previous values.
   */
  public static void imageConvolution(double[][] Abefore,int iX,int iY,double[][] Kernel,int iKLength,double[][] Aafter, double S) {
    double dSum;
    int x,y,i,j;
    int midX=iKLength/2,midY=iKLength/2;
    for(x=midX;x<iX-midX;x++)
      for(y=midY;y<iY-midY;y++)  {
      dSum=0;
      for(j=-midY;j<=midY;j++) {
        for(i=-midX;i<=midX;i++)
          dSum+=Abefore[x+i][y+j]*Kernel[midX+i][midY+j];
      }
      Aafter[x][y]=dSum;
    }
  }
  // separable gaussian smoothing; border pixels are copied unchanged
  public final static int gaussianSmooth(double[][] img, int height, int width, double sigma) {

    // build kernel
    int op_rad = (int)(sigma*3.0 + 0.5);
    // The radius covers three sigma, rounded. sigma = 1 gives radius 3 and 7 taps. A very small
    // sigma such as 0.1 gives radius 0 and a single tap of 1, so nothing changes.
    int op_diam = op_rad * 2 + 1;
    double[] kernel = new double[op_diam];
    // mult is the Gaussian's leading factor. The normalization below divides it out again, so the
    // taps sum to 1 either way.
    double mult = 1.0 / (sigma * Math.sqrt(6.2831853));
    double fact = -1.0 / (2.0 * sigma * sigma);
    double sum = 0;
    for (int i = 0, r = -op_rad; r <= op_rad; r++, i++) {
      kernel[i] = mult * Math.exp(fact * r * r);
      sum += kernel[i];
    }
    // normalize kernel
    for (int i = 0; i < op_diam; i++) kernel[i] /= sum;

    // The first pass blurs along the second index (width) into result. The second pass blurs
    // result along the first index and writes back into img, so the image is smoothed in place.
    // img must be height x width, indexed [y][x].
    double[][] result = new double[height][width];
    for (int y = 0; y < height; y++) {
      // The left and right bands of op_rad pixels are copied unblurred because their windows would
      // leave the array.
      for (int x = 0; x < op_rad; x++) result[y][x] = img[y][x];
      for (int x = op_rad; x < width - op_rad; x++) {
        sum = 0;
        int xx = x - op_rad;
        for (int i = 0; i < op_diam; i++) {
          sum += kernel[i] * img[y][xx];
          xx++;
        }
        result[y][x] = sum;
      }
      for (int x = width - op_rad; x < width; x++) result[y][x] = img[y][x];
    }
        for (int x = 0; x < width; x++){
                // The top and bottom bands take the row-blurred values without the column blur.
                for (int y = 0; y < op_rad; y++)
                        img[y][x] = result[y][x];
                for (int y = op_rad; y < height - op_rad; y++){
                        sum = 0;
                        int yy = y - op_rad;
                        for (int i = 0; i < op_diam; i++){
                                sum += kernel[i] * result[yy][x];
                                yy++;
                        }
                        img[y][x] = sum;
                }
                for (int y = height-op_rad; y <height; y++)
                        img[y][x] = result[y][x];
        }
    // Returns 1, unlike the 0 returned by the other transforms in this class.
    return 1;
  }
      
} // end of UtilsImage class
