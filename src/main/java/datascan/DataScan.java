/*
 * Builds the main application window: a desktop pane that holds child windows, a menu bar and a
 * vertical toolbar that mostly open the same analysis windows, and a bottom status bar with the
 * version, memory readouts and an expression calculator. Construction builds the widgets, sizes
 * the window, prepares help, loads toolbar icons with text fallbacks and sets the default LUT on
 * the shared ImageClass. The image loaders turn a picked file into a two-dimensional double array
 * and pass it to that object with takeImage before opening a display window. Closing the window or
 * choosing Exit ends the process through System.exit.
 */
package datascan;

import java.awt.FileDialog;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Each instance owns its own menus, toolbar and ImageClass, but the desktop pane is kept in a
 * static field, so it refers to the pane of the most recently built window.
 */
public class DataScan extends JFrame
{
    /**
     * One version string serves as the window title, status-bar label, dialog titles and console
     * banner, so editing it here changes all of them.
     */
    private static final String sVERSION = "DataScan ver. 3.57";

    // shared JOptionPane
    public JOptionPane pane = new javax.swing.JOptionPane();

    // store all of the image and header information in an ImageClass object
    public ImageClass MyImage1 = new ImageClass();

    /** Creates the main DataScan window */
    public DataScan()
    {
        // The widgets must exist before anything below touches them, because
        // initDataScanLookAndFeel sets icons and labels on buttons created here and would meet
        // null fields if it ran first.
        initComponents();
        // pack computes a preferred size, but setBounds right after it replaces that with a fixed
        // 1000 by 700 window placed 10 pixels from the left and 25 from the top of the screen.
        pack();
        this.setBounds(10, 25, 1000, 700);

        // this initializes the reading of all help files to the ImageClass class
        MyImage1.makeHelp();

        // read in toolbar icons, if not OK, then use Button text only
        initDataScanLookAndFeel();

        // set the default LUT table
        MyImage1.setDefaultLUT();
        
        // Printed once for each window built, after every setup step above has finished.
        System.out.println ("****** "+sVERSION+" ******");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Every component is created before any is configured, so each listener and layout call
        // below can refer to any of them; each anonymous listener only forwards its event to a
        // private handler method further down.
        jMenuBar1 = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        dataMenuItem = new javax.swing.JMenuItem();
        openJPGMenuItem = new javax.swing.JMenuItem();
        openAFMMenuItem = new javax.swing.JMenuItem();
        quickDigitizationMenuItem = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        exitMenuItem = new javax.swing.JMenuItem();
        analysisMenu = new javax.swing.JMenu();
        informationMenuItem = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JSeparator();
        topoMenuItem = new javax.swing.JMenuItem();
        linescanMenuItem = new javax.swing.JMenuItem();
        editMenuItem = new javax.swing.JMenuItem();
        fractalMenuItem = new javax.swing.JMenuItem();
        filterMenuItem = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        imageProcessingMenuItem = new javax.swing.JMenuItem();
        digitizationMenuItem = new javax.swing.JMenuItem();
        helpMenu = new javax.swing.JMenu();
        helpMenuItem = new javax.swing.JMenuItem();
        aboutMenuItem = new javax.swing.JMenuItem();
        memoryMenuItem = new javax.swing.JMenuItem();
        desktop = new javax.swing.JDesktopPane();
        jPanel1 = new javax.swing.JPanel();
        lblVersion = new javax.swing.JLabel();
        lblTotalMemory = new javax.swing.JLabel();
        lblFreeMemory = new javax.swing.JLabel();
        txtExpression = new javax.swing.JTextField();
        btnParse = new javax.swing.JButton();
        jToolBar1 = new javax.swing.JToolBar();
        mnubtnFileHandler = new javax.swing.JButton();
        mnubtnQuickImageLoad = new javax.swing.JButton();
        mnubtnInformation = new javax.swing.JButton();
        mnubtnEdit = new javax.swing.JButton();
        mnubtnTopography = new javax.swing.JButton();
        mnubtnLinescan = new javax.swing.JButton();
        mnubtnFractal = new javax.swing.JButton();
        mnubtnFourier = new javax.swing.JButton();
        mnubtnImageProcessing = new javax.swing.JButton();
        mnubtnDigitization = new javax.swing.JButton();
        mnubtnAbout = new javax.swing.JButton();
        mnubtnHelp = new javax.swing.JButton();
        mnubtnMemory = new javax.swing.JButton();

        // setName gives a lookup identifier that never appears on screen; the visible caption
        // comes from setText.
        fileMenu.setName("fileMenu");
        // The same bold 11-point font is set on all three menus.
        fileMenu.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
        fileMenu.setText("File");

        // This item and the toolbar's file button open the same FileFrame window, each through its
        // own handler.
        dataMenuItem.setToolTipText("Open, save, test data, etc.");
        dataMenuItem.setName("dataMenuItem");
        dataMenuItem.setText("File Handling");
        dataMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                dataMenuItemActionPerformed(evt);
            }
        }
        );

        fileMenu.add(dataMenuItem);

        // Leads to openJPGMenuItemActionPerformed, which only shows the picture and stores no data
        // in MyImage1.
        openJPGMenuItem.setToolTipText("Reads JPG files, but for debugging purposes only, no analysis");
        openJPGMenuItem.setName("openJPGMenuItem");
        openJPGMenuItem.setText("Quick JPG");
        openJPGMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                openJPGMenuItemActionPerformed(evt);
            }
        }
        );

        fileMenu.add(openJPGMenuItem);

        // The tooltip's 400x400 limit matches openAFMMenuItemActionPerformed, which allocates
        // 320,000 bytes (400 × 400 × 2) and always builds a 400 by 400 array, whatever the file
        // holds.
        openAFMMenuItem.setToolTipText("Reads 400x400 Omicron files only - debugging purposes");
        openAFMMenuItem.setName("openAFMMenuItem");
        openAFMMenuItem.setText("Quick AFM");
        openAFMMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                openAFMMenuItemActionPerformed(evt);
            }
        }
        );

        fileMenu.add(openAFMMenuItem);

        // Unlike most items this one gets no setName; its handler both loads an image and opens a
        // digitization window.
        quickDigitizationMenuItem.setText("Quick Digitization");
        quickDigitizationMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                quickDigitizationMenuItemActionPerformed(evt);
            }
        }
        );

        fileMenu.add(quickDigitizationMenuItem);

        // The separator keeps Exit apart from the loading items above it.
        fileMenu.add(jSeparator1);

        // Exit ends the JVM with status 0, the same result as closing the window through
        // ExitOnClose.
        exitMenuItem.setName("exitMenuItem");
        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                exitMenuItemActionPerformed(evt);
            }
        }
        );

        fileMenu.add(exitMenuItem);

        jMenuBar1.add(fileMenu);

        analysisMenu.setName("analysisMenu");
        analysisMenu.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
        analysisMenu.setText("Analysis");

        // Captioned Image Handler, yet its handler opens an InformationFrame, the same window the
        // toolbar's information button opens.
        informationMenuItem.setText("Image Handler");
        informationMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                informationMenuItemActionPerformed(evt);
            }
        }
        );

        analysisMenu.add(informationMenuItem);

        // Separates the information entry from the analysis entries that follow.
        analysisMenu.add(jSeparator4);

        // The component name is "topMenuItem", not the field name, so any lookup by name must use
        // that string.
        topoMenuItem.setName("topMenuItem");
        topoMenuItem.setText("Topography");
        topoMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                topoMenuItemActionPerformed(evt);
            }
        }
        );

        analysisMenu.add(topoMenuItem);

        linescanMenuItem.setName("linescanMenuItem");
        linescanMenuItem.setText("Linescans");
        linescanMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                linescanMenuItemActionPerformed(evt);
            }
        }
        );

        analysisMenu.add(linescanMenuItem);

        // Opens a new EditFrame on each selection, at the same size and place as the toolbar's
        // edit button.
        editMenuItem.setName("editMenuItem");
        editMenuItem.setText("Edit Image");
        editMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                editMenuItemActionPerformed(evt);
            }
        }
        );

        analysisMenu.add(editMenuItem);

        fractalMenuItem.setName("fractalMenuItem");
        fractalMenuItem.setText("Fractal Analysis");
        fractalMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                fractalMenuItemActionPerformed(evt);
            }
        }
        );

        analysisMenu.add(fractalMenuItem);

        // Opens a FilterFrame at y 10; the toolbar's Fourier button opens the same class at y 25
        // instead.
        filterMenuItem.setText("Fourier / Filtering");
        filterMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                filterMenuItemActionPerformed(evt);
            }
        }
        );

        analysisMenu.add(filterMenuItem);

        analysisMenu.add(jSeparator2);

        // Opens a ProcessFrame, identical to what the toolbar's processing button does.
        imageProcessingMenuItem.setText("Image Processing");
        imageProcessingMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                imageProcessingMenuItemActionPerformed(evt);
            }
        }
        );

        analysisMenu.add(imageProcessingMenuItem);

        // Opens a DigitizationFrame without loading an image, unlike Quick Digitization in the
        // File menu.
        digitizationMenuItem.setText("Digitization");
        digitizationMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                digitizationMenuItemActionPerformed(evt);
            }
        }
        );

        analysisMenu.add(digitizationMenuItem);

        jMenuBar1.add(analysisMenu);

        helpMenu.setName("helpMenu");
        helpMenu.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
        helpMenu.setText("Help");

        // Selecting this shows a message box first and then still opens a HelpFrame; see
        // helpMenuItemActionPerformed.
        helpMenuItem.setToolTipText("NOT YET IMPLEMENTED");
        helpMenuItem.setName("helpMenuItem");
        helpMenuItem.setText("Help");
        helpMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                helpMenuItemActionPerformed(evt);
            }
        }
        );

        helpMenu.add(helpMenuItem);

        aboutMenuItem.setName("aboutMenuItem");
        aboutMenuItem.setText("About");
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                aboutMenuItemActionPerformed(evt);
            }
        }
        );

        helpMenu.add(aboutMenuItem);

        // Requests garbage collection and refreshes the two memory labels, the same work as the
        // toolbar's memory button.
        memoryMenuItem.setText("Check memory");
        memoryMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                memoryMenuItemActionPerformed(evt);
            }
        }
        );

        helpMenu.add(memoryMenuItem);

        jMenuBar1.add(helpMenu);

        // The close request reaches ExitOnClose, which calls exitForm and stops the JVM, so the
        // program does not keep running after its window goes away.
        addWindowListener(new ExitOnClose(this));
        // Every internal window opened by the handlers is added to this pane, which fills the
        // CENTER region between the toolbar and the status bar.
        desktop.setName("desktop");
        desktop.setBackground(new java.awt.Color(153, 153, 255));

        getContentPane().add(desktop, java.awt.BorderLayout.CENTER);

        // Status bar: a left-aligned flow with 5-pixel gaps, so the labels, text field and button
        // appear left to right in the order they are added.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 5));

        jPanel1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        lblVersion.setBorder(new javax.swing.border.EtchedBorder());
        jPanel1.add(lblVersion);

        lblTotalMemory.setBorder(new javax.swing.border.EtchedBorder());
        lblTotalMemory.setText(" Total memory: ");
        jPanel1.add(lblTotalMemory);

        lblFreeMemory.setBorder(new javax.swing.border.EtchedBorder());
        lblFreeMemory.setText(" Free memory: ");
        jPanel1.add(lblFreeMemory);

        // Forty spaces give the field an initial preferred width from its text, since no column
        // count is set; the compute handler trims them off before parsing.
        txtExpression.setText("                                        ");
        jPanel1.add(txtExpression);

        // The button caption doubles as the result display: btnParseActionPerformed rewrites it
        // with the answer or with an error marker.
        btnParse.setText("COMPUTE");
        btnParse.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnParseActionPerformed(evt);
            }
        }
        );

        jPanel1.add(btnParse);

        // The status bar takes the SOUTH edge, under the desktop pane.
        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        // The toolbar is placed on the EAST edge below, so the buttons stack down the right side.
        jToolBar1.setOrientation(javax.swing.SwingConstants.VERTICAL);
        // Toolbar buttons get no caption here; initDataScanLookAndFeel later gives each one an
        // icon or, when its image cannot be loaded, a five-character text label.
        mnubtnFileHandler.setToolTipText("Open/write files");
        mnubtnFileHandler.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                mnubtnFileHandlerActionPerformed(evt);
            }
        }
        );

        jToolBar1.add(mnubtnFileHandler);

        // Leads to the AWT FileDialog loader, which only displays a picture and leaves the shared
        // image data unchanged.
        mnubtnQuickImageLoad.setToolTipText("Read JPG/GIF images");
        mnubtnQuickImageLoad.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                mnubtnQuickImageLoadActionPerformed(evt);
            }
        }
        );

        jToolBar1.add(mnubtnQuickImageLoad);

        mnubtnInformation.setToolTipText("Information, global settings");
        mnubtnInformation.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                mnubtnInformationActionPerformed(evt);
            }
        }
        );

        jToolBar1.add(mnubtnInformation);

        mnubtnEdit.setToolTipText("Edit options");
        mnubtnEdit.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                mnubtnEditActionPerformed(evt);
            }
        }
        );

        jToolBar1.add(mnubtnEdit);

        mnubtnTopography.setToolTipText("Topography");
        mnubtnTopography.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                mnubtnTopographyActionPerformed(evt);
            }
        }
        );

        jToolBar1.add(mnubtnTopography);

        mnubtnLinescan.setToolTipText("Linescans");
        mnubtnLinescan.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                mnubtnLinescanActionPerformed(evt);
            }
        }
        );

        jToolBar1.add(mnubtnLinescan);

        mnubtnFractal.setToolTipText("Fractal analysis");
        mnubtnFractal.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                mnubtnFractalActionPerformed(evt);
            }
        }
        );

        jToolBar1.add(mnubtnFractal);

        mnubtnFourier.setToolTipText("Fourier analysis");
        mnubtnFourier.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                mnubtnFourierActionPerformed(evt);
            }
        }
        );

        jToolBar1.add(mnubtnFourier);

        mnubtnImageProcessing.setToolTipText("Sequential image processing");
        mnubtnImageProcessing.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                mnubtnImageProcessingActionPerformed(evt);
            }
        }
        );

        jToolBar1.add(mnubtnImageProcessing);

        mnubtnDigitization.setToolTipText("Digitization");
        mnubtnDigitization.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                mnubtnDigitizationActionPerformed(evt);
            }
        }
        );

        jToolBar1.add(mnubtnDigitization);

        // The About button uses btnAboutActionPerformed, whose message is the same as the About
        // menu item's.
        mnubtnAbout.setToolTipText("About");
        mnubtnAbout.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnAboutActionPerformed(evt);
            }
        }
        );

        jToolBar1.add(mnubtnAbout);

        // The toolbar help button only shows a short message; only the Help menu item opens a
        // HelpFrame.
        mnubtnHelp.setToolTipText("Help");
        mnubtnHelp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                mnubtnHelpActionPerformed(evt);
            }
        }
        );

        jToolBar1.add(mnubtnHelp);

        // Despite its tooltip, the handler only requests garbage collection and refreshes the
        // memory labels.
        mnubtnMemory.setToolTipText("Maximize memory");
        mnubtnMemory.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                mnubtnMemoryActionPerformed(evt);
            }
        }
        );

        jToolBar1.add(mnubtnMemory);

        // Placed on the EAST edge, so with its vertical orientation the buttons run down the right
        // side of the window.
        getContentPane().add(jToolBar1, java.awt.BorderLayout.EAST);

        // The menu bar is installed last, once all three menus are filled.
        setJMenuBar(jMenuBar1);

    }//GEN-END:initComponents

    /**
     * Lets the user pick an image, shows it in an ImageFrame, copies its pixels into MyImage1 as a
     * digitization image and opens a DigitizationFrame beside it; a cancelled chooser leaves
     * everything unchanged.
     */
    private void quickDigitizationMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_quickDigitizationMenuItemActionPerformed
    {//GEN-HEADEREND:event_quickDigitizationMenuItemActionPerformed
        // The chooser opens at the location remembered in a static ImageClass field, so it starts
        // where the last JFileChooser pick in this program was made.
        JFileChooser fc = new JFileChooser(ImageClass.fileImageFileLocationSaver);
        int returnVal;

        // put a title in the fileChooser widget
        fc.setDialogTitle("Open GIF/JPG Image Files");

        // open file window for reading
        returnVal = fc.showOpenDialog(this);

        // Only APPROVE_OPTION continues; CANCEL_OPTION and ERROR_OPTION skip the whole block and
        // leave the shared state untouched.
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            // The selected file itself, not its folder, is what gets remembered; JFileChooser
            // given a file that is not a directory opens in that file's parent, so the next
            // chooser starts in the same folder.
            File file = fc.getSelectedFile();

            // save this directory usage until program termination
            ImageClass.fileImageFileLocationSaver = file;

            // ImageFrame loads the picture from the absolute path, and its bi field is read a few
            // lines below, so the image must already be loaded when the constructor returns.
            ImageFrame image1Frame = new ImageFrame(file.getAbsolutePath());

            desktop.add(image1Frame, JLayeredPane.DEFAULT_LAYER);

            image1Frame.setSize(50, 50); // just a temporary number set inside of the ImageFrame method
            // The display frame sits at the desktop origin, to the left of the digitization frame
            // that opens at x 440.
            image1Frame.setLocation(0, 0);

            image1Frame.setVisible(true);

            // Width and height set the array sizes: a 640 by 480 picture needs a 307,200-element
            // pixel array.
            int iWidth = image1Frame.bi.getWidth(null);
            int iHeight = image1Frame.bi.getHeight(null);
            int pixels[] = new int[iWidth * iHeight];
            // getRGB fills pixels row by row with a scan size of iWidth, so the pixel at (x, y) is
            // at index y * iWidth + x, each one a packed ARGB int in the default RGB colour model.
            image1Frame.bi.getRGB(0, 0, iWidth, iHeight, pixels, 0, iWidth);

            // k walks the pixel array in that same row-major order, because the outer loop runs
            // over rows j and the inner loop over columns i.
            int k = 0;
            double tempData[][] = new double[iWidth][iHeight];

            for (int j = 0; j < iHeight; j++)
            {
                // The whole signed ARGB word is copied, not a grey level: opaque white 0xFFFFFFFF
                // is the int -1 and is stored as -1.0, while opaque black 0xFF000000 becomes
                // -16777216.0.
                for (int i = 0; i < iWidth; i++)
                {
                    // row index = x coordinate, column index = y coordinate
                    tempData[i][j] = pixels[k++];
                }
            }

            // take values, set flags
            MyImage1.takeImage(tempData, iWidth, iHeight, "(no directory)", "digitize");
            // displayImage runs right after takeImage, so it works on the data just stored, under
            // the "(no directory)" and "digitize" labels passed above.
            MyImage1.displayImage();    // no entry number for this jpg

            // A new DigitizationFrame is made on every call, 500 by 400 at x 440 and y 50, so
            // several can be open at once.
            DigitizationFrame digitizationFrame = new DigitizationFrame();

            desktop.add(digitizationFrame, JLayeredPane.DEFAULT_LAYER);
            digitizationFrame.setSize(500, 400);
            digitizationFrame.setLocation(440, 50);
            digitizationFrame.setVisible(true);
        }
    }//GEN-LAST:event_quickDigitizationMenuItemActionPerformed

    /**
     * Evaluates the status-bar text with UtilsParser and shows the outcome in the button's own
     * caption. A return of -1 means failure; otherwise the value is read from answer[1], and
     * answer[0] is never shown.
     */
    private void btnParseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnParseActionPerformed
    {//GEN-HEADEREND:event_btnParseActionPerformed
        UtilsParser parser = new UtilsParser();

        // The parser writes its result into this two-slot array instead of returning it; only
        // index 1 reaches the screen.
        double answer[] = new double[2];
        // trim removes the padding spaces the field starts with and gains below, so they never
        // reach the parser.
        if (parser.parseExpression(txtExpression.getText().trim(), answer) == -1)
            btnParse.setText("COMPUTE:  error");
        else
            btnParse.setText("COMPUTE:  "+answer[1]);

        // get the display size bigger
        if (txtExpression.getText().length() < 10)
        {
            // Short input gets ten spaces appended, e.g. "2+3" of length 3 becomes 13 characters,
            // which raises the field's preferred width; text of 10 or more characters, padding
            // included, is left as it is.
            txtExpression.setText(txtExpression.getText()+"          ");
        }
    }//GEN-LAST:event_btnParseActionPerformed

    /**
     * Toolbar counterpart of digitizationMenuItemActionPerformed: both open a new
     * DigitizationFrame with the same size and position.
     */
    private void mnubtnDigitizationActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mnubtnDigitizationActionPerformed
    {//GEN-HEADEREND:event_mnubtnDigitizationActionPerformed
        DigitizationFrame digitizationFrame = new DigitizationFrame();

        desktop.add(digitizationFrame, JLayeredPane.DEFAULT_LAYER);
        digitizationFrame.setSize(500, 400);
        digitizationFrame.setLocation(440, 50);
        digitizationFrame.setVisible(true);
    }//GEN-LAST:event_mnubtnDigitizationActionPerformed

    /**
     * Opens a DigitizationFrame without loading any image, so it works with whatever MyImage1
     * already holds.
     */
    private void digitizationMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_digitizationMenuItemActionPerformed
    {//GEN-HEADEREND:event_digitizationMenuItemActionPerformed
        DigitizationFrame digitizationFrame = new DigitizationFrame();

        desktop.add(digitizationFrame, JLayeredPane.DEFAULT_LAYER);
        digitizationFrame.setSize(500, 400);
        digitizationFrame.setLocation(440, 50);
        digitizationFrame.setVisible(true);
    }//GEN-LAST:event_digitizationMenuItemActionPerformed

    /**
     * Each click adds another ProcessFrame at 440, 50, stacked over any earlier ones at the same
     * spot.
     */
    private void mnubtnImageProcessingActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mnubtnImageProcessingActionPerformed
    {//GEN-HEADEREND:event_mnubtnImageProcessingActionPerformed
        ProcessFrame processFrame = new ProcessFrame();

        desktop.add(processFrame, JLayeredPane.DEFAULT_LAYER);
        processFrame.setSize(500, 400);
        processFrame.setLocation(440, 50);
        processFrame.setVisible(true);
    }//GEN-LAST:event_mnubtnImageProcessingActionPerformed

    /**
     * Requests a collection, then reads the runtime's figures; both are divided by 1024 and cast
     * to int, so 5,242,880 free bytes display as 5120 K. The values describe the JVM heap, not the
     * machine's memory.
     */
    private void mnubtnMemoryActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mnubtnMemoryActionPerformed
    {//GEN-HEADEREND:event_mnubtnMemoryActionPerformed
        // collect all garbage possible and display its memory usage in the lower right corner
        System.gc();
        Runtime R = Runtime.getRuntime();
        lblFreeMemory.setText(" Free memory : " + (int) (R.freeMemory() / 1024L) + " K ");
        lblTotalMemory.setText(" Total memory : " + (int) (R.totalMemory() / 1024L) + " K ");
    }//GEN-LAST:event_mnubtnMemoryActionPerformed

    /**
     * Uses the AWT FileDialog instead of JFileChooser, so it neither starts at nor updates the
     * location remembered in ImageClass, and it passes no data to MyImage1.
     */
    private void mnubtnQuickImageLoadActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mnubtnQuickImageLoadActionPerformed
    {//GEN-HEADEREND:event_mnubtnQuickImageLoadActionPerformed
        // Create a file dialog to get the file name
        FileDialog fd = new FileDialog(this);
        // show file dialog - load
        fd.show();

        // getFile returns null when the dialog is dismissed without a choice, and the method then
        // returns with nothing opened.
        if (fd.getFile() == null)    // cancel button was pressed
            return;

        // The directory and the file name are joined by plain concatenation to form the path that
        // ImageFrame loads.
        ImageFrame image1Frame = new ImageFrame(fd.getDirectory() + fd.getFile());

        desktop.add(image1Frame, JLayeredPane.DEFAULT_LAYER);

        // A fixed 300 by 300 frame at the desktop origin, whatever size the picture has.
        image1Frame.setSize(300, 300);
        image1Frame.setLocation(0, 0);

        image1Frame.setVisible(true);
    }//GEN-LAST:event_mnubtnQuickImageLoadActionPerformed

    /**
     * Opens a new FilterFrame at y 25; the Fourier / Filtering menu item opens the same class at y
     * 10.
     */
    private void mnubtnFourierActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mnubtnFourierActionPerformed
    {//GEN-HEADEREND:event_mnubtnFourierActionPerformed
        FilterFrame filterFrame = new FilterFrame();

        desktop.add(filterFrame, JLayeredPane.DEFAULT_LAYER);
        filterFrame.setSize(500, 400);
        filterFrame.setLocation(440, 25);
        filterFrame.setVisible(true);
    }//GEN-LAST:event_mnubtnFourierActionPerformed

    /**
     * Opens a new EditFrame, identical to the Edit Image menu item.
     */
    private void mnubtnEditActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mnubtnEditActionPerformed
    {//GEN-HEADEREND:event_mnubtnEditActionPerformed
        EditFrame editFrame = new EditFrame();

        desktop.add(editFrame, JLayeredPane.DEFAULT_LAYER);
        editFrame.setSize(500, 400);
        editFrame.setLocation(440, 50);
        editFrame.setVisible(true);
    }//GEN-LAST:event_mnubtnEditActionPerformed

    /**
     * Opens a new InformationFrame, identical to the Image Handler menu item.
     */
    private void mnubtnInformationActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mnubtnInformationActionPerformed
    {//GEN-HEADEREND:event_mnubtnInformationActionPerformed
        InformationFrame infoFrame = new InformationFrame();

        desktop.add(infoFrame, JLayeredPane.DEFAULT_LAYER);
        infoFrame.setSize(500, 400);
        infoFrame.setLocation(440, 50);
        infoFrame.setVisible(true);

    }//GEN-LAST:event_mnubtnInformationActionPerformed

    /**
     * Opens a new FileFrame, identical to the File Handling menu item.
     */
    private void mnubtnFileHandlerActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mnubtnFileHandlerActionPerformed
    {//GEN-HEADEREND:event_mnubtnFileHandlerActionPerformed
        FileFrame fileFrame = new FileFrame();

        desktop.add(fileFrame, JLayeredPane.DEFAULT_LAYER);
        fileFrame.setSize(500, 400);
        fileFrame.setLocation(440, 50);
        fileFrame.setVisible(true);

    }//GEN-LAST:event_mnubtnFileHandlerActionPerformed

    /**
     * Opens a new FractalFrame, identical to the Fractal Analysis menu item.
     */
    private void mnubtnFractalActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mnubtnFractalActionPerformed
    {//GEN-HEADEREND:event_mnubtnFractalActionPerformed
        FractalFrame fractalFrame = new FractalFrame();

        desktop.add(fractalFrame, JLayeredPane.DEFAULT_LAYER);
        fractalFrame.setSize(500, 400);
        fractalFrame.setLocation(440, 50);
        fractalFrame.setVisible(true);
    }//GEN-LAST:event_mnubtnFractalActionPerformed

    /**
     * Opens a new LineScanFrame at y 100, lower than most other analysis windows.
     */
    private void mnubtnLinescanActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mnubtnLinescanActionPerformed
    {//GEN-HEADEREND:event_mnubtnLinescanActionPerformed
        LineScanFrame linescanFrame = new LineScanFrame();

        desktop.add(linescanFrame, JLayeredPane.DEFAULT_LAYER);
        linescanFrame.setSize(500, 400);
        linescanFrame.setLocation(440, 100);
        linescanFrame.setVisible(true);

    }//GEN-LAST:event_mnubtnLinescanActionPerformed

    /**
     * A modal message box titled with the version string; it blocks the window until it is
     * dismissed.
     */
    private void btnAboutActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAboutActionPerformed
    {//GEN-HEADEREND:event_btnAboutActionPerformed
        JOptionPane.showMessageDialog(this, "Programmed by Alex Sample and Jordan Example", sVERSION, JOptionPane.INFORMATION_MESSAGE);
    }//GEN-LAST:event_btnAboutActionPerformed

    /**
     * Opens a new TopographyFrame at y 125, the lowest starting point among the analysis windows.
     */
    private void mnubtnTopographyActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mnubtnTopographyActionPerformed
    {//GEN-HEADEREND:event_mnubtnTopographyActionPerformed
        TopographyFrame topoFrame = new TopographyFrame();

        desktop.add(topoFrame, JLayeredPane.DEFAULT_LAYER);
        topoFrame.setSize(500, 400);
        topoFrame.setLocation(440, 125);
        topoFrame.setVisible(true);

    }//GEN-LAST:event_mnubtnTopographyActionPerformed

    /**
     * Only shows a pointer message; unlike the Help menu item it neither calls makeHelp nor opens
     * a HelpFrame.
     */
    private void mnubtnHelpActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mnubtnHelpActionPerformed
    {//GEN-HEADEREND:event_mnubtnHelpActionPerformed
        JOptionPane.showMessageDialog(this, "Click ? in each frame for help", sVERSION, JOptionPane.INFORMATION_MESSAGE);
    }//GEN-LAST:event_mnubtnHelpActionPerformed

    /**
     * Opens a new ProcessFrame, identical to the toolbar's processing button.
     */
    private void imageProcessingMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_imageProcessingMenuItemActionPerformed
    {//GEN-HEADEREND:event_imageProcessingMenuItemActionPerformed
        ProcessFrame processFrame = new ProcessFrame();

        desktop.add(processFrame, JLayeredPane.DEFAULT_LAYER);
        processFrame.setSize(500, 400);
        processFrame.setLocation(440, 50);
        processFrame.setVisible(true);
    }//GEN-LAST:event_imageProcessingMenuItemActionPerformed

    /**
     * Same steps as mnubtnMemoryActionPerformed: a collection request, then both labels rewritten
     * in kilobytes.
     */
    private void memoryMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_memoryMenuItemActionPerformed
    {//GEN-HEADEREND:event_memoryMenuItemActionPerformed
        System.gc();
        Runtime R = Runtime.getRuntime();
        lblFreeMemory.setText(" Free memory : " + (int) (R.freeMemory() / 1024L) + " K ");
        lblTotalMemory.setText(" Total memory : " + (int) (R.totalMemory() / 1024L) + " K ");

    }//GEN-LAST:event_memoryMenuItemActionPerformed

    /**
     * Opens the same InformationFrame as the toolbar's information button, at the same size and
     * place.
     */
    private void informationMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_informationMenuItemActionPerformed
    {//GEN-HEADEREND:event_informationMenuItemActionPerformed
        InformationFrame infoFrame = new InformationFrame();

        desktop.add(infoFrame, JLayeredPane.DEFAULT_LAYER);
        infoFrame.setSize(500, 400);
        infoFrame.setLocation(440, 50);
        infoFrame.setVisible(true);
    }//GEN-LAST:event_informationMenuItemActionPerformed

    /**
     * Opens the same FileFrame as the toolbar's file button, at the same size and place.
     */
    private void dataMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_dataMenuItemActionPerformed
    {//GEN-HEADEREND:event_dataMenuItemActionPerformed
        FileFrame fileFrame = new FileFrame();

        desktop.add(fileFrame, JLayeredPane.DEFAULT_LAYER);
        fileFrame.setSize(500, 400);
        fileFrame.setLocation(440, 50);
        fileFrame.setVisible(true);
    }//GEN-LAST:event_dataMenuItemActionPerformed

    /**
     * Opens a FilterFrame at y 10, which sits 15 pixels higher than the one the toolbar opens.
     */
    private void filterMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_filterMenuItemActionPerformed
    {//GEN-HEADEREND:event_filterMenuItemActionPerformed
        FilterFrame filterFrame = new FilterFrame();

        desktop.add(filterFrame, JLayeredPane.DEFAULT_LAYER);
        filterFrame.setSize(500, 400);
        filterFrame.setLocation(440, 10);
        filterFrame.setVisible(true);
    }//GEN-LAST:event_filterMenuItemActionPerformed

    /**
     * Opens a new FractalFrame at 440, 50, like the toolbar's fractal button.
     */
    private void fractalMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_fractalMenuItemActionPerformed
    {//GEN-HEADEREND:event_fractalMenuItemActionPerformed
        FractalFrame fractalFrame = new FractalFrame();

        desktop.add(fractalFrame, JLayeredPane.DEFAULT_LAYER);
        fractalFrame.setSize(500, 400);
        fractalFrame.setLocation(440, 50);
        fractalFrame.setVisible(true);
    }//GEN-LAST:event_fractalMenuItemActionPerformed

    /**
     * Opens a new EditFrame at 440, 50, like the toolbar's edit button.
     */
    private void editMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_editMenuItemActionPerformed
    {//GEN-HEADEREND:event_editMenuItemActionPerformed
        EditFrame editFrame = new EditFrame();

        desktop.add(editFrame, JLayeredPane.DEFAULT_LAYER);
        editFrame.setSize(500, 400);
        editFrame.setLocation(440, 50);
        editFrame.setVisible(true);
    }//GEN-LAST:event_editMenuItemActionPerformed

    /**
     * Opens a new LineScanFrame at 440, 100, like the toolbar's linescan button.
     */
    private void linescanMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_linescanMenuItemActionPerformed
    {//GEN-HEADEREND:event_linescanMenuItemActionPerformed
        LineScanFrame linescanFrame = new LineScanFrame();

        desktop.add(linescanFrame, JLayeredPane.DEFAULT_LAYER);
        linescanFrame.setSize(500, 400);
        linescanFrame.setLocation(440, 100);
        linescanFrame.setVisible(true);
    }//GEN-LAST:event_linescanMenuItemActionPerformed

    /**
     * Opens a new TopographyFrame at 440, 125, like the toolbar's topography button.
     */
    private void topoMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_topoMenuItemActionPerformed
    {//GEN-HEADEREND:event_topoMenuItemActionPerformed
        TopographyFrame topoFrame = new TopographyFrame();

        desktop.add(topoFrame, JLayeredPane.DEFAULT_LAYER);
        topoFrame.setSize(500, 400);
        topoFrame.setLocation(440, 125);
        topoFrame.setVisible(true);
    }//GEN-LAST:event_topoMenuItemActionPerformed

    /**
     * The modal message box comes first and blocks until it is dismissed; only after that does the
     * help frame open.
     */
    private void helpMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_helpMenuItemActionPerformed
    {//GEN-HEADEREND:event_helpMenuItemActionPerformed
        JOptionPane.showMessageDialog(this, "Detailed HELP coming soon!", sVERSION, JOptionPane.INFORMATION_MESSAGE);

        // makeHelp runs again before ImageClass.urlMainHelp is read, so the HelpFrame receives the
        // URL as it stands after this call.
        MyImage1.makeHelp();

        // call the help frame and pass the main help URL
        HelpFrame helpFrame = new HelpFrame(ImageClass.urlMainHelp);
        // The help window opens at 440, 125, the same spot as a topography window, so the two can
        // overlap.
        desktop.add(helpFrame, JLayeredPane.DEFAULT_LAYER);
        helpFrame.setSize(500, 400);
        helpFrame.setLocation(440, 125);
        helpFrame.setVisible(true);
    }//GEN-LAST:event_helpMenuItemActionPerformed

    /**
     * The same modal message as the toolbar's About button, titled with the version string.
     */
    private void aboutMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_aboutMenuItemActionPerformed
    {//GEN-HEADEREND:event_aboutMenuItemActionPerformed
        JOptionPane.showMessageDialog(this, "Programmed by Alex Sample and Jordan Example", sVERSION, JOptionPane.INFORMATION_MESSAGE);
    }//GEN-LAST:event_aboutMenuItemActionPerformed

    /**
     * Reads a file of raw 16-bit samples into a fixed 400 by 400 grid, stores it in MyImage1 and
     * opens an ImageDataFrame, unless MyImage1 reports that its image limit is reached.
     */
    private void openAFMMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_openAFMMenuItemActionPerformed
    {//GEN-HEADEREND:event_openAFMMenuItemActionPerformed
        // Create a file dialog to get the file name
        FileDialog fd = new FileDialog(this);
        // show file dialog - load
        fd.show();

        if (fd.getFile() == null)    // cancel button was pressed
            return;

        // read 16 bit image into two byte array
        byte bArray[] = new byte[(400 * 400 * 2)];
        // Indexed row first, MyData[y][x], with y taken from the outer loop below.
        double MyData[][] = new double[400][400];

        // If the file cannot be opened or read, the message is printed and no image is made.
        try
        {
            // The full path is built from the dialog's directory and file name, as in the quick
            // image loader.
            File file1 = new File(fd.getDirectory() + fd.getFile());
            FileInputStream fs1 = new FileInputStream(file1);
            // One read call into the 320,000-byte buffer; bytes the file does not fill stay zero.
            fs1.read(bArray);
            fs1.close();
        } catch (IOException Error)
        {
            // An I/O error prints its message and returns before takeImage, so MyImage1 keeps
            // whatever it held before.
            System.out.println(Error.getMessage());
            return;
        }

        // Starting at -2 makes the += 2 at the top of each pass land on 0 for the first sample, 2
        // for the second, and so on up to 319,998 for the last.
        int indexBArray = -2;

        for (int y = 0; y < 400; y++)
        {
            for (int x = 0; x < 400; x++)
            {
                indexBArray += 2;

                // After the two bytes DataPoint lies between 0 and 65535; values above 32768 are
                // replaced by 65536 minus themselves, e.g. 65534 (bytes 0xFF 0xFE) becomes 2.0 and
                // 32769 becomes 32767.0, while 32768 itself stays 32768.0.
                int DataPoint = 0;

                // inner loop for 2 bytes per data point
                for (int i = indexBArray; i < indexBArray + 2; i++)
                {
                    // 8 bits is one byte
                    DataPoint = DataPoint << 8;
                    // Bytes are merged high byte first: for 0x01 then 0x2C the shift gives 0x0100
                    // and the OR adds 0x2C, making 300. The 0xFF mask turns a signed byte such as
                    // -1 into 255 before it is merged.
                    DataPoint = DataPoint | (bArray[i] & 0x00FF); // used to disregard the sign bit
                }

                // values above 32768 are folded back
                if (DataPoint > 32768)
                    MyData[y][x] = 65536.0 - (double) DataPoint;
                else
                    MyData[y][x] = (double) DataPoint;
            }
        }

        // assumed for Omicron data
        int xSize = 400;
        // Both sizes are fixed to match the array built above; nothing is read from the file to
        // set them.
        int ySize = 400;

        // take values, set flags
        MyImage1.takeImage(MyData, xSize, ySize, fd.getDirectory(), fd.getFile());

        // takeImage has already stored the data; a -1 from takeImagePhysicalSize is treated as the
        // image limit being reached, and a warning is shown instead of a display window. Zero is
        // passed for both physical extents.
        if (MyImage1.takeImagePhysicalSize(0.0, 0.0, xSize, ySize) == -1)
            JOptionPane.showMessageDialog(this, "You must first close some images!", "Image Limit Exceeded!", JOptionPane.WARNING_MESSAGE);
        else
        {
            // The frame is sized from the stored image, 20 pixels wider and 90 taller, so a 400 by
            // 400 image gets a 420 by 490 frame at the desktop origin.
            ImageDataFrame imageDataFrame = new ImageDataFrame(MyImage1.getActiveImage());

            desktop.add(imageDataFrame, JLayeredPane.DEFAULT_LAYER);
            imageDataFrame.setSize(MyImage1.getImageXSize() + 20, MyImage1.getImageYSize() + 90);
            imageDataFrame.setLocation(0, 0);
            imageDataFrame.setVisible(true);
        }
    }//GEN-LAST:event_openAFMMenuItemActionPerformed

    /**
     * Ends the JVM at once with status 0; the windows on the desktop are not closed one by one
     * first.
     */
    private void exitMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_exitMenuItemActionPerformed
    {//GEN-HEADEREND:event_exitMenuItemActionPerformed
        System.exit(0);
    }//GEN-LAST:event_exitMenuItemActionPerformed

    /**
     * Same chooser flow as Quick Digitization, including remembering the selected file, but it
     * only shows the picture in a 300 by 300 ImageFrame and passes nothing to MyImage1.
     */
    private void openJPGMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_openJPGMenuItemActionPerformed
    {//GEN-HEADEREND:event_openJPGMenuItemActionPerformed
        JFileChooser fc = new JFileChooser(ImageClass.fileImageFileLocationSaver);
        int returnVal;

        // put a title in the fileChooser widget
        fc.setDialogTitle("Open GIF/JPG Image Files");

        // open file window for reading
        returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            File file = fc.getSelectedFile();

            // save this directory usage until program termination
            ImageClass.fileImageFileLocationSaver = file;

            ImageFrame image1Frame = new ImageFrame(file.getAbsolutePath());

            desktop.add(image1Frame, JLayeredPane.DEFAULT_LAYER);
            image1Frame.setSize(300, 300);
            image1Frame.setLocation(0, 0);
            image1Frame.setVisible(true);
        }
    }//GEN-LAST:event_openJPGMenuItemActionPerformed

    /** Exit the Application */
    final void exitForm(WindowEvent evt)
    {
        // Reached from ExitOnClose.windowClosing; being package-private and final, only code in
        // this package can call it and a subclass cannot change how it exits.
        System.exit(0);
    }

    // initialize all of the LAF items specific to DataScan
    public void initDataScanLookAndFeel()
    {
        // Cleared by any button whose icon fails to load; after the checks it decides whether a
        // single warning dialog is shown for all thirteen buttons.
        boolean bAllIcons = true;

        try
        {
            // Icons come from an images folder under the working directory, e.g.
            // /work/images/btnFile.gif when the program starts in /work; starting from any other
            // folder makes every lookup miss.
            String sfileNameTemp = System.getProperty("user.dir")
                    + System.getProperty("file.separator") + "images"
                    + System.getProperty("file.separator");
            // ImageIcon does not throw for a missing file; it gives an icon whose height is -1,
            // which the checks below test for.
            mnubtnFileHandler.setIcon(new javax.swing.ImageIcon(sfileNameTemp + "btnFile.gif"));
            mnubtnQuickImageLoad.setIcon(new javax.swing.ImageIcon(sfileNameTemp + "btnImage.gif"));
            mnubtnInformation.setIcon(new javax.swing.ImageIcon(sfileNameTemp + "btnInformation.gif"));
            mnubtnEdit.setIcon(new javax.swing.ImageIcon(sfileNameTemp + "btnEdit.gif"));
            mnubtnTopography.setIcon(new javax.swing.ImageIcon(sfileNameTemp + "btnTopography.gif"));
            mnubtnLinescan.setIcon(new javax.swing.ImageIcon(sfileNameTemp + "btnLinescans.gif"));
            mnubtnFractal.setIcon(new javax.swing.ImageIcon(sfileNameTemp + "btnFractal.gif"));
            mnubtnFourier.setIcon(new javax.swing.ImageIcon(sfileNameTemp + "btnFourier.gif"));
            mnubtnImageProcessing.setIcon(new javax.swing.ImageIcon(sfileNameTemp + "btnProcessing.gif"));
            mnubtnDigitization.setIcon(new javax.swing.ImageIcon(sfileNameTemp + "btnDigitization.gif"));
            mnubtnAbout.setIcon(new javax.swing.ImageIcon(sfileNameTemp + "btnAbout.gif"));
            mnubtnHelp.setIcon(new javax.swing.ImageIcon(sfileNameTemp + "btnHelp.gif"));
            mnubtnMemory.setIcon(new javax.swing.ImageIcon(sfileNameTemp + "btnMemory.gif"));

            // display text-buttons if we have image-icons failure
            if (mnubtnFileHandler.getIcon().getIconHeight() == -1)
            {
                // A failed button switches to a five-character text label and drops the broken
                // icon so that an empty image is not drawn; buttons whose icons loaded keep them.
                mnubtnFileHandler.setText("FILES");
                mnubtnFileHandler.setIcon(null);
                bAllIcons = false;
            }
            if (mnubtnQuickImageLoad.getIcon().getIconHeight() == -1)
            {
                mnubtnQuickImageLoad.setText("IMAGE");
                mnubtnQuickImageLoad.setIcon(null);
                bAllIcons = false;
            }
            if (mnubtnInformation.getIcon().getIconHeight() == -1)
            {
                mnubtnInformation.setText("INFOR");
                mnubtnInformation.setIcon(null);
                bAllIcons = false;
            }
            if (mnubtnEdit.getIcon().getIconHeight() == -1)
            {
                mnubtnEdit.setText("EDITR");
                mnubtnEdit.setIcon(null);
                bAllIcons = false;
            }
            if (mnubtnTopography.getIcon().getIconHeight() == -1)
            {
                mnubtnTopography.setText("TOPOG");
                mnubtnTopography.setIcon(null);
                bAllIcons = false;
            }
            if (mnubtnLinescan.getIcon().getIconHeight() == -1)
            {
                mnubtnLinescan.setText("LINES");
                mnubtnLinescan.setIcon(null);
                bAllIcons = false;
            }
            if (mnubtnFractal.getIcon().getIconHeight() == -1)
            {
                mnubtnFractal.setText("FRACT");
                mnubtnFractal.setIcon(null);
                bAllIcons = false;
            }
            if (mnubtnFourier.getIcon().getIconHeight() == -1)
            {
                mnubtnFourier.setText("FILTR");
                mnubtnFourier.setIcon(null);
                bAllIcons = false;
            }
            if (mnubtnImageProcessing.getIcon().getIconHeight() == -1)
            {
                mnubtnImageProcessing.setText("PROCS");
                mnubtnImageProcessing.setIcon(null);
                bAllIcons = false;
            }
            if (mnubtnDigitization.getIcon().getIconHeight() == -1)
            {
                mnubtnDigitization.setText("DIGIT");
                mnubtnDigitization.setIcon(null);
                bAllIcons = false;
            }
            if (mnubtnAbout.getIcon().getIconHeight() == -1)
            {
                mnubtnAbout.setText("ABOUT");
                mnubtnAbout.setIcon(null);
                bAllIcons = false;
            }
            if (mnubtnHelp.getIcon().getIconHeight() == -1)
            {
                mnubtnHelp.setText("HELP?");
                mnubtnHelp.setIcon(null);
                bAllIcons = false;
            }
            if (mnubtnMemory.getIcon().getIconHeight() == -1)
            {
                mnubtnMemory.setText("MEMRY");
                mnubtnMemory.setIcon(null);
                bAllIcons = false;
            }
        } catch (Exception e)
        {
            // An exception ends the checks early and is only printed; buttons not yet checked keep
            // whatever icon was set, and bAllIcons reflects only the checks made before the
            // failure.
            System.out.println(e);
        }

        // One dialog covers every missing icon, however many failed, and it opens while the frame
        // is still being built.
        if (bAllIcons == false)
        {
            // tell the user that some toolbar images are missing
            JOptionPane.showMessageDialog(this, "The toolbar images in /images could not be found.\n Text labels will be used instead.", "Toolbar Button Error", JOptionPane.WARNING_MESSAGE);
        }
        // The version label, title and memory labels are set after the try block, so they are
        // filled whether or not the icons loaded.
        lblVersion.setText(sVERSION);
        setTitle(sVERSION);
        Runtime R = Runtime.getRuntime();
        // At startup no collection is requested, so the free figure may be lower than what the
        // memory button later reports.
        lblFreeMemory.setText(" Free memory : " + (int) (R.freeMemory() / 1024L) + " K ");
        lblTotalMemory.setText(" Total memory : " + (int) (R.totalMemory() / 1024L) + " K ");
    }

    /**
     * Sets the cross-platform look and feel before any component exists, so the whole window is
     * built with it; any failure is silently ignored and the default look stays.
     */
    public static void main(String args[])
    {
        try
        {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        }
        catch (Exception e)
        {
        }
        // The frame is fully built, sized and labelled by its constructor before show makes it
        // visible.
        new DataScan().show();
    }

    //***** Start of Component declaration *****//
    public static JDesktopPane desktop;
    /**
     * The widget fields below are filled in by initComponents; apart from desktop, each stays
     * private to its own window.
     */
    private javax.swing.JMenuItem helpMenuItem;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JMenu analysisMenu;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JMenuItem aboutMenuItem;
    private javax.swing.JMenuItem imageProcessingMenuItem;
    private javax.swing.JLabel lblVersion;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JMenuItem editMenuItem;
    private javax.swing.JMenuItem openJPGMenuItem;
    private javax.swing.JMenuItem topoMenuItem;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JMenuItem fractalMenuItem;
    private javax.swing.JMenuItem digitizationMenuItem;
    private javax.swing.JMenuItem dataMenuItem;
    private javax.swing.JMenuItem memoryMenuItem;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenuItem openAFMMenuItem;
    /**
     * Holds the expression for the COMPUTE button; its text is padded with spaces for width and
     * trimmed before it is parsed.
     */
    private javax.swing.JTextField txtExpression;
    private javax.swing.JMenuItem linescanMenuItem;
    private javax.swing.JMenuItem quickDigitizationMenuItem;
    private javax.swing.JMenuItem informationMenuItem;
    private javax.swing.JButton mnubtnHelp;
    /**
     * Set at startup and rewritten by both memory handlers, always in whole kilobytes.
     */
    private javax.swing.JLabel lblFreeMemory;
    private javax.swing.JMenuItem exitMenuItem;
    private javax.swing.JButton mnubtnImageProcessing;
    private javax.swing.JButton mnubtnLinescan;
    private javax.swing.JButton mnubtnFourier;
    private javax.swing.JButton mnubtnFractal;
    private javax.swing.JButton mnubtnDigitization;
    private javax.swing.JButton mnubtnEdit;
    private javax.swing.JButton mnubtnQuickImageLoad;
    private javax.swing.JButton mnubtnAbout;
    private javax.swing.JButton mnubtnFileHandler;
    private javax.swing.JButton mnubtnInformation;
    /**
     * Its caption starts as "COMPUTE" and is replaced by the result or the error marker after each
     * press.
     */
    private javax.swing.JButton btnParse;
    private javax.swing.JButton mnubtnTopography;
    private javax.swing.JButton mnubtnMemory;
    private javax.swing.JMenuItem filterMenuItem;
    private javax.swing.JLabel lblTotalMemory;
    //***** End of Component declaration *****//

}
