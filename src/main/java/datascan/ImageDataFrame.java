package datascan;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.event.InternalFrameEvent;

/**
 * The view of one image of ImageClass, drawn through the current LUT. The mouse sets the
 * line-scan start/stop coordinates of the image (LINESCAN line, AREASCAN rectangle) or adds
 * digitized points to its coordinate vector (DIGITIZE). Closing the last view of an image frees its slot.
 */
public class ImageDataFrame extends javax.swing.JInternalFrame
{
    ImageClass MyImage1 = new ImageClass();

    // the image this frame shows; -1 when the image table was full
    private int iImageNumber;

    // display pixel of the mouse press and of the current drag, -1 when no drag is going on
    private int iDragStartX = -1, iDragStartY = -1, iDragStopX = -1, iDragStopY = -1;

    private javax.swing.JPanel jPanel1;
    private javax.swing.JComboBox modeCombo;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel imagePanel;

    /** Creates the view of image imageNumber */
    public ImageDataFrame(int imageNumber)
    {
	iImageNumber = imageNumber;
	initComponents();
	if (iImageNumber == -1)
	    return;
	int iPrevious = MyImage1.getActiveImage();
	MyImage1.selectImage(iImageNumber);
	setTitle(MyImage1.getFileName());
	imagePanel.setPreferredSize(new java.awt.Dimension(displayWidth(), displayHeight()));
	MyImage1.selectImage(iPrevious);
    }

    private void initComponents()
    {
	jPanel1 = new javax.swing.JPanel();
	modeCombo = new javax.swing.JComboBox(new String[] {"LINESCAN", "AREASCAN", "DIGITIZE"});
	jScrollPane1 = new javax.swing.JScrollPane();
	imagePanel = new javax.swing.JPanel()
	{
	    public void paintComponent(Graphics g)
	    {
		super.paintComponent(g);
		drawImage(g);
	    }
	};

	getContentPane().setLayout(new java.awt.BorderLayout());

	setMaximizable(true);
	setIconifiable(true);
	setResizable(true);
	setClosable(true);
	addInternalFrameListener(new javax.swing.event.InternalFrameAdapter()
	{
	    public void internalFrameActivated(InternalFrameEvent evt)
	    {
		formInternalFrameActivated(evt);
	    }
	    public void internalFrameClosed(InternalFrameEvent evt)
	    {
		formInternalFrameClosed(evt);
	    }
	});

	jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 5));
	modeCombo.setToolTipText("Mouse mode");
	jPanel1.add(modeCombo);
	getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

	java.awt.event.MouseAdapter mouse = new java.awt.event.MouseAdapter()
	{
	    public void mousePressed(MouseEvent evt)
	    {
		imagePanelMousePressed(evt);
	    }
	    public void mouseDragged(MouseEvent evt)
	    {
		imagePanelMouseDragged(evt);
	    }
	    public void mouseReleased(MouseEvent evt)
	    {
		imagePanelMouseReleased(evt);
	    }
	};
	imagePanel.addMouseListener(mouse);
	imagePanel.addMouseMotionListener(mouse);
	imagePanel.setBackground(Color.white);
	jScrollPane1.setViewportView(imagePanel);
	getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }

    private void formInternalFrameActivated(InternalFrameEvent evt)
    {
	// LUT changes and replaced data show on the next drawing
	imagePanel.repaint();
    }

    private void formInternalFrameClosed(InternalFrameEvent evt)
    {
	// another open view of the same image keeps its slot
	for (javax.swing.JInternalFrame f : DataScan.desktop.getAllFrames())
	    if (f != this && f instanceof ImageDataFrame && ((ImageDataFrame) f).iImageNumber == iImageNumber)
		iImageNumber = -1;
	if (iImageNumber != -1)
	    MyImage1.removeImage(iImageNumber);
	iImageNumber = -1;
    }

    // display size with the pixel skip and offset of the selected image
    private int displayWidth()
    {
	return Math.max(0, (MyImage1.getImageXSize() - MyImage1.getImagePixelOffsetX() + MyImage1.getImagePixelSkipX() - 1) / MyImage1.getImagePixelSkipX());
    }

    private int displayHeight()
    {
	return Math.max(0, (MyImage1.getImageYSize() - MyImage1.getImagePixelOffsetY() + MyImage1.getImagePixelSkipY() - 1) / MyImage1.getImagePixelSkipY());
    }

    private static int clamp(int iValue, int iMin, int iMax)
    {
	return Math.max(iMin, Math.min(iMax, iValue));
    }

    //  the picture of the image through the current LUT; -123 cells are red.
    //	Selects this frame's image and restores the previous selection.
    BufferedImage makePicture()
    {
	int iPrevious = MyImage1.getActiveImage();
	MyImage1.selectImage(iImageNumber);
	int iSkipX = MyImage1.getImagePixelSkipX();
	int iSkipY = MyImage1.getImagePixelSkipY();
	int iOffsetX = MyImage1.getImagePixelOffsetX();
	int iOffsetY = MyImage1.getImagePixelOffsetY();
	double dMin = MyImage1.getImageMinimum();
	double dMax = MyImage1.getImageMaximum();
	int iWidth = displayWidth();
	int iHeight = displayHeight();
	BufferedImage bi = new BufferedImage(Math.max(1, iWidth), Math.max(1, iHeight), BufferedImage.TYPE_INT_RGB);

	for (int i = 0; i < iWidth; i++)
	{
	    for (int j = 0; j < iHeight; j++)
	    {
		double dValue = MyImage1.getValue(iOffsetX + i*iSkipX, iOffsetY + j*iSkipY);
		if (dValue == -123.0)
		{
		    bi.setRGB(i, j, 0xff0000);
		    continue;
		}
		int inten = 0;
		if (dMax > dMin)
		    inten = clamp((int) (255.0*(dValue - dMin)/(dMax - dMin)), 0, 255);
		bi.setRGB(i, j, clamp(ImageClass.rLUT[inten], 0, 255) << 16
			  | clamp(ImageClass.gLUT[inten], 0, 255) << 8
			  | clamp(ImageClass.bLUT[inten], 0, 255));
	    }
	}
	MyImage1.selectImage(iPrevious);
	return bi;
    }

    private void drawImage(Graphics g)
    {
	if (iImageNumber == -1)
	    return;
	g.drawImage(makePicture(), 0, 0, null);

	int iPrevious = MyImage1.getActiveImage();
	MyImage1.selectImage(iImageNumber);
	int iSkipX = MyImage1.getImagePixelSkipX();
	int iSkipY = MyImage1.getImagePixelSkipY();
	int iOffsetX = MyImage1.getImagePixelOffsetX();
	int iOffsetY = MyImage1.getImagePixelOffsetY();

	g.setColor(Color.green);
	Vector vX = MyImage1.getXCoordinateVector();
	Vector vY = MyImage1.getYCoordinateVector();
	for (int k = 0; vX != null && k < vX.size(); k++)
	{
	    int ix = (Integer.parseInt((String) vX.elementAt(k)) - iOffsetX)/iSkipX;
	    int iy = (Integer.parseInt((String) vY.elementAt(k)) - iOffsetY)/iSkipY;
	    g.drawLine(ix - 3, iy, ix + 3, iy);
	    g.drawLine(ix, iy - 3, ix, iy + 3);
	}

	int x1 = iDragStartX, y1 = iDragStartY, x2 = iDragStopX, y2 = iDragStopY;
	String sMode = (String) modeCombo.getSelectedItem();
	if (iDragStopX == -1 && MyImage1.isRegionActive() != -1)
	{
	    x1 = (MyImage1.getLineScanStartCoordX() - iOffsetX)/iSkipX;
	    y1 = (MyImage1.getLineScanStartCoordY() - iOffsetY)/iSkipY;
	    x2 = (MyImage1.getLineScanStopCoordX() - iOffsetX)/iSkipX;
	    y2 = (MyImage1.getLineScanStopCoordY() - iOffsetY)/iSkipY;
	    sMode = MyImage1.getActiveMode();
	}
	MyImage1.selectImage(iPrevious);

	if (x2 == -1 || "DIGITIZE".equals(sMode))
	    return;
	g.setColor(Color.yellow);
	if ("AREASCAN".equals(sMode))
	    g.drawRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	else
	    g.drawLine(x1, y1, x2, y2);
    }

    // image pixel index of a mouse position, kept inside the image
    private int imageX(MouseEvent evt)
    {
	return clamp(MyImage1.getImagePixelOffsetX() + evt.getX()*MyImage1.getImagePixelSkipX(), 0, MyImage1.getImageXSize() - 1);
    }

    private int imageY(MouseEvent evt)
    {
	return clamp(MyImage1.getImagePixelOffsetY() + evt.getY()*MyImage1.getImagePixelSkipY(), 0, MyImage1.getImageYSize() - 1);
    }

    private void imagePanelMousePressed(MouseEvent evt)
    {
	if (iImageNumber == -1)
	    return;
	// marking an image makes it the active image
	MyImage1.setActiveImage(iImageNumber);
	if (modeCombo.getSelectedItem().equals("DIGITIZE"))
	{
	    MyImage1.setCoordinateVector(imageX(evt), imageY(evt));
	    imagePanel.repaint();
	    return;
	}
	MyImage1.setLineScanStartCoordinates(imageX(evt), imageY(evt));
	iDragStartX = evt.getX();
	iDragStartY = evt.getY();
    }

    private void imagePanelMouseDragged(MouseEvent evt)
    {
	if (iDragStartX == -1)
	    return;
	iDragStopX = evt.getX();
	iDragStopY = evt.getY();
	imagePanel.repaint();
    }

    private void imagePanelMouseReleased(MouseEvent evt)
    {
	if (iDragStartX == -1)
	    return;
	MyImage1.setActiveImage(iImageNumber);
	// a click without a drag sets start and stop to the same pixel
	if (iDragStopX == -1)
	    MyImage1.setLineScanStartCoordinates(imageX(evt), imageY(evt));
	MyImage1.setLineScanStopCoordinates(imageX(evt), imageY(evt));
	if (modeCombo.getSelectedItem().equals("AREASCAN"))
	    MyImage1.setActiveMode("AREASCAN");
	else
	    MyImage1.setActiveMode("LINESCAN");
	iDragStartX = -1;
	iDragStopX = -1;
	imagePanel.repaint();
    }
}
