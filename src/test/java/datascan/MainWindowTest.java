/*
 * Replays what the main window's menu and toolbar handlers do. It opens every tool frame, builds
 * an ImageFrame from a PNG written to a JUnit temporary folder, sizes an image view to its image
 * and points a HelpFrame at the main help page. Each test starts from the table and desktop that
 * TestSupport resets.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The main window is a JFrame, which cannot be built headless: its menu items and toolbar buttons
 * are tested through the calls their handlers make.
 */
class MainWindowTest
{
    @TempDir
    File dir;

    @BeforeEach
    void setUp() throws Exception
    {
	reset();
    }

    @Test
    void everyToolFrameOpensAndListsMoreThanTenImages() throws Exception
    {
	// Nine frames, each with an imageCombo field that is read by reflection below.
	JInternalFrame[] frames = {new FileFrame(), new InformationFrame(), new TopographyFrame(), new LineScanFrame(),
				   new EditFrame(), new FractalFrame(), new FilterFrame(), new ProcessFrame(), new DigitizationFrame()};
	for (JInternalFrame f : frames)
	{
	    DataScan.desktop.add(f);
	    f.setSize(500, 400);
	    f.setVisible(true);
	    activate(f);
	}
	// Twelve images, more than ten, are added only after the frames are open. The combos must
	// refill when the frames are activated again, not only when they are built.
	for (int k = 0; k < 12; k++)
	    take(array(4, 4, (i, j) -> i), "image " + k);

	for (JInternalFrame f : frames)
	{
	    activate(f);
	    JComboBox imageCombo = (JComboBox) field(f, "imageCombo");
	    // The class name labels the failure, so it names the frame that listed the wrong count.
	    assertEquals(12, imageCombo.getItemCount(), f.getClass().getName());
	    assertEquals("image 11", imageCombo.getItemAt(11));
	}
    }

    @Test
    void quickJpgShowsThePictureAndQuickDigitizationDigitizesIt() throws Exception
    {
	BufferedImage picture = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
	picture.setRGB(2, 1, 0x00ff00);
	File file = new File(dir, "graph.png");
	ImageIO.write(picture, "png", file);

	ImageFrame image1Frame = new ImageFrame(file.getAbsolutePath());
	assertEquals(file.getAbsolutePath(), image1Frame.getTitle());
	// getRGB includes the alpha byte, so the green pixel reads as 0xff00ff00.
	assertEquals(0xff00ff00, image1Frame.bi.getRGB(2, 1));

	// Quick Digitization: the packed pixels become an image, shown, then a DigitizationFrame
	int pixels[] = new int[6];
	// Reads the 3 x 2 pixels row by row into a flat array with scan width 3.
	image1Frame.bi.getRGB(0, 0, 3, 2, pixels, 0, 3);
	double tempData[][] = new double[3][2];
	for (int k = 0; k < 6; k++)
	    tempData[k % 3][k / 3] = pixels[k];
	MyImage1.takeImage(tempData, 3, 2, "(no directory)", "digitize");
	MyImage1.displayImage();
	DigitizationFrame digitizationFrame = new DigitizationFrame();
	DataScan.desktop.add(digitizationFrame);
	activate(digitizationFrame);
	assertEquals("digitize", frames(ImageDataFrame.class).get(0).getTitle());
	// The packed value is stored as a double and casts back to the same int.
	assertEquals(0xff00ff00, (int) MyImage1.getValue(2, 1));
    }

    @Test
    void quickAfmViewIsSizedToTheImage() throws Exception
    {
	MyImage1.takeImage(array(400, 400, (i, j) -> i), 400, 400, "/data/", "scan.raw");
	MyImage1.takeImagePhysicalSize(0.0, 0.0, 400, 400);
	ImageDataFrame imageDataFrame = new ImageDataFrame(MyImage1.getActiveImage());
	// Adds 20 to the width and 90 to the height around the image, so a 400 x 400 image gives a
	// frame 490 high.
	imageDataFrame.setSize(MyImage1.getImageXSize() + 20, MyImage1.getImageYSize() + 90);

	assertEquals("scan.raw", imageDataFrame.getTitle());
	// The picture has one pixel per image column, 400 wide.
	assertEquals(400, imageDataFrame.makePicture().getWidth());
	assertEquals(490, imageDataFrame.getHeight());
    }

    @Test
    void helpMenuOpensTheMainPage() throws Exception
    {
	MyImage1.makeHelp();
	HelpFrame helpFrame = new HelpFrame(ImageClass.urlMainHelp);

	// The pane's page is help/help.htm relative to the working directory, compared as a file URL.
	assertEquals(new File("help/help.htm").toURI().toURL(), ((JEditorPane) field(helpFrame, "helpPane")).getPage());
    }
}
