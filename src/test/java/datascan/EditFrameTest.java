/*
 * Exercises the edit frame's buttons on small images with known values, then checks the pixels of
 * each result image and the status line. Each test starts from a reset image table, with a fresh
 * frame on the shared desktop. `open` stores the source image and activates the frame. `run`
 * presses one button with image 0 selected, then selects the newest image so its data can be read.
 * Because `run` always starts from image 0, each operation works on the original source and never
 * on an earlier result.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JComboBox;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EditFrameTest
{
    /**
     * A new frame is built for every test, so text typed into its fields in one test never carries
     * into the next.
     */
    private EditFrame frame;

    @BeforeEach
    void setUp() throws Exception
    {
	reset();
	frame = new EditFrame();
	DataScan.desktop.add(frame);
    }

    private void open(double[][] dA) throws Exception
    {
	// After the reset the source lands in slot 0, which is the slot `run` selects.
	take(dA, "source");
	activate(frame);
    }

    /** Presses sButton on image 0 and returns the newest image. */
    private double[][] run(String sButton) throws Exception
    {
	MyImage1.selectImage(0);
	click(frame, sButton);
	// `getNumberOfImages` gives the index of the newest image, not the count: after the FFT of one
	// source it returns 3 while four images are held.
	MyImage1.selectImage(MyImage1.getNumberOfImages());
	return image();
    }

    @Test
    void imageAdjustOperations() throws Exception
    {
	// 1, 2, 3, 6 in the first column of a 4 x 2 image
	double[][] dA = {{1, 1}, {2, 2}, {3, 3}, {6, 6}};
	open(dA);
	// Reset fills the fields from the image extremes, 1 and 6. The typed range 2..3 then drives
	// the clipping buttons below.
	press(frame, "btnAdjustReset");
	assertEquals("1.0", text(frame, "txtAdjustMin"));
	assertEquals("6.0", text(frame, "txtAdjustMax"));
	type(frame, "txtAdjustMin", "2");
	type(frame, "txtAdjustMax", "3");

	// Traced on the first column: HIGHPASS lifts 1 to the minimum 2, LOWPASS lowers 6 to the
	// maximum 3, BANDPASS does both, and min-X maps 2 to 2-2 = 0.
	assertEquals(2.0, run("HIGHPASS")[0][0]);
	assertEquals(3.0, run("LOWPASS")[3][0]);
	double[][] dB = run("BANDPASS");
	assertEquals(2.0, dB[0][0]);
	assertEquals(3.0, dB[3][0]);
	assertEquals(0.0, run("SUBTRACT (min-X)")[1][0]);
	assertEquals(5.0 / 2.0, run("1 /  X")[2][0], 1e-12);
	assertEquals(Math.exp(0.4), run("exp (X)")[2][0], 1e-12);
	assertEquals(Math.log(5), run("log (X)")[3][0], 1e-12);
	// `run` is evaluated first in the array initialiser, so the three `image()` calls read the
	// same Euclidean-norm result it has just selected.
	assertArrayEquals(new double[] {2, 1, 0, 3}, new double[] {run("EUCLIDEAN NORM")[0][1], image()[1][1], image()[2][1], image()[3][1]});
	// The status is checked straight after its button, since every press overwrites it.
	assertEquals("Status:  Euclidean norm successfully applied.", status(frame));
	assertEquals(1.0, run("Abs (X)")[0][0]);
	assertEquals("Status:  Absolute value successfully applied.", status(frame));
	// Transposing the 4 x 2 source gives a 2 x 4 image, so source cell [3][1] = 6 appears at
	// [1][3].
	dB = run("TRANSPOSE (x2y)");
	assertEquals(2, dB.length);
	assertEquals(6.0, dB[1][3]);
    }

    @Test
    void computeTriplesAndReportsAnUnlawfulCalculation() throws Exception
    {
	open(new double[][] {{0, 1}, {2, 3}});
	// The formula is applied to each pixel: 0, 1, 2, 3 times three give 0, 3, 6, 9.
	type(frame, "txtAdjustCompute", "x*3");
	double[][] dB = run("COMPUTE");
	assertArrayEquals(new double[][] {{0, 3}, {6, 9}}, dB);
	assertEquals("Status:  Image computation has been performed.", status(frame));

	// The log of the 0 at (0,0) cannot be computed, so the status names that pixel.
	type(frame, "txtAdjustCompute", "log( x )");
	run("COMPUTE");
	assertEquals("STATUS:  An unlawful calculation has occured at (0,0).", status(frame));
    }

    @Test
    void fftMakesRealImaginaryAndIntensity() throws Exception
    {
	open(array(4, 4, (i, j) -> 1));
	// A 4 x 4 image of ones sums to 16, and that sum shows at (2,2) of the intensity image; the
	// transform adds three images after the source.
	run("FFT");
	assertEquals("STATUS:  The FFT has been computed.", status(frame));
	assertEquals(4, MyImage1.getNumberOfImages() + 1);
	assertEquals("INTENSITY", MyImage1.getFileName());
	assertEquals(16.0, MyImage1.getValue(2, 2), 1e-12);
    }

    @Test
    void backgroundSubtractionLeavesZero() throws Exception
    {
	// an exact parabola in both directions, then a tilted plane
	open(array(12, 10, (i, j) -> 2 * i * i - 3 * i + j * j + 5 * j + 7));
	// Every residual must vanish to within 1e-6 because the input is exactly quadratic in both
	// directions.
	for (double[] row : run("OVERALL PARABOLA"))
	    for (double d : row)
		assertEquals(0.0, d, 1e-6);
	assertEquals("Status:  Overall parabolic subtraction has been performed.", status(frame));

	take(array(12, 10, (i, j) -> 4 * i - 2 * j + 9), "plane");
	activate(frame);
	for (String sButton : new String[] {"PLANE (each row)", "PLANE (each col)", "OVERALL PLANE", "PARABOLA (each row)", "PARABOLA (each col)"})
	{
	    MyImage1.selectImage(1);
	    click(frame, sButton);
	    MyImage1.selectImage(MyImage1.getNumberOfImages());
	    double[][] dB = image();
	    // Only the overall plane fit is expected to leave zeros everywhere; for the per-line fits
	    // the test only checks that each row ends at the value it starts with.
	    if (sButton.equals("OVERALL PLANE"))
		for (double[] row : dB)
		    for (double d : row)
			assertEquals(0.0, d, 1e-9, sButton);
	    else
		for (double[] row : dB)
		    assertEquals(row[0], row[9], 1e-9, sButton + " leaves no slope along a line");
	}
	// The status comes from the last button in the list.
	assertEquals("Status:  Column-wise parabolic subtraction has been performed.", status(frame));
    }

    @Test
    void resizeReportsSuccess() throws Exception
    {
	open(array(4, 4, (i, j) -> 10));
	// DOUBLE-SIZE and HALF-SIZE set the size fields from the 4 x 4 image, giving 8 and 2; the
	// typed 8 x 6 then replaces whatever 256 x 256 put there.
	click(frame, "DOUBLE-SIZE");
	assertEquals("8", text(frame, "txtX").trim());
	click(frame, "HALF-SIZE");
	assertEquals("2", text(frame, "txtY").trim());
	click(frame, "256 x 256");
	type(frame, "txtX", "8");
	type(frame, "txtY", "6");

	double[][] dB = run("RESIZE");

	assertEquals("Status:  Image has been resized.", status(frame));
	assertEquals(8, dB.length);
	assertEquals(6, dB[0].length);
	// A constant image keeps its value 10 out to the last cell [7][5].
	assertEquals(10.0, dB[7][5]);
    }

    @Test
    void cropDraggedFromLowerRightToUpperLeft() throws Exception
    {
	open(array(10, 8, (i, j) -> 10 * i + j));
	// The X range 100..200 spans 10 pixels and the Y range 0..80 spans 8, so each pixel is 10
	// units either way.
	MyImage1.takeImagePhysicalSize(100, 0, 200, 80);
	// The drag runs from (7,6) back to (3,2). The crop keeps i 3..6 and j 2..5, so [0][0] = 10*3+2
	// = 32 and [3][3] = 65.
	select(7, 6, 3, 2, "AREASCAN");

	double[][] dB = run("CROP");

	assertEquals("Status:  The image has been cropped.", status(frame));
	assertEquals(4, dB.length);
	assertEquals(4, dB[0].length);
	assertEquals(32.0, dB[0][0]);
	assertEquals(65.0, dB[3][3]);
	// X coordinates become 100 + 3*10 = 130 and 100 + 7*10 = 170; Y coordinates become 2*10 = 20
	// and 6*10 = 60.
	assertEquals(130.0, MyImage1.getXStartCoord(), 1e-9);
	assertEquals(170.0, MyImage1.getXStopCoord(), 1e-9);
	assertEquals(20.0, MyImage1.getYStartCoord(), 1e-9);
	assertEquals(60.0, MyImage1.getYStopCoord(), 1e-9);
    }

    @Test
    void shadeOfAPlaneIsUniform() throws Exception
    {
	open(array(6, 5, (i, j) -> 2 * i + j));
	// A plane has one slope everywhere, so every shaded cell gets the same value, lying strictly
	// between 0 and 1.
	double[][] dB = run("SHADE");
	assertEquals("Status:  Shading from (45.0, 45.0) successfully applied.", status(frame));
	// the last row and column are not shaded
	for (int i = 0; i < 5; i++)
	    for (int j = 0; j < 4; j++)
		assertEquals(dB[0][0], dB[i][j], 1e-9);
	assertTrue(dB[0][0] > 0 && dB[0][0] < 1);
    }

    @Test
    void arithmeticOnTwoImages() throws Exception
    {
	open(array(3, 2, (i, j) -> i + 1));
	take(array(3, 2, (i, j) -> 2), "two");
	// GET IMAGES fills both combos; index 0 is the i+1 image and index 1 is the constant 2.
	click(frame, "GET IMAGES");
	((JComboBox) field(frame, "comboArithmetic1")).setSelectedIndex(0);
	((JComboBox) field(frame, "comboArithmetic2")).setSelectedIndex(1);

	// At (2,1) the first image holds 3, so the expected results are 3+2, 3-2, 3*2, 3/2 and
	// sqrt(9+4).
	String[][] cases = {{"ADD (1+2)", "5.0"}, {"SUBTRACT (1-2)", "1.0"}, {"MULTIPLY (1*2)", "6.0"}, {"DIVIDE (1/2)", "1.5"},
			    {"SQRT(1*1+2*2)", "" + Math.sqrt(13)}};
	for (String[] c : cases)
	{
	    click(frame, c[0]);
	    MyImage1.selectImage(MyImage1.getNumberOfImages());
	    // Values are compared as strings, so each result must match Double.toString of the
	    // expected number exactly.
	    assertEquals(c[1], "" + MyImage1.getValue(2, 1), c[0]);
	}
	assertEquals("Status:  Image SQRT(1*1+2*2) has been performed.", status(frame));

	// This variant writes the product back into image 1, where (2,1) becomes 3*2 = 6 instead of 2.
	click(frame, "MULTIPLY (2 = 1*2)");
	assertEquals("Status:  Image multiplication (2 = 1*2) has been performed.", status(frame));
	MyImage1.selectImage(1);
	assertEquals(6.0, MyImage1.getValue(2, 1));
    }
}
