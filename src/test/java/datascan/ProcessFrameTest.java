/*
 * Drives ProcessFrame's batch analysis. An index of Siemens frame files is installed as OPEN INDEX
 * FILE would leave it, and one file is opened as the test image. A line and regions of interest
 * are then taken from the image or typed, and BEGIN writes linescan and ROI output files. The
 * files live in a JUnit temporary folder and are built by TestSupport.siemensFile from a pixel
 * function. Fields a file dialog would set are written through set, so the output files and the
 * index must be in place before BEGIN is pressed.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProcessFrameTest
{
    private ProcessFrame frame;
    @TempDir
    File dir;

    @BeforeEach
    void setUp() throws Exception
    {
	reset();
	frame = new ProcessFrame();
	DataScan.desktop.add(frame);
    }

    /** What OPEN INDEX FILE leaves behind for an index listing these names. */
    private void index(String... names) throws Exception
    {
	// Writes the names to disk one per line, then shows them in fileList and records the index
	// file in the static field ImageClass.fileProcessFileLocationSaver.
	File file = new File(dir, "index.txt");
	Files.write(file.toPath(), List.of(names));
	Vector vFileList = new Vector(List.of(names));
	set("vFileList", vFileList);
	((JList) field(frame, "fileList")).setListData(vFileList);
	ImageClass.fileProcessFileLocationSaver = file;
    }

    private void set(String sName, Object value) throws Exception
    {
	// Reflection on ProcessFrame itself, because TestSupport can only read instance fields and
	// only writes static ones.
	java.lang.reflect.Field f = ProcessFrame.class.getDeclaredField(sName);
	f.setAccessible(true);
	f.set(frame, value);
    }

    @Test
    void testImageAndRemoveSelected() throws Exception
    {
	// Pixel k is i + 1024 j, so k % 1024 is the column. Taking % 250 keeps the value within a
	// byte, giving 200 at x = 200.
	siemensFile(dir, "a.sfrm", k -> k % 1024 % 250, "");
	siemensFile(dir, "b.sfrm", k -> 3, "");
	index("a.sfrm", "b.sfrm");
	JList fileList = (JList) field(frame, "fileList");
	fileList.setSelectedIndex(0);

	press(frame, "btnImagesOpenImage");
	assertEquals("Status:  The test image has been displayed.", status(frame));
	assertEquals("a.sfrm", MyImage1.getFileName());
	assertEquals(200.0, MyImage1.getValue(200, 5));
	// The 1024-wide frame is shown with a pixel skip of 2.
	assertEquals(2, MyImage1.getImagePixelSkipX());

	press(frame, "btnRemoveSelectedEntries");
	// Removing the selected first entry leaves only b.sfrm.
	assertEquals(1, fileList.getModel().getSize());
	assertEquals("b.sfrm", fileList.getModel().getElementAt(0));
    }

    @Test
    void regionsFromTheImageAndTyped() throws Exception
    {
	take(array(30, 30, (i, j) -> i), "test");
	press(frame, "btnAnalysisImport");
	// Import needs an AREASCAN selection first.
	assertEquals("Status:  You must select an area on the image with the mouse.", status(frame));
	select(3, 4, 20, 25, "AREASCAN");

	press(frame, "btnAnalysisImport");
	assertEquals("20", text(frame, "txtLinescanX2"));
	for (int k = 1; k <= 4; k++)
	{
	    press(frame, "btnAnalysisTakeROI" + k);
	    assertEquals("Status:  Region-Of-Interest " + k + " has been successfully established.", status(frame));
	    // Each ROI takes the imported area, so Y2 is 25 in all four.
	    assertEquals("25", text(frame, "txtROI" + k + "Y2"));
	}
	type(frame, "txtLinescanX1", "7");
	press(frame, "btnAnalysisTakeLS");
	// TAKE LS stores the typed start of 7, not the imported value.
	assertEquals(7, MyImage1.getLineScanStartCoordX());
	press(frame, "btnAnalysisClearLS");
	assertEquals("0", text(frame, "txtLinescanX2"));
	press(frame, "btnAnalysisClearROI");
	assertEquals("0", text(frame, "txtROI3X1"));
    }

    @Test
    void beginWritesTheLinescanAndRoiFiles() throws Exception
    {
	// file a rises along x, file b is flat at 4
	siemensFile(dir, "a.sfrm", k -> k % 1024 % 100, "");
	siemensFile(dir, "b.sfrm", k -> 4, "");
	index("a.sfrm", "b.sfrm");
	((JList) field(frame, "fileList")).setSelectedIndex(0);
	press(frame, "btnImagesOpenImage");
	File fileLS = new File(dir, "ls.txt"), fileROI = new File(dir, "roi.txt");
	set("fileLinescanFile", fileLS);
	set("fileROIfile", fileROI);
	((JCheckBox) field(frame, "chkOutputLinescans")).setSelected(true);
	((JCheckBox) field(frame, "chkOutputROI")).setSelected(true);
	// Picks the simple linescan for BEGIN to apply to each file.
	click(frame, "SIMPLE LINESCAN");
	String[][] fields = {{"txtLinescanX1", "10"}, {"txtLinescanY1", "5"}, {"txtLinescanX2", "20"}, {"txtLinescanY2", "5"},
			     {"txtROI1X1", "2"}, {"txtROI1Y1", "2"}, {"txtROI1X2", "50"}, {"txtROI1Y2", "9"}};
	for (String[] f : fields)
	    type(frame, f[0], f[1]);

	press(frame, "btnBegin");

	assertEquals("Status:  Analysis successfully finished.", status(frame));
	List<String> ls = Files.readAllLines(fileLS.toPath());
	// The line runs from x = 10 to 20 along y = 5 and gives 10 rows, like the simple scan in
	// LineScanFrameTest.
	assertEquals(10, ls.size());
	// X, Y, R, then one column per file
	String[] row = ls.get(3).trim().split(" ");
	assertEquals(5, row.length);
	// Row 3 samples x = 13. After the X, Y and R columns, file a gives 13.0 and the flat file b
	// gives 4.0.
	assertEquals("13.0", row[3]);
	assertEquals("4.0", row[4]);
	List<String> roi = Files.readAllLines(fileROI.toPath());
	// The ROI file has a header line and then one line per file.
	assertEquals(3, roi.size());
	assertTrue(roi.get(0).startsWith("MIN1 XMIN1 YMIN1 MAX1"));
	String[] values = roi.get(1).trim().split(" ");
	// Each file line holds 31 values: index 0 is MIN1, 3 is MAX1, 4 is its X, 25 is LSZBAR and 30
	// is LSMAX.
	assertEquals(31, values.length);
	// ROI 1 of file a: minimum 2 at (2,2), maximum 49 at (49,2)
	assertEquals(2.0, Double.parseDouble(values[0]));
	assertEquals(49.0, Double.parseDouble(values[3]));
	// ROI 1 spans x 2..50, but the value wraps to 0 at x = 50, so the maximum is 49 at x = 49.
	assertEquals(49.0, Double.parseDouble(values[4]));
	// LSZBAR, the mean of 10 .. 19, and LSMAX
	assertEquals(14.5, Double.parseDouble(values[25]), 1e-9);
	assertEquals(19.0, Double.parseDouble(values[30]));
	String[] flat = roi.get(2).trim().split(" ");
	assertEquals(0.0, Double.parseDouble(flat[26]));
	// After BEGIN, the test image a.sfrm is still the active file.
	assertEquals("a.sfrm", MyImage1.getFileName());
    }

    @Test
    void imageComboMakesTheChosenImageActive() throws Exception
    {
	take(array(3, 3, (i, j) -> i), "first");
	take(array(3, 3, (i, j) -> j), "second");
	activate(frame);

	((JComboBox) field(frame, "imageCombo")).setSelectedIndex(1);

	assertEquals(1, MyImage1.getActiveImage());
	// The frame's title follows the image chosen in the combo.
	assertEquals("Image Processing - second", frame.getTitle());
	// Activating again keeps the chosen image, both in the table and in the combo.
	activate(frame);
	assertEquals(1, MyImage1.getActiveImage());
	assertEquals(1, ((JComboBox) field(frame, "imageCombo")).getSelectedIndex());
    }

    @Test
    void beginNeedsTheTickedOutputFilesButNoTestImage() throws Exception
    {
	siemensFile(dir, "a.sfrm", k -> 5, "");
	index("a.sfrm");
	take(array(3, 3, (i, j) -> i), "shown");
	((JCheckBox) field(frame, "chkOutputROI")).setSelected(true);
	press(frame, "btnBegin");
	// With ROI output ticked but no ROI file set, BEGIN stops before any analysis.
	assertEquals("Status:  You must first choose the output files.", status(frame));

	File fileROI = new File(dir, "roi.txt");
	set("fileROIfile", fileROI);
	press(frame, "btnBegin");
	// No file was opened as the test image, yet BEGIN succeeds and writes the header plus one line
	// for a.sfrm.
	assertEquals("Status:  Analysis successfully finished.", status(frame));
	assertEquals(2, Files.readAllLines(fileROI.toPath()).size());
    }
}
