/*
 * Shows details of the images held by an ImageClass instance and lets the user edit the active
 * image's physical coordinate range and choose a color lookup table. Each time the frame is
 * activated, checkForNewImages rebuilds the image combo from getListOfAvailableImages, restores
 * the active image and calls displayInformation. displayInformation fills the labels and text
 * fields and stores the current coordinates as the point the reset button returns to. Picking an
 * entry in the image combo maps its index to an image number, makes that image active and
 * refreshes the same display. Each lookup-table button calls an ImageClass setter and then
 * repaints DataScan.desktop; the color combo has entries only after LOAD has filled sColor.
 */
package datascan;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.event.InternalFrameEvent;

/**
 * JavaDoc
 * This is the information frame for DataScan.
 * It shows information about the loaded images, lets the user change their
 * physical dimensions and select the color lookup table.
 */
public final class InformationFrame extends javax.swing.JInternalFrame {
    /**
     * Every read or change of the active image, its coordinates and the lookup table in this frame
     * goes through this one instance.
     */
    ImageClass MyImage1 = new ImageClass();   //One copy of all functions classes
    
    // Array of all the colors that can be chosen: red, green, blue and name
    String[][] sColor = new String[739][4] ;
    
    /**
     * Coordinates captured by the last displayInformation call, which the reset button writes back
     * to the fields and the image; they stay 0 until an image has been displayed.
     */
    private double dOriginalXStartCoord = 0, 
                   dOriginalXStopCoord = 0,
                   dOriginalYStartCoord = 0,
                   dOriginalYStopCoord = 0;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblStatus;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JButton btnHelp;
    private javax.swing.JComboBox imageCombo;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JLabel lblNumberOfImages;
    private javax.swing.JLabel lblImageNumber;
    private javax.swing.JLabel lblImageName;
    private javax.swing.JLabel lblImageComment;
    private javax.swing.JLabel lblImageXSize;
    private javax.swing.JLabel lblImageYSize;
    private javax.swing.JLabel lblImageMinimum;
    private javax.swing.JLabel lblImageMaximum;
    private javax.swing.JLabel lblImageXMin;
    private javax.swing.JTextField txtImageXMin;
    private javax.swing.JLabel lblImageXMax;
    private javax.swing.JTextField txtImageXMax;
    private javax.swing.JLabel lblImageYMin;
    private javax.swing.JTextField txtImageYMin;
    private javax.swing.JLabel lblImageYMax;
    private javax.swing.JTextField txtImageYMax;
    private javax.swing.JButton btnPhysicalReset;
    private javax.swing.JButton btnPhysicalUpdate;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JButton btnRGBReset;
    private javax.swing.JButton btnRGBContrast1;
    private javax.swing.JButton btnRGBLog;
    private javax.swing.JButton btnRGBInvert;
    private javax.swing.JButton btnRGBInverse;
    private javax.swing.JButton btnRGBContrast2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JComboBox comboColor;
    private javax.swing.JButton btnLoadColors;
    // End of variables declaration

    /** Creates a new instance of InformationFrame */
    public InformationFrame() {
        // Only components are built here; no image data is read until the frame is first
        // activated.
        initComponents();
    }
    
    // This method is called from within the constructor to
    // initialize the form.
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new javax.swing.JPanel();
        lblStatus = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        btnHelp = new javax.swing.JButton();
        imageCombo = new javax.swing.JComboBox();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel3 = new javax.swing.JPanel();
        lblNumberOfImages = new javax.swing.JLabel();
        lblImageNumber = new javax.swing.JLabel();
        lblImageName = new javax.swing.JLabel();
        lblImageComment = new javax.swing.JLabel();
        lblImageXSize = new javax.swing.JLabel();
        lblImageYSize = new javax.swing.JLabel();
        lblImageMinimum = new javax.swing.JLabel();
        lblImageMaximum = new javax.swing.JLabel();
        lblImageXMin = new javax.swing.JLabel();
        txtImageXMin = new javax.swing.JTextField();
        lblImageXMax = new javax.swing.JLabel();
        txtImageXMax = new javax.swing.JTextField();
        lblImageYMin = new javax.swing.JLabel();
        txtImageYMin = new javax.swing.JTextField();
        lblImageYMax = new javax.swing.JLabel();
        txtImageYMax = new javax.swing.JTextField();
        btnPhysicalReset = new javax.swing.JButton();
        btnPhysicalUpdate = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        btnRGBReset = new javax.swing.JButton();
        btnRGBContrast1 = new javax.swing.JButton();
        btnRGBLog = new javax.swing.JButton();
        btnRGBInvert = new javax.swing.JButton();
        btnRGBInverse = new javax.swing.JButton();
        btnRGBContrast2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        comboColor = new javax.swing.JComboBox();
        btnLoadColors = new javax.swing.JButton();
        
        // The status bar goes SOUTH, the help button and image selector NORTH, and the tabs
        // CENTER.
        getContentPane().setLayout(new java.awt.BorderLayout());
        
        setMaximizable(true);
        setIconifiable(true);
        setResizable(true);
        setBackground(java.awt.Color.orange);
        setClosable(true);
        // Only activation does any work, so every time the user returns to this frame the image
        // list is read again and images loaded elsewhere appear.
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
        
        lblStatus.setText("Status:");
        lblStatus.setForeground(java.awt.Color.red);
        jPanel1.add(lblStatus);
        
        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);
        
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 5));
        
        btnHelp.setText("?");
        btnHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHelpActionPerformed(evt);
            }
        });
        
        jPanel2.add(btnHelp);
        
        // Swing fires this listener when checkForNewImages clears and refills the combo or sets
        // its index, not only when the user picks an entry.
        imageCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                imageComboActionPerformed(evt);
            }
        });
        
        jPanel2.add(imageCombo);
        
        getContentPane().add(jPanel2, java.awt.BorderLayout.NORTH);
        
        // Eight info labels, four label/field pairs and two buttons make 18 cells, which fill 9
        // rows of 2.
        jPanel3.setLayout(new java.awt.GridLayout(9, 2));
        
        lblNumberOfImages.setText("# Images: ");
        jPanel3.add(lblNumberOfImages);
        
        lblImageNumber.setText("Selected: ");
        jPanel3.add(lblImageNumber);
        
        lblImageName.setText("Name: ");
        jPanel3.add(lblImageName);
        
        lblImageComment.setText("Comment:");
        jPanel3.add(lblImageComment);
        
        lblImageXSize.setText("Pixels X:");
        jPanel3.add(lblImageXSize);
        
        lblImageYSize.setText("Pixels Y:");
        jPanel3.add(lblImageYSize);
        
        lblImageMinimum.setText("Minimum:");
        jPanel3.add(lblImageMinimum);
        
        lblImageMaximum.setName("");
        lblImageMaximum.setText("Maximum:");
        jPanel3.add(lblImageMaximum);
        
        lblImageXMin.setText("Physical X Minimum");
        lblImageXMin.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel3.add(lblImageXMin);
        
        jPanel3.add(txtImageXMin);
        
        lblImageXMax.setText("Physical X Maximum");
        lblImageXMax.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel3.add(lblImageXMax);
        
        jPanel3.add(txtImageXMax);
        
        lblImageYMin.setText("Physical Y Minimum");
        lblImageYMin.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel3.add(lblImageYMin);
        
        jPanel3.add(txtImageYMin);
        
        lblImageYMax.setText("Physical Y Maximum");
        lblImageYMax.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel3.add(lblImageYMax);
        
        jPanel3.add(txtImageYMax);
        
        btnPhysicalReset.setText("RESET PHYSICAL DIMENSIONS");
        btnPhysicalReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPhysicalResetActionPerformed(evt);
            }
        });
        
        jPanel3.add(btnPhysicalReset);
        
        btnPhysicalUpdate.setText("UPDATE PHYSICAL DIMENSIONS");
        btnPhysicalUpdate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPhysicalUpdateActionPerformed(evt);
            }
        });
        
        jPanel3.add(btnPhysicalUpdate);
        
        jTabbedPane1.addTab("INFORMATION", jPanel3);
        
        // Two blank labels, six buttons, two labels, the color combo and LOAD make 12 cells, which
        // fill 6 rows of 2.
        jPanel4.setLayout(new java.awt.GridLayout(6, 2));
        
        // jLabel2 and jLabel3 get no text, so the first row of the grid stays empty.
        jPanel4.add(jLabel2);
        
        jPanel4.add(jLabel3);
        
        btnRGBReset.setText("RESET");
        btnRGBReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRGBResetActionPerformed(evt);
            }
        });
        
        jPanel4.add(btnRGBReset);
        
        btnRGBContrast1.setText("CONTRAST 1");
        btnRGBContrast1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRGBContrast1ActionPerformed(evt);
            }
        });
        
        jPanel4.add(btnRGBContrast1);
        
        btnRGBLog.setText("LOG");
        btnRGBLog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRGBLogActionPerformed(evt);
            }
        });
        
        jPanel4.add(btnRGBLog);
        
        btnRGBInvert.setText("INVERT");
        btnRGBInvert.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRGBInvertActionPerformed(evt);
            }
        });
        
        jPanel4.add(btnRGBInvert);
        
        btnRGBInverse.setText("INVERSE");
        btnRGBInverse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRGBInverseActionPerformed(evt);
            }
        });
        
        jPanel4.add(btnRGBInverse);
        
        btnRGBContrast2.setText("CONTRAST2");
        btnRGBContrast2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRGBContrast2ActionPerformed(evt);
            }
        });
        
        jPanel4.add(btnRGBContrast2);
        
        jLabel1.setText("jLabel1");
        jPanel4.add(jLabel1);
        
        jLabel4.setText("jLabel4");
        jPanel4.add(jLabel4);
        
        comboColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboColorActionPerformed(evt);
            }
        });
        
        jPanel4.add(comboColor);
        
        btnLoadColors.setText("LOAD");
        btnLoadColors.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLoadColorsActionPerformed(evt);
            }
        });
        
        jPanel4.add(btnLoadColors);
        
        jTabbedPane1.addTab("RGB COLOR", jPanel4);
        
        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);
        
    }//GEN-END:initComponents

    
    private void comboColorActionPerformed(ActionEvent evt) 
    {
        // btnLoadColors adds entries in sColor row order, so combo index i is row i of sColor.
        int iColorChoice = comboColor.getSelectedIndex();
        // Clearing the combo box fires an event with nothing selected
        if (iColorChoice == -1)
        {
            return;
        }
        lblStatus.setText("Status: The color you have chosen is " + sColor[iColorChoice][3]) ;
        
        // Columns 0 to 2 hold red, green and blue as text; parsing through Double and truncating
        // accepts "200" or "200.7", and both give 200.
        int ir = (int)(Double.valueOf(sColor[iColorChoice][0]).doubleValue());
        int ig = (int)(Double.valueOf(sColor[iColorChoice][1]).doubleValue());
        int ib = (int)(Double.valueOf(sColor[iColorChoice][2]).doubleValue());

        // The table is set before the repaint so the redraw already uses the new colors; if a
        // component is outside 0 to 255, the Color constructor below throws after the table has
        // been changed.
        MyImage1.setPrettyLUT(ir, ig, ib);
        DataScan.desktop.repaint();
        // The frame background shows the chosen color as a swatch.
        setBackground(new Color(ir, ig, ib));
    }
    
    
    private void btnLoadColorsActionPerformed(ActionEvent evt) 
    {
        // loadColors fills the existing array in place; the loop below reads all 739 rows, so
        // every row must have a name in column 3.
        UtilsColor.loadColors(sColor) ;
        
        
        // First clear the combo box
        comboColor.removeAllItems() ;
        // Add the items to the combo box
        for (int i = 0; i < 739; i++)
        {
            // In Swing, adding the first entry to the emptied combo selects it, which runs
            // comboColorActionPerformed with index 0.
            comboColor.addItem(sColor[i][3]) ;
        }
        // The status and background match row 0, which the combo now shows as selected; this
        // method sets no lookup table and repaints nothing.
        lblStatus.setText("Status: The color you have chosen is " + sColor[0][3]) ;
        
        int ir = (int)(Double.valueOf(sColor[0][0]).doubleValue());
        int ig = (int)(Double.valueOf(sColor[0][1]).doubleValue());
        int ib = (int)(Double.valueOf(sColor[0][2]).doubleValue());
            
        setBackground(new Color(ir, ig, ib));
    }
    
    
    private void btnRGBContrast2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnRGBContrast2ActionPerformed
    {//GEN-HEADEREND:event_btnRGBContrast2ActionPerformed
        
        // Like every lookup-table button here, this changes the table first and then repaints the
        // desktop; the status line is the only other feedback.
        MyImage1.setTest2LUT();
        DataScan.desktop.repaint();
        
        //Set status
        lblStatus.setText("Status:  Image contrast 2 has been enabled.");
        
        
        
        
    }//GEN-LAST:event_btnRGBContrast2ActionPerformed

    private void btnRGBInvertActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnRGBInvertActionPerformed
    {//GEN-HEADEREND:event_btnRGBInvertActionPerformed
        // setInverseLUT is the same call that the INVERSE button makes.
        MyImage1.setInverseLUT();
        DataScan.desktop.repaint();
        
        //Set status
        lblStatus.setText("Status:  Inverse image contrast has been enabled.");
    }//GEN-LAST:event_btnRGBInvertActionPerformed
    
    /**
     * Applies the same inverse LUT as the INVERT button.
     */
    private void btnRGBInverseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnRGBInverseActionPerformed
    {//GEN-HEADEREND:event_btnRGBInverseActionPerformed
        MyImage1.setInverseLUT();
        DataScan.desktop.repaint();
        
        
        //Set status
        lblStatus.setText("Status:  Inverse image contrast has been enabled.");
    }//GEN-LAST:event_btnRGBInverseActionPerformed
    
    private void btnRGBLogActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnRGBLogActionPerformed
    {//GEN-HEADEREND:event_btnRGBLogActionPerformed
        // Only the table and the status change; the image data and coordinates are left as they
        // are.
        MyImage1.setLogLUT();
        DataScan.desktop.repaint();
        
        //Set status
        lblStatus.setText("Status:  Logarithmic image contrast has been enabled.");
    }//GEN-LAST:event_btnRGBLogActionPerformed
    
    private void btnHelpActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnHelpActionPerformed
    {//GEN-HEADEREND:event_btnHelpActionPerformed
        // Each click creates and adds a new help frame, 500 by 400 at (440, 125) on the shared
        // desktop, so repeated clicks stack several of them.
        HelpFrame MyHelpScreen = new HelpFrame(ImageClass.urlInfoHelp);
        DataScan.desktop.add(MyHelpScreen, javax.swing.JLayeredPane.DEFAULT_LAYER);
        MyHelpScreen.setSize(500, 400);
        MyHelpScreen.setLocation(440, 125);
        MyHelpScreen.setVisible(true);
    }//GEN-LAST:event_btnHelpActionPerformed
    
    private void btnPhysicalUpdateActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnPhysicalUpdateActionPerformed
    {//GEN-HEADEREND:event_btnPhysicalUpdateActionPerformed
        // A blank or non-numeric field makes Double.valueOf throw NumberFormatException here,
        // before takeImagePhysicalSize runs, so a bad entry changes nothing; "1e-3" and "-5" parse
        // normally.
        double dXStart = Double.valueOf(txtImageXMin.getText()).doubleValue();
        double dXStop = Double.valueOf(txtImageXMax.getText()).doubleValue();
        double dYStart = Double.valueOf(txtImageYMin.getText()).doubleValue();
        double dYStop = Double.valueOf(txtImageYMax.getText()).doubleValue();
        
        // The arguments go in the order X start, Y start, X stop, Y stop, which differs from the
        // order the fields are read above.
        MyImage1.takeImagePhysicalSize(dXStart, dYStart, dXStop, dYStop);
        
        // The fields are rewritten from the getters so they show what ImageClass holds after the
        // call; the stored originals are not touched, so reset still returns to the values from
        // the last refresh.
        txtImageXMin.setText("" + MyImage1.getXStartCoord());
        txtImageXMax.setText("" + MyImage1.getXStopCoord());
        txtImageYMin.setText("" + MyImage1.getYStartCoord());
        txtImageYMax.setText("" + MyImage1.getYStopCoord());
    }//GEN-LAST:event_btnPhysicalUpdateActionPerformed
    
    private void btnPhysicalResetActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnPhysicalResetActionPerformed
    {//GEN-HEADEREND:event_btnPhysicalResetActionPerformed
        // Reset sets both the text fields and the image from the stored originals; it does not
        // repaint the desktop.
        txtImageXMin.setText("" + (dOriginalXStartCoord));
        txtImageXMax.setText("" + (dOriginalXStopCoord));
        txtImageYMin.setText("" + (dOriginalYStartCoord));
        txtImageYMax.setText("" + (dOriginalYStopCoord));
        
        MyImage1.takeImagePhysicalSize(dOriginalXStartCoord, dOriginalYStartCoord,
                                                                     dOriginalXStopCoord, dOriginalYStopCoord);
    }//GEN-LAST:event_btnPhysicalResetActionPerformed
    
    private void btnRGBContrast1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnRGBContrast1ActionPerformed
    {//GEN-HEADEREND:event_btnRGBContrast1ActionPerformed
        
        // The status calls this table quadratic; the table itself is built by setTestLUT.
        MyImage1.setTestLUT();
        DataScan.desktop.repaint();
        
        //Set status
        lblStatus.setText("Status:  Quadratic image contrast has been enabled.");
        
        
    }//GEN-LAST:event_btnRGBContrast1ActionPerformed
    
    private void btnRGBResetActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnRGBResetActionPerformed
    {//GEN-HEADEREND:event_btnRGBResetActionPerformed
        // The default table is shown as linear black and white in the status message.
        MyImage1.setDefaultLUT();
        DataScan.desktop.repaint();
        
        //Set status
        lblStatus.setText("Status:  Image contrast reset to default linear B/W values.");
        
        
        
    }//GEN-LAST:event_btnRGBResetActionPerformed
    
    private void formInternalFrameActivated(InternalFrameEvent evt)//GEN-FIRST:event_formInternalFrameActivated
    {//GEN-HEADEREND:event_formInternalFrameActivated
        checkForNewImages();
        //All functions dependent on this should be called here
        checkForNewImages();
    }//GEN-LAST:event_formInternalFrameActivated
    
    private void imageComboActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_imageComboActionPerformed
    {//GEN-HEADEREND:event_imageComboActionPerformed
        // getListOfAvailableImages fills both arrays, titles and image numbers at matching
        // positions, and they are rebuilt on each event because the image list can change between
        // events.
        int[] iImageList = new int[16];
        String[] sTitleList = new String[16];

        MyImage1.getListOfAvailableImages(sTitleList, iImageList);
        
        // The index is -1 while the combo is empty, for example right after removeAllItems in
        // checkForNewImages, and then nothing is changed.
        if (imageCombo.getSelectedIndex() != -1)
        {
            // The combo index is mapped through iImageList to an image number. The combo must list
            // titles in the same order getListOfAvailableImages returns them; the arrays hold all 16
            // images.
            MyImage1.setActiveImage(iImageList[imageCombo.getSelectedIndex()]);
            
            //Set title bar
            this.setTitle("Image Information - " + MyImage1.getFileName());
            //Set status
            lblStatus.setText("Status:  The active image is now " + MyImage1.getFileName());
            //All subsequent functions should be called from here
	    displayInformation();
        }
    }//GEN-LAST:event_imageComboActionPerformed
    
    /**
     * Reloads the image combo and the information display for the current state of MyImage1; it is
     * the only caller path from activation into displayInformation.
     */
    private void checkForNewImages()
    {
        
        // -1 means no image is loaded; the early return leaves the combo, labels and fields as the
        // last successful call set them.
        if (MyImage1.getActiveImage() == -1)
        {
            //Set status
            lblStatus.setText("Status:  You have no images to analyze!");
            //Set title bar
            this.setTitle("Image Information - No loaded images!");
            
            return;
        }
        
        //Set title bar
        this.setTitle("Image Information - " + MyImage1.getFileName());
        //Set status
        lblStatus.setText("Status:  Ready to analyze image " + MyImage1.getFileName());
        //All subsequent functions should be called from here
        
        //change combobox
        int[] iImageList = new int[16];
        // These arrays leave room for all 16 images; see the loop below.
        String[] sTitleList = new String[16];
        
        // The returned value is used below as the last valid index into both arrays.
        int iNumberOfImages = MyImage1.getListOfAvailableImages(sTitleList, iImageList);
        
        // The active image is saved first because removeAllItems, addItem and setSelectedIndex all
        // fire imageComboActionPerformed, which calls setActiveImage with whatever entry is
        // selected at that moment.
        int iCurrentImage = MyImage1.getActiveImage();
        imageCombo.removeAllItems();
        // Image name list loading code
        int i = 0;
        // The do-while adds iNumberOfImages + 1 titles, indices 0 through iNumberOfImages, and
        // always adds at least one. The returned value therefore acts as the last index rather
        // than a count.
        do
        {
            imageCombo.addItem(sTitleList[i++]);
        }
        while (i <= iNumberOfImages);	// for i = 0 to i = iNumberOfImages
        // Keeps the image that was active before the list was rebuilt.
        for (i=0; i<=iNumberOfImages; i++) if (iImageList[i]==iCurrentImage) imageCombo.setSelectedIndex(i);
        // Example: the list holds image numbers 0 and 3 and image 3 is active. Adding the first
        // title selects index 0 and makes image 0 active, then the matching loop selects index 1,
        // which makes image 3 active again. This call restores image 3 even when no list entry
        // matched it.
        MyImage1.setActiveImage(iCurrentImage);
        
        // Because displayInformation also stores the originals, each activation moves the reset
        // point to the coordinates the image has now.
        displayInformation();
    }
    
    /**
     * Copies the active image's properties into the information tab and records its coordinates as
     * the reset point; both checkForNewImages and a combo choice end here.
     */
    private void displayInformation()
    {
        lblImageName.setText("Name:   " + MyImage1.getFileName());
        // This shows the image number from ImageClass, not the position in the combo.
        lblImageNumber.setText("Selected:   " + MyImage1.getActiveImage());
        // The comment label is always set with nothing after the caption.
        lblImageComment.setText("Comment:   ");
        lblImageXSize.setText("Pixels X:   " + MyImage1.getImageXSize());
        lblImageYSize.setText("Pixels Y:   " + MyImage1.getImageYSize());
        
        lblImageMaximum.setText("Maximum:   " + MyImage1.getImageMaximum());
        lblImageMinimum.setText("Minimum:   " + MyImage1.getImageMinimum());
        
        // One is added to the returned value, so a return of 2 shows "# Images: 3", the same
        // last-index reading that checkForNewImages applies to the list count.
        lblNumberOfImages.setText("# Images: " + (MyImage1.getNumberOfImages() + 1));
        
        // The fields take the image's current coordinates, which replace any edit that was not
        // applied with UPDATE.
        txtImageXMin.setText("" + MyImage1.getXStartCoord());
        txtImageXMax.setText("" + MyImage1.getXStopCoord());
        txtImageYMin.setText("" + MyImage1.getYStartCoord());
        txtImageYMax.setText("" + MyImage1.getYStopCoord());
        
        // The originals are captured after every refresh, whether it came from activation or from
        // a combo choice, so RESET returns to the coordinates the image had when it was last
        // displayed.
        dOriginalXStartCoord = MyImage1.getXStartCoord();
        dOriginalXStopCoord = MyImage1.getXStopCoord();
        dOriginalYStartCoord = MyImage1.getYStartCoord();
        dOriginalYStopCoord = MyImage1.getYStopCoord();
    }
}
