/*
 * Provides a Swing internal window that turns points digitized on an image into calibrated data
 * values, lists them, writes them to a text file and plots them. The user selects listed points as
 * X and Y anchors, types the matching user values and can mark either axis as logarithmic.
 * userCoordinateSystem then loads those anchors into the shared conversion fields that
 * displayValueList, computeUserCoordinates and the calibrate action read. defaultCoordinateSystem
 * overwrites the same fields with the image's pixel extent and start/stop coordinates on image
 * change, activation and pixel mode, so user mode has to be chosen again after any of these.
 * displayValueList also fills dPlotArray and the point count the plot action needs, so a listing
 * must come before plotting.
 */
package datascan;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFileChooser;

/**
 * State lives in instance fields shared by the button handlers; a handler that finds a failed
 * check writes the reason to lblStatus and returns early rather than throwing.
 */
public final class DigitizationFrame extends javax.swing.JInternalFrame {

    /** Creates new form DigitizationFrame */
    public DigitizationFrame() {
        // Field initializers run before this body, so MyImage1 and vList already exist while the
        // components are built.
        initComponents();
    }
    
    /**
     * Image model the frame reads for the active image, the digitized x and y coordinate vectors,
     * pixel values and the image's physical start/stop coordinates.
     */
    ImageClass MyImage1 = new ImageClass();;
    /**
     * Text rows shown in pointsList, in coordinate order, so list row i describes digitized point
     * i; the anchor buttons and the file writer depend on that match.
     */
    private Vector vList = new Vector();
    /**
     * Each becomes true once its anchor button stores a pixel; nothing in this class sets them
     * back to false, so an anchor stays assigned across image changes.
     */
    private boolean bXMin, bXMax, bYMin, bYMax;
    /**
     * User-space values paired with the pixel anchors, filled from the text fields by
     * userCoordinateSystem or from the image's start/stop coordinates by defaultCoordinateSystem.
     */
    double dXMin, dXMax, dYMin, dYMax;
    /**
     * iXMin to iYMax are the working pixel anchors every conversion reads; the iXUser and iYUser
     * copies keep the user-chosen anchors, so userCoordinateSystem can restore them after
     * defaultCoordinateSystem has replaced the working set with 0 and the image size.
     */
    int iXMin, iXMax, iYMin, iYMax, iXUserMin, iXUserMax, iYUserMin, iYUserMax;
    /**
     * Axis scale flags flipped by the X-LIN and Y-LIN buttons; true makes that axis interpolate in
     * base-10 logarithms.
     */
    boolean bXLog=false, bYLog=false;
    /**
     * Row 0 holds user x values and row 1 user y values, column i for listed point i; only
     * displayValueList writes it.
     */
    double[][] dPlotArray = new double[2][2000];
    /**
     * Number of valid columns in dPlotArray; it stays 0 until displayValueList runs, and the plot
     * action refuses to draw while it is 0.
     */
    int iNumberOfPlotPoints=0;

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds the window: a top bar with the help button and image selector, a red status line
        // at the bottom, and a single tab holding the controls beside the points list.
        jPanel1 = new javax.swing.JPanel();
        btnHelp = new javax.swing.JButton();
        imageCombo = new javax.swing.JComboBox<>();
        jPanel2 = new javax.swing.JPanel();
        lblStatus = new javax.swing.JLabel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel3 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jPanel19 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtXMin = new javax.swing.JTextField();
        jPanel20 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        txtXMax = new javax.swing.JTextField();
        jPanel7 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        btnXMin = new javax.swing.JButton();
        jPanel10 = new javax.swing.JPanel();
        btnXMax = new javax.swing.JButton();
        jPanel18 = new javax.swing.JPanel();
        jPanel21 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtYMin = new javax.swing.JTextField();
        jPanel22 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        txtYMax = new javax.swing.JTextField();
        jPanel8 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        btnYMin = new javax.swing.JButton();
        jPanel12 = new javax.swing.JPanel();
        btnYMax = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jPanel15 = new javax.swing.JPanel();
        btnXLog = new javax.swing.JButton();
        btnYLog = new javax.swing.JButton();
        jPanel16 = new javax.swing.JPanel();
        btnPixels = new javax.swing.JButton();
        btnValues = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jPanel17 = new javax.swing.JPanel();
        btnOutput = new javax.swing.JButton();
        btnPlotter = new javax.swing.JButton();
        btnCalibrate = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        pointsList = new javax.swing.JList<>();

        getContentPane().setLayout(new java.awt.BorderLayout());

        setIconifiable(true);
        setResizable(true);
        setBackground(new java.awt.Color(0, 0, 204));
        setClosable(true);
        // Only activation is forwarded, so the image selector and title are rebuilt each time the
        // window comes to the front.
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameActivated(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }
        });

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 5));

        btnHelp.setText("?");
        btnHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHelpActionPerformed(evt);
            }
        });

        jPanel1.add(btnHelp);

        imageCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                imageComboActionPerformed(evt);
            }
        });

        jPanel1.add(imageCombo);

        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 5));

        lblStatus.setText("Status: ");
        lblStatus.setForeground(java.awt.Color.red);
        jPanel2.add(lblStatus);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        jPanel3.setLayout(new java.awt.GridLayout(1, 2));

        // Eleven one-column rows, filled in order by the eleven add calls below: spacer label, X
        // fields, X anchor buttons, Y fields, Y anchor buttons, spacer, scale toggles, mode
        // buttons, spacer, file and plot buttons, calibrate.
        jPanel5.setLayout(new java.awt.GridLayout(11, 1));

        jPanel5.add(jLabel6);

        jPanel4.setLayout(new java.awt.GridLayout(1, 2));

        jPanel19.setLayout(new java.awt.GridLayout(1, 2));

        jLabel1.setText("Xmin");
        jPanel19.add(jLabel1);

        jPanel19.add(txtXMin);

        jPanel4.add(jPanel19);

        jPanel20.setLayout(new java.awt.GridLayout(1, 2));

        jLabel4.setText("Xmax");
        jPanel20.add(jLabel4);

        jPanel20.add(txtXMax);

        jPanel4.add(jPanel20);

        jPanel5.add(jPanel4);

        jPanel7.setLayout(new java.awt.GridLayout(1, 2));

        jPanel9.setLayout(new java.awt.GridLayout(1, 1));

        btnXMin.setText("SET AS XMIN");
        btnXMin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnXMinActionPerformed(evt);
            }
        });

        jPanel9.add(btnXMin);

        jPanel7.add(jPanel9);

        jPanel10.setLayout(new java.awt.GridLayout(1, 1));

        btnXMax.setText("SET AS XMAX");
        btnXMax.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnXMaxActionPerformed(evt);
            }
        });

        jPanel10.add(btnXMax);

        jPanel7.add(jPanel10);

        jPanel5.add(jPanel7);

        jPanel18.setLayout(new java.awt.GridLayout(1, 2));

        jPanel21.setLayout(new java.awt.GridLayout(1, 2));

        jLabel2.setText("Ymin");
        jPanel21.add(jLabel2);

        jPanel21.add(txtYMin);

        jPanel18.add(jPanel21);

        jPanel22.setLayout(new java.awt.GridLayout(1, 2));

        jLabel5.setText("Ymax");
        jPanel22.add(jLabel5);

        jPanel22.add(txtYMax);

        jPanel18.add(jPanel22);

        jPanel5.add(jPanel18);

        jPanel8.setLayout(new java.awt.GridLayout(1, 2));

        jPanel11.setLayout(new java.awt.GridLayout(1, 1));

        btnYMin.setText("SET AS YMIN");
        btnYMin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnYMinActionPerformed(evt);
            }
        });

        jPanel11.add(btnYMin);

        jPanel8.add(jPanel11);

        jPanel12.setLayout(new java.awt.GridLayout(1, 1));

        btnYMax.setText("SET AS YMAX");
        btnYMax.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnYMaxActionPerformed(evt);
            }
        });

        jPanel12.add(btnYMax);

        jPanel8.add(jPanel12);

        jPanel5.add(jPanel8);

        jPanel5.add(jLabel3);

        jPanel15.setLayout(new java.awt.GridLayout(1, 3));

        btnXLog.setText("X-LIN");
        btnXLog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnXLogActionPerformed(evt);
            }
        });

        jPanel15.add(btnXLog);

        btnYLog.setText("Y-LIN");
        btnYLog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnYLogActionPerformed(evt);
            }
        });

        jPanel15.add(btnYLog);

        jPanel5.add(jPanel15);

        jPanel16.setLayout(new java.awt.GridLayout(1, 3));

        btnPixels.setText("PIXEL MODE");
        btnPixels.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPixelsActionPerformed(evt);
            }
        });

        jPanel16.add(btnPixels);

        btnValues.setText("USER MODE");
        btnValues.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValuesActionPerformed(evt);
            }
        });

        jPanel16.add(btnValues);

        jPanel5.add(jPanel16);

        jPanel5.add(jLabel7);

        jPanel17.setLayout(new java.awt.GridLayout(1, 3));

        btnOutput.setText("FILE");
        btnOutput.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOutputActionPerformed(evt);
            }
        });

        jPanel17.add(btnOutput);

        btnPlotter.setText("PLOT");
        btnPlotter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPlotterActionPerformed(evt);
            }
        });

        jPanel17.add(btnPlotter);

        jPanel5.add(jPanel17);

        btnCalibrate.setText("CALIBRATE");
        btnCalibrate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCalibrateActionPerformed(evt);
            }
        });

        jPanel5.add(btnCalibrate);

        jPanel3.add(jPanel5);

        jPanel6.setLayout(new java.awt.BorderLayout());

        // Single selection matters because each anchor button reads getSelectedIndex and uses it
        // directly as the coordinate index.
        pointsList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(pointsList);

        jPanel6.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel6);

        // The right half of the tab's 1x2 grid holds only the scrollable points list.
        jTabbedPane1.addTab("DIGITIZATION", jPanel3);

        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

    }

    /**
     * Maps the image's full pixel extent through the user calibration and hands the resulting
     * corner values to the image as its new physical size. Example with an image 1000 pixels wide
     * and X anchors at pixel 100 = 0 and pixel 500 = 10: fx is 0.025, so x start is (0-100)*0.025
     * = -2.5 and x stop is (1000-100)*0.025 = 22.5.
     */
    private void btnCalibrateActionPerformed(java.awt.event.ActionEvent evt) {
        // Assign the pixel coordinates to the user defined start/stop scales
        // ------------------------------------------------------------------
        
        int retval, iCols, iRows;
        double [] dPixelCoordinates;
        
        // Error checking block
        // -----------------------------------------------------------------------------
        if (MyImage1.getCoordinateVectorSize()==0) { lblStatus.setText("Status:  You have no digitized points to save.");  return; }
        if (MyImage1.getNumberOfImages()==-1) {lblStatus.setText("Status:  There are no active images to analyze."); return;}
        if (bXMin==false) {lblStatus.setText("Status:  You must assign a data point to Xmin."); return;}
        if (bXMax==false) {lblStatus.setText("Status:  You must assign a data point to Xmax."); return;}
        if (bYMin==false) {lblStatus.setText("Status:  You must assign a data point to Ymin."); return;}
        if (bYMax==false) {lblStatus.setText("Status:  You must assign a data point to Ymax."); return;}
        // Besides checking the typed values, this call copies the stored user anchors into the
        // working fields, so the conversions below use the user calibration, not the image
        // default.
        if (userCoordinateSystem()==-1)  { lblStatus.setText("Status:  There is coordinate typing error."); return;}
        
        System.out.println("1");
        
        // Only proceed if the above checks are OK
        // -----------------------------------------------------------------------------
        dPixelCoordinates = new double [2];
        System.out.println("2");
        // The image's x size becomes the x corner and its y size the y corner, whatever the local
        // names suggest.
        iRows = MyImage1.getImageXSize();
        iCols = MyImage1.getImageYSize();
        System.out.println("3");
        
        // Compute startting user coordinate
        // -----------------------------------------------------------------------------
        dPixelCoordinates[0]=0;
        // Pixel (0, 0) is converted in place; the array then holds the user values for the start
        // corner.
        dPixelCoordinates[1]=0;
        System.out.println("4");        
        retval = computeUserCoordinates(dPixelCoordinates);
        System.out.println("5");
        double xstart=dPixelCoordinates[0];
        double ystart=dPixelCoordinates[1];
        System.out.println("6");
        
        // Compute ending user coordinate
        // -----------------------------------------------------------------------------
        dPixelCoordinates[0]=iRows;
        // The same array is reused for the opposite corner, so the start values must be copied out
        // first.
        dPixelCoordinates[1]=iCols;
        System.out.println("7");
        retval = computeUserCoordinates(dPixelCoordinates);
        System.out.println("8");
        double xstop=dPixelCoordinates[0];
        double ystop=dPixelCoordinates[1];
        System.out.println("9");
        
        // Take the new start/stops and assign them to the image
        // -----------------------------------------------------------------------------
        System.out.println("10");
        // The frame's conversion fields are left at the user calibration; a later image change or
        // pixel mode replaces them with the image's start/stop coordinates.
        MyImage1.takeImagePhysicalSize(xstart,ystart,xstop,ystop);
        System.out.println("11");
        lblStatus.setText("Status:  The physical size of the image has been changed.");
    }

    /**
     * Opens a new plot window showing the points from the last listing in dPlotArray, with axis
     * limits equal to the data range.
     */
    private void btnPlotterActionPerformed(java.awt.event.ActionEvent evt) {
        // Plot a bunch of digitized points
        
        int retval, i;
        
        // Error catch
        if (iNumberOfPlotPoints==0) {lblStatus.setText("Status:  You have no points to plot."); return;}
        
        // Each click creates another plot window on the shared desktop; it stays hidden until its
        // data is drawn.
        KenPlot plot = new KenPlot();
        datascan.DataScan.desktop.add(plot,javax.swing.JLayeredPane.DEFAULT_LAYER);
        plot.setSize(400,300);
        plot.setLocation(50,100);
        plot.setVisible(false);
        
        // Find the max and min of the plot data
        double ymax2=dPlotArray[1][0], ymin2=dPlotArray[1][0], xmax2=dPlotArray[0][0], xmin2=dPlotArray[0][0];
        
        // The extremes start from column 0 and scan every valid column, so a single point gives
        // equal minimum and maximum on both axes.
        for (i=0; i<iNumberOfPlotPoints; i++) {
            if (ymax2<dPlotArray[1][i]) {ymax2=dPlotArray[1][i];}
            if (ymin2>dPlotArray[1][i]) ymin2=dPlotArray[1][i];
            if (xmax2<dPlotArray[0][i]) xmax2=dPlotArray[0][i];
            if (xmin2>dPlotArray[0][i]) xmin2=dPlotArray[0][i];        
        }
        
        System.out.println(""+xmin2+" "+xmax2+" "+ymin2+" "+ymax2);
        
        // Values are narrowed from double to float for the plot calls; the return codes are not
        // examined.
        retval = plot.PlotSetup((float) xmin2, (float) ymin2, (float) xmax2, (float) ymax2, 
                false, false, false, false);
        
        for (i=0; i<iNumberOfPlotPoints; i++) {
            // Points are sent one at a time in list order.
            retval = plot.PlotData((float) dPlotArray[0][i], (float) dPlotArray[1][i], 1L, true);
        }
        
        plot.displayPlot();
        plot.setVisible(true);
    }

    /**
     * Writes the rows now shown in the list, in whichever mode was last displayed. The row count
     * comes from the coordinate vector, not from the list.
     */
    private void btnOutputActionPerformed(java.awt.event.ActionEvent evt) {
        // Write the values and pixel values to a data file

        // Error Based catch
        // --------------------------------------------------------------------------
        if (MyImage1.getCoordinateVectorSize()==0) { lblStatus.setText("Status:  You have no digitized points to save.");  return; }

        // Choose a file to save to
        // --------------------------------------------------------------------------
        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);
        fc.setDialogTitle("Output Digitized Points");
        // The dialog is modal; its return value decides between writing and reporting a cancel.
        int returnVal = fc.showSaveDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();

            // Write each line of the points list, listed anew in pixel mode when it does not
            // hold every digitized point
            // ---------------------------------------------------------------------
            if (vList.size()!=MyImage1.getCoordinateVectorSize()) displayPixelList();
            // Rows are written as they stand in vList, so the file holds user-mode text if that
            // was the last listing and pixel-mode text after a rebuild.
            try {
                BufferedWriter outputfile = new BufferedWriter( new FileWriter(file) );
                // The loop bound is the coordinate count; after the rebuild above vList has
                // exactly that many rows.
                for (int i=0; i<(MyImage1.getCoordinateVectorSize()); i++) {
                    String item=(String)vList.get(i);
                    outputfile.write(item+'\n');
                }//end for
                // A successful write leaves the status line unchanged; only failure and cancel are
                // reported.
                outputfile.close();
            }// end try
            // Catch a file I/O Exception
            // ---------------------------------------------------------------------
            catch (IOException e) {
                // An error while opening or writing ends the loop at that row.
                lblStatus.setText("Status: A file error has occured.");
            }

        }// end if
        else {
            lblStatus.setText("Status:  The file saving operation has been cancelled.");
        }

    }

    /**
     * Only the flag and label change; the list is not recomputed until user mode, pixel mode or
     * calibrate runs again.
     */
    private void btnYLogActionPerformed(java.awt.event.ActionEvent evt) {
        // Toggle the Ylog button
        if (bYLog==true) {
            btnYLog.setText("Y-LIN");
            bYLog=false;
            return;
        }
        if (bYLog==false) {
            btnYLog.setText("Y-LOG");
            bYLog=true;
            return;
        }
    }

    /**
     * Same toggle as the Y axis; each press flips between linear and logarithmic.
     */
    private void btnXLogActionPerformed(java.awt.event.ActionEvent evt) {
     // Toggle the Xlog button
        if (bXLog==true) {
            btnXLog.setText("X-LIN");
            bXLog=false;
            return;
        }
        if (bXLog==false) {
            btnXLog.setText("X-LOG");
            bXLog=true;
            return;
        }
        
    }

    /**
     * Stores the selected point's y pixel as the Ymax anchor and shows the point's x, y on the
     * button. The pixel goes into both the working field and the user copy, so a later
     * defaultCoordinateSystem cannot lose it.
     */
    private void btnYMaxActionPerformed(java.awt.event.ActionEvent evt) {
        
        // Error Based catch
        // --------------------------------------------------------------------------
        if (MyImage1.getNumberOfImages()==-1) {lblStatus.setText("Status:  There are no active images to analyze.");  return; }
        if (MyImage1.getCoordinateVectorSize()==0) { lblStatus.setText("Status:  There are no digitized points to display."); return; }
        // Without a selection getSelectedIndex returns -1, which would be an invalid vector index.
        if (pointsList.getSelectedIndex()==-1) { lblStatus.setText("Status:  You need to select a point from the list.");  return; }
        
        Vector vX, vY;

        // Get vectors of the digitized x pixel coords vX, and y pixel coords vY
        // ------------------------------------------------------------------------
        vX = MyImage1.getXCoordinateVector();
        vY = MyImage1.getYCoordinateVector();
        // Set label of the point
        // ------------------------------------------------------------------------
        btnYMax.setText(vX.get(pointsList.getSelectedIndex()).toString()+", "+vY.get(pointsList.getSelectedIndex()).toString());
        bYMax=true;
        // The vector element is parsed from its string form, so it must print as a plain integer.
        iYMax=Integer.valueOf(vY.get(pointsList.getSelectedIndex()).toString());
        iYUserMax=iYMax;
        lblStatus.setText("Status:  The chosen point will be used as Ymax.");
    }

    /**
     * Same as the Ymax button but stores the y pixel as the Ymin anchor.
     */
    private void btnYMinActionPerformed(java.awt.event.ActionEvent evt) {

        // Error Based catch
        // --------------------------------------------------------------------------
        if (MyImage1.getNumberOfImages()==-1) {lblStatus.setText("Status:  There are no active images to analyze.");  return; }
        if (MyImage1.getCoordinateVectorSize()==0) { lblStatus.setText("Status:  There are no digitized points to display."); return; }
        if (pointsList.getSelectedIndex()==-1) { lblStatus.setText("Status:  You need to select a point from the list.");  return; }
        
        Vector vX, vY;

        // Get vectors of the digitized x pixel coords vX, and y pixel coords vY
        // ------------------------------------------------------------------------
        vX = MyImage1.getXCoordinateVector();
        vY = MyImage1.getYCoordinateVector();
        // Set label of the point
        // ------------------------------------------------------------------------
        btnYMin.setText(vX.get(pointsList.getSelectedIndex()).toString()+", "+vY.get(pointsList.getSelectedIndex()).toString());
        bYMin=true;
        iYMin=Integer.valueOf(vY.get(pointsList.getSelectedIndex()).toString());
        iYUserMin=iYMin;
        lblStatus.setText("Status:  The chosen point will be used as Ymin.");
        
    }

    /**
     * Stores the selected point's x pixel, not its y, as the Xmax anchor.
     */
    private void btnXMaxActionPerformed(java.awt.event.ActionEvent evt) {
     // Error Based catch
        // --------------------------------------------------------------------------
        if (MyImage1.getNumberOfImages()==-1) {lblStatus.setText("Status:  There are no active images to analyze.");  return; }
        if (MyImage1.getCoordinateVectorSize()==0) { lblStatus.setText("Status:  There are no digitized points to display."); return; }
        if (pointsList.getSelectedIndex()==-1) { lblStatus.setText("Status:  You need to select a point from the list.");  return; }
        
        Vector vX, vY;

        // Get vectors of the digitized x pixel coords vX, and y pixel coords vY
        // ------------------------------------------------------------------------
        vX = MyImage1.getXCoordinateVector();
        vY = MyImage1.getYCoordinateVector();
        // Set label of the point
        // ------------------------------------------------------------------------
        btnXMax.setText(vX.get(pointsList.getSelectedIndex()).toString()+", "+vY.get(pointsList.getSelectedIndex()).toString());
        bXMax=true;
        // The working field and the user copy are set together so userCoordinateSystem can restore
        // the anchor after a default reset.
        iXMax=Integer.valueOf(vX.get(pointsList.getSelectedIndex()).toString());
        iXUserMax=iXMax;
        lblStatus.setText("Status:  The chosen point will be used as Xmax.");
        
    }

    /**
     * Lists every point with values in the user calibration; every anchor and typed value has to
     * pass before displayValueList runs.
     */
    private void btnValuesActionPerformed(java.awt.event.ActionEvent evt) {
        // Put all the digitized values into the list box in the user coordinates
        // ------------------------------------------------------------------------

        // Error Based catch
        // --------------------------------------------------------------------------
        if (MyImage1.getNumberOfImages()==-1) {lblStatus.setText("Status:  There are no active images to analyze.");  return; }
        if (MyImage1.getCoordinateVectorSize()==0) { lblStatus.setText("Status:  There are no digitized points to display."); return; }
        if (bXMin==false) {lblStatus.setText("Status:  You must assign a data point to Xmin."); return;}
        if (bXMax==false) {lblStatus.setText("Status:  You must assign a data point to Xmax."); return;}
        if (bYMin==false) {lblStatus.setText("Status:  You must assign a data point to Ymin."); return;}
        if (bYMax==false) {lblStatus.setText("Status:  You must assign a data point to Ymax."); return;}
        // A parse failure or a non-positive value on a logarithmic axis leaves the list unchanged
        // and blanks the offending field.
        if (userCoordinateSystem()==-1)  { lblStatus.setText("Status:  There is coordinate typing error."); return;}
        
        
        // This listing also refreshes dPlotArray, so plotting afterwards uses user coordinates.
        displayValueList();
        lblStatus.setText("Status:  Points displayed with user-defined coordinates.");
    }

    /**
     * Stores the selected point's x pixel as the Xmin anchor, mirroring the Xmax button.
     */
    private void btnXMinActionPerformed(java.awt.event.ActionEvent evt) {
        
        // Error Based catch
        // --------------------------------------------------------------------------
        if (MyImage1.getNumberOfImages()==-1) {lblStatus.setText("Status:  There are no active images to analyze.");  return; }
        if (MyImage1.getCoordinateVectorSize()==0) { lblStatus.setText("Status:  There are no digitized points to display."); return; }
        if (pointsList.getSelectedIndex()==-1) { lblStatus.setText("Status:  You need to select a point from the list.");  return; }
        
        Vector vX, vY;
        // Get vectors of the digitized x pixel coords vX, and y pixel coords vY
        // ------------------------------------------------------------------------
        vX = MyImage1.getXCoordinateVector();
        vY = MyImage1.getYCoordinateVector();
        // Set label of the point
        // ------------------------------------------------------------------------
        btnXMin.setText(vX.get(pointsList.getSelectedIndex()).toString()+", "+vY.get(pointsList.getSelectedIndex()).toString());
        bXMin=true;
        // With anchors at pixels 100 and 500 and typed values 0 and 10, a point at pixel 300 later
        // converts to 5 in user mode.
        iXMin=Integer.valueOf(vX.get(pointsList.getSelectedIndex()).toString());
        iXUserMin=iXMin;
        lblStatus.setText("Status:  The chosen point will be used as Xmin.");
        
    }

    /**
     * Lists points through the image's own calibration: pixels 0 to the image size mapped onto its
     * start and stop coordinates, still subject to the log flags.
     */
    private void btnPixelsActionPerformed(java.awt.event.ActionEvent evt) {
        // Put all the digitized values into the list box in physical image units
        // ------------------------------------------------------------------------
        
        // Error Based catch
        // --------------------------------------------------------------------------
        if (MyImage1.getNumberOfImages()==-1) {lblStatus.setText("Status:  There are no active images to analyze.");  return; }
        if (MyImage1.getCoordinateVectorSize()==0) { lblStatus.setText("Status:  There are no digitized points to display."); return; }
        
        // This replaces the working anchors and values; the user anchors survive in the iXUser and
        // iYUser copies.
        defaultCoordinateSystem();
        // displayValueList, not displayPixelList, is used here, so the rows include converted
        // values and dPlotArray is refilled.
        displayValueList();
        lblStatus.setText("Status:  Points displayed with physical image units.");
    }

    /**
     * Each click opens another help window at a fixed size and position on the shared desktop.
     */
    private void btnHelpActionPerformed(java.awt.event.ActionEvent evt) {
        // Bring up a help window
        
        HelpFrame helpframe;
        helpframe = new HelpFrame(ImageClass.urlDigiHelp);
        datascan.DataScan.desktop.add(helpframe,javax.swing.JLayeredPane.DEFAULT_LAYER);
        helpframe.setSize(500,400);
        helpframe.setLocation(440,125);
        helpframe.setVisible(true);
    }

    /**
     * Makes the chosen entry the active image and resets the conversion to that image's default
     * calibration. Filling or selecting in the combo box from code also runs this handler.
     */
    private void imageComboActionPerformed(java.awt.event.ActionEvent evt) { 
        // Get the extras for the image
        // ---------------------------------------------------------------------
        int[] iImages = new int[16];
        String[] sImageNames = new String[16];
        // The two arrays are filled in step: slot i holds the name shown as combo entry i and the
        // image identifier passed to setActiveImage.
        MyImage1.getListOfAvailableImages(sImageNames,iImages);
        // An index of -1 means no entry is selected, which happens while the box is being emptied,
        // so the image is left as it is.
        if (imageCombo.getSelectedIndex() != -1)
        {
            MyImage1.setActiveImage(iImages[imageCombo.getSelectedIndex()]);
            setTitle("Digitization - "+MyImage1.getFileName());
            lblStatus.setText("Status:  Ready to digitize image " + MyImage1.getFileName());           
        }

        // Runs even when nothing is selected, so the fields always match whatever image is active.
        defaultCoordinateSystem();
    }

    /**
     * Refreshes the title, status and image selector each time the window is activated, keeping
     * the image that was active before.
     */
    private void formInternalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
        
        // check if ImageClass is currently empty
        if (MyImage1.getNumberOfImages()==-1) {
            lblStatus.setText("Status:  You have no images to analyze!");
            setTitle("Digitization - No loaded images!");
            return;
        }

        setTitle("Digitization - "+MyImage1.getFileName());
        lblStatus.setText("Status:  Ready to digitize image " + MyImage1.getFileName());
        
        // Get the extras for the image
        // ---------------------------------------------------------------------
        int iNum;
        int[] iImages = new int[16];
        String[] sImageNames = new String[16];
        // The same 16-slot arrays as the combo handler; iNum is used below as the highest filled
        // index.
        iNum = MyImage1.getListOfAvailableImages(sImageNames,iImages);
        int iCurrentImage = MyImage1.getActiveImage();
        // Emptying and refilling the box makes it fire its action listener, which can switch the
        // active image; iCurrentImage is saved first so it can be put back.
        imageCombo.removeAllItems();
        // Entries 0 through iNum inclusive are added, so iNum is treated as the last index, not a
        // count; with iNum 2 three names are added.
        for (int i=0; ;++i) {
           imageCombo.addItem(sImageNames[i]);
           if(i>=iNum) {break;}
        }
        // Keeps the image that was active before the list was rebuilt.
        for (int i=0; i<=iNum; i++) if (iImages[i]==iCurrentImage) imageCombo.setSelectedIndex(i);
        // Restores the saved image, because the automatic selections above may have activated
        // another one.
        MyImage1.setActiveImage(iCurrentImage);
        // Leaves the frame in the image's default calibration, the same state as after an image
        // change.
        defaultCoordinateSystem();
        
    }

    /**
     * Rebuilds vList and the visible list as raw pixel rows, x, y and the image value at that
     * pixel separated by four spaces; it does not touch dPlotArray.
     */
    private void displayPixelList() {
        // Puts all the digitized pixel data into a scroll box with the values
        // appended as well.
        
        int i=0, ix=0, iy=0, iNumberOfPoints;
        iNumberOfPoints=MyImage1.getCoordinateVectorSize();
        vList.clear();
        
        Vector vX, vY;
        
        vX = MyImage1.getXCoordinateVector();
        vY = MyImage1.getYCoordinateVector();
        
        System.out.println("Vector size is: "+vX.size()+vY.size());
        
        // Row i is built from coordinate i, which keeps list rows and coordinates in step.
        for(i=0; i< iNumberOfPoints; ++i) {
            ix=new Integer(vX.get(i).toString()).intValue();
            iy=new Integer(vY.get(i).toString()).intValue();
            // Each coordinate is parsed back to an int to look up the image value at that pixel.
            String sz = new Double(MyImage1.getValue(ix,iy)).toString();
           vList.addElement(vX.get(i).toString()+"    "+vY.get(i).toString()+"    "+sz);
        }
        pointsList.setListData(vList);
    }
    
    /**
     * Rebuilds vList and the visible list with pixel x, pixel y, converted user x and y, and the
     * pixel's image value, and fills dPlotArray with the user values. It uses the current working
     * fields, so the caller decides between user and image calibration by calling
     * userCoordinateSystem or defaultCoordinateSystem first.
     */
    private void displayValueList() {
        // Puts all the digitized pixel data into a scroll box with the values
        // appended as well in a user defined coordinate system.
        
        int i=0, ix=0, iy=0, iNumberOfPoints;
        iNumberOfPoints=MyImage1.getCoordinateVectorSize();
        vList.clear();
        String sz, sX, sY, sep;
        sep="   ";
        
        double fx=0, fy=0, xuser=0, yuser=0, X=0, Y=0;
        
        Vector vX, vY;
        
        vX = MyImage1.getXCoordinateVector();
        vY = MyImage1.getYCoordinateVector();
        
        System.out.println("Vector size is: "+vX.size()+vY.size());
        
        // The conversion inside this loop matches computeUserCoordinates term for term; a change
        // to one needs the same change to the other.
        for(i=0; i< iNumberOfPoints; ++i) {
            X=Double.valueOf(vX.get(i).toString());
            Y=Double.valueOf(vY.get(i).toString());

            // Compute X user coordinate
            // ------------------------------------------------------------------
            if (bXLog==false) {
                // Linear mapping: xuser = (X - iXMin) * fx + dXMin. With anchors at pixels 100 and
                // 500 for 0 and 10, fx is 0.025 and X = 300 gives 5. Equal anchor pixels make the
                // divisor zero, and since the numerator is a double the result is infinite or NaN
                // instead of an exception.
                fx=(dXMax-dXMin)/(iXMax-iXMin);
                xuser=(X*fx-iXMin*fx+dXMin);
            }
            else {
                // Interpolates the base-10 exponent linearly and raises 10 to it. With 1 and 100
                // at pixels 0 and 200, fx is 2/200 = 0.01 and X = 100 gives 10^1 = 10. Both values
                // must be positive, which userCoordinateSystem checks for the user calibration.
                fx=(Math.log(dXMax)/Math.log(10.)-Math.log(dXMin)/Math.log(10.))/(iXMax-iXMin);
                xuser=Math.pow(10.,(X*fx-iXMin*fx+Math.log(dXMin)/Math.log(10.)));
            }

            // Compute Y user coordinate
            // ------------------------------------------------------------------
            if (bYLog==false) {
                // Same linear form as x, using the Y anchors and values.
                fy=(dYMax-dYMin)/(iYMax-iYMin);
                yuser = (Y*fy-iYMin*fy+dYMin);                
            }
            else {
                // Same logarithmic form as x for the Y axis.
                fy=(Math.log(dYMax)/Math.log(10.)-Math.log(dYMin)/Math.log(10.))/(iYMax-iYMin);
                yuser=Math.pow(10.,(Y*fy-iYMin*fy+Math.log(dYMin)/Math.log(10.)));
            }

            // Build the string
            // ----------------------------------------------------------------------
            
            sX = new Float(xuser).toString();
            // User values are narrowed to float only for display; dPlotArray keeps the double
            // values.
            sY = new Float(yuser).toString();
            ix = new Integer(vX.get(i).toString()).intValue();
            iy = new Integer(vY.get(i).toString()).intValue();
            sz = new Double(MyImage1.getValue(ix,iy)).toString();
           // The row layout is pixel x, three spaces, pixel y, six spaces, user x, three spaces,
           // user y, six spaces, pixel value.
           vList.addElement(vX.get(i).toString()+sep+vY.get(i).toString()+
                   sep+sep+sX+sep+sY+sep+sep+sz);
           System.out.println(""+vX.get(i).toString()+sep+vY.get(i).toString()+
                   sep+sep+sX+sep+sY+sep+sep+sz);
           // The plot buffer receives the listed user values, one column per listed point.
           dPlotArray[0][i]=xuser;
           dPlotArray[1][i]=yuser;
        }
        // The list and the plot count are set only after the whole loop, so both describe the same
        // points.
        pointsList.setListData(vList);
        iNumberOfPlotPoints=iNumberOfPoints;
        System.out.println("d:"+dXMax+sep+dXMin+sep+dYMax+sep+dYMin);
        System.out.println("i:"+iXMax+sep+iXMin+sep+iYMax+sep+iYMin);
    }
    
    /**
     * Blanks all four typed user values; the anchors and log flags are left as they are.
     */
    private void resetCoordinateFields () {
        txtXMin.setText("");
        txtYMin.setText("");
        txtXMax.setText("");
        txtYMax.setText("");
    }
    
    /**
     * Returns -1 at the first field that fails and blanks only that field; values parsed before it
     * have already replaced their fields, and the fields after it are not read. An empty field
     * also fails, because Double.valueOf rejects an empty string.
     */
    private int userCoordinateSystem() {
        // Extract the fields for the user defined coordinates and place them into
        // local variables.  Return the a -1 if there is an error and a 0 otherwise.
        
        // Catches and errors associated with reading the text fields
        // -----------------------------------------------------------------------
        try { dXMin = Double.valueOf(txtXMin.getText());}
        catch (NumberFormatException e) {txtXMin.setText("");  return -1;}
        try { dXMax = Double.valueOf(txtXMax.getText());}
        catch (NumberFormatException e) {txtXMax.setText("");  return -1;}
        try { dYMin = Double.valueOf(txtYMin.getText());}
        catch (NumberFormatException e) {txtYMin.setText("");  return -1;}
        try { dYMax = Double.valueOf(txtYMax.getText());}
        catch (NumberFormatException e) {txtYMax.setText("");  return -1;}
        
        // Catches and errors associated with the log coordinates
        // -----------------------------------------------------------------------
        if (bXLog==true) {
            // A logarithmic axis needs both values above zero because the base-10 logarithm of
            // zero or a negative number is not finite.
            if (dXMin<=0) {txtXMin.setText(""); return -1;}
            if (dXMax<=0) {txtXMax.setText(""); return -1;}
        }
        if (bYLog==true) {
            if (dYMin<=0) {txtYMin.setText(""); return -1;}
            if (dYMax<=0) {txtYMax.setText(""); return -1;}
        }        
        // Only after every check passes are the remembered user anchors copied back into the
        // working set, undoing any earlier defaultCoordinateSystem call.
        iXMax=iXUserMax;
        iXMin=iXUserMin;
        iYMax=iYUserMax;
        iYMin=iYUserMin;
        
        return 0;
    }
    
    /**
     * Calibration that maps pixel 0 and the image size onto the image's own start and stop
     * coordinates on each axis. The user anchors in iXUser and iYUser are not changed, so user
     * mode can restore them.
     */
    private void defaultCoordinateSystem() {
        iXMin=0;
        iXMax=MyImage1.getImageXSize();
        iYMin=0;
        iYMax=MyImage1.getImageYSize();
        dXMin=MyImage1.getXStartCoord();
        dXMax=MyImage1.getXStopCoord();
        dYMin=MyImage1.getYStartCoord();
        dYMax=MyImage1.getYStopCoord();
    }
    
    /**
     * Converts one pixel pair in place, the first element x and the second y, and always returns
     * 0. The result follows whichever of userCoordinateSystem or defaultCoordinateSystem last set
     * the working fields.
     */
    public int computeUserCoordinates(double [] dPixelCoordinates) {
        
        // Inputs are the pixel coordinates
        
        double fx,fy,X,Y,xuser,yuser;
        X=dPixelCoordinates[0];
        Y=dPixelCoordinates[1];
        
        // X Coordinate calculation
        // ----------------------------------------------------------------------------
        if (bXLog==false) {
            // Same linear mapping as displayValueList, xuser = (X - iXMin) * fx + dXMin; pixel 0
            // with anchors 100 to 500 for 0 to 10 gives -2.5.
            fx=(dXMax-dXMin)/(iXMax-iXMin);
            xuser=(X*fx-iXMin*fx+dXMin);
        }
        else {
            // Logarithmic x follows the same exponent interpolation as displayValueList and needs
            // positive dXMin and dXMax.
            fx=(Math.log(dXMax)/Math.log(10.)-Math.log(dXMin)/Math.log(10.))/(iXMax-iXMin);
            xuser=Math.pow(10.,(X*fx-iXMin*fx+Math.log(dXMin)/Math.log(10.)));
        }

        // Y Coordinate calculation
        // ------------------------------------------------------------------
        if (bYLog==false) {
            fy=(dYMax-dYMin)/(iYMax-iYMin);
            yuser = (Y*fy-iYMin*fy+dYMin);
        }
        else {
            fy=(Math.log(dYMax)/Math.log(10.)-Math.log(dYMin)/Math.log(10.))/(iYMax-iYMin);
            yuser=Math.pow(10.,(Y*fy-iYMin*fy+Math.log(dYMin)/Math.log(10.)));
        }        
        
        // Overwriting the caller's array is how the result is returned; the caller must copy out
        // values it needs before reusing the array.
        dPixelCoordinates[0]=xuser;
        dPixelCoordinates[1]=yuser;        
        return 0;
    }
    
    // Variables declaration
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton btnHelp;
    private javax.swing.JComboBox imageCombo;
    private javax.swing.JPanel jPanel2;
    /**
     * The only channel through which the handlers report failed checks, cancellations and
     * completed actions to the user.
     */
    private javax.swing.JLabel lblStatus;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel19;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField txtXMin;
    private javax.swing.JPanel jPanel20;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JTextField txtXMax;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JButton btnXMin;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JButton btnXMax;
    private javax.swing.JPanel jPanel18;
    private javax.swing.JPanel jPanel21;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField txtYMin;
    private javax.swing.JPanel jPanel22;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JTextField txtYMax;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JButton btnYMin;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JButton btnYMax;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel15;
    private javax.swing.JButton btnXLog;
    private javax.swing.JButton btnYLog;
    private javax.swing.JPanel jPanel16;
    private javax.swing.JButton btnPixels;
    private javax.swing.JButton btnValues;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel17;
    private javax.swing.JButton btnOutput;
    private javax.swing.JButton btnPlotter;
    private javax.swing.JButton btnCalibrate;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Row order here follows vList, so the selected index doubles as the coordinate index for the
     * anchor buttons.
     */
    private javax.swing.JList pointsList;
    // End of variables declaration
    
}
