package datascan;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

/**
 * The x/y plot window that every PLOT button opens: axes over the range given to PlotSetup with
 * their minimum and maximum written at the ends, and the points of PlotData joined in order.
 */
public class KenPlot extends javax.swing.JInternalFrame
{
    private float fXMin = 0, fYMin = 0, fXMax = 1, fYMax = 1;
    private Vector vPoints = new Vector();
    private javax.swing.JPanel plotPanel;

    /** Creates a new plot window */
    public KenPlot()
    {
	initComponents();
    }

    private void initComponents()
    {
	plotPanel = new javax.swing.JPanel()
	{
	    public void paintComponent(Graphics g)
	    {
		super.paintComponent(g);
		drawPlot(g);
	    }
	};

	getContentPane().setLayout(new java.awt.BorderLayout());
	setTitle("Plot");
	setIconifiable(true);
	setResizable(true);
	setClosable(true);
	plotPanel.setBackground(Color.white);
	getContentPane().add(plotPanel, java.awt.BorderLayout.CENTER);
    }

    //  sets the axis ranges; the four flags (log axes, grid, autoscale) are not used by any caller.
    //	Returns 0.
    public int PlotSetup(float xmin, float ymin, float xmax, float ymax,
			 boolean bLogX, boolean bLogY, boolean bGrid, boolean bAutoScale)
    {
	fXMin = xmin;
	fYMin = ymin;
	fXMax = xmax;
	fYMax = ymax;
	vPoints.clear();
	return 0;
    }

    //  adds a point joined to the one before; returns the number of points, -1 if it is not finite.
    public int PlotData(float x, float y, long lColor, boolean bJoin)
    {
	if (Float.isNaN(x) || Float.isNaN(y) || Float.isInfinite(x) || Float.isInfinite(y))
	    return -1;
	vPoints.addElement(new float[] {x, y});
	return vPoints.size();
    }

    public void displayPlot()
    {
	repaint();
    }

    // pixel position of a value on an axis running from dMin to dMax over iLength pixels;
    // a degenerate range puts every value in the middle
    private static int scale(double dValue, double dMin, double dMax, int iLength)
    {
	if (dMax == dMin)
	    return iLength/2;
	return (int) Math.round((dValue - dMin)/(dMax - dMin)*iLength);
    }

    private void drawPlot(Graphics g)
    {
	int iLeft = 60, iTop = 15, iRight = 15, iBottom = 30;
	int iWidth = plotPanel.getWidth() - iLeft - iRight;
	int iHeight = plotPanel.getHeight() - iTop - iBottom;
	if (iWidth < 1 || iHeight < 1)
	    return;

	g.setColor(Color.black);
	g.drawLine(iLeft, iTop + iHeight, iLeft + iWidth, iTop + iHeight);
	g.drawLine(iLeft, iTop, iLeft, iTop + iHeight);
	g.drawString("" + fXMin, iLeft, iTop + iHeight + 15);
	g.drawString("" + fXMax, iLeft + iWidth - g.getFontMetrics().stringWidth("" + fXMax), iTop + iHeight + 15);
	g.drawString("" + fYMin, 2, iTop + iHeight);
	g.drawString("" + fYMax, 2, iTop + 10);

	g.setColor(Color.blue);
	int iLastX = 0, iLastY = 0;
	for (int i = 0; i < vPoints.size(); i++)
	{
	    float[] point = (float[]) vPoints.elementAt(i);
	    int ix = iLeft + scale(point[0], fXMin, fXMax, iWidth);
	    int iy = iTop + iHeight - scale(point[1], fYMin, fYMax, iHeight);
	    if (i == 0)
		g.fillRect(ix - 1, iy - 1, 3, 3);
	    else
		g.drawLine(iLastX, iLastY, ix, iy);
	    iLastX = ix;
	    iLastY = iy;
	}
    }
}
