package datascan;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLayeredPane;

//*******************************************************************************************
//ImageClass
//Interface to user's image data.  If data needs to be stored in table, it can be made public
//and images can be made contiguous for fast linear access.
//*******************************************************************************************

public class ImageClass {

    //Stuff for image list
    private static int iReloadFlag = -1;
    private static int iMaximumNumberOfImages = 4;
    /**
     * All state is static, so every ImageClass instance shares one image table and one selection.
     * MAX_IMAGES bounds every per-slot array and the slot search in takeImage and duplicateImage.
     */
    private static final int MAX_IMAGES = 16;
    /**
     * Slot occupancy: 0 means free and 1 means in use. removeImage sets a slot back to 0 so it can
     * be taken again.
     */
    private static int[] imageList = new int[MAX_IMAGES];
    public static File fileImageFileLocationSaver;
    public static File fileDataFileLocationSaver;
    public static File fileProcessFileLocationSaver;
    
    
    //Image Table
    private static int iNumberOfImages = -1;
    /**
     * Nearly every accessor indexes by this value. It starts at -1, so those accessors throw
     * ArrayIndexOutOfBoundsException until an image is taken or selected.
     */
    private static int iSelectedImage = -1;
    /**
     * Holds the first array index (rows) despite the X name. iYsize holds the second index
     * (columns).
     */
    private static int[] iXsize = new int[MAX_IMAGES];
    private static int[] iYsize = new int[MAX_IMAGES];
    private static String[] sDirName = new String[MAX_IMAGES];
    private static String[] sFileName = new String[MAX_IMAGES];
    private static double[] dMinimum = new double[MAX_IMAGES];
    private static int[] iMinX = new int[MAX_IMAGES];
    private static int[] iMinY = new int[MAX_IMAGES];
    private static double[] dMaximum = new double[MAX_IMAGES];
    private static int[] iMaxX = new int[MAX_IMAGES];
    private static int[] iMaxY = new int[MAX_IMAGES];
    private static double[] dImageXMinimum = new double[MAX_IMAGES];
    private static double[] dImageXMaximum = new double[MAX_IMAGES];
    private static double[] dImageYMinimum = new double[MAX_IMAGES];
    private static double[] dImageYMaximum = new double[MAX_IMAGES];
    private static String[] sComment;
    private static String[][] sHistory;
    
    private static int[] iStartCoordX = new int[MAX_IMAGES];
    private static int[] iStopCoordX = new int[MAX_IMAGES];
    private static int[] iStartCoordY = new int[MAX_IMAGES];
    private static int[] iStopCoordY = new int[MAX_IMAGES];
    
    private static String[] sActiveRegion = new String[MAX_IMAGES];
    
    private static int[] iImagePixelSkipX = new int[MAX_IMAGES];
    private static int[] iImagePixelSkipY = new int[MAX_IMAGES];
    private static int[] iImagePixelOffsetX = new int[MAX_IMAGES];
    private static int[] iImagePixelOffsetY = new int[MAX_IMAGES];
    
    
    //LUT Table
    public static int rLUT[] = new int[256];
    public static int gLUT[] = new int[256];
    public static int bLUT[] = new int[256];    
    
    //Hashtable storage
    private static Hashtable[] hashtable = new Hashtable[MAX_IMAGES];
    
    //Vector Storage
    private static Vector[] vXCoord = new Vector[MAX_IMAGES];
    private static Vector[] vYCoord = new Vector[MAX_IMAGES];
    
    //Image Storage
    private static double[][][] dImageArray = new double[MAX_IMAGES][][];
    
    
    //help files
    public static URL urlMainHelp;
    public static URL urlEditHelp;
    public static URL urlTopoHelp;
    public static URL urlContextHelp;
    public static URL urlDigiHelp;
    public static URL urlProcHelp;
    public static URL urlLineHelp;
    public static URL urlFracHelp;
    public static URL urlInfoHelp;
    public static URL urlFileHelp;
    
    
    
    //============================================================================================
    //Access Methods
    //============================================================================================
    
    //select image for processing
    public int selectImage(int imageNumber)
    {
	// There is no range check here. The value must be an occupied slot from 0 to MAX_IMAGES-1
	// before other accessors are called.
	iSelectedImage = imageNumber;
	return iSelectedImage;
    }
    
    //set x size of current image
    public int setImageXSize(int ix)
    {
	iXsize[iSelectedImage] = ix;
	return ix;
    }
    
    //set y size of current image
    public int setImageYSize(int iy)
    {
	iYsize[iSelectedImage] = iy;
	return iy;
    }
    
    //set local data storage variable for current image
    public int setHashtable(String sKey, double dValue)
    {
	Double value = new Double(dValue);
	hashtable[iSelectedImage].put(sKey, value);
	return 0;
    }
    
    //return value of key
    public double getHashtable(String sKey)
    {
	// A key that was never set gives null here, and unboxing it throws NullPointerException, so
	// setHashtable must come first.
	Double d = (Double)hashtable[iSelectedImage].get(sKey);
	return d.doubleValue();
    }
    
    //set coordinate for point analysis
    public void setCoordinateVector(int ix, int iy)
    {
	String str;
	str = new Integer(ix).toString();
	// Coordinates are stored as decimal strings in two parallel vectors. Entry k of each vector
	// forms one point, so readers must parse the strings back to int.
	vXCoord[iSelectedImage].addElement(str);
	str = new Integer(iy).toString();
	vYCoord[iSelectedImage].addElement(str);
    }
    
    public void clearCoordinateVector()
    {
	vXCoord[iSelectedImage].clear();
	vYCoord[iSelectedImage].clear();
    }
    
    public int getCoordinateVectorSize()
    {
	return vXCoord[iSelectedImage].size();
    }
    
    public Vector getXCoordinateVector()
    {
	return vXCoord[iSelectedImage];
    }
    
    public Vector getYCoordinateVector()
    {
	return vYCoord[iSelectedImage];
    }
    
    //determine size of physical image size	
    public double getXStartCoord()
    {
	return dImageXMinimum[iSelectedImage];
    }
    
    public double getXStopCoord()
    {
	return dImageXMaximum[iSelectedImage];
    }
    
    public double getYStartCoord()
    {
	return dImageYMinimum[iSelectedImage];
    }
    
    public double getYStopCoord()
    {
	return dImageYMaximum[iSelectedImage];
    }
    
//determine pixel size of image
    public int getImageXSize()
    {
	return iXsize[iSelectedImage];
    }
    
    public int getImageYSize()
    {
	return iYsize[iSelectedImage];
    }
    
//determine min/max data value
    public double getImageMaximum()
    {
	return dMaximum[iSelectedImage];
    }
    
    public double getImageMinimum()
    {
	return dMinimum[iSelectedImage];
    }
    
//determine file name, image count, active image
    public String getFileName()
    {
	return sFileName[iSelectedImage];
    }
    
    public int getNumberOfImages()
    {
	return iNumberOfImages;
    }
    
    public int getActiveImage()
    {
	return iSelectedImage;
    }
    
    public int setActiveImage(int imageNumber)
    {
	iSelectedImage = imageNumber;
	return imageNumber;
    }
    
//manually set the number of images stored in system
    public int setNumberOfImages(int iNum)
    {
	// A value above MAX_IMAGES is refused, and the current count is returned unchanged.
	if(iNum > MAX_IMAGES)
	    System.out.println("WARNING!  Attempt to exceed maximum number of images!");
	else
	    iNumberOfImages = iNum;
	return iNumberOfImages;
    }
    
//Get/Set Start/Stop Coords for line scan
    public int getLineScanStartCoordX()
    {
	return iStartCoordX[iSelectedImage];
    }
    
    public int getLineScanStartCoordY()
    {
	return iStartCoordY[iSelectedImage];
    }
    
    public int getLineScanStopCoordX()
    {
	return iStopCoordX[iSelectedImage];
    }
    
    public int getLineScanStopCoordY()
    {
	return iStopCoordY[iSelectedImage];
    }

	
    public int setLineScanStopCoordinates(int ix, int iy)
    {
	iStopCoordX[iSelectedImage] = ix;
	iStopCoordY[iSelectedImage] = iy;
	return 0;
    }
    
    
    public int setLineScanStartCoordinates(int ix, int iy)
    {
	iStartCoordX[iSelectedImage] = ix;
	iStartCoordY[iSelectedImage] = iy;
	return 0;
    }
    
//Get/Set Active Image Region

    public int isRegionActive()
    {
	// Returns -1 when no mode string is set for the current image, and 0 otherwise.
	if(sActiveRegion[iSelectedImage] == null)
	    return -1;
	else
	    return 0;
    }

    public int setActiveMode(String sActive)
    {
	sActiveRegion[iSelectedImage] = sActive;
	return 0;
    }    

    public String getActiveMode()
    {
	return sActiveRegion[iSelectedImage];
    }    
    
// return params for image display
    public int getImagePixelSkipX()
    {
	return iImagePixelSkipX[iSelectedImage];
    }
    public int getImagePixelSkipY()
    {
	return iImagePixelSkipY[iSelectedImage];
    }
    public int getImagePixelOffsetX()
    {
	return iImagePixelOffsetX[iSelectedImage];
    }
    public int getImagePixelOffsetY()
    {
	return iImagePixelOffsetY[iSelectedImage];
    }

//==============================================================================
//Public Methods
//==============================================================================
    

    //removeImage
    //Removes an image from main storage
    public int removeImage(int imageNumber)
    {
	// Only occupancy, pixel data and coordinate vectors are cleared. Sizes, min/max, names and the
	// hashtable stay in their arrays until the slot is taken again. The selection moves to the
	// first slot still in use, or to slot 0 when none is left.
	imageList[imageNumber] = 0;
	iNumberOfImages--;
	iSelectedImage=0;
	for(int i=MAX_IMAGES-1; i>=0; i--) if(imageList[i] == 1) iSelectedImage = i;
	dImageArray[imageNumber] = null;
	vXCoord[imageNumber] = null;
	vYCoord[imageNumber] = null;
	
	return 1;
    }

    //takeImagePhysicalSize
    //    sets the scaleing parameters for the image
    public int takeImagePhysicalSize(double x0, double y0, double x1, double y1)
    {
	dImageXMinimum[iSelectedImage] = x0;
	dImageYMinimum[iSelectedImage] = y0;
	dImageXMaximum[iSelectedImage] = x1;
	dImageYMaximum[iSelectedImage] = y1;
	
	return iSelectedImage;
    }

    //takeImageDisplaySize
    //   Sets pixel skip and offsets for display window
    public int takeImageDisplaySize(int x0, int y0, int xoffset, int yoffset)
    {
	// Skip and offset values are reset to 1 and 0 whenever an image is taken, duplicated or
	// replaced.
	iImagePixelSkipX[iSelectedImage] = x0;
	iImagePixelSkipY[iSelectedImage] = y0;
	iImagePixelOffsetX[iSelectedImage] = xoffset;
	iImagePixelOffsetY[iSelectedImage] = yoffset;

	return iSelectedImage;
    }


    
    //takeImage
    //*******************************************************************************************
    //take image
    //just receive the array.
    //*******************************************************************************************
    
    public int takeImage(double[][] imageArray, int iRows, int iCols, String dirName, String fileName)
    {	
	
	int iNum;
	
	boolean bImageLoadable = false;	
	
	//find free slot in image array
	iNum = 0;
	// The first free slot wins, so a removed slot is reused before any higher one. When all 16
	// slots are used, the method returns -1 and leaves the table unchanged.
	while(iNum < MAX_IMAGES)
	{
	    if(imageList[iNum] == 0)
	    {
		imageList[iNum] = 1;
		iNumberOfImages++;
		bImageLoadable = true;
		iSelectedImage = iNum;
		break;
	    }
	    else
		iNum++;
	}
	
	
	if(!bImageLoadable)
	{
	    System.out.println("IMAGE COULD NOT BE LOADED!");
	    return -1;
	}
	
	
	
	// The source array must be at least iRows by iCols. Its values are copied, so the caller may
	// reuse it afterwards.
	dImageArray[iNum] = new double[iRows][iCols];
	iXsize[iNum] = iRows;
	iYsize[iNum] = iCols;
	
	int i=0;
	int j=0;
	
	for(i=0; i<iRows;i++)
	    for(j=0; j<iCols; j++)
		dImageArray[iNum][i][j] = imageArray[i][j];
	
	// The extremes are seeded beyond every value, and cells equal to -123 are left out of the
	// scan.
	double max = Double.NEGATIVE_INFINITY;
	double min = Double.POSITIVE_INFINITY;
	
	//determine max/min values
	for(i=0; i<iRows;i++)
	    for(j=0; j<iCols; j++)
		if(dImageArray[iNum][i][j] != -123)
		{
		    if(max < dImageArray[iNum][i][j])
		    {
			max = dImageArray[iNum][i][j];
		    }
		    if(min > dImageArray[iNum][i][j])
		    {
			min = dImageArray[iNum][i][j];
		    }
		}
	
	dMinimum[iNum] = min;
	dMaximum[iNum] = max;
	sDirName[iNum] = dirName;
	sFileName[iNum] = fileName;
	
	iSelectedImage = iNum;
	
	//default to not have an offset and skip
	iImagePixelSkipX[iNum] = 1;
	iImagePixelSkipY[iNum] = 1;
	iImagePixelOffsetX[iNum] = 0;
	iImagePixelOffsetY[iNum] = 0;	
	
	
	//default to pixel boundary values
	dImageXMinimum[iNum] = 0;
	dImageYMinimum[iNum] = 0;
	dImageXMaximum[iNum] = iRows;
	dImageYMaximum[iNum] = iCols;
	
	//setup vectors for coordinate calculations
	vXCoord[iNum] = new Vector(20);
	vYCoord[iNum] = new Vector(20);
	
	
	//setup hashtable for temp local data storage
	hashtable[iNum] = new Hashtable();

	return iNum;
    }
    
    //*******************************************************************************************
    //getImage
    //return requested image array
    //*******************************************************************************************
    
    public int getImage(double[][] imageArray)
    {	
	
	int iNum = iSelectedImage;
	
	// The caller allocates imageArray, and it must be at least getImageXSize() by getImageYSize().
	for(int i=0; i<iXsize[iNum]; i++)
	    for(int j=0; j<iYsize[iNum]; j++)
		imageArray[i][j] = dImageArray[iNum][i][j];
	return iNum;
	
    }

//get a single value of the image currently in memory
   public double getValue(int ix, int iy)
    {	
	
	int iNum = iSelectedImage;
	
	return dImageArray[iNum][ix][iy];
	
    }    
    
    
    //*******************************************************************************************
    //dangerous_replaceImage
    //just put new data into old array
    //there better not be too much programming that depends on the xsize or ysize
    //because that will be different here
    //*******************************************************************************************
    
    public int dangerous_replaceImage(double[][] imageArray, int iRows, int iCols)
    {
	
	int iNum = iSelectedImage;
	
	//must have already taken this image
	for(int i=0; i<iXsize[iNum]; i++)
	    for(int j=0; j<iYsize[iNum]; j++)
		dImageArray[iNum][i][j] = imageArray[i][j];
	return iNum;
	
    }
    
    
    
    
    
    
    
    //*******************************************************************************************
    //getListOfAvailableImages
    //*******************************************************************************************
    
    public int getListOfAvailableImages(String[] sImageNames, int[] iImages)
    {
	
	int j=0;
	// -1 is the initial count, and in that case nothing is written. The caller's arrays need room
	// for every occupied slot, at most MAX_IMAGES, and slots are listed in ascending order.
	if(iNumberOfImages == -1)
	    return -1;
	
	for(int i=0; i< MAX_IMAGES; i++)
	    if(imageList[i] == 1)
	    {
		sImageNames[j] = sFileName[i];
		iImages[j] = i;
		j++;
	    }
	return iNumberOfImages;
    }
    
    
    
    //*******************************************************************************************
    //duplicateImage
    //put same data into new array
    //*******************************************************************************************
    
    public int duplicateImage(String dirName, String fileName)
    {
	int iNum = 0;
	// Size and data come from the image selected on entry. On success the selection moves to the
	// new copy; on failure it stays where it was.
	int iOldRows = iXsize[iSelectedImage];
	int iOldCols = iYsize[iSelectedImage];
	int iOldNum = iSelectedImage;
	
	int i=0;
	int j=0;

	
	boolean bImageLoadable = false;	
	
	
	//find free slot in image list
	iNum = 0;
	while(iNum < MAX_IMAGES)
	{
	    if(imageList[iNum] == 0)
	    {
		imageList[iNum] = 1;
		iNumberOfImages++;
		bImageLoadable = true;
		iSelectedImage = iNum;
		break;
	    }
	    else
		iNum++;
	}
	
	
	if(!bImageLoadable)
	{
	    System.out.println("IMAGE COULD NOT BE LOADED!");
	    return -1;
	}
	
	// Pixel values go into a new array, so later edits to either image do not affect the other.
	dImageArray[iNum] = new double[iOldRows][iOldCols];
	iXsize[iNum] = iOldRows;
	iYsize[iNum] = iOldCols;
	
	
	for(i=0; i<iOldRows;i++)
	    for(j=0; j<iOldCols; j++)
		dImageArray[iNum][i][j] = dImageArray[iOldNum][i][j];
	
	double max = Double.NEGATIVE_INFINITY;
	double min = Double.POSITIVE_INFINITY;
	
	//determine max/min values
	for(i=0; i<iOldRows;i++)
	    for(j=0; j<iOldCols; j++)
		if(dImageArray[iNum][i][j] != -123)
		{
		    if(max < dImageArray[iNum][i][j])
		    {
			max = dImageArray[iNum][i][j];
		    }
		    if(min > dImageArray[iNum][i][j])
		    {
			min = dImageArray[iNum][i][j];
		    }
		}
	
	dMinimum[iNum] = min;
	dMaximum[iNum] = max;
	sDirName[iNum] = dirName;
	sFileName[iNum] = fileName;
	
	iSelectedImage = iNum;
	
	//default to not have an offset and skip
	iImagePixelSkipX[iNum] = 1;
	iImagePixelSkipY[iNum] = 1;
	iImagePixelOffsetX[iNum] = 0;
	iImagePixelOffsetY[iNum] = 0;	
	
	
	//default to pixel boundary values
	dImageXMinimum[iNum] = 0;
	dImageYMinimum[iNum] = 0;
	dImageXMaximum[iNum] = iOldRows;
	dImageYMaximum[iNum] = iOldCols;

	//setup vectors and hashtable as takeImage does
	vXCoord[iNum] = new Vector(20);
	vYCoord[iNum] = new Vector(20);
	hashtable[iNum] = new Hashtable();

	return iNum;
	
    }
    
    
    //*******************************************************************************************
    //replaceImage
    //put new data into the current image slot
    //there better not be too much programming that depends on the xsize or ysize
    //because that will be different here
    //?needs to create a new slot for an image?
    //*******************************************************************************************
    
    public int replaceImage(double[][] imageArray, int iRows, int iCols, String dirName, String fileName)
    {
	
	int iNum = iSelectedImage;
	
	// Reuses the current slot: occupancy and image count stay the same, the hashtable is kept, and
	// the coordinate vectors are replaced with empty ones.
	dImageArray[iNum] = null;
	
	dImageArray[iNum] = new double[iRows][iCols];
	iXsize[iNum] = iRows;
	iYsize[iNum] = iCols;
	
	
	for(int i=0; i<iXsize[iNum]; i++)
	    for(int j=0; j<iYsize[iNum]; j++)
		dImageArray[iNum][i][j] = imageArray[i][j];
	
	double max = Double.NEGATIVE_INFINITY;
	double min = Double.POSITIVE_INFINITY;
	//determine max/min values
	for(int i=0; i<iRows;i++)
	    for(int j=0; j<iCols; j++)
		if(dImageArray[iNum][i][j] != -123)
		{
		    if(max < dImageArray[iNum][i][j])
		    {
			max = dImageArray[iNum][i][j];
		    }
		    if(min > dImageArray[iNum][i][j])
		    {
			min = dImageArray[iNum][i][j];
		    }
		}
	dMinimum[iNum] = min;
	dMaximum[iNum] = max;
	
	sDirName[iNum] = dirName;
	sFileName[iNum] = fileName;
	
	iSelectedImage = iNum;
	
	//default to not have an offset and skip
	iImagePixelSkipX[iNum] = 1;
	iImagePixelSkipY[iNum] = 1;
	iImagePixelOffsetX[iNum] = 0;
	iImagePixelOffsetY[iNum] = 0;	
	
	
	//default to pixel boundary values
	dImageXMinimum[iNum] = 0;
	dImageYMinimum[iNum] = 0;
	dImageXMaximum[iNum] = iRows;
	dImageYMaximum[iNum] = iCols;
	
	//setup vectors for coordinate calculations
	vXCoord[iNum] = new Vector(20);
	vYCoord[iNum] = new Vector(20);

  	return iNum;
	
    }
    
    
//locate help files
    public void makeHelp()
    {
	String sPath = null;
	
	try {
	    
	    
	    // Help pages are looked up in a "help" folder under the working directory, so the program
	    // has to be started from the folder that contains it. If one URL is malformed, the catch
	    // ends the method and the later URLs keep their earlier values.
	    sPath = new StringBuffer("file:").append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).append("help").append(System.getProperty("file.separator")).toString();
	    
	    urlMainHelp = new URL(new StringBuffer(sPath).append("help.htm").toString());
	    urlTopoHelp = new URL(new StringBuffer(sPath).append("topo.htm").toString());
	    urlEditHelp = new URL(new StringBuffer(sPath).append("edit.htm").toString());
	    urlDigiHelp = new URL(new StringBuffer(sPath).append("digi.htm").toString());
	    urlProcHelp = new URL(new StringBuffer(sPath).append("proc.htm").toString());
	    urlLineHelp = new URL(new StringBuffer(sPath).append("line.htm").toString());
	    urlFracHelp = new URL(new StringBuffer(sPath).append("frac.htm").toString());
	    urlContextHelp = new URL(new StringBuffer(sPath).append("topo.htm").toString());
	    urlInfoHelp = new URL(new StringBuffer(sPath).append("info.htm").toString());
	    urlFileHelp = new URL(new StringBuffer(sPath).append("file.htm").toString());
	    
	} catch (MalformedURLException e)
	{ }
	
    }
    
    
    public void displayImage()
    {

	    // An image over 512 pixels in either dimension is shown using every second pixel in both
	    // directions.
	    if((getImageXSize() > 512) || (getImageYSize() > 512))
	    takeImageDisplaySize(2,2, 0, 0);

  	    ImageDataFrame idf = new ImageDataFrame(getActiveImage());
	    
	    DataScan.desktop.add(idf, JLayeredPane.DEFAULT_LAYER);
	
	    // The frame adds 20 by 90 pixels to the image size and is capped at 400. For example,
	    // 300x200 gives 320x290, and 1024x1024 gives 400x400.
	    idf.setSize(Math.min(400, getImageXSize()+20),
			Math.min(400,getImageYSize()+90));
	    idf.setLocation(0, 0);
	    idf.setVisible(true);
	}
    //=======================================================================
    // Create LUT so it is 1-1
    //=======================================================================
    public void setDefaultLUT()
    {
	for(int i=0; i<256; i++)
	{
	    rLUT[i] = i;
	    gLUT[i] = i;
	    bLUT[i] = i;
	}
    }
    
    public void setTestLUT()
    {
	for(int i=0; i<256; i++)
	{
	    rLUT[i] = i;
	    gLUT[i] = i;
	    bLUT[i] = 0;
	}
    }
    
    public void setLogLUT()
    {
	for(int i=0; i<256; i++)
	{
	    // This rescales the current table rather than starting from identity. With identity
	    // entries, i=16 gives log(16)*255/log(255) ≈ 127.6, stored as 127, so call setDefaultLUT
	    // first for a predictable result. Entry 0 takes log 1 = 0, as entry 1 does.
	    rLUT[i] = (int)(Math.log(Math.max(i,1))*rLUT[255]/Math.log(rLUT[255]));
	    gLUT[i] = (int)(Math.log(Math.max(i,1))*gLUT[255]/Math.log(gLUT[255]));
	    bLUT[i] = (int)(Math.log(Math.max(i,1))*bLUT[255]/Math.log(bLUT[255]));
	}
    }
    
    public void setJetLUT()
    {
	for(int i=0; i<256; i++)
	{
	    // Indexes 0..120 are green only, 121..159 red only, 160 red and blue, and 161..255 use all
	    // three channels. For example, 140 maps to (140,0,0).
	    rLUT[i] = i>120 ? i : 0;
	    gLUT[i] = i>120 && i<=160 ? 0 : i;
	    bLUT[i] = i>=160 ? i : 0;
	}
    }
    
    public void setInverseLUT()
    {
	for(int i=0; i<256; i++)
	{
	    // Inverts whatever table is current, so calling it twice restores the table. For example,
	    // an entry of 10 becomes 245.
	    rLUT[i] = 255-rLUT[i];
	    gLUT[i] = 255-gLUT[i];
	    bLUT[i] = 255-bLUT[i];
	}
    }
    
    public void setTest2LUT()
    {
	for(int i=0; i<256; i++)
	{
	    rLUT[i] = 0;
	    gLUT[i] = i;
	    bLUT[i] = i;
	}
    }

    public void setPrettyLUT(int iRed, int iGreen, int iBlue)
    {
	for(int i=0; i<256; i++)
	{
	    // Scales a ramp so that entry 255 equals the given channel value. With iRed=128, entry 100
	    // becomes 100*128/255 ≈ 50.2, truncated to 50.
	    rLUT[i] = (int) ((double)i * (double) iRed/255.0);
	    gLUT[i] = (int) ((double)i * (double) iGreen/255.0);
	    bLUT[i] = (int) ((double)i * (double) iBlue/255.0);
	}
    }    
}
