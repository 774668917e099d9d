/*
 * Tests the file frame and the file utilities. It covers simulated test patterns, readers for
 * Omicron and Siemens binary files, and ASCII and binary writers checked by reading their output
 * back. It also covers the JPEG, GIF and BMP codecs. Binary inputs are built byte by byte in a
 * JUnit temporary directory, so each expected pixel follows from a value written at a known
 * offset. Most tests go through the shared image table, which is reset before each test and read
 * back with `MyImage1` and `image()`.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileFrameTest
{
    private FileFrame frame;
    /**
     * JUnit creates this directory before each test and deletes it afterwards.
     */
    @TempDir
    File dir;

    @BeforeEach
    void setUp() throws Exception
    {
	reset();
	frame = new FileFrame();
	DataScan.desktop.add(frame);
    }

    private static void assertSameImage(double[][] dA)
    {
	assertEquals(dA.length, MyImage1.getImageXSize());
	assertEquals(dA[0].length, MyImage1.getImageYSize());
	assertArrayEquals(dA, image());
    }

    // ---- SIMULATE

    @Test
    void simulateMakesTheTestImages() throws Exception
    {
	type(frame, "txtFileSimulateNumPixX", "200");
	type(frame, "txtFileSimulateNumPixY", "100");
	click(frame, "GRADIENT PATTERN");
	assertEquals("Status:  Gradient test pattern created.", status(frame));
	// The gradient at (0,99) is expected to be 99*255/300/2 = 42.075, and the far corner (199,0)
	// to be 0.
	assertEquals(99 * 255.0 / 300 / 2, MyImage1.getValue(0, 99), 1e-12);
	assertEquals(0.0, MyImage1.getValue(199, 0));

	click(frame, "CHECKERBOARD");
	assertEquals("Checkerboard Test", MyImage1.getFileName());
	// Cells 50 pixels apart in one direction fall in different tiles, while moving 50 in both
	// directions returns to the same shade.
	assertNotEquals(MyImage1.getValue(10, 10), MyImage1.getValue(60, 10));
	assertEquals(MyImage1.getValue(10, 10), MyImage1.getValue(60, 60));

	click(frame, "PYRAMIDS");
	assertEquals("Status:  Pyramid test pattern created.", status(frame));
	// Each pattern opens its own view, so three clicks give three image frames.
	assertEquals(3, frames(ImageDataFrame.class).size());
    }

    @Test
    void hcpHasNoZeroBorder() throws Exception
    {
	type(frame, "txtFileSimulateNumPixX", "60");
	type(frame, "txtFileSimulateNumPixY", "60");
	type(frame, "txtFileSimulateCircleRadius", "10");
	click(frame, "GENERATE hcp");

	// Summing the first row and column checks that circles reach the image edges rather than
	// leaving a zero margin.
	double[][] dA = image();
	double dRow = 0, dColumn = 0;
	for (int k = 0; k < 60; k++)
	{
	    dRow += dA[0][k];
	    dColumn += dA[k][0];
	}
	assertTrue(dRow > 40 && dColumn > 40, dRow + " " + dColumn);

	// a small radius on a large image: 18 double rows of 49 circles
	type(frame, "txtFileSimulateNumPixX", "400");
	type(frame, "txtFileSimulateNumPixY", "300");
	type(frame, "txtFileSimulateCircleRadius", "4");
	click(frame, "GENERATE hcp");
	// Only the width is checked here; the run must finish for many small circles.
	assertEquals(400, MyImage1.getImageXSize());
    }

    // ---- AFM-OMICRON

    @Test
    void omicronDataFileIsReadBigEndianAndScaled() throws Exception
    {
	// Two bytes per pixel in a 400 x 400 grid, high byte first; pixel index 401 is row 1, column
	// 1.
	byte[] b = new byte[2 * 400 * 400];
	b[0] = 0x7f; b[1] = (byte) 0xff;                 // (0,0) = 32767
	b[2 * 401] = (byte) 0xff; b[2 * 401 + 1] = (byte) 0xff; // (1,1) = 65535, folded to 1
	Files.write(new File(dir, "topo.dat").toPath(), b);

	frame.openOmicronDataFile(dir.getPath(), "topo.dat", 400, 400, 0, 0, 400, 400, 1080.0, -1080.0);

	// The data range 1080 maps the raw 32767 to 1080, a scale of 1080/32767 per count.
	assertEquals(1080.0, MyImage1.getValue(0, 0), 1e-9);
	assertEquals(1080.0 / 32767, MyImage1.getValue(1, 1), 1e-12);
	assertEquals(400.0, MyImage1.getXStopCoord());

	// A missing file returns -1 and adds no image, so the newest index stays 0.
	assertEquals(-1, frame.openOmicronDataFile(dir.getPath(), "missing.dat", 400, 400, 0, 0, 400, 400, 1080.0, -1080.0));
	assertEquals(0, MyImage1.getNumberOfImages());
    }

    @Test
    void tpThenTaReadsFourNonSquareChannels() throws Exception
    {
	// The header holds 4 bytes, six floats, the two sizes as ints, then seven more floats; the
	// decoder puts the sizes at positions 6 and 7.
	File tp = new File(dir, "scan.tp");
	DataOutputStream out = new DataOutputStream(new FileOutputStream(tp));
	out.write(new byte[4]);
	for (int k = 0; k < 6; k++) out.writeFloat(k);
	out.writeInt(4);   // points: rows
	out.writeInt(2);   // lines: columns
	for (int k = 0; k < 7; k++) out.writeFloat(0);
	out.close();
	double[] dOmicronTP = new double[15];
	assertEquals(0, UtilsFile.omicronTPFileDecoder(tp.getPath(), dOmicronTP));
	int iRows = (int) dOmicronTP[6], iCols = (int) dOmicronTP[7];
	assertEquals(4, iRows);

	// Four channels of 4 x 2 shorts follow one another; within a channel each value is channel*100
	// plus its flat index.
	out = new DataOutputStream(new FileOutputStream(new File(dir, "scan.ta")));
	for (int iChannel = 1; iChannel <= 4; iChannel++)
	    for (int k = 0; k < iRows * iCols; k++)
		out.writeShort(iChannel * 100 + k);
	out.close();
	for (int iChannel = 1; iChannel <= 4; iChannel++)
	{
	    double[][] imageArray = new double[iRows][iCols];
	    assertEquals(0, UtilsFile.omicronTAFileDecoder(dir.getPath(), "scan.ta", iRows, iCols, imageArray, -10.0, 10.0, iChannel));
	    // With two columns, [3][1] is flat index 3*2+1 = 7 and [1][0] is 2, both scaled by
	    // 10/32767 from the ±10 range.
	    assertEquals((iChannel * 100 + 7) * 10.0 / 32767.0, imageArray[3][1], 1e-12);
	    assertEquals((iChannel * 100 + 2) * 10.0 / 32767.0, imageArray[1][0], 1e-12);
	}
	// A missing file makes the decoder return -1.
	assertEquals(-1, UtilsFile.omicronTAFileDecoder(dir.getPath(), "missing.ta", iRows, iCols, new double[iRows][iCols], -10.0, 10.0, 1));
    }

    // ---- XRAY

    @Test
    void siemensFrameAppliesItsOverflowRecord() throws Exception
    {
	// pixel 7 is at i=7, j=0 between bytes above 127 (pixels 0 and 14 are 200)
	int iOverflow = 1024 * 3 + 7;
	// 3079 = 3*1024 + 7, so the overflow pixel lands at dA[7][3]. The overflow record gives its
	// value 70000 in place of the stored 255.
	File file = siemensFile(dir, "frame.sfrm", k -> k == iOverflow ? 255 : k % 7 == 0 ? 200 : 10, String.format("%9d%7d", 70000, iOverflow));
	double[][] dA = new double[1024][1024];
	String[] sHeader = new String[100];

	assertEquals(0, new UtilsFile().siemensAreaDetectorFileDecoder(file, dA, sHeader));

	assertEquals(70000.0, dA[7][3]);
	// Pixel 0 is a multiple of 7 and keeps 200; pixel 1 keeps 10.
	assertEquals(200.0, dA[0][0]);
	assertEquals(10.0, dA[1][0]);
	assertTrue(sHeader[92].startsWith("ENDING2:"));
    }

    // ---- ASCII / BINARY: each writer's output read back by its reader

    private double[][] activeImage()
    {
	// Values are 10i - j, with one fractional cell, 0.125, that must survive every format exactly.
	double[][] dA = array(5, 3, (i, j) -> i * 10 - j);
	dA[2][1] = 0.125;
	take(dA, "source");
	return dA;
    }

    @Test
    void asciiListWithoutHeaderRoundTrips() throws Exception
    {
	double[][] dA = activeImage();
	File file = new File(dir, "list.txt");
	UtilsFile.asciiListEncoderNoheader(file, file.getName(), image(), 5, 3);
	// One line per pixel: 5 * 3 = 15.
	assertEquals(15, Files.readAllLines(file.toPath()).size());

	double[][] dB = new double[5][3];
	assertEquals(3, UtilsFile.asciiListDecoderNoheader(file, file.getName(), dB, 5, 3));
	assertArrayEquals(dA, dB);
    }

    @Test
    void asciiListWithHeaderRoundTrips() throws Exception
    {
	double[][] dA = activeImage();
	File file = new File(dir, "header.txt");
	UtilsFile.asciiListEncoder(file, file.getName(), image(), 5, 3);

	double[][] dB = new double[5][3];
	// Sizes of 0 are passed, so the reader must take 5 and 3 from the header the writer put in.
	assertEquals(3, UtilsFile.asciiListDecoder(file, file.getName(), dB, 0, 0));
	assertArrayEquals(dA, dB);
    }

    @Test
    void asciiMatrixRoundTripsAndRefusesGarbage() throws Exception
    {
	double[][] dA = activeImage();
	File file = new File(dir, "matrix.txt");
	UtilsFile.asciiMatrixEncoder(file, file.getName(), image(), 5, 3, "  ");
	// Each file line holds one j with i running across it, and every value is followed by the
	// two-space separator, the last one too.
	assertEquals("0.0  10.0  20.0  30.0  40.0  ", Files.readAllLines(file.toPath()).get(0));

	double[][] dB = new double[5][3];
	assertEquals(3, UtilsFile.asciiMatrixDecoder(file, file.getName(), dB, 5, 3));
	assertArrayEquals(dA, dB);

	// A non-numeric token makes the decoder return -1.
	Files.writeString(file.toPath(), "1 2 x\n");
	assertEquals(-1, UtilsFile.asciiMatrixDecoder(file, file.getName(), dB, 3, 1));
    }

    @Test
    void binaryListRoundTrips() throws Exception
    {
	double[][] dA = activeImage();
	File file = new File(dir, "list.bin");
	UtilsFile.dataListEncoder(file, file.getName(), image(), 5, 3);
	// 8 header bytes plus 15 doubles of 8 bytes each.
	assertEquals(8 + 15 * 8, file.length());

	double[][] dB = new double[5][3];
	// As with the headed ASCII list, sizes of 0 are passed and the reader still fills 5 x 3.
	assertEquals(3, UtilsFile.dataListDecoder(file, file.getName(), dB, 0, 0));
	assertArrayEquals(dA, dB);
    }

    // ---- IMAGE FORMATS

    /** The grey picture SAVE JPEG makes of the active image: (value-min)/(max-min) on 0..255. */
    private Image greyPicture(int[] pix, int w, int h)
    {
	// Rows sit w entries apart in the packed ARGB array, starting at offset 0.
	return frame.createImage(new MemoryImageSource(w, h, pix, 0, w));
    }

    @Test
    void saveJpegWritesTheCheckerboardTiles() throws Exception
    {
	int w = 32, h = 32;
	int[] pix = new int[w * h];
	for (int y = 0; y < h; y++)
	    for (int x = 0; x < w; x++)
	    {
		// Tiles are 16 pixels square, so (4,4) is black and (20,4) is white.
		int inten = ((x / 16 + y / 16) % 2) * 255;
		pix[y * w + x] = 0xff000000 | inten << 16 | inten << 8 | inten;
	    }
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	new JpegEncoder(greyPicture(pix, w, h), 90, out).Compress();

	BufferedImage bi = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
	assertEquals(w, bi.getWidth());
	// JPEG is lossy, so the blue channel is only checked to be near 0 or near 255.
	assertTrue((bi.getRGB(4, 4) & 0xff) < 30);
	assertTrue((bi.getRGB(20, 4) & 0xff) > 225);
    }

    @Test
    void saveGifWritesIndicesThroughTheLut() throws Exception
    {
	// Once inverted, the LUT maps index 0 to white and 255 to black; its entries are copied into
	// bytes for the encoder.
	MyImage1.setInverseLUT();
	int w = 4, h = 2;
	byte[] pix = {0, (byte) 255, 0, (byte) 255, (byte) 128, 0, 0, 0};
	byte[] rLUT = new byte[256], gLUT = new byte[256], bLUT = new byte[256];
	for (int i = 0; i < 256; i++)
	{
	    rLUT[i] = (byte) ImageClass.rLUT[i];
	    gLUT[i] = (byte) ImageClass.gLUT[i];
	    bLUT[i] = (byte) ImageClass.bLUT[i];
	}
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	new GifEncoder(w, h, pix, rLUT, gLUT, bLUT).write(out);

	BufferedImage bi = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
	assertEquals(0xffffff, bi.getRGB(0, 0) & 0xffffff);
	assertEquals(0x000000, bi.getRGB(1, 0) & 0xffffff);
	// Index 128 sits at (0,1), which is pix[4], and comes out as 0x7f.
	assertEquals(0x7f7f7f, bi.getRGB(0, 1) & 0xffffff);
    }

    @Test
    void openBmpShowsThePictureAndRefusesOtherFiles() throws Exception
    {
	// Only two pixels get a colour; the rest stay black.
	BufferedImage picture = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
	picture.setRGB(0, 0, 0x102030);
	picture.setRGB(2, 1, 0xa0b0c0);
	File bmp = new File(dir, "picture.bmp");
	ImageIO.write(picture, "bmp", bmp);

	BmpDecoder decoder = new BmpDecoder();
	decoder.read(Files.newInputStream(bmp.toPath()));
	MemoryImageSource mis = decoder.makeImageSource();
	ImageFrame ifr = new ImageFrame(Toolkit.getDefaultToolkit().createImage(mis));
	// R, G, B splits the picture into three images: image 0 holds red and image 2 holds blue.
	click(ifr, "R, G, B");

	MyImage1.selectImage(0);
	assertEquals(0x10, MyImage1.getValue(0, 0));
	assertEquals(0xa0, MyImage1.getValue(2, 1));
	MyImage1.selectImage(2);
	assertEquals(0xc0, MyImage1.getValue(2, 1));

	// Bytes that are not a bitmap make read throw IOException.
	assertThrows(IOException.class, () -> new BmpDecoder().read(new ByteArrayInputStream("not a bitmap".getBytes())));
	// The TIFF button only reports on the status line.
	click(frame, "(TIFF coming soon)");
	assertEquals("Status:  TIFF format is not yet available.", status(frame));
    }
}
