/*
 * Tests the shared image table directly: duplicating an image, finding extremes while skipping
 * cells marked -123, and which image stays active when slot 0 is removed.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ImageClassTest
{
    @BeforeEach
    void setUp() throws Exception
    {
	reset();
    }

    @Test
    void aDuplicateHoldsItsOwnPointsAndValues() throws Exception
    {
	take(array(4, 4, (i, j) -> i), "original");
	MyImage1.setCoordinateVector(1, 2);
	// The copy goes into slot 1 and is left selected, so the checks below run on it.
	assertEquals(1, MyImage1.duplicateImage("(no directory)", "copy"));

	// The original's digitized point is not carried over; the copy starts with none.
	assertEquals(0, MyImage1.getCoordinateVectorSize());
	MyImage1.setCoordinateVector(3, 3);
	MyImage1.setHashtable("key", 2.5);
	assertEquals(2.5, MyImage1.getHashtable("key"));
	assertEquals(3.0, image()[3][0]);
    }

    @Test
    void extremesLeaveOutMarkedCellsWhereverTheyLie() throws Exception
    {
	double[][] dA = array(3, 3, (i, j) -> 5 + i + j);
	// -123 marks a cell left out of the extremes; the remaining cells 5 + i + j run from 5 to 9.
	dA[1][1] = -123;
	take(dA, "marked");

	assertEquals(5.0, MyImage1.getImageMinimum());
	assertEquals(9.0, MyImage1.getImageMaximum());
    }

    @Test
    void removingSlotZeroSelectsAnImageStillHeld() throws Exception
    {
	take(array(3, 3, (i, j) -> 1), "first");
	take(array(3, 3, (i, j) -> 2), "second");
	MyImage1.removeImage(0);

	// Once slot 0 is gone, slot 1, holding the value 2, is selected.
	assertEquals(1, MyImage1.getActiveImage());
	assertEquals(2.0, image()[0][0]);
    }
}
