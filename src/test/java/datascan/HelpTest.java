/*
 * Checks the help pages: every help URL must name an existing file, and the ? button on each tool
 * frame must open a help frame showing that frame's own page.
 */
package datascan;

import static datascan.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HelpTest
{
    @BeforeEach
    void setUp() throws Exception
    {
	reset();
    }

    @Test
    void everyHelpUrlPointsAtAPage() throws Exception
    {
	URL[] urls = {ImageClass.urlMainHelp, ImageClass.urlFileHelp, ImageClass.urlInfoHelp, ImageClass.urlEditHelp,
		      ImageClass.urlTopoHelp, ImageClass.urlLineHelp, ImageClass.urlFracHelp, ImageClass.urlProcHelp,
		      ImageClass.urlDigiHelp};
	for (URL url : urls)
	    assertTrue(new File(url.toURI()).isFile(), url.toString());
    }

    @Test
    void eachFramesQuestionMarkOpensItsPage() throws Exception
    {
	JInternalFrame[] frames = {new FileFrame(), new InformationFrame(), new EditFrame(), new TopographyFrame(),
				   new LineScanFrame(), new FractalFrame(), new ProcessFrame(), new DigitizationFrame()};
	// pages[k] is the page expected for frames[k]; the two arrays are matched by position.
	URL[] pages = {ImageClass.urlFileHelp, ImageClass.urlInfoHelp, ImageClass.urlEditHelp, ImageClass.urlTopoHelp,
		       ImageClass.urlLineHelp, ImageClass.urlFracHelp, ImageClass.urlProcHelp, ImageClass.urlDigiHelp};
	for (int k = 0; k < frames.length; k++)
	{
	    click(frames[k], "?");
	    HelpFrame help = frames(HelpFrame.class).get(0);
	    JEditorPane pane = (JEditorPane) field(help, "helpPane");
	    assertEquals(pages[k], pane.getPage(), frames[k].getClass().getName());
	    // Removing the help frame lets get(0) find the one opened in the next pass.
	    DataScan.desktop.remove(help);
	}
    }
}
