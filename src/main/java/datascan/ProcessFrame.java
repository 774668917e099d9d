/*
 * Runs batch analysis of a list of detector images. The user opens an index file of image names,
 * marks a linescan line and up to four rectangular regions on a displayed test image, picks a scan
 * method and output files, and then BEGIN processes every listed image. For each image BEGIN
 * decodes it into a 1024 x 1024 array, shows it, optionally runs one linescan and four region
 * scans, and appends the results to ASCII files. All handlers share one ImageClass instance,
 * MyImage1, both to show images and to read the mouse selection. Image names are resolved against
 * the parent directory of the static ImageClass.fileProcessFileLocationSaver, which the index
 * chooser and both output choosers overwrite, so the last of those files chosen decides where
 * images are read from. Region and method text fields reach the numeric fields only when
 * getProcessParameters runs at the start of BEGIN.
 */
package datascan;

import datascan.plugin.UtilsPluginClassLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;

public final class ProcessFrame extends javax.swing.JInternalFrame
{
    //Class objects
    ImageClass MyImage1 = new ImageClass();
    /**
     * Helper objects: ImageUtils supplies the linescan and region calls, and FileUtils the image
     * decoder and the ASCII column and row writers, used by BEGIN and by OPEN TEST IMAGE.
     */
    UtilsImage ImageUtils = new UtilsImage();
    UtilsFile FileUtils = new UtilsFile();
    /**
     * Stays null until a plugin file is chosen; each confirmed choice replaces it with a new
     * loader built from the chosen path.
     */
    UtilsPluginClassLoader PluginUtils;
    
    //Instance variables
    private Vector vFileList;
    /**
     * Current scan method, set only through updateLinescanMode; the BARSCAN default agrees with
     * the checkbox that initComponents ticks at startup.
     */
    private String sLinescanMode = "BARSCAN";
    /**
     * Compared in the batch loop to choose how each image is decoded; with its SIEMENS value every
     * file goes through FileUtils.siemensAreaDetectorFileDecoder.
     */
    private String sFileMode = "SIEMENS";
    /**
     * Linescan end points handed to the scan calls, filled from the four linescan text fields by
     * getProcessParameters at the start of each batch and zeroed together when any of the four
     * fails to parse.
     */
    double dLSX1,dLSY1,dLSX2,dLSY2;
    /**
     * Width handed to the BARSCAN call, taken from the Width field; getProcessParameters replaces
     * a zero, negative or unreadable value with 20.
     */
    double dWolfgangLength;
    /**
     * Sample counts along the line and along the bar, each forced into the range 1 to 700 by
     * getProcessParameters, with 100 as the fallback.
     */
    int iNumberOfLineSteps,iBarscanSteps;
    /**
     * Corners of the four regions as whole pixels, parsed with Integer.valueOf so text such as
     * 12.5 fails and zeroes that region's four values; each group of four goes straight to
     * ImageUtils.roiMaxMin.
     */
    int iROI1X1,iROI1Y1,iROI1X2,iROI1Y2;
    int iROI2X1,iROI2Y1,iROI2X2,iROI2Y2;
    int iROI3X1,iROI3Y1,iROI3X2,iROI3Y2;
    int iROI4X1,iROI4Y1,iROI4X2,iROI4Y2;
    /**
     * Output files and the last test image; each stays null until its chooser or OPEN TEST IMAGE
     * sets it, and BEGIN refuses to start while a ticked output has no file.
     */
    File fileLinescanFile,fileROIfile,fileTestImage;
    
    
    /**
     * Builds the widgets only; image state from MyImage1 is first read when the frame is
     * activated.
     */
    public ProcessFrame()
    {
        initComponents ();
    }
    
    /**
     * Creates every widget, lays out the toolbar, status line and five tabs, and routes each
     * button and checkbox event to its handler method; the widget fields themselves are declared
     * in the variables block at the end of the class.
     */
    private void initComponents() //GEN-BEGIN:initComponents
    {
        jPanel1 = new javax.swing.JPanel();
        btnHelp = new javax.swing.JButton();
        imageCombo = new javax.swing.JComboBox();
        jPanel2 = new javax.swing.JPanel();
        lblStatus = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        fileSelectionPanel = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        btnOpen = new javax.swing.JButton();
        lblFileSelectionFilename = new javax.swing.JLabel();
        lblFileSelectionDirectory = new javax.swing.JLabel();
        lblFileSelectionNumberOfFiles = new javax.swing.JLabel();
        btnImagesOpenImage = new javax.swing.JButton();
        jLabel17 = new javax.swing.JLabel();
        btnBegin = new javax.swing.JButton();
        jLabel18 = new javax.swing.JLabel();
        btnRemoveSelectedEntries = new javax.swing.JButton();
        jPanel12 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        fileList = new javax.swing.JList();
        regionsPane = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        lblRegionLSX1 = new javax.swing.JLabel();
        lblRegionLSY1 = new javax.swing.JLabel();
        lblRegionLSX2 = new javax.swing.JLabel();
        lblRegionLSY2 = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        txtLinescanX1 = new javax.swing.JTextField();
        txtLinescanY1 = new javax.swing.JTextField();
        txtLinescanX2 = new javax.swing.JTextField();
        txtLinescanY2 = new javax.swing.JTextField();
        jPanel7 = new javax.swing.JPanel();
        btnAnalysisImport = new javax.swing.JButton();
        btnAnalysisTakeLS = new javax.swing.JButton();
        btnAnalysisClearLS = new javax.swing.JButton();
        jPanel8 = new javax.swing.JPanel();
        btnAnalysisTakeROI1 = new javax.swing.JButton();
        txtROI1X1 = new javax.swing.JTextField();
        txtROI1Y1 = new javax.swing.JTextField();
        txtROI1X2 = new javax.swing.JTextField();
        txtROI1Y2 = new javax.swing.JTextField();
        jPanel9 = new javax.swing.JPanel();
        btnAnalysisTakeROI2 = new javax.swing.JButton();
        txtROI2X1 = new javax.swing.JTextField();
        txtROI2Y1 = new javax.swing.JTextField();
        txtROI2X2 = new javax.swing.JTextField();
        txtROI2Y2 = new javax.swing.JTextField();
        jPanel10 = new javax.swing.JPanel();
        btnAnalysisTakeROI3 = new javax.swing.JButton();
        txtROI3X1 = new javax.swing.JTextField();
        txtROI3Y1 = new javax.swing.JTextField();
        txtROI3X2 = new javax.swing.JTextField();
        txtROI3Y2 = new javax.swing.JTextField();
        jPanel11 = new javax.swing.JPanel();
        btnAnalysisTakeROI4 = new javax.swing.JButton();
        txtROI4X1 = new javax.swing.JTextField();
        txtROI4Y1 = new javax.swing.JTextField();
        txtROI4X2 = new javax.swing.JTextField();
        txtROI4Y2 = new javax.swing.JTextField();
        btnAnalysisClearROI = new javax.swing.JButton();
        methodsPane = new javax.swing.JPanel();
        jPanel16 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        chkMethodsSimpleLinescan = new javax.swing.JCheckBox();
        chkMethodsSteppedLinescan = new javax.swing.JCheckBox();
        chkMethodsBarscan = new javax.swing.JCheckBox();
        jPanel19 = new javax.swing.JPanel();
        jLabel14 = new javax.swing.JLabel();
        txtMethodsLinescanPoints = new javax.swing.JTextField();
        jPanel20 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        txtMethodsBarscanWidth = new javax.swing.JTextField();
        jPanel21 = new javax.swing.JPanel();
        jLabel16 = new javax.swing.JLabel();
        txtMethodsBarscanPoints = new javax.swing.JTextField();
        jPanel17 = new javax.swing.JPanel();
        jLabel12 = new javax.swing.JLabel();
        chkMethodsLSIntegrate = new javax.swing.JCheckBox();
        jPanel18 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        outputPane = new javax.swing.JPanel();
        jPanel13 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        chkOutputLinescans = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();
        btnOutputLinescanFile = new javax.swing.JButton();
        lblOutputLinescanFile = new javax.swing.JLabel();
        lblOutputLinescanPath = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jPanel14 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        chkOutputROI = new javax.swing.JCheckBox();
        jLabel10 = new javax.swing.JLabel();
        btnOutputROIFile = new javax.swing.JButton();
        lblOutputROIFile = new javax.swing.JLabel();
        lblOutputROIPath = new javax.swing.JLabel();
        pluginPanel = new javax.swing.JPanel();
        jPanel22 = new javax.swing.JPanel();
        jLabel19 = new javax.swing.JLabel();
        btnPluginOpenPluginFile = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        jPanel23 = new javax.swing.JPanel();
        txtField = new javax.swing.JTextField();
        // The content is a BorderLayout: help button and image selector on top, the red status
        // label at the bottom, the tabbed pane filling the centre.
        getContentPane().setLayout(new java.awt.BorderLayout());
        
        setTitle("Image Processing");
        setIconifiable(true);
        setResizable(true);
        setBackground(new java.awt.Color(165, 112, 12));
        setClosable(true);
        // Only activation is handled; each time the frame gains focus, formInternalFrameActivated
        // refreshes the title, the status and the image selector from MyImage1.
        addInternalFrameListener(new javax.swing.event.InternalFrameListener()
        {
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt)
            {
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt)
            {
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt)
            {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt)
            {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt)
            {
            }
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt)
            {
                formInternalFrameActivated(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt)
            {
            }
        }
        );
        
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 5));
        
        btnHelp.setText("?");
        btnHelp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnHelpActionPerformed(evt);
            }
        }
        );
        
        jPanel1.add(btnHelp);
        
        // A JComboBox also fires this event when its items or selection are changed from code,
        // which formInternalFrameActivated does while rebuilding the list, so the handler runs
        // during those rebuilds too.
        imageCombo.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                imageComboActionPerformed(evt);
            }
        }
        );
        jPanel1.add(imageCombo);
        
        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);
        
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 5));
        
        lblStatus.setText("Status:");
        lblStatus.setForeground(java.awt.Color.red);
        jPanel2.add(lblStatus);
        
        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
        
        jPanel3.setLayout(new java.awt.GridLayout(1, 1));
        
        fileSelectionPanel.setLayout(new java.awt.GridLayout(1, 2));
        
        // Eleven rows for ten components; the labels without text, jLabel2, jLabel17 and jLabel18,
        // act as spacers between the buttons.
        jPanel4.setLayout(new java.awt.GridLayout(11, 1));
        
        jPanel4.add(jLabel2);
        
        btnOpen.setText("OPEN INDEX FILE");
        btnOpen.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnOpenActionPerformed(evt);
            }
        }
        );
        
        jPanel4.add(btnOpen);
        
        lblFileSelectionFilename.setText("Index File:");
        jPanel4.add(lblFileSelectionFilename);
        
        lblFileSelectionDirectory.setText("Path:");
        jPanel4.add(lblFileSelectionDirectory);
        
        lblFileSelectionNumberOfFiles.setText("# Files:");
        jPanel4.add(lblFileSelectionNumberOfFiles);
        
        btnImagesOpenImage.setText("OPEN TEST IMAGE");
        btnImagesOpenImage.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnImagesOpenImageActionPerformed(evt);
            }
        }
        );
        
        jPanel4.add(btnImagesOpenImage);
        
        jPanel4.add(jLabel17);
        
        btnBegin.setText("BEGIN");
        btnBegin.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnBeginActionPerformed(evt);
            }
        }
        );
        
        jPanel4.add(btnBegin);
        
        jPanel4.add(jLabel18);
        
        btnRemoveSelectedEntries.setText("REMOVE SELECTED");
        btnRemoveSelectedEntries.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnRemoveSelectedEntriesActionPerformed(evt);
            }
        }
        );
        
        jPanel4.add(btnRemoveSelectedEntries);
        
        fileSelectionPanel.add(jPanel4);
        
        jPanel12.setLayout(new java.awt.BorderLayout());
        
        // The entries shown are the lines of the index file, each a bare file name that is
        // resolved later against the shared location directory.
        jScrollPane1.setViewportView(fileList);
        
        jPanel12.add(jScrollPane1, java.awt.BorderLayout.CENTER);
        
        fileSelectionPanel.add(jPanel12);
        
        jTabbedPane1.addTab("IMAGES", fileSelectionPanel);
        
        // Exactly eight rows: the X1/Y1/X2/Y2 headings, the linescan fields, the linescan buttons,
        // one row for each of the four regions and the clear button.
        regionsPane.setLayout(new java.awt.GridLayout(8, 1));
        
        jPanel5.setLayout(new java.awt.GridLayout(1, 4));
        
        lblRegionLSX1.setText("X1");
        lblRegionLSX1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel5.add(lblRegionLSX1);
        
        lblRegionLSY1.setText("Y1");
        lblRegionLSY1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel5.add(lblRegionLSY1);
        
        lblRegionLSX2.setText("X2");
        lblRegionLSX2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel5.add(lblRegionLSX2);
        
        lblRegionLSY2.setText("Y2");
        lblRegionLSY2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel5.add(lblRegionLSY2);
        
        regionsPane.add(jPanel5);
        
        jPanel6.setLayout(new java.awt.GridLayout(1, 4));
        
        // Every coordinate field starts at 0, so a region the user never sets is passed to the
        // region scan as the corners (0,0) and (0,0).
        txtLinescanX1.setText("0");
        jPanel6.add(txtLinescanX1);
        
        txtLinescanY1.setText("0");
        jPanel6.add(txtLinescanY1);
        
        txtLinescanX2.setText("0");
        jPanel6.add(txtLinescanX2);
        
        txtLinescanY2.setText("0");
        jPanel6.add(txtLinescanY2);
        
        regionsPane.add(jPanel6);
        
        jPanel7.setLayout(new java.awt.GridLayout(1, 3));
        
        btnAnalysisImport.setText("FROM IMAGE");
        btnAnalysisImport.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnAnalysisImportActionPerformed(evt);
            }
        }
        );
        
        jPanel7.add(btnAnalysisImport);
        
        btnAnalysisTakeLS.setText("SET LINESCAN");
        btnAnalysisTakeLS.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnAnalysisTakeLSActionPerformed(evt);
            }
        }
        );
        
        jPanel7.add(btnAnalysisTakeLS);
        
        btnAnalysisClearLS.setText("CLEAR LS");
        btnAnalysisClearLS.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnAnalysisClearLSActionPerformed(evt);
            }
        }
        );
        
        jPanel7.add(btnAnalysisClearLS);
        
        regionsPane.add(jPanel7);
        
        jPanel8.setLayout(new java.awt.GridLayout(1, 5));
        
        // Each numbered button copies the current mouse selection into its row of four fields; the
        // fields are read only when BEGIN runs.
        btnAnalysisTakeROI1.setText("1");
        btnAnalysisTakeROI1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnAnalysisTakeROI1ActionPerformed(evt);
            }
        }
        );
        
        jPanel8.add(btnAnalysisTakeROI1);
        
        txtROI1X1.setText("0");
        jPanel8.add(txtROI1X1);
        
        txtROI1Y1.setText("0");
        jPanel8.add(txtROI1Y1);
        
        txtROI1X2.setText("0");
        jPanel8.add(txtROI1X2);
        
        txtROI1Y2.setText("0");
        jPanel8.add(txtROI1Y2);
        
        regionsPane.add(jPanel8);
        
        jPanel9.setLayout(new java.awt.GridLayout(1, 5));
        
        btnAnalysisTakeROI2.setText("2");
        btnAnalysisTakeROI2.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnAnalysisTakeROI2ActionPerformed(evt);
            }
        }
        );
        
        jPanel9.add(btnAnalysisTakeROI2);
        
        txtROI2X1.setText("0");
        jPanel9.add(txtROI2X1);
        
        txtROI2Y1.setText("0");
        jPanel9.add(txtROI2Y1);
        
        txtROI2X2.setText("0");
        jPanel9.add(txtROI2X2);
        
        txtROI2Y2.setText("0");
        jPanel9.add(txtROI2Y2);
        
        regionsPane.add(jPanel9);
        
        jPanel10.setLayout(new java.awt.GridLayout(1, 5));
        
        btnAnalysisTakeROI3.setText("3");
        btnAnalysisTakeROI3.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnAnalysisTakeROI3ActionPerformed(evt);
            }
        }
        );
        
        jPanel10.add(btnAnalysisTakeROI3);
        
        txtROI3X1.setText("0");
        jPanel10.add(txtROI3X1);
        
        txtROI3Y1.setText("0");
        jPanel10.add(txtROI3Y1);
        
        txtROI3X2.setText("0");
        jPanel10.add(txtROI3X2);
        
        txtROI3Y2.setText("0");
        jPanel10.add(txtROI3Y2);
        
        regionsPane.add(jPanel10);
        
        jPanel11.setLayout(new java.awt.GridLayout(1, 5));
        
        btnAnalysisTakeROI4.setText("4");
        btnAnalysisTakeROI4.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnAnalysisTakeROI4ActionPerformed(evt);
            }
        }
        );
        
        jPanel11.add(btnAnalysisTakeROI4);
        
        txtROI4X1.setText("0");
        jPanel11.add(txtROI4X1);
        
        txtROI4Y1.setText("0");
        jPanel11.add(txtROI4Y1);
        
        txtROI4X2.setText("0");
        jPanel11.add(txtROI4X2);
        
        txtROI4Y2.setText("0");
        jPanel11.add(txtROI4Y2);
        
        regionsPane.add(jPanel11);
        
        btnAnalysisClearROI.setText("CLEAR ROI");
        btnAnalysisClearROI.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnAnalysisClearROIActionPerformed(evt);
            }
        }
        );
        
        regionsPane.add(btnAnalysisClearROI);
        
        jTabbedPane1.addTab("REGIONS", regionsPane);
        
        methodsPane.setLayout(new java.awt.GridLayout(1, 3));
        
        jPanel16.setLayout(new java.awt.GridLayout(8, 1));
        
        jLabel11.setText("LINESCANS");
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel16.add(jLabel11);
        
        // The three checkboxes act as one exclusive choice through updateLinescanMode; clicking a
        // box that is already ticked first unticks it, and the handler ticks it again, so exactly
        // one stays selected.
        chkMethodsSimpleLinescan.setText("SIMPLE LINESCAN");
        chkMethodsSimpleLinescan.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                chkMethodsSimpleLinescanActionPerformed(evt);
            }
        }
        );
        
        jPanel16.add(chkMethodsSimpleLinescan);
        
        chkMethodsSteppedLinescan.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        chkMethodsSteppedLinescan.setText("STEPPED LINESCAN");
        chkMethodsSteppedLinescan.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                chkMethodsSteppedLinescanActionPerformed(evt);
            }
        }
        );
        
        jPanel16.add(chkMethodsSteppedLinescan);
        
        chkMethodsBarscan.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Preselected to agree with the BARSCAN default of sLinescanMode.
        chkMethodsBarscan.setSelected(true);
        chkMethodsBarscan.setText("BARSCAN");
        chkMethodsBarscan.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                chkMethodsBarscanActionPerformed(evt);
            }
        }
        );
        
        jPanel16.add(chkMethodsBarscan);
        
        jPanel19.setLayout(new java.awt.GridLayout(1, 2));
        
        jLabel14.setText("# Points");
        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel19.add(jLabel14);
        
        // The defaults here are 100 points, width 5 and 50 bar points; getProcessParameters
        // substitutes 100, 20 and 100 only when a value is out of range or cannot be read.
        txtMethodsLinescanPoints.setText("100");
        jPanel19.add(txtMethodsLinescanPoints);
        
        jPanel16.add(jPanel19);
        
        jPanel20.setLayout(new java.awt.GridLayout(1, 2));
        
        jLabel15.setText("Width");
        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel20.add(jLabel15);
        
        txtMethodsBarscanWidth.setText("5");
        jPanel20.add(txtMethodsBarscanWidth);
        
        jPanel16.add(jPanel20);
        
        jPanel21.setLayout(new java.awt.GridLayout(1, 2));
        
        jLabel16.setText("# Bar Pts.");
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel21.add(jLabel16);
        
        txtMethodsBarscanPoints.setText("50");
        jPanel21.add(txtMethodsBarscanPoints);
        
        jPanel16.add(jPanel21);
        
        methodsPane.add(jPanel16);
        
        jPanel17.setLayout(new java.awt.GridLayout(6, 1));
        
        jLabel12.setText("ROI");
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel17.add(jLabel12);
        
        chkMethodsLSIntegrate.setText("INTEGRATE LS?");
        jPanel17.add(chkMethodsLSIntegrate);
        
        methodsPane.add(jPanel17);
        
        jPanel18.setLayout(new java.awt.GridLayout(6, 1));
        
        jLabel13.setText("POINTS");
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel18.add(jLabel13);
        
        methodsPane.add(jPanel18);
        
        jTabbedPane1.addTab("METHODS", methodsPane);
        
        outputPane.setLayout(new java.awt.GridLayout(1, 2));
        
        jPanel13.setLayout(new java.awt.GridLayout(7, 1));
        
        jPanel13.add(jLabel6);
        
        // Decides whether BEGIN runs the linescan step at all; choosing a linescan output file
        // ticks it automatically.
        chkOutputLinescans.setText("Save linescan data");
        chkOutputLinescans.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel13.add(chkOutputLinescans);
        
        jPanel13.add(jLabel7);
        
        btnOutputLinescanFile.setText("LINESCAN FILE");
        btnOutputLinescanFile.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnOutputLinescanFileActionPerformed(evt);
            }
        }
        );
        
        jPanel13.add(btnOutputLinescanFile);
        
        lblOutputLinescanFile.setText("File:");
        jPanel13.add(lblOutputLinescanFile);
        
        lblOutputLinescanPath.setText("Path:");
        jPanel13.add(lblOutputLinescanPath);
        
        jPanel13.add(jLabel9);
        
        outputPane.add(jPanel13);
        
        jPanel14.setLayout(new java.awt.GridLayout(7, 1));
        
        jPanel14.add(jLabel8);
        
        // Turns on the four region scans and the per-image row written to the ROI file; choosing a
        // ROI file ticks it automatically.
        chkOutputROI.setText("Save ROI data");
        chkOutputROI.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel14.add(chkOutputROI);
        
        jPanel14.add(jLabel10);
        
        btnOutputROIFile.setText("ROI FILE");
        btnOutputROIFile.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnOutputROIFileActionPerformed(evt);
            }
        }
        );
        
        jPanel14.add(btnOutputROIFile);
        
        lblOutputROIFile.setText("File:");
        jPanel14.add(lblOutputROIFile);
        
        lblOutputROIPath.setText("Path:");
        jPanel14.add(lblOutputROIPath);
        
        outputPane.add(jPanel14);
        
        jTabbedPane1.addTab("OUTPUT", outputPane);
        
        pluginPanel.setLayout(new java.awt.GridLayout(1, 2));
        
        jPanel22.setLayout(new java.awt.GridLayout(5, 1));
        
        jPanel22.add(jLabel19);
        
        btnPluginOpenPluginFile.setText("OPEN PLUGIN FILE");
        btnPluginOpenPluginFile.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnPluginOpenPluginFileActionPerformed(evt);
            }
        }
        );
        
        jPanel22.add(btnPluginOpenPluginFile);
        
        jPanel22.add(jLabel20);
        
        pluginPanel.add(jPanel22);
        
        jPanel23.setLayout(new java.awt.BorderLayout());
        
        jPanel23.add(txtField, java.awt.BorderLayout.CENTER);
        
        pluginPanel.add(jPanel23);
        
        jTabbedPane1.addTab("USER-DEFINED PLUGINS", pluginPanel);
        
        jPanel3.add(jTabbedPane1);
        
        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);
        
    }
    //GEN-END:initComponents
    
    private void btnAnalysisImportActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAnalysisImportActionPerformed
    {//GEN-HEADEREND:event_btnAnalysisImportActionPerformed
        //Add your handling code here:
        
        if(MyImage1.getNumberOfImages() == -1)
        {
            // Both guards test MyImage1 for -1, first for no loaded image and then for no
            // mouse-drawn selection; either one stops the handler before any field changes.
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        if(MyImage1.isRegionActive() == -1)
        {
            lblStatus.setText("Status:  You must select an area on the image with the mouse.");
            return;
        }
        
        // Copies the selection's start and stop points into the linescan fields only; MyImage1 is
        // left unchanged, and the values reach the batch run when getProcessParameters reads these
        // fields at BEGIN.
        txtLinescanX1.setText(""+MyImage1.getLineScanStartCoordX());
        txtLinescanY1.setText(""+MyImage1.getLineScanStartCoordY());
        txtLinescanX2.setText(""+MyImage1.getLineScanStopCoordX());
        txtLinescanY2.setText(""+MyImage1.getLineScanStopCoordY());
        lblStatus.setText("Status:  The linescan region has been successfully established.");
    }//GEN-LAST:event_btnAnalysisImportActionPerformed

    /**
     * Lets the user pick a class file and hands it to a fresh UtilsPluginClassLoader; the chooser
     * opens at the shared location but, unlike the other choosers, does not update it.
     */
    private void btnPluginOpenPluginFileActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnPluginOpenPluginFileActionPerformed
    {//GEN-HEADEREND:event_btnPluginOpenPluginFileActionPerformed
        //Add your handling code here:
        
        //Create a file chooser
        JFileChooser fc = new JFileChooser(ImageClass.fileProcessFileLocationSaver);
        fc.setDialogTitle("Open User-Defined Plugin CLASS File");
        //Open file
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            //file selected
        }
        else
        {
            lblStatus.setText("Status:  The plugin file opening operation has been cancelled.");
            return ;
        }
        File file = fc.getSelectedFile();
        // The loader is built from the file path and is then asked to load that same path string,
        // with false as the second argument.
        PluginUtils = new UtilsPluginClassLoader(file.getPath());
        try
        {
            PluginUtils.loadClass(file.toString(),false);
        }
        catch (Exception e)
        {
            // Any exception from loading is shown raw in the status line and the success message
            // is skipped, but PluginUtils still holds the new loader.
            lblStatus.setText(""+e);
            return ;
        }
        lblStatus.setText("Status:  The plugin has been successfully loaded.");
        return;
    } //GEN-LAST:event_btnPluginOpenPluginFileActionPerformed

    /**
     * Each of the three checkbox handlers passes its mode name to updateLinescanMode, which keeps
     * the checkboxes and sLinescanMode in step.
     */
    private void chkMethodsSimpleLinescanActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_chkMethodsSimpleLinescanActionPerformed
    {//GEN-HEADEREND:event_chkMethodsSimpleLinescanActionPerformed
        // Add your handling code here:
        updateLinescanMode("SIMPLE");
    }//GEN-LAST:event_chkMethodsSimpleLinescanActionPerformed
    
    private void chkMethodsSteppedLinescanActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_chkMethodsSteppedLinescanActionPerformed
    {//GEN-HEADEREND:event_chkMethodsSteppedLinescanActionPerformed
        // Add your handling code here:
        updateLinescanMode("STEPPED");
    }//GEN-LAST:event_chkMethodsSteppedLinescanActionPerformed
    
    private void chkMethodsBarscanActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_chkMethodsBarscanActionPerformed
    {//GEN-HEADEREND:event_chkMethodsBarscanActionPerformed
        // Add your handling code here:
        updateLinescanMode("BARSCAN");
    }//GEN-LAST:event_chkMethodsBarscanActionPerformed
    
    /**
     * Opens a help window on the desktop pane with the URL held in ImageClass.urlProcHelp, at a
     * fixed 500 x 400 size placed at (440,125); each click adds another window.
     */
    private void btnHelpActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnHelpActionPerformed
    {//GEN-HEADEREND:event_btnHelpActionPerformed
        // Add your handling code here:
        HelpFrame helpframe = new HelpFrame(ImageClass.urlProcHelp);
        DataScan.desktop.add(helpframe,JLayeredPane.DEFAULT_LAYER);
        helpframe.setSize(500,400);
        helpframe.setLocation(440,125);
        helpframe.setVisible(true);
    }//GEN-LAST:event_btnHelpActionPerformed
    
    /**
     * Drops the highlighted entries from the batch list; with no index loaded it only reports that
     * there is nothing to analyze.
     */
    private void btnRemoveSelectedEntriesActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnRemoveSelectedEntriesActionPerformed
    {//GEN-HEADEREND:event_btnRemoveSelectedEntriesActionPerformed
        // Add your handling code here:
        if(vFileList == null) { lblStatus.setText("Status:  There is no list of images to analyze."); return; }
        
        //Remove the highlighted entries in the file list:
        //copy the unselected entries onto a new Vector,
        //then replace the old Vector and use the
        //new Vector as the list data.
        Vector vTempList = new Vector();
        // Example: entries a, b, c and d with rows 1 and 3 selected leave a and c, and the count
        // label then shows 2.
        for(int i=0; i < vFileList.size(); i++)
        {
            if(!fileList.isSelectedIndex(i))
            {
                vTempList.addElement(vFileList.elementAt(i));
            }
        }
        fileList.setListData(vTempList);
        // After this the JList and vFileList are separate Vector objects with the same entries in
        // the same order; BEGIN depends on that order, because it selects rows by loop index and
        // reads each name back from the list.
        vFileList = (Vector)vTempList.clone();
        
        lblFileSelectionNumberOfFiles.setText("# Files: "+vFileList.size());
        lblStatus.setText("Status:  The selected files will not be analyzed.");
    }//GEN-LAST:event_btnRemoveSelectedEntriesActionPerformed
    
    /**
     * Records where ROI rows will go; choosing the file writes nothing, and writing happens only
     * during BEGIN.
     */
    private void btnOutputROIFileActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnOutputROIFileActionPerformed
    {//GEN-HEADEREND:event_btnOutputROIFileActionPerformed
        // Add your handling code here:
        //Create a file chooser
        JFileChooser fc = new JFileChooser(ImageClass.fileProcessFileLocationSaver);
        fc.setDialogTitle("Select ROI Output File");
        //Open file
        int returnVal = fc.showSaveDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            //file selected
        }
        else
        {
            lblStatus.setText("Status:  The file saving operation has been cancelled.");
            return ;
        }
        File file = fc.getSelectedFile();
        
        lblOutputROIFile.setText("File: "+file.getName());
        lblOutputROIPath.setText("Path: "+file.getPath());
        lblStatus.setText("Status: The ROI output file has been chosen.");
        // Choosing a file also turns ROI output on, so BEGIN's check that every ticked output has
        // a file then passes.
        chkOutputROI.setSelected(true);
        
        //Update the fileSelected file
        ImageClass.fileProcessFileLocationSaver = file;
        fileROIfile = file;
    }//GEN-LAST:event_btnOutputROIFileActionPerformed
    
    /**
     * Same steps as the ROI chooser, applied to the linescan output file and its checkbox.
     */
    private void btnOutputLinescanFileActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnOutputLinescanFileActionPerformed
    {//GEN-HEADEREND:event_btnOutputLinescanFileActionPerformed
        // Add your handling code here:
        //Create a file chooser
        JFileChooser fc = new JFileChooser(ImageClass.fileProcessFileLocationSaver);
        fc.setDialogTitle("Select Linescan Output File");
        //Open file
        int returnVal = fc.showSaveDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            //file selected
        }
        else
        {
            lblStatus.setText("Status:  The file saving operation has been cancelled.");
            return ;
        }
        File file = fc.getSelectedFile();
        
        lblOutputLinescanFile.setText("File: "+file.getName());
        lblOutputLinescanPath.setText("Path: "+file.getPath());
        lblStatus.setText("Status: The linescan output file has been chosen.");
        
        // Overwriting the shared location moves later image lookups to this file's directory,
        // because BEGIN and OPEN TEST IMAGE resolve list names against its parent.
        ImageClass.fileProcessFileLocationSaver = file;
        chkOutputLinescans.setSelected(true);
        fileLinescanFile = file;
    }//GEN-LAST:event_btnOutputLinescanFileActionPerformed
    
    /**
     * Decodes the image selected in the list and shows it, so the user can draw the linescan and
     * regions on it; the file is remembered so that BEGIN can show it again when the batch ends.
     */
    private void btnImagesOpenImageActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnImagesOpenImageActionPerformed
    {//GEN-HEADEREND:event_btnImagesOpenImageActionPerformed
        // Add your handling code here:
        int iResult;
        // The decoder fills this fixed 1024 x 1024 array and up to 200 header strings.
        double[][] dA = new double[1024][1024];
        if(fileList.getSelectedValue() == null) { lblStatus.setText("Status:  You must select an image from the list."); return; }
        // The list holds bare names, so the directory comes from the parent of the shared
        // location, which is the index file's folder unless an output file was chosen since.
        File file = new File(ImageClass.fileProcessFileLocationSaver.getParent(),(String)fileList.getSelectedValue());
        String[] sHeader = new String[200];
        
        iResult=FileUtils.siemensAreaDetectorFileDecoder(file,dA,sHeader);
        
        //Takes input image
        iResult=MyImage1.takeImage(dA,1024,1024,file.getParent(),(String)fileList.getSelectedValue());
        // Only the display-size call's result is tested: -1 there means too many images are open,
        // and the image is then not displayed.
        iResult=MyImage1.takeImageDisplaySize(2,2,0,0);
        if(iResult == -1)
        {                                                  // Too many images are active
            JOptionPane.showMessageDialog(this, "You must first close some images!", "Image Limit Exceeded!", JOptionPane.WARNING_MESSAGE);
        }
        else
        {
            MyImage1.displayImage();
        }
        // The test image is recorded and the status updated on both branches, including after the
        // limit dialog was shown.
        fileTestImage = file;
        lblStatus.setText("Status:  The test image has been displayed.");
    }//GEN-LAST:event_btnImagesOpenImageActionPerformed
    
    /**
     * Resets the text only; MyImage1's linescan points and the dLS fields keep their values until
     * the next SET LINESCAN or BEGIN.
     */
    private void btnAnalysisClearLSActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAnalysisClearLSActionPerformed
    {//GEN-HEADEREND:event_btnAnalysisClearLSActionPerformed
        // Add your handling code here:
        txtLinescanX1.setText("0");
        txtLinescanY1.setText("0");
        txtLinescanX2.setText("0");
        txtLinescanY2.setText("0");
        lblStatus.setText("Status:  The linescan selection fields have been reset.");
    }//GEN-LAST:event_btnAnalysisClearLSActionPerformed
    
    /**
     * Pushes the typed linescan end points into MyImage1 and shows the stored values in the column
     * headings.
     */
    private void btnAnalysisTakeLSActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAnalysisTakeLSActionPerformed
    {//GEN-HEADEREND:event_btnAnalysisTakeLSActionPerformed
        // Add your handling code here:
        
        //Check for active image; no active image means nothing to do!
        if(MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        if(MyImage1.isRegionActive() == -1)
        {
            lblStatus.setText("Status:  You must select an area on the image with the mouse.");
            return;
        }
        
        // Values are parsed as doubles and then truncated by the int casts, so 12.9 becomes 12 and
        // -0.5 becomes 0.
        double dx = 0.0;
        double dy = 0.0;
        try
        {
            dx = Double.valueOf(txtLinescanX1.getText()).doubleValue();
            dy = Double.valueOf(txtLinescanY1.getText()).doubleValue();
            
            // The start point is stored before the stop fields are parsed, so a bad X2 or Y2 still
            // leaves the new start point in MyImage1.
            MyImage1.setLineScanStartCoordinates((int)dx,(int)dy);
            dx = Double.valueOf(txtLinescanX2.getText()).doubleValue();
            dy = Double.valueOf(txtLinescanY2.getText()).doubleValue();
            MyImage1.setLineScanStopCoordinates((int)dx,(int)dy);
        }
        catch (NumberFormatException e)
        {
            // On a parse error all four text fields and the batch coordinates dLSX1 to dLSY2 are
            // zeroed, while MyImage1 keeps whatever it already holds.
            dLSX1 = 0.0;
            dLSY1 = 0.0;
            dLSX2 = 0.0;
            dLSY2 = 0.0;
            txtLinescanX1.setText("0");
            txtLinescanY1.setText("0");
            txtLinescanX2.setText("0");
            txtLinescanY2.setText("0");
            lblStatus.setText("STATUS:  An error has occurred.  Please redefine your linescan.");
            return;
        }
        
        // The headings show what MyImage1 returns rather than the typed text, so they reveal the
        // truncated integers actually stored.
        lblRegionLSX1.setText("X1 - "+MyImage1.getLineScanStartCoordX());
        lblRegionLSY1.setText("Y1 - "+MyImage1.getLineScanStartCoordY());
        lblRegionLSX2.setText("X2 - "+MyImage1.getLineScanStopCoordX());
        lblRegionLSY2.setText("Y2 - "+MyImage1.getLineScanStopCoordY());
        lblStatus.setText("Status:  The linescan region has been successfully established.");
    }//GEN-LAST:event_btnAnalysisTakeLSActionPerformed
    
    /**
     * Copies the current mouse selection into the region 4 fields, through the same start and stop
     * getters used for the linescan; the buttons for regions 1 to 3 do the same for their own
     * rows.
     */
    private void btnAnalysisTakeROI4ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAnalysisTakeROI4ActionPerformed
    {//GEN-HEADEREND:event_btnAnalysisTakeROI4ActionPerformed
        // Add your handling code here:
        
        if(MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        if(MyImage1.isRegionActive() == -1)
        {
            lblStatus.setText("Status:  You must select an area on the image with the mouse.");
            return;
        }
        
        txtROI4X1.setText(""+MyImage1.getLineScanStartCoordX());
        txtROI4Y1.setText(""+MyImage1.getLineScanStartCoordY());
        txtROI4X2.setText(""+MyImage1.getLineScanStopCoordX());
        txtROI4Y2.setText(""+MyImage1.getLineScanStopCoordY());
        lblStatus.setText("Status:  Region-Of-Interest 4 has been successfully established.");
    }//GEN-LAST:event_btnAnalysisTakeROI4ActionPerformed
    
    /**
     * Region 3 version of the copy above, with the same two guards.
     */
    private void btnAnalysisTakeROI3ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAnalysisTakeROI3ActionPerformed
    {//GEN-HEADEREND:event_btnAnalysisTakeROI3ActionPerformed
        // Add your handling code here:
        
        if(MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        if(MyImage1.isRegionActive() == -1)
        {
            lblStatus.setText("Status:  You must select an area on the image with the mouse.");
            return;
        }
        
        txtROI3X1.setText(""+MyImage1.getLineScanStartCoordX());
        txtROI3Y1.setText(""+MyImage1.getLineScanStartCoordY());
        txtROI3X2.setText(""+MyImage1.getLineScanStopCoordX());
        txtROI3Y2.setText(""+MyImage1.getLineScanStopCoordY());
        lblStatus.setText("Status:  Region-Of-Interest 3 has been successfully established.");
    }//GEN-LAST:event_btnAnalysisTakeROI3ActionPerformed
    
    private void btnAnalysisTakeROI2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAnalysisTakeROI2ActionPerformed
    {//GEN-HEADEREND:event_btnAnalysisTakeROI2ActionPerformed
        // Add your handling code here:
        if(MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        if(MyImage1.isRegionActive() == -1)
        {
            lblStatus.setText("Status:  You must select an area on the image with the mouse.");
            return;
        }
        
        txtROI2X1.setText(""+MyImage1.getLineScanStartCoordX());
        txtROI2Y1.setText(""+MyImage1.getLineScanStartCoordY());
        txtROI2X2.setText(""+MyImage1.getLineScanStopCoordX());
        txtROI2Y2.setText(""+MyImage1.getLineScanStopCoordY());
        lblStatus.setText("Status:  Region-Of-Interest 2 has been successfully established.");
    }//GEN-LAST:event_btnAnalysisTakeROI2ActionPerformed
    
    private void btnAnalysisTakeROI1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAnalysisTakeROI1ActionPerformed
    {//GEN-HEADEREND:event_btnAnalysisTakeROI1ActionPerformed
        // Add your handling code here:
        if(MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        if(MyImage1.isRegionActive() == -1)
        {
            lblStatus.setText("Status:  You must select an area on the image with the mouse.");
            return;
        }
        
        txtROI1X1.setText(""+MyImage1.getLineScanStartCoordX());
        txtROI1Y1.setText(""+MyImage1.getLineScanStartCoordY());
        txtROI1X2.setText(""+MyImage1.getLineScanStopCoordX());
        txtROI1Y2.setText(""+MyImage1.getLineScanStopCoordY());
        lblStatus.setText("Status:  Region-Of-Interest 1 has been successfully established.");
    }//GEN-LAST:event_btnAnalysisTakeROI1ActionPerformed
    
    /**
     * Sets all sixteen region fields to 0; the iROI fields change only at the next BEGIN.
     */
    private void btnAnalysisClearROIActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAnalysisClearROIActionPerformed
    {//GEN-HEADEREND:event_btnAnalysisClearROIActionPerformed
        // Add your handling code here:
        txtROI1X1.setText("0");
        txtROI1Y1.setText("0");
        txtROI1X2.setText("0");
        txtROI1Y2.setText("0");
        txtROI2X1.setText("0");
        txtROI2Y1.setText("0");
        txtROI2X2.setText("0");
        txtROI2Y2.setText("0");
        txtROI3X1.setText("0");
        txtROI3Y1.setText("0");
        txtROI3X2.setText("0");
        txtROI3Y2.setText("0");
        txtROI4X1.setText("0");
        txtROI4Y1.setText("0");
        txtROI4X2.setText("0");
        txtROI4Y2.setText("0");
        lblStatus.setText("Status:  The Region-Of-Interest selection fields have been reset.");
    }//GEN-LAST:event_btnAnalysisClearROIActionPerformed
    
    /**
     * Runs the batch: checks the inputs, reads all parameters once, and then for each listed name
     * decodes the image, shows it, optionally runs one linescan and four region scans, and writes
     * the results; at the end it shows the test image again.
     */
    private void btnBeginActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnBeginActionPerformed
    {//GEN-HEADEREND:event_btnBeginActionPerformed
        // Add your handling code here:
        if(vFileList == null || vFileList.size() == 0)
        {
            lblStatus.setText("Status:  There is no list of images to analyze.");
            return;
        }
        // MyImage1 must already hold an image, because each file is shown through replaceImage
        // rather than being opened as a new image.
        if(MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText("Status: You must first display an image.");
            return;
        }
        
        // A ticked output without a chosen file stops the run, while an unticked output needs no
        // file.
        if((chkOutputLinescans.isSelected() && fileLinescanFile == null) || (chkOutputROI.isSelected() && fileROIfile == null))
        {
            lblStatus.setText("Status:  You must first choose the output files.");
            return;
        }
        
        new UtilsFile();
        
        //Local variables
        double[][] dA = new double[1024][1024];
        // dMaxMin takes the six values of one region call, and dROI holds the four results side by
        // side, 6 x 4 = 24 slots.
        double[] dMaxMin = new double[6];
        double[] dROI = new double[24];
        String[] sHeader = new String[100];
        // The four linescan arrays have 1024 slots; the 700 cap in getProcessParameters keeps the
        // requested sample counts below that.
        double[] dLS = new double[1024];
        double[] dX = new double[1024];
        double[] dY = new double[1024];
        double[] dR = new double[1024];
        // The integral and the moments persist across files and stay zero when linescans are off,
        // so the seven linescan columns of the ROI row then hold zeros.
        double[] dLinescanIntegral = new double[2];
        dLinescanIntegral[0] = 0.0;
        dLinescanIntegral[1] = 0.0;
        double[] dLinescanStatistics = new double[6];
        int iNumberOfLinescanPoints = 0;
        // Slots 0 to 30 form one ROI row: 24 region values and then 7 linescan values, matching
        // the 31 column names of the header row.
        double[] dStorageVariable = new double[40];
        int iResult;
        
        //Read parameters from the data fields.  Change data types.
        iResult=getProcessParameters();
        
        //MAIN ROUTINE (FOR LOOP) TO ANALYZE MANY MANY FILES
        for(int iFileIndex=0; iFileIndex < vFileList.size(); iFileIndex++)
        {
            //Establish the the next file
            fileList.setSelectedIndex(iFileIndex);
            // Each name is resolved against the parent of the shared location as it stands now, so
            // choosing output files after the index changes the directory images are read from.
            File file = new File(ImageClass.fileProcessFileLocationSaver.getParent(),(String)fileList.getSelectedValue());
            // The whole batch runs inside this Swing event handler, so the label is not repainted
            // between files, and the System.out line is the progress that can be seen.
            lblStatus.setText("Status:  Working on file "+file.getPath()+" ********************************************");
            System.out.println("Status:  Working on file "+file.getPath());
            
            //Image decoding
            if(sFileMode.equals("SIEMENS"))
            {
                // The decoder overwrites dA in place, so the same array is reused for every file.
                iResult=FileUtils.siemensAreaDetectorFileDecoder(file,dA,sHeader);
            }
            else if(sFileMode.equals ("AFM") || sFileMode.equals("EDF"))
            {
            }
            
            //Image plotting
            iResult=MyImage1.replaceImage(dA,1024,1024,"(no directory)",(String)fileList.getSelectedValue());
            
            //Begin the next file's analysis
            if(chkOutputLinescans.isSelected())
            {
                //Perform a linescan here, once.
                iResult=-1;
                // Because iResult is preset to -1 just above, a mode matching none of the three
                // branches counts as a failed scan.
                System.out.println("Starting a linescan . . . ");
                if(sLinescanMode.equals("SIMPLE"))
                {
                    // The argument orders differ: the simple and stepped calls take X1, X2, Y1,
                    // Y2, while the bar call takes X1, Y1, X2, Y2 followed by its two step counts
                    // and the width.
                    iResult = ImageUtils.simpleLineScan(dLSX1,dLSX2,dLSY1,dLSY2,dLS,dX,dY,dR);
                }
                else if(sLinescanMode.equals("STEPPED"))
                {
                    iResult = ImageUtils.interpolatedLineScan(iNumberOfLineSteps,dLSX1,dLSX2,dLSY1,dLSY2,dLS,dX,dY,dR);
                }
                else if(sLinescanMode.equals("BARSCAN"))
                {
                    iResult = ImageUtils.wolfgangLinescan(dLSX1,dLSY1,dLSX2,dLSY2,iNumberOfLineSteps,iBarscanSteps,dWolfgangLength,dLS,dX,dY,dR);
                }
                // The scan's return value is kept as the number of filled samples; -1 skips all
                // writing to the linescan file.
                iNumberOfLinescanPoints=iResult;
                if(iResult != -1)
                {
                    //Print the linescan data to the linescan file here.
                    if(iFileIndex == 0)
                    {
                        // Only the first file writes the dX, dY and dR columns, and every file
                        // then adds its own dLS column. The first argument of each call is
                        // whatever iResult holds at that moment: the sample count for the first
                        // write, then the return value of the previous write.
                        iResult = FileUtils.asciiColumnEncoder(iResult,fileLinescanFile,dX);
                        iResult = FileUtils.asciiColumnEncoder(iResult,fileLinescanFile,dY);
                        iResult = FileUtils.asciiColumnEncoder(iResult,fileLinescanFile,dR);
                    }
                    iResult = FileUtils.asciiColumnEncoder(iResult,fileLinescanFile,dLS);
                }
                // Both calls run after every scan attempt with the count the scan returned, and
                // their outputs fill the seven linescan columns of the ROI row.
                iResult = UtilsMisc.integrateSimpson(dR,dLS,iNumberOfLinescanPoints,dLinescanIntegral);
                iResult = UtilsMisc.statisticsMoments(dLS,iNumberOfLinescanPoints,dLinescanStatistics);
            }
            
            //Perform ROI scans here.
            if(chkOutputROI.isSelected())
            {
                //Perform the ROI #1
                iResult=ImageUtils.roiMaxMin(dA,iROI1X1,iROI1Y1,iROI1X2,iROI1Y2,dMaxMin);
                // Each region call refills dMaxMin, so its six values are copied out before the
                // next call; region n lands in slots 6(n-1) to 6n-1.
                System.out.println("Performing ROI 1 . . . "+dMaxMin[0]+" "+dMaxMin[1]+" "+dMaxMin[2]+" "+dMaxMin[3]+" "+dMaxMin[4]+" "+dMaxMin[5]);
                for(int k=0;k<6;k++) dROI[k] = dMaxMin[k-0];
                
                //Perform the ROI #2
                iResult=ImageUtils.roiMaxMin(dA,iROI2X1,iROI2Y1,iROI2X2,iROI2Y2,dMaxMin);
                System.out.println("Performing ROI 2 . . . "+dMaxMin[0]+" "+dMaxMin[1]+" "+dMaxMin[2]+" "+dMaxMin[3]+" "+dMaxMin[4]+" "+dMaxMin[5]);
                for(int k=6;k<12;k++) dROI[k] = dMaxMin[k-6];
                
                //Perform the ROI #3
                iResult=ImageUtils.roiMaxMin(dA,iROI3X1,iROI3Y1,iROI3X2,iROI3Y2,dMaxMin);
                System.out.println("Performing ROI 3 . . . "+dMaxMin[0]+" "+dMaxMin[1]+" "+dMaxMin[2]+" "+dMaxMin[3]+" "+dMaxMin[4]+" "+dMaxMin[5]);
                // Example: region 3 fills dROI[12] to dROI[17] from dMaxMin[0] to dMaxMin[5],
                // through the index k-12.
                for(int k=12;k<18;k++) dROI[k] = dMaxMin[k-12];
                
                //Perform the ROI #4
                iResult=ImageUtils.roiMaxMin(dA,iROI4X1,iROI4Y1,iROI4X2,iROI4Y2,dMaxMin);
                System.out.println("Performing ROI 4 . . . "+dMaxMin[0]+" "+dMaxMin[1]+" "+dMaxMin[2]+" "+dMaxMin[3]+" "+dMaxMin[4]+" "+dMaxMin[5]);
                for(int k=18;k<24;k++) dROI[k] = dMaxMin[k-18];
                
                // The header row is written once, before the first file's data row, and its names
                // label each block of six as MIN, XMIN, YMIN, MAX, XMAX and YMAX.
                if(iFileIndex==0)
                {
                    //Print the ROI header line here.
                    iResult = FileUtils.asciiRowEncoder(fileROIfile,"MIN1 XMIN1 YMIN1 MAX1 XMAX1 YMAX1 MIN2 XMIN2 YMIN2 MAX2 XMAX2 YMAX2 MIN3 XMIN3 YMIN3 MAX3 XMAX3 YMAX3 MIN4 XMIN4 YMIN4 MAX4 XMAX4 YMAX4 LSI LSZBAR LSSD LSSKEW LSKURT LSMIN LSMAX");
                }
            }
            
            //Organizes the ROI values and Linescan statistical values.
            int i;
            // Slots 24 to 30 take the integral and then the six moments in order, the second one
            // replaced by its square root, lining up with LSI, LSZBAR, LSSD, LSSKEW, LSKURT, LSMIN
            // and LSMAX.
            for(i=0;i<24;i++) dStorageVariable[i] = dROI[i];
            dStorageVariable[i++] = dLinescanIntegral[0];
            dStorageVariable[i++] = dLinescanStatistics[0];
            dStorageVariable[i++] = Math.sqrt(dLinescanStatistics[1]); //displays sigma
            dStorageVariable[i++] = dLinescanStatistics[2];
            dStorageVariable[i++] = dLinescanStatistics[3];
            dStorageVariable[i++] = dLinescanStatistics[4];
            dStorageVariable[i++] = dLinescanStatistics[5];
            
            // With ROI output off the row is still built, but only a console warning is printed
            // for it.
            if(chkOutputROI.isSelected())
            {
                //Print the ROI data line here.
                iResult = FileUtils.asciiRowEncoder(31,fileROIfile,dStorageVariable);
            }
            else
            {
                System.out.println("WARNING!  You have not specified a ROI file for the linescan information.");
            }
        } //end of the for loop
        
        //Returns the test image to the screen
        // fileTestImage, decoded and shown again here, is assigned only by OPEN TEST IMAGE.
        if(fileTestImage != null)
        {
            // The test image is decoded from its own full path, not resolved again against the
            // shared location.
            iResult=FileUtils.siemensAreaDetectorFileDecoder(fileTestImage,dA,sHeader);
            iResult=MyImage1.replaceImage(dA,1024,1024,"(no directory)",""+fileTestImage.getName());
        }
        // Reached after every listed file whatever the decoder and writer calls returned, since
        // none of their results ends the loop.
        System.out.println("********** BATCH PROCESSING IS NOW COMPLETE **********");
        lblStatus.setText("Status:  Analysis successfully finished.");
    }//GEN-LAST:event_btnBeginActionPerformed
    
    private void btnFileSelectionOpenImageActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnFileSelectionOpenImageActionPerformed
    {//GEN-HEADEREND:event_btnFileSelectionOpenImageActionPerformed
        // Add your handling code here:
        //Creates a buffer to save the data from the images.
        char[] mychar = new char[80];
        int i,j;
        String[] sHeader = new String[100];
        double[][] dA = new double[1024][1024];
        
        
        File file = new File(ImageClass.fileProcessFileLocationSaver.getParent(),(String)fileList.getSelectedValue());
        BufferedReader inputfile;
        int iresult;
        
        try
        {
            inputfile = new BufferedReader(new InputStreamReader(new FileInputStream(file), "ISO-8859-1"));
            for(i=0; i < 100; i++)
            {
                iresult=inputfile.read(mychar,0,80);
                sHeader[i]="";
                for(j=0; j < 80; j++) sHeader[i] += mychar[j];
                if(sHeader[i].indexOf("ENDING2:") != -1)
                {
                    iresult=inputfile.read(mychar,0,80);
                    iresult=inputfile.read(mychar,0,80);
                    iresult=inputfile.read(mychar,0,80);
                    break;
                }
            }
        }
        catch (IOException e)
        {
            lblStatus.setText("Error:"+e);
            return ;
        }
        
        //The rest of the routine is devoted to the reading of the image data
        double dResult,dMin,dMax;
        dMin=-1.0;
        dMax=-1.0;
        try
        {
            for(j=0; j < 1024; j++)
            {
                for(i=0; i<1024; i++)
                {
                    dResult=inputfile.read();
                    if(dMin > dResult) dMin=dResult;
                    if(dMax < dResult) dMax=dResult;
                    dA[i][j] = dResult;
                }
            }
            inputfile.close();
        }
        catch (IOException e)
        {
            lblStatus.setText("Status:  Error:"+e);
            return ;
        }
        
        //Takes input image
        int iResult=MyImage1.takeImage(dA,1024,1024,"(no directory)",(String)fileList.getSelectedValue());
        iResult=MyImage1.takeImageDisplaySize(2,2,0,0);
        if(iResult == -1)
        {                                                  // Too many images are active
            JOptionPane.showMessageDialog(this, "You must first close some images!", "Image Limit Exceeded!", JOptionPane.WARNING_MESSAGE);
        }
        else
        {
            ImageDataFrame idf = new ImageDataFrame(MyImage1.getActiveImage());
            DataScan.desktop.add(idf,JLayeredPane.DEFAULT_LAYER);
            idf.setSize(500,500);
            idf.setLocation(0,0);
            idf.setVisible(true);
        }
        lblStatus.setText("Status:  The image has been successfully plotted.");
    }//GEN-LAST:event_btnFileSelectionOpenImageActionPerformed
    
    /**
     * Reads an index file in which each line is an image name, and makes those names the batch
     * list.
     */
    private void btnOpenActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnOpenActionPerformed
    {//GEN-HEADEREND:event_btnOpenActionPerformed
        // Add your handling code here:
        //Create a file chooser
        JFileChooser fc = new JFileChooser(ImageClass.fileProcessFileLocationSaver);
        fc.setDialogTitle("Open Image Index File");
        //Open file
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            //file selected
        }
        else
        {
            lblStatus.setText("Status:  The file saving operation has been cancelled.");
            return ;
        }
        
        File file = fc.getSelectedFile();
        
        //opens the file as a BufferedReader and checks for # of files.
        
        String str;
        // A new Vector is assigned before reading, so a failed read leaves vFileList with only the
        // lines read so far, while the JList still shows the previous list.
        vFileList = new Vector();
        try (BufferedReader inputfile = new BufferedReader(new FileReader(file)))
        {
            // Every line is read. The labels, the JList and fileProcessFileLocationSaver are
            // updated when end of file is reached.
            for(int i=0; ; i++)
            {
                // The loop counter equals the number of lines read when readLine returns null:
                // three lines give i = 3. Empty lines are kept as names, and an empty file still
                // succeeds with 0 images.
                if( (str=inputfile.readLine()) == null)
                {
                    lblStatus.setText("Status:  This file contains "+i+" images.  Ready to continue.");
                    fileList.setListData(vFileList);
                    lblFileSelectionFilename.setText("Index File: "+file.getName());
                    lblFileSelectionNumberOfFiles.setText("# Files: "+i);
                    lblFileSelectionDirectory.setText("Path: "+file.getPath());
                    //Updates the fileSelectionFile
                    ImageClass.fileProcessFileLocationSaver = file;
                    return;
                }
                else
                {
                    vFileList.addElement(str);
                }
            }
        } catch (IOException e)
        {
            lblStatus.setText("Error: "+e);
            return ;
        }
    }//GEN-LAST:event_btnOpenActionPerformed
    
    private void btnFileListActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnFileListActionPerformed
    {//GEN-HEADEREND:event_btnFileListActionPerformed
        // Add your handling code here:
        JOptionPane.showMessageDialog(this, "This feature coming soon!", "DataScan ver. 3.0", JOptionPane.INFORMATION_MESSAGE);
    }//GEN-LAST:event_btnFileListActionPerformed
    
    /**
     * Makes the image picked in the combo box the active one in MyImage1, mapping the combo index
     * through the image numbers returned alongside the names.
     */
    private void imageComboActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_imageComboActionPerformed
    {//GEN-HEADEREND:event_imageComboActionPerformed
        // Add your handling code here:
        int[] iImages = new int[16];
        String[] sImageNames = new String[16];
        int iResult=MyImage1.getListOfAvailableImages(sImageNames, iImages);
        // Index -1 arrives while the combo is being emptied during the rebuild in
        // formInternalFrameActivated, and it is ignored.
        if (imageCombo.getSelectedIndex() != -1)
        {
            MyImage1.setActiveImage(iImages[imageCombo.getSelectedIndex()]);
            setTitle("Image Processing - "+MyImage1.getFileName());
            lblStatus.setText("Status:  Ready to analyze files in "+MyImage1.getFileName());
        }
    }//GEN-LAST:event_imageComboActionPerformed
    
    /**
     * Refreshes the title, the status and the image list each time the frame gains focus.
     */
    private void formInternalFrameActivated(javax.swing.event.InternalFrameEvent evt)//GEN-FIRST:event_formInternalFrameActivated
    {//GEN-HEADEREND:event_formInternalFrameActivated
        
        // -1 means MyImage1 has no active image, and in that case the selector is left as it was.
        int iNum = MyImage1.getActiveImage();
        if (iNum == -1)
        {
            lblStatus.setText("Status:  You have no images to analyze!");
            setTitle("Image Processing - No loaded images!");
            return;
        }
        else
        {
            //There are images to analyze and thus this internal frame needs to be in focus!
            setTitle("Image Processing - "+MyImage1.getFileName());
            lblStatus.setText("Status:  Ready to analyze image "+MyImage1.getFileName());
        }
        
        //At this point there must be some images in the desktop so the rest
        //of the set-up can be completed.
        //Establishes the popup list of names of active images.
        int[] iImages = new int[16];
        String[] sImageNames = new String[16];
        // The returned value is used as the index of the last filled entry, not as a count: the
        // loops run from 0 to iNum inclusive, so iNum = 2 adds three names, and it must stay below
        // 16 to fit the arrays.
        iNum=MyImage1.getListOfAvailableImages(sImageNames,iImages);
        // The active image is saved first, because rebuilding the combo fires
        // imageComboActionPerformed, which switches the active image to whichever entry becomes
        // selected.
        int iCurrentImage = MyImage1.getActiveImage();
        imageCombo.removeAllItems();
        int i = 0;
        // The do-while adds sImageNames[0] before its check, so at least one item is added.
        do
        {
            imageCombo.addItem(sImageNames[i++]);
        }
        while( i <= iNum);
        // Keeps the image that was active before the list was rebuilt.
        for (i=0; i<=iNum; i++) if (iImages[i]==iCurrentImage) imageCombo.setSelectedIndex(i);
        // Restores the saved image after the rebuild's events may have switched it to another one.
        MyImage1.setActiveImage(iCurrentImage);
        
    }//GEN-LAST:event_formInternalFrameActivated
    
    /**
     * Reads a 400 x 400 image of 16-bit values from a file named sFileToOpen. The file is looked
     * up in the directory containing fileParentFile, not inside fileParentFile. Returns 1, or -1
     * when the file cannot be read.
     */
    public int quickafmDecoder(File fileParentFile,String sFileToOpen,double[][] imageArray)
    {
        // 400 x 400 pixels at 2 bytes each is 320000 bytes. If an IOException occurs, it is
        // printed and -1 returned.
        byte[] c = new byte[320000];
        
        try
        {
            File inputFile = new File(fileParentFile.getParent(),sFileToOpen);
            FileInputStream in = new FileInputStream(inputFile);
            in.read(c);
            in.close();
        }
        catch (IOException e)
        {
            System.out.println(e.getMessage());
            return -1;
        }
        
        // ii starts at -2 and grows by 2 before each pixel, so pixel (i, j) reads bytes 800i + 2j
        // and the one after it; rows are filled first, and imageArray must be at least 400 x 400.
        int i,j,ik,ii=-2,iwert=0;
        for(i=0; i < 400; i++)
        {
            for(j=0; j < 400; j++)
            {
                ii=ii+2;
                iwert=0;
                // Assembles the two bytes high byte first, and masking with 0xff keeps Java's
                // signed bytes from spreading sign bits: bytes 0x01 and 0x2C give 300.
                for(ik=ii; ik < ii + 2; ik++) iwert=iwert<<8 |  c[ik] & 0xff;
                // Values above 32768 are stored as 65536 minus the value, so 65534 becomes 2;
                // 32768 itself is kept.
                if(iwert > 32768) imageArray[i][j] = 65536 - iwert;
                else  imageArray[i][j] = iwert;
            }
        }
        
        return 1;
        
    }
    
    /**
     * Shows the path in a modal dialog, then reads a header of 80-character blocks followed by
     * 1024 x 1024 one-byte pixels from sFileToOpen inside fileParentFile itself, unlike
     * quickafmDecoder. Returns 0 on success and -1 when opening or reading throws.
     */
    public int siemensDecoder(File fileParentFile,String sFileToOpen,double[][] dA,String[] sHeader)
    {
        
        //Creates a buffer to save the data from the images.
        char[] mychar = new char[80];
        int i,j;
        BufferedReader inputfile;
        File file = new File(fileParentFile,sFileToOpen);
        // The dialog blocks until the user dismisses it, so every call waits for the user.
        JOptionPane.showMessageDialog(this, "File: "+file.getPath(), "DataScan ver. 3.0", JOptionPane.INFORMATION_MESSAGE);
        
        
        int iresult;
        
        try
        {
            // ISO-8859-1 maps each byte to one char of the same value from 0 to 255, so read()
            // yields the raw byte values.
            inputfile = new BufferedReader(new InputStreamReader(new FileInputStream(file), "ISO-8859-1"));
            // Reads at most 100 blocks of 80 chars into sHeader, which therefore needs 100 slots;
            // when a block contains ENDING2:, three more blocks are skipped and the loop ends.
            // Example: the marker in block 5 means 9 blocks, 720 characters, come before the
            // pixels.
            for(i=0; i < 100; i++)
            {
                iresult=inputfile.read(mychar,0,80);
                sHeader[i]="";
                for(j=0; j < 80; j++) sHeader[i] += mychar[j];
                if(sHeader[i].indexOf("ENDING2:") != -1)
                {
                    iresult=inputfile.read(mychar,0,80);
                    iresult=inputfile.read(mychar,0,80);
                    iresult=inputfile.read(mychar,0,80);
                    break;
                }
            }
        }
        catch (IOException e)
        {
            lblStatus.setText("Error:"+e);
            return -1;
        }
        
        //The rest of the routine is devoted to the reading of the image data
        double dResult,dMin,dMax;
        dMin=-1.0;
        dMax=-1.0;
        try
        {
            // Pixels are stored x first: the first 1024 values fill dA[0..1023][0], so dA needs at
            // least 1024 x 1024 slots, and past the end of the file read() returns -1, which is
            // stored as the value.
            for(j=0; j < 1024; j++)
            {
                for(i=0; i<1024; i++)
                {
                    dResult=inputfile.read();
                    if(dMin > dResult) dMin=dResult;
                    if(dMax < dResult) dMax=dResult;
                    dA[i][j] = dResult;
                }
            }
            inputfile.close();
        }
        catch (IOException e)
        {
            lblStatus.setText("Status:  Error:"+e);
            return -1;
        }
        
        return 0;
    }
    
    /**
     * Copies every text field that BEGIN uses into the numeric fields, repairing bad input in the
     * fields themselves. Returns 0 when any coordinate group failed to parse and -1 when all
     * parsed; the three method fields never change the result.
     */
    private int getProcessParameters()
    {
        //Local variables
        boolean bHasErrorOccured = false;
        
        //Get access to the parameters established in the next three panels.
        try
        {
            // Parsed as doubles, so 12.5 is accepted here, while the region fields below reject
            // it.
            dLSX1 = Double.valueOf(txtLinescanX1.getText()).doubleValue();
            dLSY1 = Double.valueOf(txtLinescanY1.getText()).doubleValue();
            dLSX2 = Double.valueOf(txtLinescanX2.getText()).doubleValue();
            dLSY2 = Double.valueOf(txtLinescanY2.getText()).doubleValue();
        }
        catch (NumberFormatException e)
        {
            dLSX1 = 0.0;
            dLSY1 = 0.0;
            dLSX2 = 0.0;
            dLSY2 = 0.0;
            txtLinescanX1.setText("0");
            txtLinescanY1.setText("0");
            txtLinescanX2.setText("0");
            txtLinescanY2.setText("0");
            bHasErrorOccured = true;
        }
        
        try
        {
            // Each region is parsed as a group of four, and one bad field zeroes all four: 10,
            // abc, 50, 60 becomes 0, 0, 0, 0 in both the text fields and the iROI values.
            iROI1X1 = Integer.valueOf(txtROI1X1.getText()).intValue();
            iROI1Y1 = Integer.valueOf(txtROI1Y1.getText()).intValue();
            iROI1X2 = Integer.valueOf(txtROI1X2.getText()).intValue();
            iROI1Y2 = Integer.valueOf(txtROI1Y2.getText()).intValue();
        }
        catch (NumberFormatException e)
        {
            iROI1X1 = 0;
            iROI1Y1 = 0;
            iROI1X2 = 0;
            iROI1Y2 = 0;
            txtROI1X1.setText("0");
            txtROI1Y1.setText("0");
            txtROI1X2.setText("0");
            txtROI1Y2.setText("0");
            bHasErrorOccured = true;
        }
        
        try
        {
            iROI2X1 = Integer.valueOf(txtROI2X1.getText()).intValue();
            iROI2Y1 = Integer.valueOf(txtROI2Y1.getText()).intValue();
            iROI2X2 = Integer.valueOf(txtROI2X2.getText()).intValue();
            iROI2Y2 = Integer.valueOf(txtROI2Y2.getText()).intValue();
        }
        catch (NumberFormatException e)
        {
            iROI2X1 = 0;
            iROI2Y1 = 0;
            iROI2X2 = 0;
            iROI2Y2 = 0;
            txtROI2X1.setText("0");
            txtROI2Y1.setText("0");
            txtROI2X2.setText("0");
            txtROI2Y2.setText("0");
            bHasErrorOccured = true;
        }
        
        try
        {
            iROI3X1 = Integer.valueOf(txtROI3X1.getText()).intValue();
            iROI3Y1 = Integer.valueOf(txtROI3Y1.getText()).intValue();
            iROI3X2 = Integer.valueOf(txtROI3X2.getText()).intValue();
            iROI3Y2 = Integer.valueOf(txtROI3Y2.getText()).intValue();
        }
        catch (NumberFormatException e)
        {
            iROI3X1 = 0;
            iROI3Y1 = 0;
            iROI3X2 = 0;
            iROI3Y2 = 0;
            txtROI3X1.setText("0");
            txtROI3Y1.setText("0");
            txtROI3X2.setText("0");
            txtROI3Y2.setText("0");
            bHasErrorOccured = true;
        }
        
        try
        {
            iROI4X1 = Integer.valueOf(txtROI4X1.getText()).intValue();
            iROI4Y1 = Integer.valueOf(txtROI4Y1.getText()).intValue();
            iROI4X2 = Integer.valueOf(txtROI4X2.getText()).intValue();
            iROI4Y2 = Integer.valueOf(txtROI4Y2.getText()).intValue();
        }
        catch (NumberFormatException e)
        {
            iROI4X1 = 0;
            iROI4Y1 = 0;
            iROI4X2 = 0;
            iROI4Y2 = 0;
            txtROI4X1.setText("0");
            txtROI4Y1.setText("0");
            txtROI4X2.setText("0");
            txtROI4Y2.setText("0");
            bHasErrorOccured = true;
        }
        
        // Non-numeric text in the three method fields counts as 0 and so takes the default.
        try { dWolfgangLength = Double.valueOf(txtMethodsBarscanWidth.getText()).doubleValue(); } catch (NumberFormatException e) { dWolfgangLength = 0.0; }
        if(dWolfgangLength <= 0.0)
        {
            lblStatus.setText("Status:  Barscan width is 20 pixels.");
            txtMethodsBarscanWidth.setText("20");
            dWolfgangLength = 20.0;
        }
        
        // The cast truncates, so 150.9 gives 150; anything outside 1 to 700 becomes 100 and the
        // field is rewritten to show it.
        try { iNumberOfLineSteps = (int)Double.valueOf(txtMethodsLinescanPoints.getText()).doubleValue(); } catch (NumberFormatException e) { iNumberOfLineSteps = 0; }
        if(iNumberOfLineSteps <= 0 || iNumberOfLineSteps > 700)
        {
            lblStatus.setText("Status:  Sampling density is 100 steps.");
            txtMethodsLinescanPoints.setText("100");
            iNumberOfLineSteps = 100;
        }
        
        // The same rule for the bar samples, also falling back to 100 even though the field starts
        // at 50.
        try { iBarscanSteps = (int)Double.valueOf(txtMethodsBarscanPoints.getText()).doubleValue(); } catch (NumberFormatException e) { iBarscanSteps = 0; }
        if(iBarscanSteps <= 0 || iBarscanSteps > 700)
        {
            lblStatus.setText("Status:  Sampling density along normal is 100 steps.");
            txtMethodsBarscanPoints.setText("100");
            iBarscanSteps = 100;
        }
        
        if(bHasErrorOccured)
            return 0;
        else
            return -1;
    }
    
    /**
     * Reads in the same way as siemensDecoder, including the modal path dialog, but then reads one
     * more value past the 1024 x 1024 pixels before closing.
     */
    public int siemensTestDecoder(File fileParentFile,String sFileToOpen,double[][] dA,String[] sHeader)
    {
        //Creates a buffer to save the data from the images.
        char[] mychar = new char[80];
        int i,j;
        
        BufferedReader inputfile;
        File file = new File(fileParentFile,sFileToOpen);
        JOptionPane.showMessageDialog(this, "File: "+file.getPath(), "DataScan ver. 3.0", JOptionPane.INFORMATION_MESSAGE);
        
        
        int iresult;
        
        try
        {
            inputfile = new BufferedReader(new InputStreamReader(new FileInputStream(file), "ISO-8859-1"));
            for(i=0; i < 100; i++)
            {
                iresult=inputfile.read(mychar,0,80);
                sHeader[i]="";
                for(j=0; j < 80; j++) sHeader[i] += mychar[j];
                if(sHeader[i].indexOf("ENDING2:") != -1)
                {
                    iresult=inputfile.read(mychar,0,80);
                    iresult=inputfile.read(mychar,0,80);
                    iresult=inputfile.read(mychar,0,80);
                    break;
                }
            }
        }
        catch (IOException e)
        {
            lblStatus.setText("Error:"+e);
            return -1;
        }
        
        //The rest of the routine is devoted to the reading of the image data
        double dResult,dMin,dMax;
        dMin=-1.0;
        dMax=-1.0;
        try
        {
            for(j=0; j < 1024; j++)
            {
                for(i=0; i<1024; i++)
                {
                    dResult=inputfile.read();
                    if(dMin > dResult) dMin=dResult;
                    if(dMax < dResult) dMax=dResult;
                    
                    dA[i][j] = dResult;
                    
                }
            }
            dResult=inputfile.read();
            inputfile.close();
        }
        catch (IOException e)
        {
            lblStatus.setText("Status:  Error:"+e);
            return -1;
        }
        
        return 0;
    }
    
    /**
     * Ticks the checkbox for sType, unticks the other two and stores sType as the batch's linescan
     * mode; a string matching none of the three still becomes the mode and leaves the boxes as
     * they are.
     */
    private void updateLinescanMode(String sType)
    {
        if(sType.equals("BARSCAN"))
        {
            chkMethodsBarscan.setSelected(true);
            chkMethodsSteppedLinescan.setSelected(false);
            chkMethodsSimpleLinescan.setSelected(false);
        }
        if(sType.equals("SIMPLE"))
        {
            chkMethodsBarscan.setSelected(false);
            chkMethodsSteppedLinescan.setSelected(false);
            chkMethodsSimpleLinescan.setSelected(true);
        }
        if(sType.equals("STEPPED"))
        {
            chkMethodsBarscan.setSelected(false);
            chkMethodsSteppedLinescan.setSelected(true);
            chkMethodsSimpleLinescan.setSelected(false);
        }
        sLinescanMode = sType;
        lblStatus.setText("Status:  You selected the linescan mode called "+sType);
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton btnHelp;
    /**
     * Lists the open images by name, in the order of the arrays filled by
     * MyImage1.getListOfAvailableImages.
     */
    private javax.swing.JComboBox imageCombo;
    private javax.swing.JPanel jPanel2;
    /**
     * The single status line that every handler writes to; each message replaces the one before.
     */
    private javax.swing.JLabel lblStatus;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel fileSelectionPanel;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JButton btnOpen;
    private javax.swing.JLabel lblFileSelectionFilename;
    private javax.swing.JLabel lblFileSelectionDirectory;
    private javax.swing.JLabel lblFileSelectionNumberOfFiles;
    private javax.swing.JButton btnImagesOpenImage;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JButton btnBegin;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JButton btnRemoveSelectedEntries;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Shows the batch list; BEGIN also moves its selection row by row while processing.
     */
    private javax.swing.JList fileList;
    private javax.swing.JPanel regionsPane;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JLabel lblRegionLSX1;
    private javax.swing.JLabel lblRegionLSY1;
    private javax.swing.JLabel lblRegionLSX2;
    private javax.swing.JLabel lblRegionLSY2;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JTextField txtLinescanX1;
    private javax.swing.JTextField txtLinescanY1;
    private javax.swing.JTextField txtLinescanX2;
    private javax.swing.JTextField txtLinescanY2;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JButton btnAnalysisImport;
    private javax.swing.JButton btnAnalysisTakeLS;
    private javax.swing.JButton btnAnalysisClearLS;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JButton btnAnalysisTakeROI1;
    private javax.swing.JTextField txtROI1X1;
    private javax.swing.JTextField txtROI1Y1;
    private javax.swing.JTextField txtROI1X2;
    private javax.swing.JTextField txtROI1Y2;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JButton btnAnalysisTakeROI2;
    private javax.swing.JTextField txtROI2X1;
    private javax.swing.JTextField txtROI2Y1;
    private javax.swing.JTextField txtROI2X2;
    private javax.swing.JTextField txtROI2Y2;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JButton btnAnalysisTakeROI3;
    private javax.swing.JTextField txtROI3X1;
    private javax.swing.JTextField txtROI3Y1;
    private javax.swing.JTextField txtROI3X2;
    private javax.swing.JTextField txtROI3Y2;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JButton btnAnalysisTakeROI4;
    private javax.swing.JTextField txtROI4X1;
    private javax.swing.JTextField txtROI4Y1;
    private javax.swing.JTextField txtROI4X2;
    private javax.swing.JTextField txtROI4Y2;
    private javax.swing.JButton btnAnalysisClearROI;
    private javax.swing.JPanel methodsPane;
    private javax.swing.JPanel jPanel16;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JCheckBox chkMethodsSimpleLinescan;
    private javax.swing.JCheckBox chkMethodsSteppedLinescan;
    private javax.swing.JCheckBox chkMethodsBarscan;
    private javax.swing.JPanel jPanel19;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JTextField txtMethodsLinescanPoints;
    private javax.swing.JPanel jPanel20;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JTextField txtMethodsBarscanWidth;
    private javax.swing.JPanel jPanel21;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JTextField txtMethodsBarscanPoints;
    private javax.swing.JPanel jPanel17;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JCheckBox chkMethodsLSIntegrate;
    private javax.swing.JPanel jPanel18;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JPanel outputPane;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JCheckBox chkOutputLinescans;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JButton btnOutputLinescanFile;
    private javax.swing.JLabel lblOutputLinescanFile;
    private javax.swing.JLabel lblOutputLinescanPath;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JCheckBox chkOutputROI;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JButton btnOutputROIFile;
    private javax.swing.JLabel lblOutputROIFile;
    private javax.swing.JLabel lblOutputROIPath;
    private javax.swing.JPanel pluginPanel;
    private javax.swing.JPanel jPanel22;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JButton btnPluginOpenPluginFile;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JPanel jPanel23;
    private javax.swing.JTextField txtField;
    // End of variables declaration//GEN-END:variables
    
}
