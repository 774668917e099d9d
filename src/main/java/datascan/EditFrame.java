/*
 * Runs a tabbed Swing internal frame of image operations on the images held by one ImageClass
 * instance: value adjustment and clamping, a per-pixel expression, an FFT split, background fits,
 * resizing, cropping, shading, and pixel-wise arithmetic between two chosen images. The image
 * handlers share one pattern. They stop when getNumberOfImages() is -1, copy the active image into
 * a double array sized getImageXSize() by getImageYSize(), and transform it. They then pass the
 * result to takeImage (or to replaceImage for the in-place arithmetic), in many cases copy the
 * source's coordinate range over with takeImagePhysicalSize, call displayImage and write a status
 * line. The active image inside MyImage1 is the state they all share: the arithmetic handlers
 * switch it between iArithmeticImage1 and iArithmeticImage2, and checkForNewImages rebuilds
 * imageCombo and reselects the image that was active. Text fields are parsed only when a button
 * that needs them is pressed.
 */
package datascan;

/**
 * Extends JInternalFrame so it can sit in a desktop pane. Its handlers are all private and are
 * reached only through the listeners attached in initComponents.
 */
public final class EditFrame extends javax.swing.JInternalFrame
{
    /**
     * The single route to the image store. Its active image decides what getImageXSize, getImage,
     * getValue and the coordinate getters read, so any handler that calls setActiveImage changes
     * what the next handler works on, in every tab.
     */
    ImageClass MyImage1 = new ImageClass();
    /**
     * Image numbers chosen in comboArithmetic1 and comboArithmetic2, taken from the iImages list
     * rather than the combo position. Both are 0 until a combo selection sets them.
     */
    int iArithmeticImage1;
    /**
     * Read by the nine arithmetic handlers. Each makes image 1 active to copy it, then makes image
     * 2 active, so pressing any of them also changes which image the other tabs operate on.
     */
    int iArithmeticImage2;
    double dPlotArray[][] = new double[5][100];
    int iPlotPoints = 0;

    /** Creates new form EditFrame */
    public EditFrame()
    {
        initComponents ();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new javax.swing.JPanel();
        btnHelp = new javax.swing.JButton();
        imageCombo = new javax.swing.JComboBox();
        jPanel2 = new javax.swing.JPanel();
        lblStatus = new javax.swing.JLabel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel3 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        txtAdjustMin = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        txtAdjustMax = new javax.swing.JTextField();
        btnAdjustReset = new javax.swing.JButton();
        btnAdjustBandpass = new javax.swing.JButton();
        btnAdjustLowpass = new javax.swing.JButton();
        btnAdjustHighpass = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        btnAdjustInvert = new javax.swing.JButton();
        btnAdjustTranspose = new javax.swing.JButton();
        btnAdjusttExponential = new javax.swing.JButton();
        btnAdjustLog = new javax.swing.JButton();
        btnAdjustEuclidean = new javax.swing.JButton();
        jLabel9 = new javax.swing.JLabel();
        btnAdjustSubtract = new javax.swing.JButton();
        jLabel10 = new javax.swing.JLabel();
        btnAdjustAbsolute = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        btnAdjustCompute = new javax.swing.JButton();
        txtAdjustCompute = new javax.swing.JTextField();
        btnTestFFT = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        btnBackPlaneRow = new javax.swing.JButton();
        btnBackPlaneCol = new javax.swing.JButton();
        btnBackOverallPlane = new javax.swing.JButton();
        jButton10 = new javax.swing.JButton();
        jLabel13 = new javax.swing.JLabel();
        jTextField3 = new javax.swing.JTextField();
        btnBackQuadRow = new javax.swing.JButton();
        btnBackQuadCol = new javax.swing.JButton();
        btnBackQuadOverall = new javax.swing.JButton();
        jButton14 = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        lblX = new javax.swing.JLabel();
        txtX = new javax.swing.JTextField();
        jPanel9 = new javax.swing.JPanel();
        lblY = new javax.swing.JLabel();
        txtY = new javax.swing.JTextField();
        btnResize = new javax.swing.JButton();
        btn200 = new javax.swing.JButton();
        btn256 = new javax.swing.JButton();
        btn300 = new javax.swing.JButton();
        btn400 = new javax.swing.JButton();
        btn512 = new javax.swing.JButton();
        btnDoubleSize = new javax.swing.JButton();
        btnHalfSize = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        btnEditCrop = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        txtShadeTheta = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        txtShadePhi = new javax.swing.JTextField();
        btnShade = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jPanel10 = new javax.swing.JPanel();
        btnArithmeticActualize = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        comboArithmetic1 = new javax.swing.JComboBox();
        comboArithmetic2 = new javax.swing.JComboBox();
        lblArithmetic1 = new javax.swing.JLabel();
        lblArithmetic2 = new javax.swing.JLabel();
        btnArithmeticAdd = new javax.swing.JButton();
        btnArithmeticSubtract = new javax.swing.JButton();
        btnArithmeticMultiply = new javax.swing.JButton();
        btnArithmeticDivide = new javax.swing.JButton();
        btnArithmeticModulus = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        btnArithmeticMemoryAdd = new javax.swing.JButton();
        btnArithmeticMemorySubtract = new javax.swing.JButton();
        btnArithmeticMemoryMultiply = new javax.swing.JButton();
        btnArithmeticMemoryDivide = new javax.swing.JButton();

        getContentPane ().setLayout (new java.awt.BorderLayout ());

        setTitle ("Image Edit -");
        setIconifiable (true);
        setResizable (true);
        setBackground (java.awt.Color.blue);
        setClosable (true);
        // Of the seven frame callbacks, only activation does work. Each time the user brings this
        // frame forward, the image list in imageCombo is rebuilt from MyImage1, so changes to the
        // image list made while the frame was in the background show up.
        addInternalFrameListener (new javax.swing.event.InternalFrameListener ()
        {
            public void internalFrameOpened (javax.swing.event.InternalFrameEvent evt)
            {
            }

            public void internalFrameClosing (javax.swing.event.InternalFrameEvent evt)
            {
            }

            public void internalFrameClosed (javax.swing.event.InternalFrameEvent evt)
            {
            }

            public void internalFrameIconified (javax.swing.event.InternalFrameEvent evt)
            {
            }

            public void internalFrameDeiconified (javax.swing.event.InternalFrameEvent evt)
            {
            }

            public void internalFrameActivated (javax.swing.event.InternalFrameEvent evt)
            {
                formInternalFrameActivated (evt);
            }

            public void internalFrameDeactivated (javax.swing.event.InternalFrameEvent evt)
            {
            }
        }
        );
        jPanel1.setLayout (new java.awt.FlowLayout (java.awt.FlowLayout.LEFT, 5, 5));

        btnHelp.setHorizontalTextPosition (javax.swing.SwingConstants.CENTER);
        btnHelp.setText ("?");
        btnHelp.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnHelpActionPerformed (evt);
            }
        }
        );
        jPanel1.add (btnHelp);

        imageCombo.setName ("imageCombo");
        // Choosing an entry makes the matching image active. Swing also fires this listener while
        // checkForNewImages empties and refills the combo, so the handler must cope with a
        // selected index of -1.
        imageCombo.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                imageComboActionPerformed (evt);
            }
        }
        );
        jPanel1.add (imageCombo);

        getContentPane ().add (jPanel1, java.awt.BorderLayout.NORTH);

        jPanel2.setLayout (new java.awt.FlowLayout (java.awt.FlowLayout.LEFT, 5, 5));

        // lblStatus shows one message at a time. A handler that calls setText twice leaves only
        // the second message visible.
        lblStatus.setName ("lblStatus");
        lblStatus.setText ("Status:");
        lblStatus.setForeground (java.awt.Color.red);
        jPanel2.add (lblStatus);

        getContentPane ().add (jPanel2, java.awt.BorderLayout.SOUTH);

        // With 12 rows fixed and 23 components added, GridLayout works out two columns and fills
        // the cells left to right in the order of the add calls. Moving or removing one add call
        // shifts every later component one cell along.
        jPanel3.setLayout (new java.awt.GridLayout (12, 2));

        // Labels and buttons with no text or listener, like this one, only hold grid cells so that
        // the real controls line up in pairs.
        jPanel3.add (jLabel2);

        jPanel3.add (jLabel3);

        jLabel4.setText ("Minimum:");
        jLabel4.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        jLabel4.setHorizontalTextPosition (javax.swing.SwingConstants.RIGHT);
        jPanel3.add (jLabel4);

        // Both limits start as the text 0 until RESET copies the image minimum and maximum in.
        // HIGHPASS, BANDPASS and SUBTRACT read the minimum field; LOWPASS and BANDPASS read the
        // maximum field, each time its button is pressed.
        txtAdjustMin.setText ("0");
        jPanel3.add (txtAdjustMin);

        jLabel5.setText ("Maximum:");
        jLabel5.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        jPanel3.add (jLabel5);

        txtAdjustMax.setText ("0");
        jPanel3.add (txtAdjustMax);

        // RESET only fills the two limit fields; it does not touch any image.
        btnAdjustReset.setText ("RESET");
        btnAdjustReset.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnAdjustResetActionPerformed (evt);
            }
        }
        );
        jPanel3.add (btnAdjustReset);

        btnAdjustBandpass.setText ("BANDPASS");
        btnAdjustBandpass.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnAdjustBandpassActionPerformed (evt);
            }
        }
        );
        jPanel3.add (btnAdjustBandpass);

        btnAdjustLowpass.setText ("LOWPASS");
        btnAdjustLowpass.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnAdjustLowpassActionPerformed (evt);
            }
        }
        );
        jPanel3.add (btnAdjustLowpass);

        btnAdjustHighpass.setText ("HIGHPASS");
        btnAdjustHighpass.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnAdjustHighpassActionPerformed (evt);
            }
        }
        );
        jPanel3.add (btnAdjustHighpass);

        jPanel3.add (jButton6);

        jPanel3.add (jButton7);

        // The component names set here and on other widgets are not used for lookups by any
        // handler in this class.
        btnAdjustInvert.setName ("btnInvert");
        btnAdjustInvert.setText ("1 /  X");
        btnAdjustInvert.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnAdjustInvertActionPerformed (evt);
            }
        }
        );
        jPanel3.add (btnAdjustInvert);

        btnAdjustTranspose.setName ("btnTranspose");
        btnAdjustTranspose.setText ("TRANSPOSE (x2y)");
        btnAdjustTranspose.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnAdjustTransposeActionPerformed (evt);
            }
        }
        );
        jPanel3.add (btnAdjustTranspose);

        btnAdjusttExponential.setName ("btnContrastExponential");
        btnAdjusttExponential.setText ("exp (X)");
        btnAdjusttExponential.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnAdjusttExponentialActionPerformed (evt);
            }
        }
        );
        jPanel3.add (btnAdjusttExponential);

        btnAdjustLog.setName ("btnContrastLog");
        btnAdjustLog.setText ("log (X)");
        btnAdjustLog.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnAdjustLogActionPerformed (evt);
            }
        }
        );
        jPanel3.add (btnAdjustLog);

        btnAdjustEuclidean.setText ("EUCLIDEAN NORM");
        btnAdjustEuclidean.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnAdjustEuclideanActionPerformed (evt);
            }
        }
        );
        jPanel3.add (btnAdjustEuclidean);

        jPanel3.add (jLabel9);

        btnAdjustSubtract.setText ("SUBTRACT (min-X)");
        btnAdjustSubtract.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnAdjustSubtractActionPerformed (evt);
            }
        }
        );
        jPanel3.add (btnAdjustSubtract);

        jPanel3.add (jLabel10);

        btnAdjustAbsolute.setText ("Abs (X)");
        btnAdjustAbsolute.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnAdjustAbsoluteActionPerformed (evt);
            }
        }
        );
        jPanel3.add (btnAdjustAbsolute);

        // The sub-panel uses BorderLayout so that COMPUTE keeps its own width on the left and the
        // expression field stretches over the rest of its single grid cell.
        jPanel6.setLayout (new java.awt.BorderLayout ());

        btnAdjustCompute.setText ("COMPUTE");
        btnAdjustCompute.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnAdjustComputeActionPerformed (evt);
            }
        }
        );
        jPanel6.add (btnAdjustCompute, java.awt.BorderLayout.WEST);

        // Default expression. btnAdjustComputeActionPerformed trims this text and hands it to
        // UtilsParser once for every pixel.
        txtAdjustCompute.setText ("sin( x )");
        jPanel6.add (txtAdjustCompute, java.awt.BorderLayout.CENTER);

        jPanel3.add (jPanel6);

        // FFT adds up to three new images (real, imaginary and intensity) rather than one.
        btnTestFFT.setText ("FFT");
        btnTestFFT.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnTestFFTActionPerformed (evt);
            }
        }
        );
        jPanel3.add (btnTestFFT);

        jTabbedPane1.addTab ("IMAGE ADJUST", jPanel3);

        // Twelve components in 8 fixed rows give two columns. The unlabelled buttons fill cells so
        // that the row, column and overall variants sit in matching positions.
        jPanel5.setLayout (new java.awt.GridLayout (8, 2));

        jPanel5.add (jLabel7);

        jPanel5.add (jLabel8);

        // The PLANE buttons call the row, column and overall slope variants of UtilsImage
        // background subtraction. The PARABOLA buttons below call the parabola variants.
        btnBackPlaneRow.setText ("PLANE (each row)");
        btnBackPlaneRow.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnBackPlaneRowActionPerformed (evt);
            }
        }
        );
        jPanel5.add (btnBackPlaneRow);

        btnBackPlaneCol.setText ("PLANE (each col)");
        btnBackPlaneCol.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnBackPlaneColActionPerformed (evt);
            }
        }
        );
        jPanel5.add (btnBackPlaneCol);

        btnBackOverallPlane.setText ("OVERALL PLANE");
        btnBackOverallPlane.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnBackOverallPlaneActionPerformed (evt);
            }
        }
        );
        jPanel5.add (btnBackOverallPlane);

        jPanel5.add (jButton10);

        jLabel13.setText ("Polynomial Order N =");
        jLabel13.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        jPanel5.add (jLabel13);

        jTextField3.setText ("2");
        jPanel5.add (jTextField3);

        btnBackQuadRow.setText ("PARABOLA (each row)");
        btnBackQuadRow.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnBackQuadRowActionPerformed (evt);
            }
        }
        );
        jPanel5.add (btnBackQuadRow);

        btnBackQuadCol.setText ("PARABOLA (each col)");
        btnBackQuadCol.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnBackQuadColActionPerformed (evt);
            }
        }
        );
        jPanel5.add (btnBackQuadCol);

        btnBackQuadOverall.setText ("OVERALL PARABOLA");
        btnBackQuadOverall.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnBackQuadOverallActionPerformed (evt);
            }
        }
        );
        jPanel5.add (btnBackQuadOverall);

        jPanel5.add (jButton14);

        jTabbedPane1.addTab ("BACKGROUND", jPanel5);

        // Fifteen components in 8 rows give two columns. The X and Y entry pairs are nested panels
        // so that each label and field share one cell.
        jPanel7.setLayout (new java.awt.GridLayout (8, 2));

        jPanel7.add (jLabel11);

        jPanel7.add (jLabel12);

        lblX.setName ("lblX");
        lblX.setText ("New X (pixels)");
        // jPanel8 and jPanel9 keep the default FlowLayout of JPanel, which places the label and
        // its field side by side at their preferred sizes.
        jPanel8.add (lblX);

        txtX.setName ("txtX");
        // The trailing spaces widen the field's preferred width inside its FlowLayout panel.
        // Double.valueOf ignores leading and trailing whitespace, so btnResize still parses 300.
        txtX.setText ("300           ");
        jPanel8.add (txtX);

        jPanel7.add (jPanel8);

        lblY.setName ("lblY");
        lblY.setText ("New Y (pixels)");
        jPanel9.add (lblY);

        txtY.setName ("txtY");
        txtY.setText ("300           ");
        jPanel9.add (txtY);

        jPanel7.add (jPanel9);

        btnResize.setName ("btnResize");
        btnResize.setText ("RESIZE");
        btnResize.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnResizeActionPerformed (evt);
            }
        }
        );
        jPanel7.add (btnResize);

        // The preset buttons, DOUBLE-SIZE and HALF-SIZE only write into txtX and txtY. Only RESIZE
        // changes an image.
        btn200.setName ("btn200");
        btn200.setText ("200 x 200");
        btn200.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btn200ActionPerformed (evt);
            }
        }
        );
        jPanel7.add (btn200);

        btn256.setName ("btn256");
        btn256.setText ("256 x 256");
        btn256.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btn256ActionPerformed (evt);
            }
        }
        );
        jPanel7.add (btn256);

        btn300.setName ("btn300");
        btn300.setText ("300 x 300");
        btn300.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btn300ActionPerformed (evt);
            }
        }
        );
        jPanel7.add (btn300);

        btn400.setName ("btn400");
        btn400.setText ("400 x 400");
        btn400.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btn400ActionPerformed (evt);
            }
        }
        );
        jPanel7.add (btn400);

        btn512.setName ("btn512");
        btn512.setText ("512 x 512");
        btn512.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btn512ActionPerformed (evt);
            }
        }
        );
        jPanel7.add (btn512);

        btnDoubleSize.setText ("DOUBLE-SIZE");
        btnDoubleSize.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnDoubleSizeActionPerformed (evt);
            }
        }
        );
        jPanel7.add (btnDoubleSize);

        btnHalfSize.setText ("HALF-SIZE");
        btnHalfSize.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnHalfSizeActionPerformed (evt);
            }
        }
        );
        jPanel7.add (btnHalfSize);

        jPanel7.add (jLabel6);

        jPanel7.add (jLabel1);

        // CROP needs a region marked on the image with the mouse; it does not use the X and Y
        // fields.
        btnEditCrop.setName ("btnEditCrop");
        btnEditCrop.setText ("CROP");
        btnEditCrop.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnEditCropActionPerformed (evt);
            }
        }
        );
        jPanel7.add (btnEditCrop);

        jTabbedPane1.addTab ("RESIZE", jPanel7);

        // Twelve components in 6 rows give two columns, pairing each angle label with its field.
        jPanel4.setLayout (new java.awt.GridLayout (6, 2));

        jPanel4.add (jLabel14);

        jPanel4.add (jLabel15);

        jLabel16.setText ("Light source inclination (deg):");
        jLabel16.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        jPanel4.add (jLabel16);

        // Inclination and azimuth are entered in degrees and parsed when SHADE is pressed. Both
        // start at 45.
        txtShadeTheta.setText ("45");
        jPanel4.add (txtShadeTheta);

        jLabel17.setText ("Light source azimuth (deg):");
        jLabel17.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        jPanel4.add (jLabel17);

        txtShadePhi.setText ("45");
        jPanel4.add (txtShadePhi);

        btnShade.setText ("SHADE");
        btnShade.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnShadeActionPerformed (evt);
            }
        }
        );
        jPanel4.add (btnShade);

        jPanel4.add (jButton3);

        jPanel4.add (jButton4);

        jPanel4.add (jButton5);

        jPanel4.add (jLabel18);

        jPanel4.add (jLabel19);

        jTabbedPane1.addTab ("SHADING", jPanel4);

        // Eighteen components in 9 rows give two columns. comboArithmetic1 sits beside
        // comboArithmetic2 and lblArithmetic1 beside lblArithmetic2, so the left column is image 1
        // and the right column is image 2.
        jPanel10.setLayout (new java.awt.GridLayout (9, 2));

        // The arithmetic combos stay empty until GET IMAGES fills them. Until then
        // iArithmeticImage1 and iArithmeticImage2 keep their initial value 0.
        btnArithmeticActualize.setText ("GET IMAGES");
        btnArithmeticActualize.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnArithmeticActualizeActionPerformed (evt);
            }
        }
        );
        jPanel10.add (btnArithmeticActualize);

        jPanel10.add (jLabel20);

        // Fires on user choices and also while GET IMAGES clears and refills the list, which is
        // how iArithmeticImage1 gets its first value.
        comboArithmetic1.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                comboArithmetic1ActionPerformed (evt);
            }
        }
        );
        jPanel10.add (comboArithmetic1);

        comboArithmetic2.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                comboArithmetic2ActionPerformed (evt);
            }
        }
        );
        jPanel10.add (comboArithmetic2);

        lblArithmetic1.setText ("(no image)");
        lblArithmetic1.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        jPanel10.add (lblArithmetic1);

        lblArithmetic2.setText ("(no image)");
        lblArithmetic2.setHorizontalAlignment (javax.swing.SwingConstants.CENTER);
        jPanel10.add (lblArithmetic2);

        btnArithmeticAdd.setText ("ADD (1+2)");
        btnArithmeticAdd.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnArithmeticAddActionPerformed (evt);
            }
        }
        );
        jPanel10.add (btnArithmeticAdd);

        btnArithmeticSubtract.setText ("SUBTRACT (1-2)");
        btnArithmeticSubtract.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnArithmeticSubtractActionPerformed (evt);
            }
        }
        );
        jPanel10.add (btnArithmeticSubtract);

        btnArithmeticMultiply.setText ("MULTIPLY (1*2)");
        btnArithmeticMultiply.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnArithmeticMultiplyActionPerformed (evt);
            }
        }
        );
        jPanel10.add (btnArithmeticMultiply);

        btnArithmeticDivide.setText ("DIVIDE (1/2)");
        btnArithmeticDivide.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnArithmeticDivideActionPerformed (evt);
            }
        }
        );
        jPanel10.add (btnArithmeticDivide);

        btnArithmeticModulus.setText ("SQRT(1*1+2*2)");
        btnArithmeticModulus.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnArithmeticModulusActionPerformed (evt);
            }
        }
        );
        jPanel10.add (btnArithmeticModulus);

        jPanel10.add (jButton8);

        jPanel10.add (jLabel21);

        jPanel10.add (jLabel22);

        // The four buttons in this last block pass their result to replaceImage while image 2 is
        // active, as their labels 2 = 1+2 and so on show. The five buttons above create a new
        // image instead.
        btnArithmeticMemoryAdd.setText ("ADD (2 = 1+2)");
        btnArithmeticMemoryAdd.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnArithmeticMemoryAddActionPerformed (evt);
            }
        }
        );
        jPanel10.add (btnArithmeticMemoryAdd);

        btnArithmeticMemorySubtract.setText ("SUBTRACT (2 = 1-2)");
        btnArithmeticMemorySubtract.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnArithmeticMemorySubtractActionPerformed (evt);
            }
        }
        );
        jPanel10.add (btnArithmeticMemorySubtract);

        btnArithmeticMemoryMultiply.setText ("MULTIPLY (2 = 1*2)");
        btnArithmeticMemoryMultiply.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnArithmeticMemoryMultiplyActionPerformed (evt);
            }
        }
        );
        jPanel10.add (btnArithmeticMemoryMultiply);

        btnArithmeticMemoryDivide.setText ("DIVIDE (2 = 1/2)");
        btnArithmeticMemoryDivide.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                btnArithmeticMemoryDivideActionPerformed (evt);
            }
        }
        );
        jPanel10.add (btnArithmeticMemoryDivide);

        jTabbedPane1.addTab ("ARITHMETIC", jPanel10);

        getContentPane ().add (jTabbedPane1, java.awt.BorderLayout.CENTER);
    }//GEN-END:initComponents

    /**
     * Divides image 1 by image 2 cell by cell and hands the quotient to replaceImage under the
     * name DIVISION while image 2 is active, instead of creating a new image with takeImage.
     */
    private void btnArithmeticMemoryDivideActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnArithmeticMemoryDivideActionPerformed
    {
        // A getNumberOfImages() result of -1 is treated as an empty store, and nothing else runs.
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        // Image 1 must be made active before its size and pixels are read, because the getters and
        // getImage are used here as readers of the active image.
        MyImage1.setActiveImage (iArithmeticImage1);
        int iRows1 = MyImage1.getImageXSize ();
        int iCols1 = MyImage1.getImageYSize ();
        double dA1[][] = new double[iRows1][iCols1];
        MyImage1.getImage (dA1);

        // From here on image 2 stays active, and replaceImage is called while it is.
        MyImage1.setActiveImage (iArithmeticImage2);
        int iRows2 = MyImage1.getImageXSize ();
        int iCols2 = MyImage1.getImageYSize ();

        // Both axes must match exactly. A 100 by 200 image and a 200 by 100 image are refused even
        // though their pixel counts agree.
        if (iRows1 == iRows2 && iCols1 == iCols2)
        {
            // Each output cell needs only the same cell of each input, so the result can be
            // written into dA2 in place without losing a value still to be read.
            double dA2[][] = new double[iRows2][iCols2];
            MyImage1.getImage (dA2);

            for (int i = 0; i < iRows1; i++)
            {
                for (int j = 0; j < iCols1; j++)
                {
                    // Under Java double rules a zero in image 2 gives Infinity, or NaN where image
                    // 1 is also 0: 6 / 0 is Infinity and 0 / 0 is NaN. Nothing throws.
                    dA2[i][j] = dA1[i][j] / dA2[i][j];
                }
            }

            MyImage1.replaceImage (dA2, iRows1, iCols1, "(no directory)", "DIVISION");
            MyImage1.displayImage ();

            lblStatus.setText ("Status:  Image division (2 = 1/2) has been performed.");
        }
        else
        {
            lblStatus.setText ("STATUS:  Images must have the same dimensions!");
        }
    }//GEN-LAST:event_btnArithmeticMemoryDivideActionPerformed

    /**
     * Same flow as the in-place division, with the product handed to replaceImage as
     * MULTIPLICATION. For example, 3 and 4 give 12.
     */
    private void btnArithmeticMemoryMultiplyActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnArithmeticMemoryMultiplyActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        MyImage1.setActiveImage (iArithmeticImage1);
        int iRows1 = MyImage1.getImageXSize ();
        int iCols1 = MyImage1.getImageYSize ();
        double dA1[][] = new double[iRows1][iCols1];
        MyImage1.getImage (dA1);

        MyImage1.setActiveImage (iArithmeticImage2);
        int iRows2 = MyImage1.getImageXSize ();
        int iCols2 = MyImage1.getImageYSize ();

        if (iRows1 == iRows2 && iCols1 == iCols2)
        {
            double dA2[][] = new double[iRows2][iCols2];
            MyImage1.getImage (dA2);

            for (int i = 0; i < iRows1; i++)
            {
                for (int j = 0; j < iCols1; j++)
                {
                    dA2[i][j] = dA1[i][j] * dA2[i][j];
                }
            }

            MyImage1.replaceImage (dA2, iRows1, iCols1, "(no directory)", "MULTIPLICATION");
            MyImage1.displayImage ();

            lblStatus.setText ("Status:  Image multiplication (2 = 1*2) has been performed.");
        }
        else
        {
            lblStatus.setText ("STATUS:  Images must have the same dimensions!");
        }
    }//GEN-LAST:event_btnArithmeticMemoryMultiplyActionPerformed

    /**
     * The order of operands matters: the result is image 1 minus image 2, so pixels 5 and 8 give
     * -3.
     */
    private void btnArithmeticMemorySubtractActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnArithmeticMemorySubtractActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        MyImage1.setActiveImage (iArithmeticImage1);
        int iRows1 = MyImage1.getImageXSize ();
        int iCols1 = MyImage1.getImageYSize ();
        double dA1[][] = new double[iRows1][iCols1];
        MyImage1.getImage (dA1);

        MyImage1.setActiveImage (iArithmeticImage2);
        int iRows2 = MyImage1.getImageXSize ();
        int iCols2 = MyImage1.getImageYSize ();

        if (iRows1 == iRows2 && iCols1 == iCols2)
        {
            double dA2[][] = new double[iRows2][iCols2];
            MyImage1.getImage (dA2);

            for (int i = 0; i < iRows1; i++)
            {
                for (int j = 0; j < iCols1; j++)
                {
                    dA2[i][j] = dA1[i][j] - dA2[i][j];
                }
            }

            MyImage1.replaceImage (dA2, iRows1, iCols1, "(no directory)", "SUBTRACTION");
            MyImage1.displayImage ();

            lblStatus.setText ("Status:  Image subtraction (2 = 1-2) has been performed.");
        }
        else
        {
            lblStatus.setText ("STATUS:  Images must have the same dimensions!");
        }
    }//GEN-LAST:event_btnArithmeticMemorySubtractActionPerformed

    /**
     * The four in-place handlers differ only in the operator, the name string and the status text,
     * so a change to their shared flow belongs in all four.
     */
    private void btnArithmeticMemoryAddActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnArithmeticMemoryAddActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        MyImage1.setActiveImage (iArithmeticImage1);
        int iRows1 = MyImage1.getImageXSize ();
        int iCols1 = MyImage1.getImageYSize ();
        double dA1[][] = new double[iRows1][iCols1];
        MyImage1.getImage (dA1);

        MyImage1.setActiveImage (iArithmeticImage2);
        int iRows2 = MyImage1.getImageXSize ();
        int iCols2 = MyImage1.getImageYSize ();

        if (iRows1 == iRows2 && iCols1 == iCols2)
        {
            double dA2[][] = new double[iRows2][iCols2];
            MyImage1.getImage (dA2);

            for (int i = 0; i < iRows1; i++)
            {
                for (int j = 0; j < iCols1; j++)
                {
                    dA2[i][j] = dA1[i][j] + dA2[i][j];
                }
            }

            MyImage1.replaceImage (dA2, iRows1, iCols1, "(no directory)", "ADDITION");
            MyImage1.displayImage ();

            lblStatus.setText ("Status:  Image addition has been performed.");
        }
        else
        {
            lblStatus.setText ("STATUS:  Images must have the same dimensions!");
        }
    }//GEN-LAST:event_btnArithmeticMemoryAddActionPerformed

    /**
     * Creates a new MODULUS image whose pixels are sqrt(a*a + b*b) of the matching pixels of image
     * 1 and image 2. With a = 3 and b = 4 the pixel is 5, and the result is never negative.
     */
    private void btnArithmeticModulusActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnArithmeticModulusActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        MyImage1.setActiveImage (iArithmeticImage1);
        // The coordinate range is read while image 1 is active. After the switch to image 2 these
        // getters would serve image 2, and image 1's range is the one handed to the result.
        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();
        int iRows1 = MyImage1.getImageXSize ();
        int iCols1 = MyImage1.getImageYSize ();
        double dA1[][] = new double[iRows1][iCols1];
        MyImage1.getImage (dA1);

        MyImage1.setActiveImage (iArithmeticImage2);
        int iRows2 = MyImage1.getImageXSize ();
        int iCols2 = MyImage1.getImageYSize ();

        if (iRows1 == iRows2 && iCols1 == iCols2)
        {
            double dA2[][] = new double[iRows2][iCols2];
            // A separate output array leaves dA1 and dA2 unchanged, unlike the in-place handlers.
            double dA3[][] = new double[iRows2][iCols2];
            MyImage1.getImage (dA2);

            for (int i = 0; i < iRows1; i++)
            {
                for (int j = 0; j < iCols1; j++)
                {
                    dA3[i][j] = Math.sqrt (dA1[i][j] * dA1[i][j] + dA2[i][j] * dA2[i][j]);
                }
            }

            int iResult = MyImage1.takeImage (dA3, iRows1, iCols1, "(no directory)", "MODULUS");
            iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);

            // The image number read after takeImage is set active again once checkForNewImages has
            // rebuilt imageCombo.
            int iCurrentImage = MyImage1.getActiveImage ();

            if (iResult == -1)
            {
                lblStatus.setText ("Status:  Number of allowed images exceeded.");
                return;
            }
            MyImage1.displayImage ();
            // Rebuilds imageCombo from the current image list after the display call.
            checkForNewImages ();
            iResult = MyImage1.setActiveImage (iCurrentImage);
            lblStatus.setText ("Status:  Image SQRT(1*1+2*2) has been performed.");
        }
        else
        {
            lblStatus.setText ("STATUS:  Images must have the same dimensions!");
        }
    }//GEN-LAST:event_btnArithmeticModulusActionPerformed

    /**
     * Copies the active image, lets UtilsImage.bkgSubtractOverallParabola rework the copy in
     * place, and stores the outcome as a new PARABOLA image with the source's coordinate range. A
     * -1 from the utility stops the handler before anything is stored.
     */
    private void btnBackQuadOverallActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnBackQuadOverallActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        double dA[][] = new double[iRows][iCols];
        int iResult;

        iResult = MyImage1.getImage (dA);
        // The trailing arguments 0, 0, iRows and iCols span the whole array, so the fit covers
        // every pixel rather than a marked region.
        iResult = UtilsImage.bkgSubtractOverallParabola (dA, iRows, iCols, 0, 0, iRows, iCols);

        if (iResult == -1)
        {
            lblStatus.setText ("Status:  A mathematical error has occurred.");
            return;
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "PARABOLA");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);

        int iCurrentImage = MyImage1.getActiveImage ();

        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Number of allowed images exceeded.");
            return;
        }

        MyImage1.displayImage ();
        checkForNewImages ();
        iResult = MyImage1.setActiveImage (iCurrentImage);
        lblStatus.setText ("Status:  Overall parabolic subtraction has been performed.");
    }//GEN-LAST:event_btnBackQuadOverallActionPerformed

    /**
     * Same flow as the overall parabola, using the column variant. It does not save and restore
     * the active image number itself; only the reselection inside checkForNewImages follows the
     * store.
     */
    private void btnBackQuadColActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnBackQuadColActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();

        double dA[][] = new double[iRows][iCols];

        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        int iResult;
        iResult = MyImage1.getImage (dA);
        // The array is changed in place. On -1 the partly processed copy is dropped, and the
        // source image is not touched.
        iResult = UtilsImage.bkgSubtractColumnParabola (dA, iRows, iCols, 0, 0, iRows, iCols);

        if (iResult == -1)
        {
            lblStatus.setText ("Status:  A mathematical error has occurred.");
            return;
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "PARABOLA-COL");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);

        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Number of allowed images exceeded.");
            return;
        }

        MyImage1.displayImage ();
        checkForNewImages ();
        lblStatus.setText ("Status:  Column-wise parabolic subtraction has been performed.");
    }//GEN-LAST:event_btnBackQuadColActionPerformed

    /**
     * Same flow as the overall parabola, using the row variant, and it stores the result as
     * ROW-PARABOLA.
     */
    private void btnBackQuadRowActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnBackQuadRowActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        double dA[][] = new double[iRows][iCols];
        int iResult;
        iResult = MyImage1.getImage (dA);
        iResult = UtilsImage.bkgSubtractRowParabola (dA, iRows, iCols, 0, 0, iRows, iCols);

        if (iResult == -1)
        {
            lblStatus.setText ("Status:  A mathematical error has occurred.");
            return;
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "ROW-PARABOLA");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);

        int iCurrentImage = MyImage1.getActiveImage ();

        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Number of allowed images exceeded.");
            return;
        }

        MyImage1.displayImage ();
        checkForNewImages ();
        iResult = MyImage1.setActiveImage (iCurrentImage);
        lblStatus.setText ("Status:  Row-wise parabolic subtraction has been performed.");
    }//GEN-LAST:event_btnBackQuadRowActionPerformed

    /**
     * Only proposes a size. It writes half of each dimension of the active image into txtX and
     * txtY, truncated by the int cast, so 257 by 300 becomes 128 by 150. RESIZE does the work.
     */
    private void btnHalfSizeActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnHalfSizeActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        // The sizes are taken as doubles so that the division keeps the fraction until the int
        // cast drops it.
        double dRows = MyImage1.getImageXSize ();
        double dCols = MyImage1.getImageYSize ();

        txtX.setText ( "" + (int) ( dRows / 2 ));
        txtY.setText ( "" + (int) ( dCols / 2 ));
    }//GEN-LAST:event_btnHalfSizeActionPerformed

    /**
     * Writes twice each dimension into the size fields. A 513-pixel side becomes 1026, above the
     * 1025 limit in btnResizeActionPerformed, so that resize would be refused.
     */
    private void btnDoubleSizeActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnDoubleSizeActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        double dRows = MyImage1.getImageXSize ();
        double dCols = MyImage1.getImageYSize ();

        txtX.setText ( "" + (int) ( dRows * 2 ));
        txtY.setText ( "" + (int) ( dCols * 2 ));
    }//GEN-LAST:event_btnDoubleSizeActionPerformed

    /**
     * Fixed square preset. Pressing it only fills the fields; RESIZE has to be pressed to apply
     * it.
     */
    private void btn512ActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btn512ActionPerformed
    {
        txtX.setText ("512");
        txtY.setText ("512");
    }//GEN-LAST:event_btn512ActionPerformed

    private void btn400ActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btn400ActionPerformed
    {
        txtX.setText ("400");
        txtY.setText ("400");
    }//GEN-LAST:event_btn400ActionPerformed

    private void btn300ActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btn300ActionPerformed
    {//GEN-HEADEREND:event_btn300ActionPerformed
        txtX.setText ("300");
        txtY.setText ("300");
    }//GEN-LAST:event_btn300ActionPerformed

    private void btn256ActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btn256ActionPerformed
    {//GEN-HEADEREND:event_btn256ActionPerformed
        txtX.setText ("256");
        txtY.setText ("256");
    }//GEN-LAST:event_btn256ActionPerformed

    private void btn200ActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btn200ActionPerformed
    {
        txtX.setText ("200");
        txtY.setText ("200");
    }//GEN-LAST:event_btn200ActionPerformed

    /**
     * Hands a copy of the active image to UtilsImage.doubleFFT with the flag true and two output
     * arrays, then stores three new images in turn: REAL, IMAGINARY, and INTENSITY, the magnitude
     * of each complex cell. Each store is followed by a display and a combo rebuild. A failed
     * store ends the handler, so the parts after it are not created.
     */
    private void btnTestFFTActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnTestFFTActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double dA[][] = new double[iRows][iCols];
        MyImage1.getImage (dA);

        // The output arrays have the same shape as the input and are filled by doubleFFT.
        double dRealArray[][] = new double[iRows][iCols];
        double dImagArray[][] = new double[iRows][iCols];
        int iResult = UtilsImage.doubleFFT (dA, iRows, iCols, true, dRealArray, dImagArray);

        iResult = MyImage1.takeImage (dRealArray, iRows, iCols, "(no directory)", "REAL");

        // The active image number read after each store is set again once the combo has been
        // rebuilt, so each later store starts from that same image.
        int iCurrentImage = MyImage1.getActiveImage ();
        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Number of allowed images exceeded.");
            return;
        }
        MyImage1.displayImage ();
        checkForNewImages ();
        iResult = MyImage1.setActiveImage (iCurrentImage);

        iResult = MyImage1.takeImage (dImagArray, iRows, iCols, "(no directory)", "IMAGINARY");

        iCurrentImage = MyImage1.getActiveImage ();
        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Number of allowed images exceeded.");
            return;
        }
        MyImage1.displayImage ();
        checkForNewImages ();
        iResult = MyImage1.setActiveImage (iCurrentImage);

        // dA is no longer needed as input and is reused for the magnitude: a real part of 3 and an
        // imaginary part of 4 give 5.
        for (int i = 0; i < iRows; i++)
        {
            for (int j = 0; j < iCols; j++)
            {
                dA[i][j] = Math.sqrt (dImagArray[i][j] * dImagArray[i][j] + dRealArray[i][j] * dRealArray[i][j]);
            }
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "INTENSITY");

        iCurrentImage = MyImage1.getActiveImage ();
        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Number of allowed images exceeded.");
            return;
        }
        MyImage1.displayImage ();
        checkForNewImages ();
        iResult = MyImage1.setActiveImage (iCurrentImage);
        lblStatus.setText ("STATUS:  The FFT has been computed.");
    }//GEN-LAST:event_btnTestFFTActionPerformed

    /**
     * Creates a new DIVISION image of image 1 over image 2, cell by cell, and leaves both inputs
     * unchanged.
     */
    private void btnArithmeticDivideActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnArithmeticDivideActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        MyImage1.setActiveImage (iArithmeticImage1);
        int iRows1 = MyImage1.getImageXSize ();
        int iCols1 = MyImage1.getImageYSize ();
        double dA1[][] = new double[iRows1][iCols1];
        MyImage1.getImage (dA1);

        MyImage1.setActiveImage (iArithmeticImage2);
        int iRows2 = MyImage1.getImageXSize ();
        int iCols2 = MyImage1.getImageYSize ();

        if (iRows1 == iRows2 && iCols1 == iCols2)
        {
            double dA2[][] = new double[iRows2][iCols2];
            double dA3[][] = new double[iRows2][iCols2];
            MyImage1.getImage (dA2);

            // Dividing doubles by zero raises no exception: such cells become Infinity or NaN and
            // are stored as those values.
            try
            {
                for (int i = 0; i < iRows1; i++)
                {
                    for (int j = 0; j < iCols1; j++)
                    {
                        dA3[i][j] = dA1[i][j] / dA2[i][j];
                    }
                }
            }
            catch (Exception e)
            {
                lblStatus.setText ("STATUS:  An error has occurred, operation has been cancelled.");
                return;
            }

            // No coordinate range is read or handed to this image.
            int iResult = MyImage1.takeImage (dA3, iRows1, iCols1, "(no directory)", "DIVISION");

            int iCurrentImage = MyImage1.getActiveImage ();
            if (iResult == -1)
            {
                lblStatus.setText ("Status:  Number of allowed images exceeded.");
                return;
            }

            MyImage1.displayImage ();
            checkForNewImages ();
            iResult = MyImage1.setActiveImage (iCurrentImage);
            lblStatus.setText ("Status:  Image division has been performed.");
        }
        else
        {
            lblStatus.setText ("STATUS:  Images must have the same dimensions!");
        }
    }//GEN-LAST:event_btnArithmeticDivideActionPerformed

    /**
     * Creates a new MULTIPLICATION image from the cell-wise product and gives it image 1's
     * coordinate range, read while image 1 was active.
     */
    private void btnArithmeticMultiplyActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnArithmeticMultiplyActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        MyImage1.setActiveImage (iArithmeticImage1);
        int iRows1 = MyImage1.getImageXSize ();
        int iCols1 = MyImage1.getImageYSize ();
        double dA1[][] = new double[iRows1][iCols1];
        MyImage1.getImage (dA1);
        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        MyImage1.setActiveImage (iArithmeticImage2);
        int iRows2 = MyImage1.getImageXSize ();
        int iCols2 = MyImage1.getImageYSize ();

        if (iRows1 == iRows2 && iCols1 == iCols2)
        {
            double dA2[][] = new double[iRows2][iCols2];
            double dA3[][] = new double[iRows2][iCols2];
            MyImage1.getImage (dA2);

            for (int i = 0; i < iRows1; i++)
            {
                for (int j = 0; j < iCols1; j++)
                {
                    dA3[i][j] = dA1[i][j] * dA2[i][j];
                }
            }

            int iResult = MyImage1.takeImage (dA3, iRows1, iCols1, "(no directory)", "MULTIPLICATION");
            iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);

            int iCurrentImage = MyImage1.getActiveImage ();
            if (iResult == -1)
            {
                lblStatus.setText ("Status:  Number of allowed images exceeded.");
                return;
            }

            MyImage1.displayImage ();
            checkForNewImages ();
            iResult = MyImage1.setActiveImage (iCurrentImage);
            lblStatus.setText ("Status:  Image multiplication has been performed.");
        }
        else
        {
            lblStatus.setText ("STATUS:  Images must have the same dimensions!");
        }
    }//GEN-LAST:event_btnArithmeticMultiplyActionPerformed

    /**
     * Creates a new SUBTRACTION image of image 1 minus image 2 with image 1's coordinate range.
     * Pixels 5 and 8 give -3.
     */
    private void btnArithmeticSubtractActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnArithmeticSubtractActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        MyImage1.setActiveImage (iArithmeticImage1);
        int iRows1 = MyImage1.getImageXSize ();
        int iCols1 = MyImage1.getImageYSize ();
        double dA1[][] = new double[iRows1][iCols1];
        MyImage1.getImage (dA1);
        // Read before the switch to image 2, for the same reason as in the modulus handler.
        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        MyImage1.setActiveImage (iArithmeticImage2);
        int iRows2 = MyImage1.getImageXSize ();
        int iCols2 = MyImage1.getImageYSize ();

        if (iRows1 == iRows2 && iCols1 == iCols2)
        {
            double dA2[][] = new double[iRows2][iCols2];
            double dA3[][] = new double[iRows2][iCols2];
            MyImage1.getImage (dA2);

            for (int i = 0; i < iRows1; i++)
            {
                for (int j = 0; j < iCols1; j++)
                {
                    dA3[i][j] = dA1[i][j] - dA2[i][j];
                }
            }

            int iResult = MyImage1.takeImage (dA3, iRows1, iCols1, "(no directory)", "SUBTRACTION");
            iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);

            int iCurrentImage = MyImage1.getActiveImage ();
            if (iResult == -1)
            {
                lblStatus.setText ("Status:  Number of allowed images exceeded.");
                return;
            }

            MyImage1.displayImage ();
            checkForNewImages ();
            iResult = MyImage1.setActiveImage (iCurrentImage);
            lblStatus.setText ("Status:  Image subtraction has been performed.");
        }
        else
        {
            lblStatus.setText ("STATUS:  Images must have the same dimensions!");
        }
    }//GEN-LAST:event_btnArithmeticSubtractActionPerformed

    /**
     * Creates a new ADDITION image from the cell-wise sum with image 1's coordinate range. The
     * flow matches the subtraction and multiplication handlers line for line.
     */
    private void btnArithmeticAddActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnArithmeticAddActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        MyImage1.setActiveImage (iArithmeticImage1);
        int iRows1 = MyImage1.getImageXSize ();
        int iCols1 = MyImage1.getImageYSize ();
        double dA1[][] = new double[iRows1][iCols1];
        MyImage1.getImage (dA1);
        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        MyImage1.setActiveImage (iArithmeticImage2);
        int iRows2 = MyImage1.getImageXSize ();
        int iCols2 = MyImage1.getImageYSize ();

        if (iRows1 == iRows2 && iCols1 == iCols2)
        {
            double dA2[][] = new double[iRows2][iCols2];
            double dA3[][] = new double[iRows2][iCols2];
            MyImage1.getImage (dA2);

            for (int i = 0; i < iRows1; i++)
            {
                for (int j = 0; j < iCols1; j++)
                {
                    dA3[i][j] = dA1[i][j] + dA2[i][j];
                }
            }

            int iResult = MyImage1.takeImage (dA3, iRows1, iCols1, "(no directory)", "ADDITION");
            iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);

            int iCurrentImage = MyImage1.getActiveImage ();
            if (iResult == -1)
            {
                lblStatus.setText ("Status:  Number of allowed images exceeded.");
                return;
            }

            MyImage1.displayImage ();
            checkForNewImages ();
            iResult = MyImage1.setActiveImage (iCurrentImage);
            lblStatus.setText ("Status:  Image addition has been performed.");
        }
        else
        {
            lblStatus.setText ("STATUS:  Images must have the same dimensions!");
        }
    }//GEN-LAST:event_btnArithmeticAddActionPerformed

    /**
     * Turns the combo position into an image number through iImages, so the stored choice is an
     * image number and not a list position. The chosen image is made active so that getFileName
     * can supply its name for the status line and the label.
     */
    private void comboArithmetic2ActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_comboArithmetic2ActionPerformed
    {
        // The list is fetched again on every event, so the mapping matches the list as it is at
        // the moment of selection.
        int iImages[] = new int[16];
        String sImageNames[] = new String[16];
        MyImage1.getListOfAvailableImages (sImageNames, iImages);

        // An index of -1 occurs while the combo is being emptied. In that case the stored choice
        // and the active image stay as they were.
        if (comboArithmetic2.getSelectedIndex () != -1)
        {
            MyImage1.setActiveImage (iImages[comboArithmetic2.getSelectedIndex ()]);
            lblStatus.setText ("Status:  Image 2 will be " + MyImage1.getFileName ());
            lblArithmetic2.setText (MyImage1.getFileName () + "");
            iArithmeticImage2 = iImages[comboArithmetic2.getSelectedIndex ()];
        }
    }//GEN-LAST:event_comboArithmetic2ActionPerformed

    /**
     * Mirror of the image 2 handler for image 1: the chosen number goes to iArithmeticImage1 and
     * the name to lblArithmetic1.
     */
    private void comboArithmetic1ActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_comboArithmetic1ActionPerformed
    {
        int iImages[] = new int[16];
        String sImageNames[] = new String[16];
        MyImage1.getListOfAvailableImages (sImageNames, iImages);

        if (comboArithmetic1.getSelectedIndex () != -1)
        {
            MyImage1.setActiveImage (iImages[comboArithmetic1.getSelectedIndex ()]);
            lblStatus.setText ("Status:  Image 1 will be " + MyImage1.getFileName ());
            lblArithmetic1.setText (MyImage1.getFileName () + "");
            iArithmeticImage1 = iImages[comboArithmetic1.getSelectedIndex ()];
        }
    }//GEN-LAST:event_comboArithmetic1ActionPerformed

    /**
     * Refills both arithmetic combos from the image list. Swing selects the first entry as each
     * combo receives it, which runs both combo handlers, so image 1 and image 2 both start as the
     * first listed image until the user picks again.
     */
    private void btnArithmeticActualizeActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnArithmeticActualizeActionPerformed
    {
        // -1 from getActiveImage is read as no images at all, and the combos keep their old
        // entries.
        int iNum = MyImage1.getActiveImage ();

        if (iNum == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");
            this.setTitle ("Image Edit - No loaded images!");
            return;
        }
        else
        {
            this.setTitle ("Image Edit - " + MyImage1.getFileName ());
            lblStatus.setText ("Status:  Ready to analyze image " + MyImage1.getFileName ());
        }


        int iImages[] = new int[16];
        String sImageNames[] = new String[16];

        // The returned count is used as the last index. The do-while adds entries 0 to iNum, so an
        // iNum of 2 adds three names and leaves i at 3.
        iNum = MyImage1.getListOfAvailableImages (sImageNames, iImages);

        comboArithmetic1.removeAllItems ();
        comboArithmetic2.removeAllItems ();

        int i = 0;

        // A do-while always adds entry 0, even before the loop test runs.
        do
        {
            comboArithmetic1.addItem (sImageNames[i]);
            comboArithmetic2.addItem (sImageNames[i]);
        }
        while (++i <= iNum);

        // i ends at 1 only when iNum was 0, that is, a single listed image. Any other value takes
        // the second status line, which replaces the ready message set above.
        if (i == 1)
        {
            lblStatus.setText ("STATUS:  There is only one image.");
        }

        if (i != 1)
        {
            lblStatus.setText ("STATUS:  Ready to perform image arithmetic");
        }
    }//GEN-LAST:event_btnArithmeticActualizeActionPerformed

    /**
     * Applies the expression in txtAdjustCompute to every pixel and stores the result as a new
     * image with the source's coordinate range. The first -1 from the parser reports that pixel's
     * row and column and abandons the run, so no partial image is stored.
     */
    private void btnAdjustComputeActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAdjustComputeActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();

        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        double dA[][] = new double[iRows][iCols];

        int iResult = MyImage1.getImage (dA);

        // One parser and one two-slot array serve every pixel. dX[0] carries the pixel value in,
        // and dX[1] is copied out unchecked whenever the parser does not return -1.
        UtilsParser MyParser = new UtilsParser ();
        double dX[] = new double[2];

        for (int i = 0; i < iRows; i++)
        {
            for (int j = 0; j < iCols; j++)
            {
                dX[0] = dA[i][j];
                // The field text is read and trimmed again for each cell, so a 300 by 300 image
                // parses the expression 90000 times.
                iResult = MyParser.parseExpression (txtAdjustCompute.getText().trim(), dX);

                if (iResult == -1)
                {
                    lblStatus.setText ("STATUS:  An unlawful calculation has occured at (" + i + "," + j + ").");
                    return;
                }
                else
                {
                    dA[i][j] = dX[1];
                }
            }
        }

        // Only reached when every pixel succeeded, so the stored image never mixes old and
        // computed values.
        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "Computed Image");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);

        int iCurrentImage = MyImage1.getActiveImage ();

        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Number of allowed images exceeded.");
            return;
        }

        MyImage1.displayImage ();
        checkForNewImages ();
        iResult = MyImage1.setActiveImage (iCurrentImage);
        lblStatus.setText ("Status:  Image computation has been performed.");
    }//GEN-LAST:event_btnAdjustComputeActionPerformed

    /**
     * Same flow as the overall parabola, using UtilsImage.bkgSubtractOverallPlane, and it stores
     * the result as Planar Subtracted.
     */
    private void btnBackOverallPlaneActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnBackOverallPlaneActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        double dA[][] = new double[iRows][iCols];
        int iResult;

        iResult = MyImage1.getImage (dA);
        iResult = UtilsImage.bkgSubtractOverallPlane (dA, iRows, iCols, 0, 0, iRows, iCols);
        if (iResult == -1)
        {
            lblStatus.setText ("Status:  A mathematical error has occurred.");
            return;
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "Planar Subtracted");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);

        int iCurrentImage = MyImage1.getActiveImage ();

        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Number of allowed images exceeded.");
            return;
        }

        MyImage1.displayImage ();
        checkForNewImages ();
        iResult = MyImage1.setActiveImage (iCurrentImage);
        lblStatus.setText ("Status:  Overall planar subtraction has been performed.");
    }//GEN-LAST:event_btnBackOverallPlaneActionPerformed

    /**
     * Folds negative values to positive: -2.5 becomes 2.5, and 0 and positive values stay as they
     * are. Like the other single-image adjustments, it does not rebuild imageCombo; that happens
     * on the frame's next activation.
     */
    private void btnAdjustAbsoluteActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAdjustAbsoluteActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        double dA[][] = new double[iRows][iCols];
        int iResult = MyImage1.getImage (dA);

        for (int i = 0; i < iRows; i++)
        {
            for (int j = 0; j < iCols; j++)
            {
                dA[i][j] = Math.abs (dA[i][j]);
            }
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "Absolute Value");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);
        // A -1 skips the display and leaves a message asking the user to close images.
        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Error - you must first close some images.");
        }
        else
        {
            MyImage1.displayImage ();
            lblStatus.setText ("Status:  Absolute value successfully applied.");
        }
    }//GEN-LAST:event_btnAdjustAbsoluteActionPerformed

    /**
     * Replaces each pixel by its distance from the image mean, computed as the square root of the
     * squared difference, which equals the absolute difference. Pixels 1, 2 and 6 have a mean of 3
     * and become 2, 1 and 3.
     */
    private void btnAdjustEuclideanActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAdjustEuclideanActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        double dA[][] = new double[iRows][iCols];
        int iResult = MyImage1.getImage (dA);
        double dMean = 0;

        // The first pass only accumulates the sum; the pixels change in the second pass, after the
        // mean is known.
        for (int i = 0; i < iRows; i++)
        {
            for (int j = 0; j < iCols; j++)
            {
                dMean += dA[i][j];
            }
        }

        // The cast applies to iRows before the multiply, so iRows * iCols is computed in double
        // and cannot overflow int. An empty image would give 0/0 here and a NaN mean.
        dMean /= ( (double) iRows * iCols);

        for (int i = 0; i < iRows; i++)
        {
            for (int j = 0; j < iCols; j++)
            {
                dA[i][j] = Math.sqrt ( (dA[i][j] - dMean) * (dA[i][j] - dMean));
            }
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "Euclidean Norm");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);
        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Error - you must first close some images.");
        }
        else
        {
            MyImage1.displayImage ();
            lblStatus.setText ("Status:  Euclidean norm successfully applied.");
        }
    }//GEN-LAST:event_btnAdjustEuclideanActionPerformed

    /**
     * Each press opens another HelpFrame on ImageClass.urlEditHelp in the application desktop,
     * with a fixed size of 500 by 400 at a fixed position.
     */
    private void btnHelpActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnHelpActionPerformed
    {
        HelpFrame helpframe = new HelpFrame (ImageClass.urlEditHelp);
        DataScan.desktop.add (helpframe, javax.swing.JLayeredPane.DEFAULT_LAYER);
        helpframe.setSize (500, 400);
        helpframe.setLocation (440, 125);
        helpframe.setVisible (true);
    }//GEN-LAST:event_btnHelpActionPerformed

    /**
     * Builds a shaded relief of the active image lit from inclination theta and azimuth phi. For
     * each column y, it fits a straight line along x with KenUtils.LeastSquares to the previous
     * and current columns and takes the residuals. From the step to the next x and the step to the
     * other column it forms a surface normal, whose agreement with the light direction sets each
     * brightness.
     */
    private void btnShadeActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnShadeActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        // Each buffer holds one column of iRows values indexed by x. lineBuffer carries the
        // previous column, lineBuffer2 the current one, and xLine holds 0, 1, 2 and so on as
        // abscissae for the fit.
        double lineBuffer[] = new double[iRows];
        double lineBuffer2[] = new double[iRows];
        double xLine[] = new double[iRows];
        double newArray[][] = new double[iRows][iCols];
        int i = 0;
        int x = 0;
        int y = 0;
        int iResult;
        double a[] = new double[2];
        // dx is the grid step and serves as the vertical part of the normal, so a flat area has a
        // normal pointing straight up.
        double dx = 1;
        double variance = 0;
        double h1, h2, h3;

        // Text that Double.valueOf cannot parse throws NumberFormatException out of the handler
        // before any pixel is read.
        String str = txtShadeTheta.getText();
        double m_theta = Double.valueOf( str ).doubleValue();

        str = txtShadePhi.getText();
        double m_phi = Double.valueOf( str ).doubleValue();

        /////// IMAGE PREPROCESSING SOURCED FROM LINE 0 ///////////
        for (x = 0; x < iRows; x++)
        {
            lineBuffer[x] = MyImage1.getValue (x, i);
            xLine[x] = x;
        }

        // iterate over all lines in the subsequent for loop!
        for (y = 0; y < iCols-1; y++)
        {
            // a[0] is used as the intercept and a[1] as the slope of the fitted line a + b*x. The
            // fit for the previous column is taken first, because the same array a is overwritten
            // by the second fit.
            iResult = new KenUtils().LeastSquares (xLine, lineBuffer, iRows, a, variance);
            double a1 = a[0];
            double b1 = a[1];
            for (x = 0; x < iRows; x++)
            {
            	lineBuffer2[x] = MyImage1.getValue (x, y);
            }
          	i++;
            iResult = new KenUtils().LeastSquares (xLine, lineBuffer2, iRows, a, variance);
            double a2 = a[0];
            double b2 = a[1];

            /////// FOR SHADING ////////////////
            for (x = 0; x < iRows - 1; x++)
            {
                // h1 and h2 are residuals at x and x+1 in the previous column, and h3 is the
                // residual at x in the current column. Subtracting each column's fitted line
                // removes its linear trend before slopes are compared.
                h1 = lineBuffer[x] - (a1 + b1 * x);
                h2 = lineBuffer[x + 1] - (a1 + b1 * (x + 1));
                h3 = lineBuffer2[x] - (a2 + b2 * x);

                // Length of the vector (h1-h3, h1-h2, dx), which divides the dot product below to
                // make the normal unit length. It is never below dx, so it is never zero.
                double norm = Math.sqrt ( (h1 - h2) * (h1 - h2) + (h1 - h3) * (h1 - h3) +
                                          (dx) * (dx));
                // The degree values are converted to radians by /180 times 3.1416. The light
                // direction (sin t cos p, sin t sin p, cos t) has unit length, so the dot product
                // lies in [-1, 1] and brightness in [0, 1]. On a flat patch with theta 45 the
                // result is 0.5*(1 - 0.7071), about 0.146.
                double brightness = (0.5 * (1.0 - ( (dx) * Math.cos (m_theta / 180.0 * 3.1416) +
                                                    Math.sin (m_theta / 180.0 * 3.1416) *
                                                    (Math.cos (m_phi / 180.0 * 3.1416) * (h1 - h3) +
                                                     Math.sin (m_phi / 180.0 * 3.1416) * (h1 - h2))) /
                                            norm));
                // Only x up to iRows-2 and y up to iCols-2 are written. The last row and the last
                // column of newArray keep Java's default 0.
                newArray[x][y] = brightness;
            }
            // The current column becomes the previous one for the next y, so each column is read
            // from the image only once.
            for (x=0;x<iRows;x++)
            {
            	lineBuffer[x] = lineBuffer2[x];
            }
         }

        // The angles go into the image name, so shadings from different directions can be told
        // apart in imageCombo. No coordinate range is handed over.
        iResult = MyImage1.takeImage (newArray, iRows, iCols, "(no directory)",
                                      "Shaded: (" + m_theta + ", " + m_phi + ")");
        newArray = null;

        // Images over 500 rows or 600 columns get takeImageDisplaySize(2, 2, 0, 0) before display.
        // The non-short-circuit | evaluates both size tests.
        if (iRows > 500 | iCols > 600)
        {
            iResult = MyImage1.takeImageDisplaySize (2, 2, 0, 0);
        }
        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Error - you must first close some images.");
        }
        else
        {
            MyImage1.displayImage ();
            lblStatus.setText ("Status:  Shading from (" + m_theta + ", " + m_phi +
                               ") successfully applied.");
        }

        newArray = null;
    }//GEN-LAST:event_btnShadeActionPerformed

    /**
     * Reflects the image about the minimum field: each pixel becomes min minus value. With a
     * minimum of 10, a pixel of 3 becomes 7 and a pixel of 12 becomes -2.
     */
    private void btnAdjustSubtractActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAdjustSubtractActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");
            return;
        }

        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        // The field is parsed only now, so the value typed there or put there by RESET is the one
        // applied.
        String str = txtAdjustMin.getText ();
        double dMin = Double.valueOf (str).doubleValue ();

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double dA[][] = new double[iRows][iCols];
        int iResult = MyImage1.getImage (dA);

        for (int i = 0; i < iRows; i++)
        {
            for (int j = 0; j < iCols; j++)
            {
                dA[i][j] = dMin - dA[i][j];
            }
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "Subtraction");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);
        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Error - you must first close some images.");
        }
        else
        {
            MyImage1.displayImage ();
            lblStatus.setText ("Status:  Subtraction successfully applied.");
        }
    }//GEN-LAST:event_btnAdjustSubtractActionPerformed

    /**
     * Swaps the axes: pixel (i, j) moves to (j, i) in a new iCols by iRows array. A 100 by 200
     * image becomes 200 by 100.
     */
    private void btnAdjustTransposeActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAdjustTransposeActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        double dA[][] = new double[iRows][iCols];
        int iResult = MyImage1.getImage (dA);

        double newImage[][] = new double[iCols][iRows];

        for (int i = 0; i < iRows; i++)
        {
            for (int j = 0; j < iCols; j++)
            {
                newImage[j][i] = dA[i][j];
            }
        }

        iResult = MyImage1.takeImage (newImage, iCols, iRows, "(no directory)", "Transposed");
        // The ranges swap along with the axes: the old y range becomes the new x range and the old
        // x range the new y range.
        iResult = MyImage1.takeImagePhysicalSize (ymin, xmin, ymax, xmax);
        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Error - you must first close some images.");
        }
        else
        {
            MyImage1.displayImage ();
            lblStatus.setText ("Status:  Image successfully transposed.");
        }
    }//GEN-LAST:event_btnAdjustTransposeActionPerformed

    /**
     * Raises every pixel below the minimum field to that minimum and leaves the rest. With a
     * minimum of 5, the values 2, 5 and 9 become 5, 5 and 9.
     */
    private void btnAdjustHighpassActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAdjustHighpassActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");
            return;
        }

        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        String str = txtAdjustMin.getText ();
        double dMin = Double.valueOf (str).doubleValue ();

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double dA[][] = new double[iRows][iCols];
        int iResult = MyImage1.getImage (dA);

        for (int i = 0; i < iRows; i++)
        {
            for (int j = 0; j < iCols; j++)
            {
                if (dA[i][j] < dMin)
                {
                    dA[i][j] = dMin;
                }
            }
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "High-Truncate");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);
        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Error - you must first close some images.");
        }
        else
        {
            MyImage1.displayImage ();
            lblStatus.setText ("Status:  High-pass truncation successfully applied.");
        }
    }//GEN-LAST:event_btnAdjustHighpassActionPerformed

    /**
     * Lowers every pixel above the maximum field to that maximum. With a maximum of 5, the values
     * 2, 5 and 9 become 2, 5 and 5.
     */
    private void btnAdjustLowpassActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAdjustLowpassActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");
            return;
        }

        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        String str = txtAdjustMax.getText ();
        double dMax = Double.valueOf (str).doubleValue ();

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double dA[][] = new double[iRows][iCols];
        int iResult = MyImage1.getImage (dA);

        for (int i = 0; i < iRows; i++)
        {
            for (int j = 0; j < iCols; j++)
            {
                if (dA[i][j] > dMax)
                {
                    dA[i][j] = dMax;
                }
            }
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "Low-Truncate");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);
        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Error - you must first close some images.");
        }
        else
        {
            MyImage1.displayImage ();
            lblStatus.setText ("Status:  Low-pass truncation successfully applied.");
        }
    }//GEN-LAST:event_btnAdjustLowpassActionPerformed

    /**
     * Clamps every pixel into the range from the minimum to the maximum field. With 2 and 8, the
     * values 1, 4 and 9 become 2, 4 and 8.
     */
    private void btnAdjustBandpassActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAdjustBandpassActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");
            return;
        }

        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        String str = txtAdjustMin.getText ();
        double dMin = Double.valueOf (str).doubleValue ();
        str = txtAdjustMax.getText ();
        double dMax = Double.valueOf (str).doubleValue ();

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double dA[][] = new double[iRows][iCols];
        int iResult = MyImage1.getImage (dA);

        for (int i = 0; i < iRows; i++)
        {
            for (int j = 0; j < iCols; j++)
            {
                // The else-if means a pixel raised to the minimum is never compared with the
                // maximum. When the minimum exceeds the maximum, low pixels end up at the minimum
                // and high pixels at the maximum.
                if (dA[i][j] < dMin)
                {
                    dA[i][j] = dMin;
                }
                else if (dA[i][j] > dMax)
                {
                    dA[i][j] = dMax;
                }
            }
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "Band-Truncate");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);
        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Error - you must first close some images.");
        }
        else
        {
            MyImage1.displayImage ();
            lblStatus.setText ("Status:  Band-pass truncation successfully applied.");
        }
    }//GEN-LAST:event_btnAdjustBandpassActionPerformed

    /**
     * Writes the active image's minimum and maximum into the limit fields as text. Double.toString
     * keeps enough digits to parse back to the same double, so when these are the true extremes,
     * BANDPASS right after RESET changes no value.
     */
    private void btnAdjustResetActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAdjustResetActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");
            return;
        }
        txtAdjustMin.setText ("" + MyImage1.getImageMinimum ());
        txtAdjustMax.setText ("" + MyImage1.getImageMaximum ());

        lblStatus.setText ("Status:  Ready to pass-filter the image.");
    }//GEN-LAST:event_btnAdjustResetActionPerformed

    /**
     * Scales each pixel into 0 to 1 relative to the image extremes and takes exp, so the results
     * lie between 1 and e. With a minimum of 10 and a maximum of 20, a pixel of 15 maps to 0.5 and
     * becomes about 1.6487.
     */
    private void btnAdjusttExponentialActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAdjusttExponentialActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        double dA[][] = new double[iRows][iCols];
        int iResult = MyImage1.getImage (dA);
        double dMax = MyImage1.getImageMaximum ();
        double dMin = MyImage1.getImageMinimum ();
        double dtemp;

        for (int i = 0; i < iRows; i++)
        {
            for (int j = 0; j < iCols; j++)
            {
                // Math.abs keeps the divisor positive. When the maximum equals the minimum, every
                // cell becomes 0/0, which is NaN.
                dtemp = (dA[i][j] - dMin) / Math.abs (dMax - dMin);
                dA[i][j] = Math.exp (dtemp);
            }
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "Exponential");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);
        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Error - you must first close some images.");
        }
        else
        {
            MyImage1.displayImage ();
            lblStatus.setText ("Status:  Image successfully exponentified.");
        }
    }//GEN-LAST:event_btnAdjusttExponentialActionPerformed

    /**
     * Shifts each pixel so that the image minimum sits at 0, then takes the natural log. With a
     * minimum of 2, a pixel of 3 becomes log(1) = 0, and pixels between 2 and 3 become negative.
     */
    private void btnAdjustLogActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAdjustLogActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        double dA[][] = new double[iRows][iCols];
        int iResult = MyImage1.getImage (dA);
        double dMax = MyImage1.getImageMaximum ();
        double dMin = MyImage1.getImageMinimum ();
        double dtemp;

        for (int i = 0; i < iRows; i++)
        {
            for (int j = 0; j < iCols; j++)
            {
                dtemp = dA[i][j] - dMin;
                // The minimum pixel itself would give log(0), negative infinity, so it is set to 0
                // instead.
                if (dtemp != 0)
                {
                    dA[i][j] = Math.log (dtemp);
                }
                else
                {
                    dA[i][j] = 0;
                }
            }
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "Logarithm");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);
        dA = null;

        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Error - you must first close some images.");
        }
        else
        {
            MyImage1.displayImage ();
            lblStatus.setText ("Status:  Image successfully logarithmified.");
        }
    }//GEN-LAST:event_btnAdjustLogActionPerformed

    /**
     * Scales each pixel to a value t in 0 to 1 against the image extremes and stores 1/t. With a
     * minimum of 0 and a maximum of 10, a pixel of 5 becomes 2 and a pixel of 10 becomes 1.
     */
    private void btnAdjustInvertActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnAdjustInvertActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        double dA[][] = new double[iRows][iCols];
        int iResult = MyImage1.getImage (dA);
        double dMax = MyImage1.getImageMaximum ();
        double dMin = MyImage1.getImageMinimum ();
        double dtemp;

        for (int i = 0; i < iRows; i++)
        {
            for (int j = 0; j < iCols; j++)
            {
                dtemp = (dA[i][j] - dMin) / Math.abs (dMax - dMin);
                // Where t is 0, the pixel equal to the minimum, no assignment happens and the cell
                // keeps its original value.
                if (dtemp != 0)
                {
                    dA[i][j] = 1 / dtemp;
                }
            }
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "Inverted");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);
        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Error - you must first close some images.");
        }
        else
        {
            MyImage1.displayImage ();
            lblStatus.setText ("Status:  Image successfully inverted by 1/x.");
        }
    }//GEN-LAST:event_btnAdjustInvertActionPerformed

    /**
     * Makes the chosen image active by mapping the combo position to an image number through a
     * freshly fetched iImages array, then puts its name in the title and the status line.
     */
    private void imageComboActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_imageComboActionPerformed
    {
        int iImages[] = new int[16];
        String sImageNames[] = new String[16];
        MyImage1.getListOfAvailableImages (sImageNames, iImages);

        if (imageCombo.getSelectedIndex () != -1)
        {
            MyImage1.setActiveImage (iImages[imageCombo.getSelectedIndex ()]);
            this.setTitle ("Image Edit - " + MyImage1.getFileName ());
            lblStatus.setText ("Status:  Ready to analyze image " + MyImage1.getFileName ());
        }
    }//GEN-LAST:event_imageComboActionPerformed

    /**
     * Same flow as the overall parabola, using the column slope variant and the name Col-wise. The
     * active image is reselected only by checkForNewImages.
     */
    private void btnBackPlaneColActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnBackPlaneColActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();

        double dA[][] = new double[iRows][iCols];
        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        int iResult;
        iResult = MyImage1.getImage (dA);
        iResult = UtilsImage.bkgSubtractColumnSlope (dA, iRows, iCols, 0, 0, iRows, iCols);

        if (iResult == -1)
        {
            lblStatus.setText ("Status:  A mathematical error has occurred.");
            return;
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "Col-wise");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);

        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Number of allowed images exceeded.");
            return;
        }

        MyImage1.displayImage ();
        checkForNewImages ();
        lblStatus.setText ("Status:  Column-wise planar subtraction has been performed.");
    }//GEN-LAST:event_btnBackPlaneColActionPerformed

    /**
     * Same flow as the overall parabola, using the row slope variant and the name Row-wise.
     */
    private void btnBackPlaneRowActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnBackPlaneRowActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  There are no active images to analyze.");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        double dA[][] = new double[iRows][iCols];
        int iResult;
        iResult = MyImage1.getImage (dA);
        iResult = UtilsImage.bkgSubtractRowSlope (dA, iRows, iCols, 0, 0, iRows, iCols);

        if (iResult == -1)
        {
            lblStatus.setText ("Status:  A mathematical error has occurred.");
            return;
        }

        iResult = MyImage1.takeImage (dA, iRows, iCols, "(no directory)", "Row-wise");
        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);

        int iCurrentImage = MyImage1.getActiveImage ();

        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Number of allowed images exceeded.");
            return;
        }

        MyImage1.displayImage ();
        checkForNewImages ();
        iResult = MyImage1.setActiveImage (iCurrentImage);
        lblStatus.setText ("Status:  Row-wise planar subtraction has been performed.");
    }//GEN-LAST:event_btnBackPlaneRowActionPerformed

    /**
     * Copies the rectangle between the two corner points that MyImage1 reports through its
     * line-scan coordinate getters into a new image. It needs isRegionActive() to be something
     * other than -1.
     */
    private void btnEditCropActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnEditCropActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");
            return;
        }
        else
        {
            if (MyImage1.isRegionActive() == -1)
            {
                lblStatus.setText ("Status:  You need to specify a region with the mouse!");
                return;
            }
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();

        // The corners can come in either order, which is why the width and height below are
        // absolute differences.
        int iStartCoordX = MyImage1.getLineScanStartCoordX();
        int iStartCoordY = MyImage1.getLineScanStartCoordY();
        int iStopCoordX = MyImage1.getLineScanStopCoordX();
        int iStopCoordY = MyImage1.getLineScanStopCoordY();

        double xmin = MyImage1.getXStartCoord ();
        double xmax = MyImage1.getXStopCoord ();
        double ymin = MyImage1.getYStartCoord ();
        double ymax = MyImage1.getYStopCoord ();

        // The far corner is excluded: corners at x 100 and 150 keep pixels 100 to 149, 50 in all.
        // Equal corners give a zero-sized array.
        int ix = Math.abs (iStopCoordX - iStartCoordX);
        int iy = Math.abs (iStopCoordY - iStartCoordY);

        double[][] newArray = new double[ix][iy];

        // The loops run from the smaller corner up to the larger one, exclusive, whichever way the
        // rectangle was dragged.
        int iX1 = Math.min (iStartCoordX, iStopCoordX);
        int iY1 = Math.min (iStartCoordY, iStopCoordY);
        for (int i = iX1; i < iX1 + ix; i++)
        {
            for (int j = iY1; j < iY1 + iy; j++)
            {
                newArray[i-iX1][j-iY1] = MyImage1.getValue (i, j);
            }
        }

        int iResult = MyImage1.takeImage (newArray, ix, iy, "(no directory)",
                                          "Cropped: (" + ix + ", " + iy + ")");
        // On -1 the handler returns before computing or setting the cropped coordinate range.
        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Number of allowed images exceeded.");
            return;
        }

        // The new extent is the part of the old span that the kept pixels cover. With xmin 0, xmax
        // 10, 200 rows and pixels 100 to 150 kept, it runs from 5 to 7.5.
        double xspan = xmax - xmin;
        double yspan = ymax - ymin;
        xmin = xmin + xspan * iX1 / iRows;
        xmax = xmin + xspan * ix / iRows;
        ymin = ymin + yspan * iY1 / iCols;
        ymax = ymin + yspan * iy / iCols;

        iResult = MyImage1.takeImagePhysicalSize (xmin, ymin, xmax, ymax);

        MyImage1.displayImage ();
        lblStatus.setText ("Status:  The image has been cropped.");
    }//GEN-LAST:event_btnEditCropActionPerformed

    /**
     * Resamples the active image to the size in txtX by txtY with UtilsImage.resizeImage and
     * stores it as a new image named with the new size.
     */
    private void btnResizeActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnResizeActionPerformed
    {
        if (MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");
            return;
        }

        int iRows = MyImage1.getImageXSize ();
        int iCols = MyImage1.getImageYSize ();
        double dA[][] = new double[iRows][iCols];

        int iResult = MyImage1.getImage (dA);

        // The text is parsed as a double and cast, so 300.9 becomes 300. Text that does not parse
        // throws NumberFormatException out of the handler.
        int iX = (int) Double.valueOf (txtX.getText ()).doubleValue ();
        // Each side must lie between 5 and 1025 inclusive, and it is checked before the output
        // array is allocated.
        if (iX < 5 | iX > 1025)
        {
            lblStatus.setText ("Status:  Image size exceeded in X");
            return;
        }
        int iY = (int) Double.valueOf (txtY.getText ()).doubleValue ();
        if (iY < 5 | iY > 1025)
        {
            lblStatus.setText ("Status:  Image size exceeded in Y");
            return;
        }

        // dNew has the requested shape. resizeImage receives both shapes and writes into dNew.
        double dNew[][] = new double[iX][iY];
        iResult = UtilsImage.resizeImage (dA, iRows, iCols, dNew, iX, iY);

        // takeImage returns -1 on failure. The display call runs before that test. No physical
        // extent is set on the resized image.
        iResult = MyImage1.takeImage (dNew, iX, iY, "(no directory)", "RESIZED (" + iX + ", " + iY + ")");
        MyImage1.displayImage ();

        if (iResult == -1)
        {
            lblStatus.setText ("Status:  Error in resizing image.");
            return;
        }
        else
        {
            lblStatus.setText ("Status:  Image has been resized.");
        }

    }//GEN-LAST:event_btnResizeActionPerformed

    /**
     * Runs each time the frame becomes active, so imageCombo is rebuilt from the current image
     * list.
     */
    private void formInternalFrameActivated (javax.swing.event.InternalFrameEvent evt)//GEN-FIRST:event_formInternalFrameActivated
    {
        checkForNewImages ();

        checkForNewImages ();

    }//GEN-LAST:event_formInternalFrameActivated

    /**
     * Rebuilds imageCombo from the current image list and retitles the frame. Swing fires the
     * combo's action listener while it is cleared and refilled, so imageComboActionPerformed runs
     * during this rebuild; the image that was active before is selected and made active again
     * at the end.
     */
    private void checkForNewImages()
    {
        // -1 from getActiveImage is read as no images. The early return leaves imageCombo holding
        // whatever entries it had.
        int iNum = MyImage1.getActiveImage ();

        if (iNum == -1)
        {
            lblStatus.setText ("Status:  You have no images to analyze!");

            this.setTitle ("Image Edit - No loaded images!");
            return;
        }
        else
        {
            this.setTitle ("Image Edit - " + MyImage1.getFileName ());
            lblStatus.setText ("Status:  Ready to analyze image " + MyImage1.getFileName ());
        }


        // Both arrays have a slot for each of the 16 images.
        int iImages[] = new int[16];
        String sImageNames[] = new String[16];

        // The returned value is used as the last valid index, as in GET IMAGES, so iNum+1 names
        // are added.
        iNum = MyImage1.getListOfAvailableImages (sImageNames, iImages);

        // Saved before removeAllItems, because the combo's listener makes each newly selected
        // entry active while the list is refilled.
        int iCurrentImage = MyImage1.getActiveImage();
        imageCombo.removeAllItems ();

        int i = 0;

        do
        {
            imageCombo.addItem (sImageNames[i++]);
        }
        while (i <= iNum);
        // Keeps the image that was active before the list was rebuilt.
        for (i=0; i<=iNum; i++) if (iImages[i]==iCurrentImage) imageCombo.setSelectedIndex(i);
        // setSelectedIndex above already runs the handler for a match. This call also sets the
        // saved image active again when no listed number matches it.
        MyImage1.setActiveImage(iCurrentImage);

    }

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton btnHelp;
    /**
     * Rebuilt only by checkForNewImages. Its positions map to image numbers through the iImages
     * array that each handler fetches anew.
     */
    private javax.swing.JComboBox imageCombo;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel lblStatus;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    /**
     * Read as a double by HIGHPASS, BANDPASS and SUBTRACT. Text that does not parse throws from
     * those handlers.
     */
    private javax.swing.JTextField txtAdjustMin;
    private javax.swing.JLabel jLabel5;
    /**
     * Read as a double by LOWPASS and BANDPASS.
     */
    private javax.swing.JTextField txtAdjustMax;
    private javax.swing.JButton btnAdjustReset;
    private javax.swing.JButton btnAdjustBandpass;
    private javax.swing.JButton btnAdjustLowpass;
    private javax.swing.JButton btnAdjustHighpass;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton btnAdjustInvert;
    private javax.swing.JButton btnAdjustTranspose;
    private javax.swing.JButton btnAdjusttExponential;
    private javax.swing.JButton btnAdjustLog;
    private javax.swing.JButton btnAdjustEuclidean;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JButton btnAdjustSubtract;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JButton btnAdjustAbsolute;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JButton btnAdjustCompute;
    /**
     * Parsed by UtilsParser for every pixel; it is not checked before the pixel loop starts.
     */
    private javax.swing.JTextField txtAdjustCompute;
    private javax.swing.JButton btnTestFFT;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JButton btnBackPlaneRow;
    private javax.swing.JButton btnBackPlaneCol;
    private javax.swing.JButton btnBackOverallPlane;
    private javax.swing.JButton jButton10;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JButton btnBackQuadRow;
    private javax.swing.JButton btnBackQuadCol;
    private javax.swing.JButton btnBackQuadOverall;
    private javax.swing.JButton jButton14;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JLabel lblX;
    /**
     * Read by RESIZE together with txtY, and written by the preset, DOUBLE-SIZE and HALF-SIZE
     * buttons.
     */
    private javax.swing.JTextField txtX;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JLabel lblY;
    private javax.swing.JTextField txtY;
    private javax.swing.JButton btnResize;
    private javax.swing.JButton btn200;
    private javax.swing.JButton btn256;
    private javax.swing.JButton btn300;
    private javax.swing.JButton btn400;
    private javax.swing.JButton btn512;
    private javax.swing.JButton btnDoubleSize;
    private javax.swing.JButton btnHalfSize;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JButton btnEditCrop;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    /**
     * Inclination in degrees. 0 puts the light straight overhead, so a flat area gets brightness
     * 0.
     */
    private javax.swing.JTextField txtShadeTheta;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JTextField txtShadePhi;
    private javax.swing.JButton btnShade;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JButton btnArithmeticActualize;
    private javax.swing.JLabel jLabel20;
    /**
     * Both combos are filled only by GET IMAGES and map through iImages to iArithmeticImage1 and
     * iArithmeticImage2.
     */
    private javax.swing.JComboBox comboArithmetic1;
    private javax.swing.JComboBox comboArithmetic2;
    /**
     * Shows the file name of the chosen image 1, or (no image) until a selection is made.
     */
    private javax.swing.JLabel lblArithmetic1;
    private javax.swing.JLabel lblArithmetic2;
    private javax.swing.JButton btnArithmeticAdd;
    private javax.swing.JButton btnArithmeticSubtract;
    private javax.swing.JButton btnArithmeticMultiply;
    private javax.swing.JButton btnArithmeticDivide;
    private javax.swing.JButton btnArithmeticModulus;
    private javax.swing.JButton jButton8;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JButton btnArithmeticMemoryAdd;
    private javax.swing.JButton btnArithmeticMemorySubtract;
    private javax.swing.JButton btnArithmeticMemoryMultiply;
    private javax.swing.JButton btnArithmeticMemoryDivide;
    // End of variables declaration//GEN-END:variables
}
