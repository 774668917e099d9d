/*
 * Builds a window that runs one of three operations on the active image (a named kernel
 * convolution, Gaussian smoothing with a typed sigma, or the magnitude of the 2D FFT) and stores
 * each result as a new image. Each button handler checks that images exist, copies the active
 * image into a fresh array, runs a UtilsImage routine, and passes the output to storeImage.
 * storeImage gives the result the source's physical extent, displays it, and makes the source
 * active again. Activating the frame rebuilds the image combo, and choosing an entry there changes
 * the active image shared through ImageClass.
 */
package datascan;

import javax.swing.event.InternalFrameEvent;

/**
 * The Fourier / Filtering frame: kernel filters, Gaussian smoothing and the FFT magnitude of the
 * active image, each stored as a new image.
 */
public class FilterFrame extends javax.swing.JInternalFrame
{
    ImageClass MyImage1 = new ImageClass();   //One copy of all functions classes

    // the named kernels of UtilsImage.loadKernels
    private double[][][] MainKernel = new double[17][][];
    /**
     * Parallel to MainKernel and KernelLength: the combo index k picks the name, the matrix and
     * the length from the same slot of all three arrays.
     */
    private String[] sKernel = new String[17];
    private int[] KernelLength = new int[17];

    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblStatus;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JComboBox imageCombo;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JComboBox comboKernel;
    private javax.swing.JButton btnFilter;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField txtSigma;
    private javax.swing.JButton btnGaussian;
    private javax.swing.JButton btnFFT;

    /** Creates a new FilterFrame */
    public FilterFrame()
    {
	// This must run before initComponents, because the kernel combo is built from sKernel and
	// would otherwise list only nulls.
	UtilsImage.loadKernels(MainKernel, sKernel, KernelLength);
	initComponents();
    }

    private void initComponents()
    {
	jPanel1 = new javax.swing.JPanel();
	lblStatus = new javax.swing.JLabel();
	jPanel2 = new javax.swing.JPanel();
	imageCombo = new javax.swing.JComboBox();
	jPanel3 = new javax.swing.JPanel();
	comboKernel = new javax.swing.JComboBox(sKernel);
	btnFilter = new javax.swing.JButton();
	jLabel1 = new javax.swing.JLabel();
	txtSigma = new javax.swing.JTextField();
	btnGaussian = new javax.swing.JButton();
	btnFFT = new javax.swing.JButton();

	getContentPane().setLayout(new java.awt.BorderLayout());

	setMaximizable(true);
	setIconifiable(true);
	setResizable(true);
	setClosable(true);
	setTitle("Fourier / Filtering");
	addInternalFrameListener(new javax.swing.event.InternalFrameAdapter()
	{
	    public void internalFrameActivated(InternalFrameEvent evt)
	    {
		formInternalFrameActivated(evt);
	    }
	});

	jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 5));
	lblStatus.setText("Status:");
	lblStatus.setForeground(java.awt.Color.red);
	jPanel1.add(lblStatus);
	getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

	jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 5));
	imageCombo.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		imageComboActionPerformed(evt);
	    }
	});
	jPanel2.add(imageCombo);
	getContentPane().add(jPanel2, java.awt.BorderLayout.NORTH);

	// Three rows of two cells, filled in order, so each control sits left of its button: the
	// kernel combo beside FILTER, the sigma field beside GAUSSIAN SMOOTH, and a label beside FFT.
	jPanel3.setLayout(new java.awt.GridLayout(3, 2, 5, 5));
	jPanel3.add(comboKernel);
	btnFilter.setText("FILTER");
	btnFilter.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		btnFilterActionPerformed(evt);
	    }
	});
	jPanel3.add(btnFilter);

	jLabel1.setText("Sigma:");
	txtSigma.setText("1");
	javax.swing.JPanel jPanel4 = new javax.swing.JPanel(new java.awt.BorderLayout());
	jPanel4.add(jLabel1, java.awt.BorderLayout.WEST);
	jPanel4.add(txtSigma, java.awt.BorderLayout.CENTER);
	jPanel3.add(jPanel4);
	btnGaussian.setText("GAUSSIAN SMOOTH");
	btnGaussian.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		btnGaussianActionPerformed(evt);
	    }
	});
	jPanel3.add(btnGaussian);

	jPanel3.add(new javax.swing.JLabel("Magnitude of the 2D transform:"));
	btnFFT.setText("FFT");
	btnFFT.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		btnFFTActionPerformed(evt);
	    }
	});
	jPanel3.add(btnFFT);
	getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);
    }

    private void formInternalFrameActivated(InternalFrameEvent evt)
    {
	checkForNewImages();
    }

    private void imageComboActionPerformed(java.awt.event.ActionEvent evt)
    {
	// The list is fetched again here, so the combo index maps to an image number only if the order
	// matches the one checkForNewImages used to fill the combo.
	int iImages[] = new int[16];
	String sImageNames[] = new String[16];
	MyImage1.getListOfAvailableImages(sImageNames, iImages);

	// The index is -1 while the combo is empty, for example right after removeAllItems during a
	// rebuild.
	if (imageCombo.getSelectedIndex() != -1)
	{
	    MyImage1.setActiveImage(iImages[imageCombo.getSelectedIndex()]);
	    this.setTitle("Fourier / Filtering - " + MyImage1.getFileName());
	    lblStatus.setText("Status:  The active image is now " + MyImage1.getFileName());
	}
    }

    private void checkForNewImages()
    {
	if (MyImage1.getActiveImage() == -1)
	{
	    lblStatus.setText("Status:  You have no images to analyze!");
	    this.setTitle("Fourier / Filtering - No loaded images!");
	    return;
	}
	int iImages[] = new int[16];
	String sImageNames[] = new String[16];
	// Both loops below run to i <= iNum, so iNum is the index of the last entry rather than the
	// count (three images give 2).
	int iNum = MyImage1.getListOfAvailableImages(sImageNames, iImages);
	// This is read before the combo is rebuilt, because adding the first item to an empty combo
	// selects it and fires imageComboActionPerformed, which switches the active image to that
	// first entry.
	int iCurrentImage = MyImage1.getActiveImage();

	imageCombo.removeAllItems();
	for (int i = 0; i <= iNum; i++)
	    imageCombo.addItem(sImageNames[i]);
	// keep the image that was active before the list was rebuilt
	for (int i = 0; i <= iNum; i++)
	    if (iImages[i] == iCurrentImage)
		imageCombo.setSelectedIndex(i);
    }

    //  stores dA as a new image with the physical size of the active image and shows it.
    //	Returns the new image number, -1 when the image table is full.
    private int storeImage(double[][] dA, int iRows, int iCols, String sFileName)
    {
	// The extent is captured from the source image before takeImage stores the result, so the new
	// image gets the same physical coordinates.
	double xmin = MyImage1.getXStartCoord();
	double xmax = MyImage1.getXStopCoord();
	double ymin = MyImage1.getYStartCoord();
	double ymax = MyImage1.getYStopCoord();
	int iCurrentImage = MyImage1.getActiveImage();

	int iResult = MyImage1.takeImage(dA, iRows, iCols, "(no directory)", sFileName);
	if (iResult == -1)
	{
	    lblStatus.setText("Status:  Number of allowed images exceeded.");
	    return -1;
	}
	MyImage1.takeImagePhysicalSize(xmin, ymin, xmax, ymax);
	MyImage1.displayImage();
	// This puts the source back as the active image, so a second button press works on the same
	// input and not on the result just stored.
	MyImage1.setActiveImage(iCurrentImage);
	return iResult;
    }

    private void btnFilterActionPerformed(java.awt.event.ActionEvent evt)
    {
	if (MyImage1.getNumberOfImages() == -1)
	{
	    lblStatus.setText("Status:  There are no active images to analyze.");
	    return;
	}
	// The X size gives the first array index (rows) and the Y size the second.
	int iRows = MyImage1.getImageXSize();
	int iCols = MyImage1.getImageYSize();
	double dA[][] = new double[iRows][iCols];
	double dB[][] = new double[iRows][iCols];
	MyImage1.getImage(dA);

	int k = comboKernel.getSelectedIndex();
	// The output goes to the separate array dB, so the convolution reads unmodified input values
	// throughout.
	UtilsImage.imageConvolution(dA, iRows, iCols, MainKernel[k], KernelLength[k], dB, 1.0);

	// The kernel's name becomes the file name of the new image.
	if (storeImage(dB, iRows, iCols, sKernel[k]) != -1)
	    lblStatus.setText("Status:  The " + sKernel[k] + " filter has been applied.");
    }

    private void btnGaussianActionPerformed(java.awt.event.ActionEvent evt)
    {
	if (MyImage1.getNumberOfImages() == -1)
	{
	    lblStatus.setText("Status:  There are no active images to analyze.");
	    return;
	}
	double dSigma;
	try {
	    // Surrounding blanks are trimmed, so " 2 " is accepted.
	    dSigma = Double.parseDouble(txtSigma.getText().trim());
	} catch (NumberFormatException e) {
	    lblStatus.setText("Status:  Sigma must be a number.");
	    return;
	}
	// Written as a negation so that NaN is also rejected: parseDouble accepts "NaN", and NaN > 0
	// is false, just as it is for "0" or "-1".
	if (!(dSigma > 0))
	{
	    lblStatus.setText("Status:  Sigma must be greater than zero.");
	    return;
	}
	int iRows = MyImage1.getImageXSize();
	int iCols = MyImage1.getImageYSize();
	double dA[][] = new double[iRows][iCols];
	MyImage1.getImage(dA);

	// This smooths dA in place, so unlike the kernel filter no second buffer is allocated.
	UtilsImage.gaussianSmooth(dA, iRows, iCols, dSigma);

	if (storeImage(dA, iRows, iCols, "Gaussian Smooth") != -1)
	    lblStatus.setText("Status:  Gaussian smoothing has been performed.");
    }

    private void btnFFTActionPerformed(java.awt.event.ActionEvent evt)
    {
	if (MyImage1.getNumberOfImages() == -1)
	{
	    lblStatus.setText("Status:  There are no active images to analyze.");
	    return;
	}
	int iRows = MyImage1.getImageXSize();
	int iCols = MyImage1.getImageYSize();
	// A power of two has exactly one bit set: 256 (100000000) passes, while 100 (1100100, three
	// bits) and 0 (no bits) are refused.
	if (Integer.bitCount(iRows) != 1 || Integer.bitCount(iCols) != 1)
	{
	    lblStatus.setText("Status:  The FFT needs image sides that are powers of two.");
	    return;
	}
	double dA[][] = new double[iRows][iCols];
	double dReal[][] = new double[iRows][iCols];
	double dImag[][] = new double[iRows][iCols];
	MyImage1.getImage(dA);

	// The real and imaginary parts of the transform are written to dReal and dImag.
	UtilsImage.doubleFFT(dA, iRows, iCols, true, dReal, dImag);
	// dA is no longer needed, so it is overwritten with the modulus of each complex value; a real
	// part of 3 and an imaginary part of 4 give 5.
	for (int i = 0; i < iRows; i++)
	    for (int j = 0; j < iCols; j++)
		dA[i][j] = Math.sqrt(dReal[i][j]*dReal[i][j] + dImag[i][j]*dImag[i][j]);

	if (storeImage(dA, iRows, iCols, "FFT Magnitude") != -1)
	    lblStatus.setText("Status:  The FFT magnitude has been computed.");
    }
}
