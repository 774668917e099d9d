/*
 * Tests the image view. It covers mouse drags, clicks and digitizing sent to its panel, the
 * picture built through the LUT, and how closing views frees slots in the shared table, which
 * holds 16 images. `mouse` dispatches a synthetic event to the private `imagePanel`. `shown`
 * displays the active image and returns the first view on the desktop.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.InternalFrameEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ImageDataFrameTest
{
    @BeforeEach
    void setUp() throws Exception
    {
	reset();
    }

    private static void mouse(ImageDataFrame idf, int id, int x, int y) throws Exception
    {
	JPanel panel = (JPanel) field(idf, "imagePanel");
	// Each event goes to the panel itself with button 1 and a click count of one.
	panel.dispatchEvent(new MouseEvent(panel, id, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    private static ImageDataFrame shown(int iImage) throws Exception
    {
	MyImage1.displayImage();
	return frames(ImageDataFrame.class).get(0);
    }

    @Test
    void dragSetsTheLineOfItsOwnImageAndMakesItActive() throws Exception
    {
	int iFirst = take(array(20, 10, (i, j) -> i), "first");
	ImageDataFrame idf = shown(iFirst);
	int iSecond = take(array(20, 10, (i, j) -> j), "second");
	// The view keeps the title of the image it was opened on even after another image is taken.
	assertEquals("first", idf.getTitle());

	mouse(idf, MouseEvent.MOUSE_PRESSED, 15, 2);
	mouse(idf, MouseEvent.MOUSE_DRAGGED, 8, 5);
	mouse(idf, MouseEvent.MOUSE_RELEASED, 30, 8);

	// Using the first view makes its image active again, though the second image was taken later.
	assertEquals(iFirst, MyImage1.getActiveImage());
	assertEquals(15, MyImage1.getLineScanStartCoordX());
	assertEquals(2, MyImage1.getLineScanStartCoordY());
	// the stop point is kept inside the 20 x 10 image
	assertEquals(19, MyImage1.getLineScanStopCoordX());
	assertEquals(8, MyImage1.getLineScanStopCoordY());
	assertSame("LINESCAN", MyImage1.getActiveMode());
	MyImage1.selectImage(iSecond);
	// The second image was never touched, so it has no region set.
	assertEquals(-1, MyImage1.isRegionActive());
    }

    @Test
    void clickInAreascanSetsBothCornersToThePixelHonouringTheSkip() throws Exception
    {
	take(array(600, 40, (i, j) -> i), "big");
	ImageDataFrame idf = shown(0);
	((JComboBox) field(idf, "modeCombo")).setSelectedItem("AREASCAN");

	mouse(idf, MouseEvent.MOUSE_PRESSED, 100, 7);
	mouse(idf, MouseEvent.MOUSE_RELEASED, 100, 7);

	// images over 512 pixels are shown with every second pixel
	assertEquals(200, MyImage1.getLineScanStartCoordX());
	assertEquals(14, MyImage1.getLineScanStopCoordY());
	assertSame("AREASCAN", MyImage1.getActiveMode());
    }

    @Test
    void digitizeClicksAddPoints() throws Exception
    {
	take(array(30, 30, (i, j) -> i + j), "digits");
	ImageDataFrame idf = shown(0);
	((JComboBox) field(idf, "modeCombo")).setSelectedItem("DIGITIZE");

	mouse(idf, MouseEvent.MOUSE_PRESSED, 3, 4);
	mouse(idf, MouseEvent.MOUSE_RELEASED, 3, 4);
	// The second press alone adds its point; no release is needed.
	mouse(idf, MouseEvent.MOUSE_PRESSED, 10, 20);

	assertEquals(2, MyImage1.getCoordinateVectorSize());
	// Coordinates are stored as strings.
	assertEquals("10", MyImage1.getXCoordinateVector().get(1));
	assertEquals("20", MyImage1.getYCoordinateVector().get(1));
	assertEquals(-1, MyImage1.isRegionActive());
    }

    @Test
    void pictureMapsValuesThroughTheLutWithMarkedCellsRed() throws Exception
    {
	double[][] dA = array(4, 3, (i, j) -> i * 10);
	dA[2][1] = -123.0;
	take(dA, "levels");
	ImageDataFrame idf = shown(0);
	MyImage1.setInverseLUT();

	BufferedImage bi = idf.makePicture();

	assertEquals(4, bi.getWidth());
	// With the inverse LUT, the lowest value 0 at x 0 is white and the highest 30 at x 3 is black;
	// the marked -123 cell is drawn red.
	assertEquals(0xffffff, bi.getRGB(0, 2) & 0xffffff);
	assertEquals(0x000000, bi.getRGB(3, 0) & 0xffffff);
	assertEquals(0xff0000, bi.getRGB(2, 1) & 0xffffff);
	// 10 of 0..30 is entry 85, inverted to 170
	assertEquals(0xaaaaaa, bi.getRGB(1, 1) & 0xffffff);
    }

    @Test
    void flatImageDrawsWithoutDividingByZero() throws Exception
    {
	take(array(5, 5, (i, j) -> 7), "flat");
	ImageDataFrame idf = shown(0);

	BufferedImage bi = idf.makePicture();

	// Maximum equals minimum here, yet the picture still draws, with every cell black.
	assertEquals(0x000000, bi.getRGB(4, 4) & 0xffffff);
    }

    @Test
    void closingFreesTheSlotAndTableFullBuildsNoView() throws Exception
    {
	for (int k = 0; k < 16; k++)
	    take(array(3, 3, (i, j) -> i), "image " + k);
	// Sixteen images fill the table, so a seventeenth is refused with -1; a view on index -1 must
	// still construct.
	assertEquals(-1, take(array(3, 3, (i, j) -> i), "one too many"));
	new ImageDataFrame(-1);

	ImageDataFrame idf = new ImageDataFrame(5);
	// Calling the listeners directly runs the close handling, which frees slot 5.
	for (javax.swing.event.InternalFrameListener l : idf.getInternalFrameListeners())
	    l.internalFrameClosed(new InternalFrameEvent(idf, InternalFrameEvent.INTERNAL_FRAME_CLOSED));

	// The freed slot 5 is reused by the next image.
	assertEquals(5, take(array(3, 3, (i, j) -> i), "after close"));
    }

    @Test
    void closingOneOfTwoViewsKeepsTheImageUntilTheLastViewCloses() throws Exception
    {
	take(array(3, 3, (i, j) -> i), "first");
	int iImage = take(array(3, 3, (i, j) -> j), "shown twice");
	MyImage1.displayImage();
	MyImage1.displayImage();
	java.util.List<ImageDataFrame> views = frames(ImageDataFrame.class);

	views.get(1).setClosed(true);
	// Closing one of the two views keeps the image, so the newest index is still 1.
	assertEquals(1, MyImage1.getNumberOfImages());
	// The remaining view can still draw its picture.
	views.get(0).makePicture();

	views.get(0).setClosed(true);
	assertEquals(0, MyImage1.getNumberOfImages());
	// The last close frees the slot, which the next image then takes.
	assertEquals(iImage, take(array(3, 3, (i, j) -> i), "after the last close"));
    }
}
