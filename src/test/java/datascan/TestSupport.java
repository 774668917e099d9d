package datascan;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/** Helpers of the tests: a fresh image table and desktop, and the frames' buttons by their text. */
final class TestSupport
{
    static ImageClass MyImage1 = new ImageClass();

    /** Empties the shared image table, sets a new desktop, the default LUT and the help URLs. */
    static void reset() throws Exception
    {
	set(ImageClass.class, "imageList", new int[16]);
	set(ImageClass.class, "iNumberOfImages", -1);
	set(ImageClass.class, "iSelectedImage", -1);
	Arrays.fill((String[]) get(ImageClass.class, null, "sActiveRegion"), null);
	DataScan.desktop = new JDesktopPane();
	MyImage1.setDefaultLUT();
	MyImage1.makeHelp();
    }

    private static void set(Class c, String sName, Object value) throws Exception
    {
	Field f = c.getDeclaredField(sName);
	f.setAccessible(true);
	f.set(null, value);
    }

    private static Object get(Class c, Object o, String sName) throws Exception
    {
	Field f = c.getDeclaredField(sName);
	f.setAccessible(true);
	return f.get(o);
    }

    /** A private field of a frame. */
    static Object field(Object frame, String sName) throws Exception
    {
	return get(frame.getClass(), frame, sName);
    }

    static String status(Object frame) throws Exception
    {
	return ((JLabel) field(frame, "lblStatus")).getText();
    }

    static String text(Object frame, String sName) throws Exception
    {
	Object o = field(frame, sName);
	return o instanceof JLabel ? ((JLabel) o).getText() : ((JTextField) o).getText();
    }

    static void type(Object frame, String sName, String sText) throws Exception
    {
	((JTextField) field(frame, sName)).setText(sText);
    }

    /** Presses the button or menu item whose text, trimmed, is sText. */
    static void click(Container c, String sText)
    {
	AbstractButton b = find(c, sText);
	if (b == null)
	    throw new AssertionError("no button " + sText);
	b.doClick();
    }

    /** Presses the button held in the frame's field sName, where two buttons share a text. */
    static void press(Object frame, String sName) throws Exception
    {
	((AbstractButton) field(frame, sName)).doClick();
    }

    private static AbstractButton find(Component c, String sText)
    {
	if (c instanceof AbstractButton && sText.equals(((AbstractButton) c).getText().trim()))
	    return (AbstractButton) c;
	Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
	    : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
	for (Component child : children)
	{
	    AbstractButton b = find(child, sText);
	    if (b != null)
		return b;
	}
	return null;
    }

    /** Fires the frame's activation as the desktop does when the frame is clicked into. */
    static void activate(JInternalFrame frame)
    {
	for (InternalFrameListener l : frame.getInternalFrameListeners())
	    l.internalFrameActivated(new InternalFrameEvent(frame, InternalFrameEvent.INTERNAL_FRAME_ACTIVATED));
    }

    /** Stores dA as a new image and makes it active; returns its number. */
    static int take(double[][] dA, String sFileName)
    {
	return MyImage1.takeImage(dA, dA.length, dA[0].length, "(no directory)", sFileName);
    }

    static double[][] image()
    {
	double[][] dA = new double[MyImage1.getImageXSize()][MyImage1.getImageYSize()];
	MyImage1.getImage(dA);
	return dA;
    }

    /** A rows x cols array with value f(i, j). */
    static double[][] array(int iRows, int iCols, java.util.function.IntBinaryOperator f)
    {
	double[][] dA = new double[iRows][iCols];
	for (int i = 0; i < iRows; i++)
	    for (int j = 0; j < iCols; j++)
		dA[i][j] = f.applyAsInt(i, j);
	return dA;
    }

    /** The internal frames on the desktop of the given class, newest first. */
    static <T> java.util.List<T> frames(Class<T> c)
    {
	java.util.List<T> list = new java.util.ArrayList<T>();
	for (JInternalFrame f : DataScan.desktop.getAllFrames())
	    if (c.isInstance(f))
		list.add(c.cast(f));
	return list;
    }

    /** The points of the newest plot window, each {x, y}. */
    static java.util.List<float[]> plotted() throws Exception
    {
	java.util.List<KenPlot> plots = frames(KenPlot.class);
	if (plots.isEmpty())
	    throw new AssertionError("no plot window");
	return (java.util.List<float[]>) field(plots.get(0), "vPoints");
    }

    /** Marks a line or region on the active image as ImageDataFrame's mouse does. */
    static void select(int x1, int y1, int x2, int y2, String sMode)
    {
	MyImage1.setLineScanStartCoordinates(x1, y1);
	MyImage1.setLineScanStopCoordinates(x2, y2);
	MyImage1.setActiveMode(sMode);
    }

    /** A Siemens frame: 7680 header characters ending in an ENDING2 record, the 1024 x 1024 pixel
     *  bytes (pixel k is i + 1024 j) and then the overflow records. */
    static File siemensFile(File dir, String sName, java.util.function.IntUnaryOperator pixel, String sOverflows) throws java.io.IOException
    {
	byte[] header = new byte[7680];
	Arrays.fill(header, (byte) ' ');
	System.arraycopy("ENDING2:".getBytes(), 0, header, 92 * 80, 8);
	byte[] pixels = new byte[1024 * 1024];
	for (int k = 0; k < pixels.length; k++)
	    pixels[k] = (byte) pixel.applyAsInt(k);
	File file = new File(dir, sName);
	java.io.FileOutputStream out = new java.io.FileOutputStream(file);
	out.write(header);
	out.write(pixels);
	out.write(sOverflows.getBytes());
	out.close();
	return file;
    }
}
