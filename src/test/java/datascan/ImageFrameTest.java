/*
 * Drives ImageFrame's colour-split buttons on a fixed 2 x 2 picture and checks the images each
 * button stores in the shared image table. setUp resets that table through TestSupport, builds the
 * picture and wraps it in a frame. Each test clicks one button by its text, then reads the stored
 * slots back through slot, which selects a slot before reading its four values.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ImageFrameTest
{
    private ImageFrame frame;

    @BeforeEach
    void setUp() throws Exception
    {
	reset();
	// (0,0) red, (1,0) white, (0,1) grey 128, (1,1) blue
	BufferedImage picture = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
	picture.setRGB(0, 0, 0xff0000);
	picture.setRGB(1, 0, 0xffffff);
	picture.setRGB(0, 1, 0x808080);
	picture.setRGB(1, 1, 0x0000ff);
	frame = new ImageFrame(picture);
    }

    /** The values of image slot k as (0,0), (1,0), (0,1), (1,1). */
    private static double[] slot(int k)
    {
	MyImage1.selectImage(k);
	return new double[] {MyImage1.getValue(0, 0), MyImage1.getValue(1, 0), MyImage1.getValue(0, 1), MyImage1.getValue(1, 1)};
    }

    @Test
    void packedPixelsBecomeOneImage()
    {
	click(frame, "R+G+B");
	// Packed values keep the alpha byte, so the int literal 0xffff0000 is negative and is compared
	// as that negative double.
	assertArrayEquals(new double[] {0xffff0000, 0xffffffff, 0xff808080, 0xff0000ff}, slot(0));
	assertEquals(1, frames(ImageDataFrame.class).size());
    }

    @Test
    void redGreenAndBlueChannels()
    {
	click(frame, "R, G, B");
	assertArrayEquals(new double[] {255, 255, 128, 0}, slot(0));
	assertArrayEquals(new double[] {0, 255, 128, 0}, slot(1));
	assertArrayEquals(new double[] {0, 255, 128, 255}, slot(2));
	// The file name is read from the slot selected last by slot(2), the blue channel.
	assertEquals("B:null", MyImage1.getFileName());
    }

    @Test
    void hueSaturationIntensityWithGreysWhite()
    {
	click(frame, "H, S, I");
	// Hue is in radians: red is 0 and blue is 4π/3, which is 240 degrees. The tolerance absorbs
	// rounding in that angle.
	assertArrayEquals(new double[] {0, 1, 1, 4 * Math.PI / 3}, slot(0), 1e-12);
	assertArrayEquals(new double[] {1, 1, 1, 1}, slot(1));
	assertArrayEquals(new double[] {255, 1, 1, 255}, slot(2));
    }

    @Test
    void cyanMagentaYellowOnTheChannelScale()
    {
	click(frame, "C, M, Y");
	// Each value is 255 minus the channel, so grey 128 gives 127 in all three slots and pure blue
	// gives 255 for cyan.
	assertArrayEquals(new double[] {0, 0, 127, 255}, slot(0));
	assertArrayEquals(new double[] {255, 0, 127, 255}, slot(1));
	assertArrayEquals(new double[] {255, 0, 127, 0}, slot(2));
    }

    @Test
    void yiqGivesNoQForGreys()
    {
	click(frame, "Y, I, Q");
	assertEquals(255.0, slot(0)[1], 1e-9);
	assertEquals(0.0, slot(1)[2], 1e-9);
	double[] q = slot(2);
	assertEquals(0.0, q[1], 1e-9);
	assertEquals(0.0, q[2], 1e-9);
	// Of the pixels checked, only blue has a nonzero Q: 0.311 times its blue value of 255.
	assertEquals(0.311 * 255, q[3], 1e-9);
    }
}
