/*
 * Exercises InformationFrame against two images loaded into the shared table: a 6 x 4 product
 * image and a 5 x 3 image whose values depend only on the row index. setUp adds the frame to a
 * fresh desktop and fires its activation so it fills its image combo. Tests then drive it through
 * the combo, typed fields and button clicks. They read its labels, and ImageClass's static LUT
 * arrays, back through reflection.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JComboBox;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InformationFrameTest
{
    private InformationFrame frame;

    @BeforeEach
    void setUp() throws Exception
    {
	reset();
	take(array(6, 4, (i, j) -> i * j), "first");
	// Values i - 7 over rows 0..4 give the minimum -7 and the maximum -3 checked below.
	take(array(5, 3, (i, j) -> i - 7), "second");
	frame = new InformationFrame();
	DataScan.desktop.add(frame);
	activate(frame);
    }

    @Test
    void showsTheFactsOfTheChosenImage() throws Exception
    {
	assertEquals("# Images: 2", text(frame, "lblNumberOfImages"));
	((JComboBox) field(frame, "imageCombo")).setSelectedIndex(1);

	assertEquals("Name:   second", text(frame, "lblImageName"));
	assertEquals("Pixels X:   5", text(frame, "lblImageXSize"));
	assertEquals("Pixels Y:   3", text(frame, "lblImageYSize"));
	assertEquals("Minimum:   -7.0", text(frame, "lblImageMinimum"));
	assertEquals("Maximum:   -3.0", text(frame, "lblImageMaximum"));
	assertEquals("Status:  The active image is now second", status(frame));
    }

    @Test
    void updateAndResetPhysicalDimensions() throws Exception
    {
	((JComboBox) field(frame, "imageCombo")).setSelectedIndex(0);
	type(frame, "txtImageXMin", "-2.5");
	type(frame, "txtImageYMax", "40");
	click(frame, "UPDATE PHYSICAL DIMENSIONS");
	assertEquals(-2.5, MyImage1.getXStartCoord());
	assertEquals(40.0, MyImage1.getYStopCoord());

	click(frame, "RESET PHYSICAL DIMENSIONS");
	assertEquals(0.0, MyImage1.getXStartCoord());
	// Reset goes back to the pixel extent. X start becomes 0, and Y stop becomes 4, the column
	// count of the 6 x 4 image, and the text field shows that value too.
	assertEquals(4.0, MyImage1.getYStopCoord());
	assertEquals("4.0", text(frame, "txtImageYMax"));
    }

    @Test
    void lutButtonsChangeTheTableThatOpenViewsDraw() throws Exception
    {
	MyImage1.selectImage(0);
	ImageDataFrame idf = new ImageDataFrame(0);
	// Masks off alpha. Pixel (0,0) holds 0, the lowest value of the image, and the default table
	// draws it black.
	int iBlack = idf.makePicture().getRGB(0, 0) & 0xffffff;

	click(frame, "INVERT");
	assertEquals(255, ImageClass.rLUT[0]);
	// The view built before the click redraws with the inverted table, so it reads the static
	// tables at drawing time.
	assertEquals(0xffffff, idf.makePicture().getRGB(0, 0) & 0xffffff);
	assertEquals(0, iBlack);
	click(frame, "INVERSE");
	assertEquals(0, ImageClass.rLUT[0]);
	// At index 200, CONTRAST 1 zeroes blue and CONTRAST2 zeroes red, and each keeps the other two
	// channels at 200.
	click(frame, "CONTRAST 1");
	assertArrayEquals(new int[] {200, 200, 0}, new int[] {ImageClass.rLUT[200], ImageClass.gLUT[200], ImageClass.bLUT[200]});
	click(frame, "CONTRAST2");
	assertArrayEquals(new int[] {0, 200, 200}, new int[] {ImageClass.rLUT[200], ImageClass.gLUT[200], ImageClass.bLUT[200]});
	click(frame, "RESET");
	assertEquals(200, ImageClass.rLUT[200]);
	assertEquals("Status:  Image contrast reset to default linear B/W values.", status(frame));
	click(frame, "LOG");
	// The log table already reaches half the range at index 16, while 0 still maps to 0.
	assertEquals(127, ImageClass.rLUT[16]);
	assertEquals(0, ImageClass.rLUT[0]);
    }

    @Test
    void colourListSetsAColouredTable() throws Exception
    {
	click(frame, "LOAD");
	JComboBox comboColor = (JComboBox) field(frame, "comboColor");
	// LOAD fills the combo with 739 named colours. Each sColor row holds red, green and blue as
	// numbers, with the name at index 3.
	assertEquals(739, comboColor.getItemCount());
	String[][] sColor = (String[][]) field(frame, "sColor");

	comboColor.setSelectedIndex(100);

	assertEquals("Status: The color you have chosen is " + sColor[100][3], status(frame));
	int ir = (int) Double.parseDouble(sColor[100][0]);
	int ib = (int) Double.parseDouble(sColor[100][2]);
	assertEquals(ir, ImageClass.rLUT[255]);
	assertEquals(ib, ImageClass.bLUT[255]);
	// Choosing a colour builds a linear ramp up to it. Index 255 reaches the colour itself, and
	// index 100 of red is ir * 100 / 255 in integer arithmetic.
	assertEquals(ir * 100 / 255, ImageClass.rLUT[100]);
    }
}
