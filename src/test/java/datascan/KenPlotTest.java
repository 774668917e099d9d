/*
 * Renders KenPlot off screen and checks where its blue data pixels land. draw sizes the plot to
 * 400 x 300 and lays out every nested container recursively so the plot panel gets real bounds. It
 * then paints that panel into an RGB image, and blue counts the pixels that match Color.blue
 * exactly. Each test sets up axes and feeds points before drawing.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class KenPlotTest
{
    private static void layout(Container c)
    {
	// No window is shown, so no layout runs by itself. Each level is laid out explicitly, parent
	// before children, so the panel gets a nonzero size.
	c.doLayout();
	for (java.awt.Component child : c.getComponents())
	    if (child instanceof Container)
		layout((Container) child);
    }

    /** The plot drawn at 400 x 300, as the callers size it. */
    private static BufferedImage draw(KenPlot plot) throws Exception
    {
	plot.setSize(400, 300);
	layout(plot);
	JPanel panel = (JPanel) field(plot, "plotPanel");
	// The image matches the panel, not the whole plot frame, so pixel coordinates are panel
	// coordinates.
	BufferedImage bi = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
	Graphics2D g = bi.createGraphics();
	panel.paint(g);
	g.dispose();
	return bi;
    }

    private static int blue(BufferedImage bi)
    {
	int n = 0;
	for (int x = 0; x < bi.getWidth(); x++)
	    for (int y = 0; y < bi.getHeight(); y++)
		if ((bi.getRGB(x, y) & 0xffffff) == (Color.blue.getRGB() & 0xffffff))
		    n++;
	return n;
    }

    @Test
    void pointsAreJoinedInsideTheAxesOverTheGivenRange() throws Exception
    {
	KenPlot plot = new KenPlot();
	// PlotSetup returns 0 for this range. The two points below sit at its opposite corners.
	assertEquals(0, plot.PlotSetup(0.5f, 10f, 2.5f, 20f, false, false, false, false));
	plot.PlotData(0.5f, 10f, 1L, true);
	plot.PlotData(2.5f, 20f, 1L, true);
	plot.displayPlot();

	BufferedImage bi = draw(plot);

	// axes start 60 px from the left and end 30 px above the bottom; the range fills them
	int iBottom = bi.getHeight() - 30;
	// Point (0.5, 10) is the lower-left corner of the range, drawn one pixel right of the left
	// axis at 60 and one pixel above the bottom axis.
	assertEquals(Color.blue.getRGB() & 0xffffff, bi.getRGB(61, iBottom - 1) & 0xffffff);
	assertEquals(Color.blue.getRGB() & 0xffffff, bi.getRGB(bi.getWidth() - 16, 16) & 0xffffff);
    }

    @Test
    void degenerateRangesAndNonFinitePointsStillDraw() throws Exception
    {
	KenPlot plot = new KenPlot();
	plot.PlotSetup(3f, 5f, 3f, 5f, false, false, false, false);
	// Non-finite coordinates are refused with -1. Only the finite point, which returns 1, is
	// stored.
	assertEquals(-1, plot.PlotData(Float.NaN, 5f, 1L, true));
	assertEquals(-1, plot.PlotData(3f, Float.POSITIVE_INFINITY, 1L, true));
	assertEquals(1, plot.PlotData(3f, 5f, 1L, true));

	BufferedImage bi = draw(plot);

	// the single point sits in the middle of the axes
	int x = 60 + (bi.getWidth() - 75) / 2;
	int y = 15 + (bi.getHeight() - 45) - (bi.getHeight() - 45) / 2;
	assertEquals(Color.blue.getRGB() & 0xffffff, bi.getRGB(x, y) & 0xffffff);
	// The lone point accounts for all nine blue pixels in the panel.
	assertEquals(9, blue(bi));
    }
}
