/*
 * Runs the filter frame on a 16 x 16 image of vertical stripes and checks the kernel filter,
 * Gaussian smoothing and the FFT magnitude. `setUp` stores the stripes, gives them a physical size
 * and activates the frame. `newest` then selects and reads the result image that each operation
 * adds after the source.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JComboBox;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FilterFrameTest
{
    private FilterFrame frame;
    private int iSource;

    @BeforeEach
    void setUp() throws Exception
    {
	reset();
	// stripes four pixels wide along X: edges where X crosses 4, 8 and 12
	iSource = take(array(16, 16, (i, j) -> (i / 4) % 2 * 10), "stripes");
	// The X stop coordinate 3 set here is checked on the filtered image, so results carry the
	// source's physical size.
	MyImage1.takeImagePhysicalSize(1, 2, 3, 4);
	frame = new FilterFrame();
	DataScan.desktop.add(frame);
	activate(frame);
    }

    /** The newest image, read and then left selected. */
    private static double[][] newest()
    {
	MyImage1.selectImage(MyImage1.getNumberOfImages());
	return image();
    }

    @Test
    void kernelFilterFindsOnlyTheVerticalEdges() throws Exception
    {
	((JComboBox) field(frame, "comboKernel")).setSelectedItem("Vertical Edges");
	click(frame, "FILTER");

	assertEquals("Status:  The Vertical Edges filter has been applied.", status(frame));
	// The source stays active after filtering; the result is only read once `newest` selects it.
	assertEquals(iSource, MyImage1.getActiveImage());
	double[][] dB = newest();
	assertEquals("Vertical Edges", MyImage1.getFileName());
	assertEquals(3.0, MyImage1.getXStopCoord());
	for (int i = 1; i < 15; i++)
	    for (int j = 1; j < 15; j++)
		assertEquals(i % 4 == 0 || i % 4 == 3, dB[i][j] != 0, i + "," + j);
    }

    @Test
    void gaussianSmoothBlursAndRefusesABadSigma() throws Exception
    {
	type(frame, "txtSigma", "0");
	click(frame, "GAUSSIAN SMOOTH");
	assertEquals("Status:  Sigma must be greater than zero.", status(frame));
	type(frame, "txtSigma", "wide");
	click(frame, "GAUSSIAN SMOOTH");
	assertEquals("Status:  Sigma must be a number.", status(frame));
	// A rejected sigma creates no image, so the newest index stays at the source's 0.
	assertEquals(0, MyImage1.getNumberOfImages());

	type(frame, "txtSigma", "1");
	click(frame, "GAUSSIAN SMOOTH");

	double[][] dB = newest();
	assertEquals("Gaussian Smooth", MyImage1.getFileName());
	assertTrue(dB[4][8] > 0 && dB[4][8] < 10 && dB[3][8] > 0, dB[3][8] + " " + dB[4][8]);
	// The step from 0 to 10 lies between i = 3 and 4, and the blur is symmetric about it, so the
	// two cells sum to 10.
	assertEquals(dB[4][8] + dB[3][8], 10.0, 1e-9);
    }

    @Test
    void fftMagnitudePeaksAtTheCentreAndNeedsPowersOfTwo() throws Exception
    {
	click(frame, "FFT");

	double[][] dB = newest();
	assertEquals("FFT Magnitude", MyImage1.getFileName());
	// the mean of 0 and 10 over 256 cells lands at the zero frequency, moved to the centre
	assertEquals(1280.0, dB[8][8], 1e-9);
	assertEquals(1280.0, MyImage1.getImageMaximum(), 1e-9);

	// 12 is not a power of two, so this image is refused.
	take(array(12, 8, (i, j) -> i), "twelve");
	activate(frame);
	click(frame, "FFT");
	assertEquals("Status:  The FFT needs image sides that are powers of two.", status(frame));
    }
}
