package datascan;

import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;

public final class TopographyFrame extends javax.swing.JInternalFrame {
    /**
     * The single ImageClass instance through which the frame reaches images: sizes, height data,
     * the active index, the selected region, the coordinate vector and the registration of new
     * images all go through it.
     */
    ImageClass MyImage1 = new ImageClass();
    public JOptionPane pane = new JOptionPane();
    
    /**
     * Buffer shared between the computations and the two plot buttons: row 0 holds x values and
     * row 1 y values, one point per column. PLOT PROFILE and 1D - PLOT read the same two rows, so
     * each draws whichever of the roughness profile and the 1D histogram ran last.
     */
    double[][] dPlotArray = new double[5][500];
    /**
     * Count of valid columns in dPlotArray. It starts at zero, which both plot handlers treat as
     * nothing to plot. Neither computation clears columns beyond its new count, but the plot loops
     * stop at this count, so stale columns are not drawn.
     */
    int iPlotPoints = 0;
    
    /** Creates new form TopographyFrame */
    public TopographyFrame() {
        // Builds every widget and registers the listeners; the handlers dereference these fields,
        // so nothing may call them before this runs.
        initComponents ();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // All components are created first and only then configured and added, so every field
        // already refers to its widget by the time any listener is registered below.
        topoPanel = new javax.swing.JTabbedPane();
        threshPanel = new javax.swing.JPanel();
        lblLowLim = new javax.swing.JLabel();
        txtLowLim = new javax.swing.JTextField();
        lblUpLim = new javax.swing.JLabel();
        txtUpLim = new javax.swing.JTextField();
        lblSample = new javax.swing.JLabel();
        txtSample = new javax.swing.JTextField();
        lblLevel = new javax.swing.JLabel();
        txtLevel = new javax.swing.JTextField();
        btnReset = new javax.swing.JButton();
        btnCompute = new javax.swing.JButton();
        lblInside = new javax.swing.JLabel();
        lblOutside = new javax.swing.JLabel();
        lblBelowMin = new javax.swing.JLabel();
        lblAboveMax = new javax.swing.JLabel();
        btnThreshRoughProfile = new javax.swing.JButton();
        btnPlot = new javax.swing.JButton();
        btnDraw = new javax.swing.JButton();
        btnLevel = new javax.swing.JButton();
        roughnessPanel = new javax.swing.JPanel();
        jLabel24 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        jLabel27 = new javax.swing.JLabel();
        lblRoughMin = new javax.swing.JLabel();
        lblRoughMax = new javax.swing.JLabel();
        lblRoughMean = new javax.swing.JLabel();
        lblRoughStdDev = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        lblRoughRa = new javax.swing.JLabel();
        lblRoughRMS = new javax.swing.JLabel();
        lblRoughKurtosis = new javax.swing.JLabel();
        lblRoughSkewness = new javax.swing.JLabel();
        btnRoughCOMPUTE = new javax.swing.JButton();
        btnRoughRESETALL = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        lblMinCoords = new javax.swing.JLabel();
        lblMaxCoords = new javax.swing.JLabel();
        histogramPanel = new javax.swing.JPanel();
        jPanel13 = new javax.swing.JPanel();
        jPanel15 = new javax.swing.JPanel();
        jLabel29 = new javax.swing.JLabel();
        txtHistoRadius = new javax.swing.JTextField();
        jPanel14 = new javax.swing.JPanel();
        jLabel30 = new javax.swing.JLabel();
        txtHistoScale = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        txtHisto1DTheta1 = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        txtHisto1DTheta2 = new javax.swing.JTextField();
        jPanel6 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        txtHisto1DThetaStep = new javax.swing.JTextField();
        btnHisto1DReset = new javax.swing.JButton();
        btnHisto1DCompute = new javax.swing.JButton();
        btnHisto1DPlot = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        txtHisto2DXStart = new javax.swing.JTextField();
        jPanel8 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        txtHisto2DXStop = new javax.swing.JTextField();
        jPanel9 = new javax.swing.JPanel();
        jLabel12 = new javax.swing.JLabel();
        txtHisto2DXStep = new javax.swing.JTextField();
        jPanel10 = new javax.swing.JPanel();
        jLabel14 = new javax.swing.JLabel();
        txtHisto2DYStart = new javax.swing.JTextField();
        jPanel11 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        txtHisto2DYStop = new javax.swing.JTextField();
        jPanel12 = new javax.swing.JPanel();
        jLabel16 = new javax.swing.JLabel();
        txtHisto2DYStep = new javax.swing.JTextField();
        btnHisto2DReset = new javax.swing.JButton();
        btnHisto2DCompute = new javax.swing.JButton();
        btnHisto2DPlot = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        txtPeaksNumberOfExtrema = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        btnPeaksMaxima = new javax.swing.JButton();
        btnPeaksMinima = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jLabel31 = new javax.swing.JLabel();
        jLabel32 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        jLabel34 = new javax.swing.JLabel();
        btnPeaksRowMax = new javax.swing.JButton();
        btnPeaksRowMin = new javax.swing.JButton();
        btnPeaksColMax = new javax.swing.JButton();
        btnPeaksColMin = new javax.swing.JButton();
        jLabel35 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        lblStatus = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        btnHelp = new javax.swing.JButton();
        imageCombo = new javax.swing.JComboBox();

        // The tabbed pane goes in the centre, the status line to the south, and the help button
        // with the image selector to the north.
        getContentPane().setLayout(new java.awt.BorderLayout());

        setName("TopographyFrame");
        setIconifiable(true);
        setResizable(true);
        setBackground(new java.awt.Color(224, 175, 118));
        setClosable(true);
        // Only the iconify and activate events reach handlers. Activation is where the image
        // selector gets its entries, so the combo box stays empty until the frame is first
        // activated.
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameIconified(evt);
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameActivated(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }
        });

        topoPanel.setName("topoPanel");
        // Ten rows of two cells, filled in add order left then right: each label lands to the left
        // of its field, and the buttons and result labels pair off the same way. Reordering the
        // add calls below moves widgets into other cells.
        threshPanel.setLayout(new java.awt.GridLayout(10, 2));

        threshPanel.setName("threshPanel");
        lblLowLim.setName("lblLowLim");
        lblLowLim.setText("Lower Limit:");
        lblLowLim.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        threshPanel.add(lblLowLim);

        txtLowLim.setName("txtLowLim");
        // Lower and Upper start at 0. RESET replaces them with the active image's minimum and
        // maximum; COMPUTE, DRAW LEVELS, DRAW INTERIOR and ROUGHNESS PROFILE parse them with
        // Double.valueOf, so non-numeric text throws NumberFormatException inside those handlers.
        txtLowLim.setText("0");
        threshPanel.add(txtLowLim);

        lblUpLim.setName("lblUpLim");
        lblUpLim.setText("Upper Limit:");
        lblUpLim.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        threshPanel.add(lblUpLim);

        txtUpLim.setName("txtUpLim");
        txtUpLim.setText("0");
        threshPanel.add(txtUpLim);

        lblSample.setName("lblSample");
        lblSample.setText("% Sampling:");
        lblSample.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        threshPanel.add(lblSample);

        txtSample.setName("txtSample");
        txtSample.setText("100 %");
        threshPanel.add(txtSample);

        lblLevel.setName("lblLevel");
        lblLevel.setText("Levels:");
        lblLevel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        threshPanel.add(lblLevel);

        txtLevel.setName("txtLevel");
        // Number of levels, parsed with Integer.valueOf by DRAW LEVELS, DRAW INTERIOR and
        // ROUGHNESS PROFILE, so it must be a plain whole number: 10 works, while 10.0 or 10
        // followed by a space throws NumberFormatException.
        txtLevel.setText("10");
        txtLevel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtLevelActionPerformed(evt);
            }
        });

        threshPanel.add(txtLevel);

        btnReset.setName("btnReset");
        btnReset.setText("RESET");
        btnReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnResetActionPerformed(evt);
            }
        });

        threshPanel.add(btnReset);

        btnCompute.setName("btnCompute");
        btnCompute.setText("COMPUTE");
        btnCompute.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnComputeActionPerformed(evt);
            }
        });

        threshPanel.add(btnCompute);

        lblInside.setName("lblInside");
        lblInside.setText("Inside:");
        threshPanel.add(lblInside);

        lblOutside.setName("lblOutside");
        lblOutside.setText("Outside:");
        threshPanel.add(lblOutside);

        lblBelowMin.setName("lblBelowMin");
        lblBelowMin.setText("Below min:");
        threshPanel.add(lblBelowMin);

        lblAboveMax.setName("lblAboveMax");
        lblAboveMax.setText("Above max:");
        threshPanel.add(lblAboveMax);

        // The ROUGHNESS PROFILE button is wired to btnHistogramActionPerformed, which computes the
        // fraction of cells at or above a sweep of heights and stores the points for PLOT PROFILE.
        btnThreshRoughProfile.setName("btnThreshRoughProfile");
        btnThreshRoughProfile.setText("ROUGHNESS PROFILE");
        btnThreshRoughProfile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHistogramActionPerformed(evt);
            }
        });

        threshPanel.add(btnThreshRoughProfile);

        // Draws whatever dPlotArray holds, so ROUGHNESS PROFILE or the 1D histogram must have run
        // first.
        btnPlot.setName("btnPlot");
        btnPlot.setText("PLOT PROFILE");
        btnPlot.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPlotActionPerformed(evt);
            }
        });

        threshPanel.add(btnPlot);

        // DRAW LEVELS goes to btnDrawActionPerformed, which paints the cells inside each level
        // band; DRAW INTERIOR below goes to btnLevelActionPerformed, which paints everything
        // strictly between the two limits.
        btnDraw.setName("btnDraw");
        btnDraw.setText("DRAW LEVELS");
        btnDraw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDrawActionPerformed(evt);
            }
        });

        threshPanel.add(btnDraw);

        btnLevel.setName("btnLevel");
        btnLevel.setText("DRAW INTERIOR");
        btnLevel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLevelActionPerformed(evt);
            }
        });

        threshPanel.add(btnLevel);

        topoPanel.addTab("THRESHOLD", threshPanel);

        // Eight rows of four: each row of headings is followed by a row of value labels in the
        // same order, so every value sits under its heading. Keep both rows in step when adding a
        // statistic.
        roughnessPanel.setLayout(new java.awt.GridLayout(8, 4));

        roughnessPanel.setName("roughnessPanel");
        jLabel24.setName("Minimum");
        jLabel24.setText("Minimum");
        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(jLabel24);

        jLabel25.setName("Maximum");
        jLabel25.setText("Maximum");
        jLabel25.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(jLabel25);

        jLabel26.setText("Mean");
        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(jLabel26);

        jLabel27.setText("Std. Dev.");
        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(jLabel27);

        lblRoughMin.setName("lblRoughMin");
        lblRoughMin.setText("0");
        lblRoughMin.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(lblRoughMin);

        lblRoughMax.setName("lblRoughMax");
        lblRoughMax.setText("0");
        lblRoughMax.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(lblRoughMax);

        lblRoughMean.setName("lblRoughMean");
        lblRoughMean.setText("0");
        lblRoughMean.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(lblRoughMean);

        lblRoughStdDev.setName("lblRoughStdDev");
        lblRoughStdDev.setText("0");
        lblRoughStdDev.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(lblRoughStdDev);

        jLabel13.setText("Ra");
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(jLabel13);

        jLabel17.setText("RMS");
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(jLabel17);

        jLabel18.setText("Kurtosis");
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(jLabel18);

        jLabel19.setText("Skewness");
        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(jLabel19);

        lblRoughRa.setName("lblRoughRa");
        lblRoughRa.setText("0");
        lblRoughRa.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(lblRoughRa);

        lblRoughRMS.setName("lblRoughRMS");
        lblRoughRMS.setText("0");
        lblRoughRMS.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(lblRoughRMS);

        lblRoughKurtosis.setName("lblRoughKurtosis");
        lblRoughKurtosis.setText("0");
        lblRoughKurtosis.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(lblRoughKurtosis);

        lblRoughSkewness.setName("lblRoughSkewness");
        lblRoughSkewness.setText("0");
        lblRoughSkewness.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(lblRoughSkewness);

        btnRoughCOMPUTE.setName("btnRoughCOMPUTE");
        btnRoughCOMPUTE.setText("COMPUTE");
        btnRoughCOMPUTE.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRoughCOMPUTEActionPerformed(evt);
            }
        });

        roughnessPanel.add(btnRoughCOMPUTE);

        btnRoughRESETALL.setName("btnRoughRESETALL");
        btnRoughRESETALL.setText("RESET");
        btnRoughRESETALL.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRoughRESETALLActionPerformed(evt);
            }
        });

        roughnessPanel.add(btnRoughRESETALL);

        jButton7.setText("UNUSED");
        roughnessPanel.add(jButton7);

        jButton5.setText("UNUSED");
        roughnessPanel.add(jButton5);

        jLabel20.setText("Min Coords");
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(jLabel20);

        jLabel21.setText("Max Coords");
        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(jLabel21);

        // jLabel22 and jLabel23 carry no text; they fill the remaining two cells of the heading
        // row so the coordinate labels start the next row under Min Coords and Max Coords.
        roughnessPanel.add(jLabel22);

        roughnessPanel.add(jLabel23);

        // The same placeholder that the roughness RESET restores.
        lblMinCoords.setText("( )");
        lblMinCoords.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(lblMinCoords);

        lblMaxCoords.setText("( )");
        lblMaxCoords.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        roughnessPanel.add(lblMaxCoords);

        topoPanel.addTab("ROUGHNESS", roughnessPanel);

        // Six rows of three. The empty jPanel13 takes the first cell so Radius and Scale sit in
        // the second and third columns; each following row is one group of three fields or three
        // buttons.
        histogramPanel.setLayout(new java.awt.GridLayout(6, 3));

        histogramPanel.add(jPanel13);

        jLabel29.setText("Radius");
        jPanel15.add(jLabel29);

        // Each field sits in its own panel with the default FlowLayout, where a text field without
        // a column count is as wide as its initial text, so the trailing spaces widen it.
        // Double.valueOf ignores leading and trailing whitespace, so padded text such as 1
        // followed by spaces still parses as 1.
        txtHistoRadius.setText("2          ");
        jPanel15.add(txtHistoRadius);

        histogramPanel.add(jPanel15);

        jLabel30.setText("Scale");
        jPanel14.add(jLabel30);

        // The Scale value multiplies both gradient components in the 1D histogram; the 2D handlers
        // use a fixed scale of 1.
        txtHistoScale.setText("1          ");
        jPanel14.add(txtHistoScale);

        histogramPanel.add(jPanel14);

        jLabel4.setText("Theta1");
        jPanel2.add(jLabel4);

        // Theta1, Theta2 and ThetaStep do not choose which slopes are counted; the 1D compute uses
        // them to set the x position of each bin as Theta1 + bin * (Theta2 - Theta1) / ThetaStep.
        txtHisto1DTheta1.setText("0          ");
        jPanel2.add(txtHisto1DTheta1);

        histogramPanel.add(jPanel2);

        jLabel5.setText("Theta2");
        jPanel4.add(jLabel5);

        txtHisto1DTheta2.setText("90        ");
        jPanel4.add(txtHisto1DTheta2);

        histogramPanel.add(jPanel4);

        jLabel6.setText("ThetaStep");
        jPanel6.add(jLabel6);

        txtHisto1DThetaStep.setText("90         ");
        jPanel6.add(txtHisto1DThetaStep);

        histogramPanel.add(jPanel6);

        btnHisto1DReset.setText("1D - RESET");
        btnHisto1DReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHisto1DResetActionPerformed(evt);
            }
        });

        histogramPanel.add(btnHisto1DReset);

        btnHisto1DCompute.setText("1D - COMPUTE");
        btnHisto1DCompute.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHisto1DComputeActionPerformed(evt);
            }
        });

        histogramPanel.add(btnHisto1DCompute);

        btnHisto1DPlot.setText("1D - PLOT");
        btnHisto1DPlot.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHisto1DPlotActionPerformed(evt);
            }
        });

        histogramPanel.add(btnHisto1DPlot);

        // The six 2D fields are parsed by 2D - IMAGE before it computes, so a non-numeric entry
        // stops that handler with NumberFormatException; its bin layout is fixed.
        jLabel10.setText("X-Theta1");
        jPanel7.add(jLabel10);

        txtHisto2DXStart.setText("0          ");
        jPanel7.add(txtHisto2DXStart);

        histogramPanel.add(jPanel7);

        jLabel11.setText("X-Theta2");
        jPanel8.add(jLabel11);

        txtHisto2DXStop.setText("90         ");
        jPanel8.add(txtHisto2DXStop);

        histogramPanel.add(jPanel8);

        jLabel12.setText("X-ThetaStep");
        jPanel9.add(jLabel12);

        txtHisto2DXStep.setText("90         ");
        jPanel9.add(txtHisto2DXStep);

        histogramPanel.add(jPanel9);

        jLabel14.setText("Y-Theta1");
        jPanel10.add(jLabel14);

        txtHisto2DYStart.setText("0          ");
        jPanel10.add(txtHisto2DYStart);

        histogramPanel.add(jPanel10);

        jLabel15.setText("Y-Theta2");
        jPanel11.add(jLabel15);

        txtHisto2DYStop.setText("90         ");
        jPanel11.add(txtHisto2DYStop);

        histogramPanel.add(jPanel11);

        jLabel16.setText("Y-ThetaStep");
        jPanel12.add(jLabel16);

        txtHisto2DYStep.setText("90         ");
        jPanel12.add(txtHisto2DYStep);

        histogramPanel.add(jPanel12);

        btnHisto2DReset.setText("2D - RESET");
        btnHisto2DReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHisto2DResetActionPerformed(evt);
            }
        });

        histogramPanel.add(btnHisto2DReset);

        btnHisto2DCompute.setText("2D - COMPUTE");
        btnHisto2DCompute.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHisto2DComputeActionPerformed(evt);
            }
        });

        histogramPanel.add(btnHisto2DCompute);

        btnHisto2DPlot.setText("2D - IMAGE");
        btnHisto2DPlot.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHisto2DPlotActionPerformed(evt);
            }
        });

        histogramPanel.add(btnHisto2DPlot);

        topoPanel.addTab("LOCAL-SLOPE", histogramPanel);

        // Six rows of four; the textless labels and buttons are spacers that put Number and its
        // field on the second row, MAXIMA and MINIMA on the third, and the row and column searches
        // on the fifth.
        jPanel1.setLayout(new java.awt.GridLayout(6, 4));

        jPanel1.add(jLabel1);

        jPanel1.add(jLabel2);

        jPanel1.add(jLabel7);

        jPanel1.add(jLabel3);

        jPanel1.add(jLabel8);

        jLabel28.setText("Number");
        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanel1.add(jLabel28);

        // Parsed as a double and truncated, so 2.9 gives 2 extrema, and 1 or less gives just the
        // single global extreme. The row and column searches parse it too, so a non-numeric entry
        // stops them as well.
        txtPeaksNumberOfExtrema.setText("20");
        jPanel1.add(txtPeaksNumberOfExtrema);

        jPanel1.add(jLabel9);

        btnPeaksMaxima.setText("MAXIMA");
        btnPeaksMaxima.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPeaksMaximaActionPerformed(evt);
            }
        });

        jPanel1.add(btnPeaksMaxima);

        btnPeaksMinima.setText("MINIMA");
        btnPeaksMinima.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPeaksMinimaActionPerformed(evt);
            }
        });

        jPanel1.add(btnPeaksMinima);

        jPanel1.add(jButton3);

        jPanel1.add(jButton4);

        jPanel1.add(jLabel31);

        jPanel1.add(jLabel32);

        jPanel1.add(jLabel33);

        jPanel1.add(jLabel34);

        btnPeaksRowMax.setText("ROW MAX");
        btnPeaksRowMax.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPeaksRowMaxActionPerformed(evt);
            }
        });

        jPanel1.add(btnPeaksRowMax);

        btnPeaksRowMin.setText("ROW MIN");
        btnPeaksRowMin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPeaksRowMinActionPerformed(evt);
            }
        });

        jPanel1.add(btnPeaksRowMin);

        btnPeaksColMax.setText("COL MAX");
        btnPeaksColMax.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPeaksColMaxActionPerformed(evt);
            }
        });

        jPanel1.add(btnPeaksColMax);

        btnPeaksColMin.setText("COL MIN");
        btnPeaksColMin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPeaksColMinActionPerformed(evt);
            }
        });

        jPanel1.add(btnPeaksColMin);

        jPanel1.add(jLabel35);

        topoPanel.addTab("PEAKS", jPanel1);

        getContentPane().add(topoPanel, java.awt.BorderLayout.CENTER);

        // Status line shared by every handler; each overwrites it with its result or the reason it
        // stopped.
        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 5));

        jPanel3.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
        lblStatus.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
        lblStatus.setName("lblStatus");
        lblStatus.setText("Status:  ");
        lblStatus.setForeground(java.awt.Color.red);
        jPanel3.add(lblStatus);

        getContentPane().add(jPanel3, java.awt.BorderLayout.SOUTH);

        jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 5));

        btnHelp.setText("?");
        btnHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHelpActionPerformed(evt);
            }
        });

        jPanel5.add(btnHelp);

        // Filled from the list of available images each time the frame is activated; a position in
        // the list maps to an image index through the array returned alongside the names.
        imageCombo.setName("imageCombo");
        imageCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                imageComboActionPerformed(evt);
            }
        });

        jPanel5.add(imageCombo);

        getContentPane().add(jPanel5, java.awt.BorderLayout.NORTH);

    }//GEN-END:initComponents

    /**
     * Column-wise minimum search: for each column it finds the lowest cell inside the selected
     * area, or the whole image, and appends that cell's coordinate to the ImageClass coordinate
     * vector, then repaints the desktop. The status text points the user to the DIGITIZATION frame
     * to work with the stored coordinates.
     */
    private void btnPeaksColMinActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPeaksColMinActionPerformed
        if (MyImage1.getNumberOfImages() == -1) {   // No active images
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        
                
        // The X size is the first array index, called rows here, and the Y size the second; dA and
        // every loop below use dA[x][y].
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        int x1 = 0;
        // Without a selection the bounds are 0 and the two sizes, and the strict tests in the
        // search keep only 0 < i < iRows and 0 < j < iCols: a 4 x 4 image searches the 3 x 3 block
        // from (1,1) to (3,3), leaving out the first row and the first column.
        int x2 = iRows;
        int y1 = 0;
        int y2 = iCols;
        
        double[][] dA = new double[iRows][iCols];
        MyImage1.getImage(dA);
        
        boolean bSelectedArea = false;
        // & does not short-circuit, so getActiveMode is called even when no region is active.
        if (MyImage1.isRegionActive() != -1 & MyImage1.getActiveMode() == "AREASCAN") {
            lblStatus.setText("Status:  AREASCAN IS SELECTED!");
            // Math.min and Math.max order the two corners, so a selection dragged in any direction
            // gives x1 <= x2 and y1 <= y2.
            x1 = Math.min(MyImage1.getLineScanStartCoordX(), MyImage1.getLineScanStopCoordX());
            x2 = Math.max(MyImage1.getLineScanStartCoordX(), MyImage1.getLineScanStopCoordX());
            y1 = Math.min(MyImage1.getLineScanStartCoordY(), MyImage1.getLineScanStopCoordY());
            y2 = Math.max(MyImage1.getLineScanStartCoordY(), MyImage1.getLineScanStopCoordY());
            bSelectedArea = true;
            // An empty selection returns before the vector is cleared, so the previous search
            // results stay. A selection one cell wide passes this test but has no interior cells,
            // so every stored coordinate falls back to the column's cell at row x1.
            if (x1==x2|y1==y2) {
                lblStatus.setText("Status:  Invalid region selected.");
                return;
            }
        }
        
        // Parsed before the vector is cleared, so a non-numeric Number field throws here and
        // leaves the vector as it was.
        int iNumberOfExtrema = (int)(Double.valueOf(txtPeaksNumberOfExtrema.getText()).doubleValue());
        
        // clear the extrema vector
        MyImage1.clearCoordinateVector();
        
        double max = dA[x1][y1];
        double min = dA[x1][y1];
        int imax = x1;
        int jmax = y1;
        int imin = x1;
        int jmin = y1;
        int i;
        // One coordinate is appended per column j, iCols in all, whether or not an area is
        // selected. min restarts from the column's value at row x1, so each entry is the lowest
        // cell strictly inside the bounds that is below that start value. A column with no such
        // cell, including every column outside the selection, stores its own cell at row x1.
        for (int j=0; j < iCols; j++) {
            // Restarting per column keeps each column's result independent of the columns before
            // it.
            max = dA[x1][j];
            min = dA[x1][j];
            imax = imin = x1; jmax = jmin = j;
            for (i=0; i < iRows; i++) {
                if (i>x1&i<x2&j>y1&j<y2 && min > dA[i][j]) { 
                    min = dA[i][j]; imin = i; jmin = j;
                }
            }
            MyImage1.setCoordinateVector(imin, jmin);
        }
        if (!bSelectedArea) lblStatus.setText("Status:  Total surface has been searched. Use DIGITIZATION frame.");
        else lblStatus.setText("Status:  Selected area has been searched. Use DIGITIZATION frame.");
        // Repaints the whole desktop once all iCols coordinates have been stored.
        DataScan.desktop.repaint();
        
    }//GEN-LAST:event_btnPeaksColMinActionPerformed

    /**
     * Column-wise maximum search with the same bounds, region handling and fallback as the column
     * minimum; only the comparison is reversed, and each column appends its imax, jmax.
     */
    private void btnPeaksColMaxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPeaksColMaxActionPerformed
        if (MyImage1.getNumberOfImages() == -1) {   // No active images
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        
                
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        int x1 = 0;
        int x2 = iRows;
        int y1 = 0;
        int y2 = iCols;
        
        double[][] dA = new double[iRows][iCols];
        MyImage1.getImage(dA);
        
        boolean bSelectedArea = false;
        // As in every search here, an active region counts only in AREASCAN mode; otherwise the
        // whole image is searched.
        if (MyImage1.isRegionActive() != -1 & MyImage1.getActiveMode() == "AREASCAN") {
            lblStatus.setText("Status:  AREASCAN IS SELECTED!");
            x1 = Math.min(MyImage1.getLineScanStartCoordX(), MyImage1.getLineScanStopCoordX());
            x2 = Math.max(MyImage1.getLineScanStartCoordX(), MyImage1.getLineScanStopCoordX());
            y1 = Math.min(MyImage1.getLineScanStartCoordY(), MyImage1.getLineScanStopCoordY());
            y2 = Math.max(MyImage1.getLineScanStartCoordY(), MyImage1.getLineScanStopCoordY());
            bSelectedArea = true;
            if (x1==x2|y1==y2) {
                lblStatus.setText("Status:  Invalid region selected.");
                return;
            }
        }
        
        int iNumberOfExtrema = (int)(Double.valueOf(txtPeaksNumberOfExtrema.getText()).doubleValue());
        
        // clear the extrema vector
        MyImage1.clearCoordinateVector();
        
        double max = dA[x1][y1];
        double min = dA[x1][y1];
        int imax = x1;
        int jmax = y1;
        int imin = x1;
        int jmin = y1;
        int i;
        // One coordinate per column, iCols in all. Each is the highest strictly interior cell of
        // the column above its value at row x1, or else that cell at row x1.
        for (int j=0; j < iCols; j++) {
            max = dA[x1][j];
            min = dA[x1][j];
            imax = imin = x1; jmax = jmin = j;
            for (i=0; i < iRows; i++) {
                if (i>x1&i<x2&j>y1&j<y2 && max < dA[i][j]) { 
                    max = dA[i][j]; imax = i; jmax = j;
                }
            }
            MyImage1.setCoordinateVector(imax, jmax);
        }
        if (!bSelectedArea) lblStatus.setText("Status:  Total surface has been searched. Use DIGITIZATION frame.");
        else lblStatus.setText("Status:  Selected area has been searched. Use DIGITIZATION frame.");
        DataScan.desktop.repaint();
    }//GEN-LAST:event_btnPeaksColMaxActionPerformed

    /**
     * Row-wise minimum search: one coordinate per row i, found by scanning j across that row
     * inside the bounds; the setup, region handling and empty-selection exit match the column
     * searches.
     */
    private void btnPeaksRowMinActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPeaksRowMinActionPerformed
        if (MyImage1.getNumberOfImages() == -1) {   // No active images
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        
                
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        int x1 = 0;
        int x2 = iRows;
        int y1 = 0;
        int y2 = iCols;
        
        double[][] dA = new double[iRows][iCols];
        MyImage1.getImage(dA);
        
        boolean bSelectedArea = false;
        if (MyImage1.isRegionActive() != -1 & MyImage1.getActiveMode() == "AREASCAN") {
            lblStatus.setText("Status:  AREASCAN IS SELECTED!");
            x1 = Math.min(MyImage1.getLineScanStartCoordX(), MyImage1.getLineScanStopCoordX());
            x2 = Math.max(MyImage1.getLineScanStartCoordX(), MyImage1.getLineScanStopCoordX());
            y1 = Math.min(MyImage1.getLineScanStartCoordY(), MyImage1.getLineScanStopCoordY());
            y2 = Math.max(MyImage1.getLineScanStartCoordY(), MyImage1.getLineScanStopCoordY());
            bSelectedArea = true;
            if (x1==x2|y1==y2) {
                lblStatus.setText("Status:  Invalid region selected.");
                return;
            }
        }
        
        // A non-numeric entry stops the handler here, before the vector is cleared.
        int iNumberOfExtrema = (int)(Double.valueOf(txtPeaksNumberOfExtrema.getText()).doubleValue());
        
        // clear the extrema vector
        MyImage1.clearCoordinateVector();
        
        double max = dA[x1][y1];
        double min = dA[x1][y1];
        int imax = x1;
        int jmax = y1;
        int imin = x1;
        int jmin = y1;
        int i,j;
        // One coordinate per row i, iRows in all. min restarts from the row's value at column y1,
        // and a row with no lower interior cell stores its own cell at column y1.
        for (i=0; i < iRows; i++) {
            max = dA[i][y1];
            min = dA[i][y1];
            imax = imin = i; jmax = jmin = y1;
            for (j=0; j < iCols; j++) {
                if (i>x1&i<x2&j>y1&j<y2 && min > dA[i][j]) { 
                    min = dA[i][j]; imin = i; jmin = j;
                }
            }
            MyImage1.setCoordinateVector(imin, jmin);
        }
        if (!bSelectedArea) lblStatus.setText("Status:  Total surface has been searched. Use DIGITIZATION frame.");
        else lblStatus.setText("Status:  Selected area has been searched. Use DIGITIZATION frame.");
        DataScan.desktop.repaint();
        
        
    }//GEN-LAST:event_btnPeaksRowMinActionPerformed

    /**
     * Row-wise maximum search, the mirror of the row minimum: each row stores its highest interior
     * cell above the row's value at column y1.
     */
    private void btnPeaksRowMaxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPeaksRowMaxActionPerformed
        if (MyImage1.getNumberOfImages() == -1) {   // No active images
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        
                
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        int x1 = 0;
        int x2 = iRows;
        int y1 = 0;
        int y2 = iCols;
        
        double[][] dA = new double[iRows][iCols];
        MyImage1.getImage(dA);
        
        boolean bSelectedArea = false;
        if (MyImage1.isRegionActive() != -1 & MyImage1.getActiveMode() == "AREASCAN") {
            lblStatus.setText("Status:  AREASCAN IS SELECTED!");
            x1 = Math.min(MyImage1.getLineScanStartCoordX(), MyImage1.getLineScanStopCoordX());
            x2 = Math.max(MyImage1.getLineScanStartCoordX(), MyImage1.getLineScanStopCoordX());
            y1 = Math.min(MyImage1.getLineScanStartCoordY(), MyImage1.getLineScanStopCoordY());
            y2 = Math.max(MyImage1.getLineScanStartCoordY(), MyImage1.getLineScanStopCoordY());
            bSelectedArea = true;
            if (x1==x2|y1==y2) {
                lblStatus.setText("Status:  Invalid region selected.");
                return;
            }
        }
        
        int iNumberOfExtrema = (int)(Double.valueOf(txtPeaksNumberOfExtrema.getText()).doubleValue());
        
        // clear the extrema vector
        MyImage1.clearCoordinateVector();
        
        double max = dA[x1][y1];
        double min = dA[x1][y1];
        int imax = x1;
        int jmax = y1;
        int imin = x1;
        int jmin = y1;
        int i,j;
        // One coordinate per row, iRows in all. Each is the highest strictly interior cell above
        // the row's value at column y1, or else that cell at column y1.
        for (i=0; i < iRows; i++) {
            max = dA[i][y1];
            min = dA[i][y1];
            imax = imin = i; jmax = jmin = y1;
            for (j=0; j < iCols; j++) {
                if (i>x1&i<x2&j>y1&j<y2 && max < dA[i][j]) { 
                    max = dA[i][j]; imax = i; jmax = j;
                }
            }
            MyImage1.setCoordinateVector(imax, jmax);
        }
        if (!bSelectedArea) lblStatus.setText("Status:  Total surface has been searched. Use DIGITIZATION frame.");
        else lblStatus.setText("Status:  Selected area has been searched. Use DIGITIZATION frame.");
        DataScan.desktop.repaint();
        
        
    }//GEN-LAST:event_btnPeaksRowMaxActionPerformed

    /**
     * Finds the Number lowest distinct heights inside the bounds, lowest first, and appends one
     * coordinate for each to the coordinate vector. One full pass finds the global minimum, and
     * each later pass rescans the whole array for the next height above the last one, so the work
     * is Number full scans of the image.
     */
    private void btnPeaksMinimaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPeaksMinimaActionPerformed
        if (MyImage1.getNumberOfImages() == -1) {   // No active images
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        
                
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        int x1 = 0;
        int x2 = iRows;
        int y1 = 0;
        int y2 = iCols;
        
        double[][] dA = new double[iRows][iCols];
        MyImage1.getImage(dA);
        
        boolean bSelectedArea = false;
        if (MyImage1.isRegionActive() != -1 & MyImage1.getActiveMode() == "AREASCAN") {
            lblStatus.setText("Status:  AREASCAN IS SELECTED!");
            x1 = Math.min(MyImage1.getLineScanStartCoordX(), MyImage1.getLineScanStopCoordX());
            x2 = Math.max(MyImage1.getLineScanStartCoordX(), MyImage1.getLineScanStopCoordX());
            y1 = Math.min(MyImage1.getLineScanStartCoordY(), MyImage1.getLineScanStopCoordY());
            y2 = Math.max(MyImage1.getLineScanStartCoordY(), MyImage1.getLineScanStopCoordY());
            bSelectedArea = true;
            if (x1==x2|y1==y2) {
                lblStatus.setText("Status:  Invalid region selected.");
                return;
            }
        }
        
        int iNumberOfExtrema = (int)(Double.valueOf(txtPeaksNumberOfExtrema.getText()).doubleValue());
        
        // clear the extrema vector
        MyImage1.clearCoordinateVector();
        
        // The first pass is seeded from the corner (x1, y1), which the strict interior tests never
        // visit. If that corner is lower than every interior cell, the corner is stored first and
        // the later passes look for heights above its value.
        double max = dA[x1][y1];
        double min = dA[x1][y1];
        double tempmax = max;
        double tempmin = min;
        int imax = x1;
        int jmax = y1;
        int imin = x1;
        int jmin = y1;
        int i,j;
        for (i=0; i < iRows; i++) {
            for (j=0; j < iCols; j++) {
                if (i>x1&i<x2&j>y1&j<y2 && max < dA[i][j]) { 
                    max = dA[i][j]; imax = i; jmax = j;
                }
                if (i>x1&i<x2&j>y1&j<y2 && min > dA[i][j]) { 
                    min = dA[i][j]; imin = i; jmin = j;
                }
            }
        }
        // The global minimum is stored before the loop, so Number 20 yields 20 coordinates: this
        // one plus 19 from the passes.
        MyImage1.setCoordinateVector(imin, jmin);
        tempmax = max;
        tempmin = min;

        
        max = tempmin;
        min = tempmax;  // set the limits to find next lowest minimum
        // Each pass looks for the smallest height strictly above the previous minimum (tempmin).
        // Minima therefore come out in ascending order of distinct heights. A height shared by
        // several cells is stored once, at the first cell in i-then-j order. Distinct interior
        // heights 1 to 10 with Number 3 give the cells of 1, 2 and 3. min is seeded above every
        // cell, so the global maximum is the only ceiling; once every height has been stored the
        // passes store (x1, y1). Number 1 or less runs no pass and stores just the global minimum.
        for(int iLoop=0; iLoop < iNumberOfExtrema-1; iLoop++) {
            max = tempmin;
            // Starting at infinity lets any interior height above tempmin win the first comparison
            // of a pass.
            min = Double.POSITIVE_INFINITY;
            imax = x1;
            jmax = y1;
            imin = x1;
            jmin = y1;
            for (i=0; i < iRows; i++) {
                for (j=0; j < iCols; j++) {
                    //here's the biggie:  find the next biggest max and min below the limits from previous loop
                    if (i>x1&i<x2&j>y1&j<y2 && max < dA[i][j] && dA[i][j] < tempmax) { 
                        max = dA[i][j]; imax = i; jmax = j;
                    }
                    // The strict > tempmin skips the height just stored, which is why a repeated
                    // height yields a single entry.
                    if (i>x1&i<x2&j>y1&j<y2 && min > dA[i][j] && dA[i][j] > tempmin) { 
                        min = dA[i][j]; imin = i; jmin = j;
                    }
                }
            }
            MyImage1.setCoordinateVector(imin, jmin);
            tempmax = max;
            tempmin = min;
            // Console trace; pass numbers start at 0 for the second stored minimum. When a pass
            // found nothing, it prints the height at (x1, y1).
            System.out.println("Located minimum " + iLoop + ": (" + imin + "," + jmin + ") = " + dA[imin][jmin]);
        }
        if (!bSelectedArea) lblStatus.setText("Status:  Total surface has been searched. Use DIGITIZATION frame.");
        else lblStatus.setText("Status:  Selected area has been searched. Use DIGITIZATION frame.");
        DataScan.desktop.repaint();
        
        
    }//GEN-LAST:event_btnPeaksMinimaActionPerformed

    /**
     * Finds the Number highest distinct heights inside the bounds, highest first, appending each
     * coordinate. It mirrors the minima search: one full pass for the global maximum, then one
     * full rescan per further extremum for the largest height below the previous one.
     */
    private void btnPeaksMaximaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPeaksMaximaActionPerformed
        if (MyImage1.getNumberOfImages() == -1) {   // No active images
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        
                
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        int x1 = 0;
        int x2 = iRows;
        int y1 = 0;
        int y2 = iCols;
        
        double[][] dA = new double[iRows][iCols];
        MyImage1.getImage(dA);
        
        boolean bSelectedArea = false;
        if (MyImage1.isRegionActive() != -1 & MyImage1.getActiveMode() == "AREASCAN") {
            lblStatus.setText("Status:  AREASCAN IS SELECTED!");
            x1 = Math.min(MyImage1.getLineScanStartCoordX(), MyImage1.getLineScanStopCoordX());
            x2 = Math.max(MyImage1.getLineScanStartCoordX(), MyImage1.getLineScanStopCoordX());
            y1 = Math.min(MyImage1.getLineScanStartCoordY(), MyImage1.getLineScanStopCoordY());
            y2 = Math.max(MyImage1.getLineScanStartCoordY(), MyImage1.getLineScanStopCoordY());
            bSelectedArea = true;
            if (x1==x2|y1==y2) {
                lblStatus.setText("Status:  Invalid region selected.");
                return;
            }
        }
        
        int iNumberOfExtrema = (int)(Double.valueOf(txtPeaksNumberOfExtrema.getText()).doubleValue());
        
        // clear the extrema vector
        MyImage1.clearCoordinateVector();
        
        // As in the minima search, the corner (x1, y1) seeds the first pass; if it is higher than
        // every interior cell, the corner is stored first and the passes continue below its value.
        double max = dA[x1][y1];
        double min = dA[x1][y1];
        double tempmax = max;
        double tempmin = min;
        int imax = x1;
        int jmax = y1;
        int imin = x1;
        int jmin = y1;
        int i,j;
        for (i=0; i < iRows; i++) {
            for (j=0; j < iCols; j++) {
                if (i>x1&i<x2&j>y1&j<y2 && max < dA[i][j]) { 
                    max = dA[i][j]; imax = i; jmax = j;
                }
                if (i>x1&i<x2&j>y1&j<y2 && min > dA[i][j]) { 
                    min = dA[i][j]; imin = i; jmin = j;
                }
            }
        }
        // The global maximum goes in first, so for Number 1 or more the vector ends up with Number
        // entries in total.
        MyImage1.setCoordinateVector(imax, jmax);
        tempmax = max;
        tempmin = min;

        
        max = tempmin;
        min = tempmax;  // set the limits to find next lowest maximum
        // Each pass finds the largest height strictly below the previous maximum (tempmax). Maxima
        // come out in descending order of distinct heights, one cell per height, the first in
        // i-then-j order. max is seeded below every cell, so once every height has been stored
        // the passes store (x1, y1). Interior heights 9, 9, 7, 4, 2 with Number 5 store the first
        // 9, then 7, 4, 2 and (x1, y1). Number 1 or less runs no pass and stores one coordinate.
        for(int iLoop=0; iLoop < iNumberOfExtrema-1; iLoop++) {
            max = Double.NEGATIVE_INFINITY;
            min = tempmax;
            imax = x1;
            jmax = y1;
            imin = x1;
            jmin = y1;
            for (i=0; i < iRows; i++) {
                for (j=0; j < iCols; j++) {
                    //here's the biggie:  find the next biggest max and min below the limits from previous loop
                    if (i>x1&i<x2&j>y1&j<y2 && max < dA[i][j] && dA[i][j] < tempmax) { 
                        max = dA[i][j]; imax = i; jmax = j;
                    }
                    if (i>x1&i<x2&j>y1&j<y2 && min > dA[i][j]) { 
                        min = dA[i][j]; imin = i; jmin = j;
                    }
                }
            }
            MyImage1.setCoordinateVector(imax, jmax);
            tempmax = max;
            tempmin = min;
            // Console trace per pass; the printed height is the next lower distinct height, or the
            // height at (x1, y1) once the heights are used up.
            System.out.println("Located maximum " + iLoop + ": (" + imax + "," + jmax + ") = " + dA[imax][jmax]);
        }
        if (!bSelectedArea) lblStatus.setText("Status:  Total surface has been searched. Use DIGITIZATION frame.");
        else lblStatus.setText("Status:  Selected area has been searched. Use DIGITIZATION frame.");
        DataScan.desktop.repaint();
        
        
    }//GEN-LAST:event_btnPeaksMaximaActionPerformed

    /**
     * Builds a local-slope histogram as a 256 x 256 image: for each cell with a full 5 x 5 window
     * it estimates the gradient, turns it into a slope angle and direction, and counts the two
     * directional components in a bin around the centre 128. The grid is registered through
     * takeImage, displayed, and the earlier active image is set again.
     */
    private void btnHisto2DPlotActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnHisto2DPlotActionPerformed
        if (MyImage1.getNumberOfImages() == -1) {	// No active images
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        
        double[][] dA = new double[iRows][iCols];
        int iResult = MyImage1.getImage(dA);
        
        // The X and Y range fields are parsed up front, so a non-numeric entry stops the handler
        // before any work; the bin layout below does not depend on them.
        double dXstart = Double.valueOf(txtHisto2DXStart.getText()).doubleValue();
        double dXstop = Double.valueOf(txtHisto2DXStop.getText()).doubleValue();
        double dXstep = Double.valueOf(txtHisto2DXStep.getText()).doubleValue();
        
        double dYstart = Double.valueOf(txtHisto2DYStart.getText()).doubleValue();
        double dYstop = Double.valueOf(txtHisto2DYStop.getText()).doubleValue();
        double dYstep = Double.valueOf(txtHisto2DYStep.getText()).doubleValue();
        
        // irad is the half-width of the window and drad the same value as a double for the
        // normalisation: a radius of 2 gives a 5 x 5 window with a distance of 4 between its
        // opposite edges.
        int irad = 2;
        double drad = 2.0;
        double scale = 1.0;
        
        double bits2nm = 1.0;
        double pixels2nm = 1.0;
        
        // Counts indexed [mx][my], with the zero-slope bin at (128, 128).
        double[][] newArray = new double[256][256];
        int i,j,ii,jj,i1,j1,i2,j2;
        // The whole image is sampled as in the 2D compute; the window reaches irad either side.
        for (j=irad; j<(iCols-irad); j++) {
            for (i=irad; i<(iRows-irad); i++) {
                i1 = i - irad;
                i2 = i + irad;
                j1 = j - irad;
                j2 = j + irad;
                double dislope = 0.0;
                // slope in i direction
                for(jj=j1; jj<=j2; jj++) {
                    // Sums, over the window's five columns, the height at the top edge minus the
                    // height at the bottom edge.
                    dislope += dA[i1][jj] - dA[i2][jj];
                }
                // Divides by the 5 differences and by the edge distance of 4, giving the mean
                // height change per cell; the three unit factors are 1 here. A plane rising by 1
                // per step of i gives five differences of -4, a sum of -20 and a slope of -1.
                dislope = dislope / (2.0*drad+1) / (2.0*drad) / bits2nm * pixels2nm * scale;
                // slope in j direction
                double djslope = 0.0;
                for(ii=i1; ii<=i2; ii++) {
                    djslope += dA[ii][j1] - dA[ii][j2];
                }
                djslope = djslope / (2.0*drad+1) / (2.0*drad) / bits2nm * pixels2nm * scale;
                // radsl is the slope angle in radians of the gradient's magnitude and thetasl its
                // direction. For the plane above, dislope -1 and djslope 0 give radsl = atan(1),
                // about 0.785, and thetasl = pi.
                double radsl = Math.atan(Math.sqrt(dislope*dislope + djslope*djslope));
                double thetasl = Math.atan2(djslope,dislope);  

                // Each component becomes the slope angle in degrees, times 3, projected onto its
                // axis; 180/3.14159 converts radians to degrees. The example gives dislope about
                // -135 and djslope about 0.
                dislope = radsl * Math.cos(thetasl) * 180.0/3.14159 * 3.0;
                djslope = radsl * Math.sin(thetasl) * 180.0/3.14159 * 3.0;                
                // Prints one line per analysed cell, so a large image produces a great deal of
                // console output.
                System.out.println("Slope: " + djslope + " " + dislope + " " + radsl);

               // only slopes that fit into the histogram around its center bin 128 are counted
               if ((Math.abs(dislope) <= 127.0) & (Math.abs(djslope) <= 127.0)) {
                   // (int) truncates toward zero, so 12.7 gives bin 116 and -12.7 gives bin 140.
                   // With both components limited to 127 in size, mx and my stay from 1 to 255.
                   // The example's -135 exceeds 127 and is not counted, so slopes steeper than
                   // about 42 degrees drop out.
                   int mx = 128 - (int) dislope;
                   int my = 128 - (int) djslope;
                   if ((mx < 0) | (mx > 300)) {
                       System.out.println(i + " " + j + " " + mx + " " + my + " " + dislope + " " + djslope);
                   }
                   if ((my < 0) | (my > 300)) {
                       System.out.println(i + " " + j + " " + mx + " " + my + " " + dislope + " " + djslope);
                   }
                   newArray[mx][my] = newArray[mx][my] + 1;
               }
            }
        }
        
        // The active index is saved before takeImage and set again after displayImage, so later
        // handlers act on the image that was active before, whatever the registration does to the
        // selection.
        int iCurrentImage = MyImage1.getActiveImage();
        iResult = MyImage1.takeImage(newArray,256,256,"(no directory)", "Local Slope Histogram");
        if (iResult == -1) {		// Too many images opened
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Records a physical extent of -90 to 90 on both axes for the new image.
        MyImage1.takeImagePhysicalSize(-90.0,-90.0,90.0,90.0);
        MyImage1.displayImage();
        
        iResult = MyImage1.setActiveImage(iCurrentImage);
        lblStatus.setText("Status:  2D local slope histogram successfully computed.");
    }//GEN-LAST:event_btnHisto2DPlotActionPerformed

    /**
     * Opens the topography help page, whose location ImageClass.urlTopoHelp supplies, in a new 500
     * x 400 HelpFrame on the desktop's default layer; each click adds another frame.
     */
    private void btnHelpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnHelpActionPerformed
        HelpFrame helpframe = new HelpFrame(ImageClass.urlTopoHelp);
        DataScan.desktop.add(helpframe, JLayeredPane.DEFAULT_LAYER);
        helpframe.setSize(500,400);
        helpframe.setLocation(440,125);
        helpframe.setVisible(true);
    }//GEN-LAST:event_btnHelpActionPerformed

    /**
     * Same slope estimate as 2D - IMAGE, with a fixed radius of 2 and scale 1, but counted in a
     * 181 x 181 grid of whole-degree bins and registered with an extent of 0 to 180. It reads no
     * text field, so the range fields do not affect it.
     */
    private void btnHisto2DComputeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnHisto2DComputeActionPerformed
        if (MyImage1.getNumberOfImages() == -1) {	// No active images
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        
        double[][] dA = new double[iRows][iCols];
        int iResult = MyImage1.getImage(dA);
        
        // Fixed radius, scale and unit factors, the same values as in 2D - IMAGE.
        int irad = 2;
        double drad = 2.0;
        double scale = 1.0;
        
        double bits2nm = 1.0;
        double pixels2nm = 1.0;
        
        // Bins 0 to 180 cover component values from -90 to 90 degrees, with 90 at the centre.
        double[][] newArray = new double[181][181];
        int mx, my;
        double dislope, djslope;
        
        // Same interior bounds as in 2D - IMAGE; the two outermost rings of cells contribute
        // nothing.
        for (int j=irad; j<(iCols-irad); j++) {
            for (int i=irad; i<(iRows-irad); i++) {
                int i1 = i - irad; int i2 = i + irad; 
                int j1 = j - irad; int j2 = j + irad;
                dislope = 0.0;
                for (int jj=j1; jj<=j2; jj++) {
                    dislope += dA[i1][jj] - dA[i2][jj];
                }
                // Same normalisation as in 2D - IMAGE: the plane rising 1 per step of i gives -1.
                dislope = dislope / (2.0*drad+1) / (2.0*drad) / bits2nm * pixels2nm * scale;
                
                djslope = 0.0;
                for (int ii=i1; ii<=i2; ii++) {
                    djslope += dA[ii][j1] - dA[ii][j2];
                }
                djslope = djslope / (2.0*drad+1) / (2.0*drad) / bits2nm * pixels2nm * scale;
                
                double radsl = Math.atan(Math.sqrt(dislope*dislope + djslope*djslope));
                double thetasl = Math.atan2(djslope,dislope);  
                
                dislope = radsl * Math.cos(thetasl) * 180.0/3.14159 * 3.0;
                djslope = radsl * Math.sin(thetasl) * 180.0/3.14159 * 3.0;    
                
                // The two components, three bins per degree from -270 to 270, become whole
                // degrees from -90 to 90 around the centre bin 90 of the 181-bin grid, so distinct
                // slopes stay in distinct bins: +10 lands at 87, -10 at 94, 0 at 90. The catch
                // prints a cell whose index falls outside the grid and leaves it out.
                mx = 90 - (int) (dislope/3.0);
                my = 90 - (int) (djslope/3.0);
                try {
                    newArray[mx][my] = newArray[mx][my] + 1;
                } catch (Exception e) {
                    System.out.println(mx + " " + my + " " + dislope + " " + djslope);
                }
            }
        }
        
        int iCurrentImage = MyImage1.getActiveImage();
        // Registered under the same name, Local Slope Histogram, as the 2D - IMAGE result.
        iResult = MyImage1.takeImage(newArray,181,181,"(no directory)", "Local Slope Histogram");
        if (iResult == -1) {			// Too many images opened
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        MyImage1.takeImagePhysicalSize(0.0,0.0, 180.0,180.0);
        MyImage1.displayImage();
        
        iResult = MyImage1.setActiveImage(iCurrentImage);
        lblStatus.setText("Status:  2D local slope histogram successfully computed.");
        
    }//GEN-LAST:event_btnHisto2DComputeActionPerformed

    /**
     * Draws the points in dPlotArray in a new KenPlot frame; whichever of the 1D histogram and the
     * roughness profile ran last supplies the data.
     */
    private void btnHisto1DPlotActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnHisto1DPlotActionPerformed
        if (iPlotPoints == 0) {		// No points to plot
            lblStatus.setText("Status:  There are no points to plot.");
            return;
        }

        // The plot is added to the desktop hidden and made visible only after its axes and every
        // point are set.
        KenPlot plot = new KenPlot();
        DataScan.desktop.add(plot, JLayeredPane.DEFAULT_LAYER);
        plot.setSize(400,300);
        plot.setLocation(50,100);
        plot.setVisible(false);
        
        double ymax,ymin,xmax,xmin;
        // Axis limits are the smallest and largest x and y among the stored points, seeded from
        // the first point.
        ymax = dPlotArray[1][0];
        ymin = dPlotArray[1][0];
        xmax = dPlotArray[0][0];
        xmin = dPlotArray[0][0];
        for(int i=0; i<iPlotPoints; i++) {
            if(ymax<dPlotArray[1][i]) { ymax = dPlotArray[1][i]; }
            if(ymin>dPlotArray[1][i]) { ymin = dPlotArray[1][i]; }
            if(xmax<dPlotArray[0][i]) { xmax = dPlotArray[0][i]; }
            if(xmin>dPlotArray[0][i]) { xmin = dPlotArray[0][i]; }
        }
        
        int retval = plot.PlotSetup((float)xmin, (float)ymin,
	(float)xmax, (float)ymax, false, false, false, false);
        
        for(int i=0; i<iPlotPoints; i++) {
            // One PlotData call per stored point, in stored order.
            retval = plot.PlotData((float)dPlotArray[0][i], (float)dPlotArray[1][i], 1L, true);
        }
        
        // Renders once every point has been added.
        plot.displayPlot();
        plot.setVisible(true);

    }//GEN-LAST:event_btnHisto1DPlotActionPerformed

    /**
     * Counts, for every cell with a full 5 x 5 window, the slope angle of the local gradient in
     * bins of one third of a degree, and stores the 200 bins in dPlotArray for 1D - PLOT. Unlike
     * the 2D handlers it applies the Scale field to the gradient.
     */
    private void btnHisto1DComputeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnHisto1DComputeActionPerformed
        if (MyImage1.getNumberOfImages() == -1) {	// No active images
            lblStatus.setText("Status:  There are no active images to analyze.");

            return;

        }
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        
        double[][] dA = new double[iRows][iCols];
        MyImage1.getImage(dA);
        
        String str = txtHisto1DTheta1.getText();
        // All four fields are parsed with Double.valueOf before the image is scanned, so a bad
        // entry stops the handler before dPlotArray changes.
        double dTheta1 = Double.valueOf(str).doubleValue();
        
        str = txtHisto1DTheta2.getText();
        double dTheta2 = Double.valueOf(str).doubleValue();
        
        str = txtHisto1DThetaStep.getText();
        double dThetaStep = Double.valueOf(str).doubleValue();
        
        str = txtHistoScale.getText();
        double dScale = Double.valueOf(str).doubleValue();
        
        double theta = 0.0;
        double dislope,djslope;
        double drad = 2.0;
        
        // The radius is fixed at 2 here too, giving a 5 x 5 window.
        int irad = (int) drad;
        double pixels2nm = 1.0;
        double bits2nm = 1.0;
        
        double[] count = new double[200];
        int i,j,i1,j1,i2,j2,ii,jj;
        
        for (j=irad; j<(iCols-irad); j++) {
            for (i=irad; i<(iRows-irad); i++) {
                i1 = i - irad;
                i2 = i + irad;
                j1 = j - irad;
                j2 = j + irad;
                
                dislope = 0;
                for (jj=j1; jj<=j2; jj++) {
                    dislope = dislope + dA[i1][jj] - dA[i2][jj];
                }
                // Mean height change per cell across the window, times Scale: with Scale 2 the
                // plane rising 1 per step of i gives -2.
                dislope = dislope / (2.0 * drad+1) / (2.0 * drad) / bits2nm * pixels2nm * dScale;
                
                djslope = 0;
                for (ii=i1; ii<=i2; ii++) {
                    djslope = djslope + dA[ii][j1] - dA[ii][j2];
                }
                djslope = djslope / (2.0 * drad+1) / (2.0 * drad) / bits2nm * pixels2nm * dScale;
                // Slope angle in degrees times 3, so a 45-degree slope gives about 135 and lands
                // in bin 135 after truncation; a flat window lands in bin 0.
                theta = Math.atan(Math.sqrt(dislope*dislope + djslope*djslope)) * 180.0 / 3.14159 * 3.0;
                // atan gives less than 90 degrees, so theta stays under 270; the clamp puts every
                // slope of 60 degrees or more into bin 180, within the 200 bins.
                if (theta > 180) theta=180;
                count[(int) theta] += 1;
            }
            // Printed once per j column, showing the last cell's angle.
            System.out.println("theta: " + theta);
        }

        for (i=0; i<200; i++) {
            System.out.println("" + i + " " + count[i]);
            // With the defaults 0, 90 and 90 the x value of bin i is i itself. A ThetaStep of 0
            // divides by zero in floating point and gives non-finite x values rather than an
            // exception.
            dPlotArray[0][i] = dTheta1 + i*(dTheta2-dTheta1)/dThetaStep;
            dPlotArray[1][i] = count[i];
        }
        // The loop leaves i at 200, so all 200 bins are plotted, including bins 181 to 199, which
        // the clamp leaves at zero.
        iPlotPoints = i;
    }//GEN-LAST:event_btnHisto1DComputeActionPerformed

    /**
     * Restores the six 2D range fields to their defaults; images already made are left as they
     * are.
     */
    private void btnHisto2DResetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnHisto2DResetActionPerformed
        txtHisto2DXStart.setText("0          ");
        txtHisto2DXStop.setText("90          ");
        txtHisto2DXStep.setText("90          ");
        txtHisto2DYStart.setText("0          ");
        txtHisto2DYStop.setText("90          ");
        txtHisto2DYStep.setText("90          ");
        
        lblStatus.setText("Status:  2D Histogram parameters reset.  Ready to compute histogram.");
    }//GEN-LAST:event_btnHisto2DResetActionPerformed

    /**
     * Restores Theta1, Theta2 and ThetaStep; dPlotArray keeps its points until the next compute.
     */
    private void btnHisto1DResetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnHisto1DResetActionPerformed
        txtHisto1DTheta1.setText("0          ");
        txtHisto1DTheta2.setText("90          ");
        txtHisto1DThetaStep.setText("90          ");
        
        lblStatus.setText("Status:  1D Histogram parameters reset.  Ready to compute histogram.");
    }//GEN-LAST:event_btnHisto1DResetActionPerformed

    /**
     * Maps the selected position to an image index through iImages, which getListOfAvailableImages
     * fills in the same order as the names, and makes that image active; the title and status then
     * show its file name. The -1 check skips an empty selection, such as a cleared list.
     */
    private void imageComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_imageComboActionPerformed
        int[] iImages = new int[16];
        String[] sImageNames = new String[16];
        MyImage1.getListOfAvailableImages(sImageNames, iImages);
        if (imageCombo.getSelectedIndex() != -1) {
            MyImage1.setActiveImage(iImages[imageCombo.getSelectedIndex()]);
            setTitle("Topography - " + MyImage1.getFileName());
            lblStatus.setText("Status:  Ready to analyze image " + MyImage1.getFileName());
        }
    }//GEN-LAST:event_imageComboActionPerformed

    /**
     * DRAW INTERIOR: copies the height grid into dA, replaces every height strictly between Lower
     * and Upper with -123.0 over the whole image, registers the result as a new image named
     * Painted Levels, and opens it in an ImageDataFrame at the desktop's top-left corner.
     */
    private void btnLevelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLevelActionPerformed
        if (MyImage1.getNumberOfImages() == -1) {	// No active images
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        
        String str = txtLowLim.getText();
        double min = Double.valueOf(str).doubleValue();
        str = txtUpLim.getText();
        double max = Double.valueOf(str).doubleValue();
        str = txtLevel.getText();
        // The Levels field is parsed here too, so it must hold a whole number; the painting step
        // below uses only the two limits.
        int n = Integer.valueOf(str).intValue();
        double zDistance = (max - min) / Double.valueOf(str).doubleValue();
        
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        
        double[][] dA = new double[iRows][iCols];
        int iResult = MyImage1.getImage(dA);
        
        for(int i = 0; i< iRows; i++)
            for(int j = 0; j< iCols; j++) {
        
                // Both tests are strict: with limits 0 and 100 a height of 50 is painted, while 0
                // and 100 keep their values.
                if(dA[i][j]>min && dA[i][j]<max){
                    dA[i][j] = -123.0;
                }
        
        }
        
        int iCurrentImage = MyImage1.getActiveImage();
        iResult = MyImage1.takeImage(dA,iRows,iCols,"(no directory)", "Painted Levels");
        ImageDataFrame idf = new ImageDataFrame(iResult);
        if (iResult == -1) {		// Too many images opened
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DataScan.desktop.add(idf, JLayeredPane.DEFAULT_LAYER);
        // Sized from the image dimensions plus a fixed margin of 20 across and 90 down.
        idf.setSize(MyImage1.getImageXSize()+20,MyImage1.getImageYSize()+90);
        idf.setLocation(0,0);
        idf.setVisible(true);
        iResult = MyImage1.setActiveImage(iCurrentImage);
        
        lblStatus.setText("Status:  Levels plotted.");
        
        
    }//GEN-LAST:event_btnLevelActionPerformed

    /**
     * PLOT PROFILE: the same drawing steps as 1D - PLOT, plus a console line with the axis limits.
     */
    private void btnPlotActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPlotActionPerformed
        if (iPlotPoints == 0) {		// No points to plot
            lblStatus.setText("Status:  There are no points to plot.");
            return;
        }
        
        KenPlot plot = new KenPlot();
        DataScan.desktop.add(plot, JLayeredPane.DEFAULT_LAYER);
        plot.setSize(400,300);
        plot.setLocation(50,100);
        plot.setVisible(false);
        
        double ymax,ymin,xmax,xmin;
        ymax = dPlotArray[1][0];
        ymin = dPlotArray[1][0];
        xmax = dPlotArray[0][0];
        xmin = dPlotArray[0][0];
        for(int i=0; i<iPlotPoints; i++) {
            if(ymax<dPlotArray[1][i]) { ymax = dPlotArray[1][i]; }
            if(ymin>dPlotArray[1][i]) { ymin = dPlotArray[1][i]; }
            if(xmax<dPlotArray[0][i]) { xmax = dPlotArray[0][i]; }
            if(xmin>dPlotArray[0][i]) { xmin = dPlotArray[0][i]; }
        }
        System.out.println("" + xmin + " " + xmax + " " + ymin + " " + ymax);
        
        int retval = plot.PlotSetup((float)xmin, (float)ymin,
        (float)xmax, (float)ymax, false, false, false, false);
        
        for(int i=0; i<iPlotPoints; i++) {
            retval = plot.PlotData((float)dPlotArray[0][i], (float)dPlotArray[1][i], 1L, true);
        }
        
        plot.displayPlot();
        plot.setVisible(true);
    }//GEN-LAST:event_btnPlotActionPerformed

    private void txtLevelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtLevelActionPerformed
    }//GEN-LAST:event_txtLevelActionPerformed

    /**
     * ROUGHNESS PROFILE: sweeps a height z from Lower in steps of (Upper - Lower) / Levels while z
     * stays below Upper, and for each z stores the fraction of all cells whose height is at least
     * z. With limits 0 and 100 and 10 levels the points are z = 0, 10, up to 90, each paired with
     * its fraction, ready for PLOT PROFILE.
     */
    private void btnHistogramActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnHistogramActionPerformed
        if (MyImage1.getNumberOfImages() == -1) {	// No active images
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        
        double[][] dA = new double[iRows][iCols];
        MyImage1.getImage(dA);
        
        double zDistance = 0.0;
        
        // The denominator is the whole image; this profile ignores any selected region.
        double maxArea = iRows*iCols;
        double levelArea = 0.0;
        double value = 0.0;
        int x, y, n = 0;
        String str = txtLowLim.getText();
        double min = Double.valueOf(str).doubleValue();
        str = txtUpLim.getText();
        double max = Double.valueOf(str).doubleValue();
        str = txtLevel.getText();
        // Levels goes through Integer.valueOf, so 10.5 throws here; the same text is then parsed
        // as a double for the step.
        n = Integer.valueOf(str).intValue();
        zDistance = (max - min) / Double.valueOf(str).doubleValue();
        
        double[][] valueArray = new double [n+1][1];

        n = 0;
        // If Upper is not above Lower the sweep stores nothing and iPlotPoints becomes 0, so PLOT
        // PROFILE reports no points. Levels 0 makes the step infinite and gives a single point at
        // Lower.
        for (double z=min; z<max && n<500; z=z+zDistance) {
            for (y=0; y<iRows; y++) {
                for (x=0; x<iCols; x++) {
                    // y runs over the first index and x over the second, matching dA's shape; >=
                    // makes a cell exactly at z count.
                    if (dA[y][x]>=z) levelArea+=1.0;
                }
            }

            // A fraction from 0 to 1 that never rises as z grows, since a higher z admits no more
            // cells; at or below the image minimum it is 1.
            value= levelArea/maxArea;
            valueArray[n][0] = value;
            // dPlotArray has 500 columns, so the loop stops at 500 points. This overwrites
            // whatever the 1D histogram stored.
            dPlotArray[0][n] = z;
            dPlotArray[1][n] = valueArray[n][0];
            // levelArea accumulates across the cell loop, so it must start from zero for the next
            // height.
            levelArea = 0.0;
            n++;
            
        }
        iPlotPoints = n;
        lblStatus.setText("Status:  Calculation complete.  Ready for plotting.");
    }//GEN-LAST:event_btnHistogramActionPerformed

    /**
     * Puts every roughness label back to its initial text; the image is not read.
     */
    private void btnRoughRESETALLActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRoughRESETALLActionPerformed
                lblRoughMin.setText("0");
                lblRoughMax.setText("0");
                lblRoughMean.setText("0");
                lblRoughStdDev.setText("0");
                lblRoughRMS.setText("0");
                lblRoughRa.setText("0");
                lblRoughKurtosis.setText("0");
                lblRoughSkewness.setText("0");
                lblMinCoords.setText("( )");
                lblMaxCoords.setText("( )");
    
                lblStatus.setText("Status:  Roughness values reset.");

    }//GEN-LAST:event_btnRoughRESETALLActionPerformed

    /**
     * Computes the minimum, maximum, mean, Ra, RMS, sample standard deviation, skewness and
     * kurtosis of the heights strictly inside the bounds, using the selected area when one is
     * active in AREASCAN mode, and shows them rounded to two decimals with the coordinates of the
     * extremes. Each statistic after the mean takes its own full pass over the array.
     */
    private void btnRoughCOMPUTEActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRoughCOMPUTEActionPerformed
        if (MyImage1.getNumberOfImages() == -1) {   // No active images
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        
        int iRows = MyImage1.getImageXSize();      //# of image width
        int iCols = MyImage1.getImageYSize();      //# of image height
        
        double sum = 0.0;
        double dMean = 0.0;
        double Ra = 0.0;
        double Rms = 0.0;
        double Rsk = 0.0;
        double Rku = 0.0;
        
        int x1 = 0;
        int x2 = iRows;
        int y1 = 0;
        int y2 = iCols;
        int i, j;
        
        double[][] dA = new double[iRows][iCols];
        MyImage1.getImage(dA);
        
        boolean bSelectedArea = false;
        // Region handling matches the peak searches: the bounds become the ordered corners, and an
        // empty selection stops before any label changes.
        if (MyImage1.isRegionActive() != -1 & MyImage1.getActiveMode() == "AREASCAN") {
            lblStatus.setText("Status:  AREASCAN IS SELECTED!");
            x1 = Math.min(MyImage1.getLineScanStartCoordX(), MyImage1.getLineScanStopCoordX());
            x2 = Math.max(MyImage1.getLineScanStartCoordX(), MyImage1.getLineScanStopCoordX());
            y1 = Math.min(MyImage1.getLineScanStartCoordY(), MyImage1.getLineScanStopCoordY());
            y2 = Math.max(MyImage1.getLineScanStartCoordY(), MyImage1.getLineScanStopCoordY());
            bSelectedArea = true;
            if (x1==x2|y1==y2) {
                lblStatus.setText("Status:  Invalid region selected.");
                return;
            }
        }
        
        // the number of cells strictly inside (x1,x2) x (y1,y2), the cells the sums below take
        double dmaxArea = (x2-x1-1)*(y2-y1-1);
        // The extremes are seeded from the corner (x1, y1), which the sums leave out; if the
        // corner holds the most extreme height, the reported minimum or maximum and its
        // coordinates are the corner's.
        double max = dA[x1][y1];
        double min = dA[x1][y1];
        int imax = x1;
        int jmax = y1;
        int imin = x1;
        int jmin = y1;
        for (i=0; i < iRows; i++) {
            for (j=0; j < iCols; j++) {
                if (i>x1&i<x2&j>y1&j<y2 && max < dA[i][j]) { 
                    max = dA[i][j]; imax = i; jmax = j;
                }
                if (i>x1&i<x2&j>y1&j<y2 && min > dA[i][j]) { 
                    min = dA[i][j]; imin = i; jmin = j;
                }
            }
        }
        sum = 0.0;
        for (i=0; i < iRows; i++) {
            for (j=0; j < iCols; j++) {
                if (i>x1&i<x2&j>y1&j<y2) sum += dA[i][j];
            }
        }
        // Worked example with four interior heights 1, 1, 3, 3: mean 2, Ra 1, RMS 1, standard
        // deviation sqrt(4/3) shown as 1.15, skewness 0 and kurtosis 1. A selection only one cell
        // wide leaves a count of 0, so the mean and everything after it are NaN and show as 0.0.
        dMean = sum / dmaxArea;
        sum = 0.0;
        for (i=0; i < iRows; i++) {
            for (j=0; j < iCols; j++) {
                if (i>x1&i<x2&j>y1&j<y2) sum += Math.abs(dA[i][j] - dMean);
            }
        }
        // Mean absolute deviation from the mean over the same cells.
        Ra = sum / dmaxArea; //Since x,y space is constant and can be ignored.
        sum = 0.0;
        for (i=0; i < iRows; i++) {
            for (j=0; j < iCols; j++) {
                if (i>x1&i<x2&j>y1&j<y2) sum += Math.pow( dA[i][j]-dMean, 2.0);
            }
        }
        // Divides by the cell count, so RMS is the population standard deviation; the Std. Dev.
        // label below divides by count - 1 and comes out larger.
        Rms = Math.sqrt(sum / dmaxArea);
        // the sample standard deviation of the same cells
        lblRoughStdDev.setText( String.valueOf( Math.round( Math.sqrt(sum / (dmaxArea-1)) *100.0)/100.0 ) );
        sum = 0.0;
        for (i=0; i < iRows; i++) {
            for (j=0; j < iCols; j++) {
                if (i>x1&i<x2&j>y1&j<y2) sum += Math.pow( dA[i][j]-dMean, 3.0);
            }
        }
        // Third moment over RMS cubed. A flat area has RMS 0, so skewness and kurtosis become 0/0,
        // which is NaN; Math.round turns NaN into 0, and the labels then show 0.0.
        Rsk = sum / (dmaxArea*Math.pow(Rms,3.0));
        sum = 0.0;
        for (i=0; i < iRows; i++) {
            for (j=0; j < iCols; j++) {
                if (i>x1&i<x2&j>y1&j<y2) sum += Math.pow( dA[i][j]-dMean, 4.0);
            }
        }
        // Fourth moment over RMS to the fourth; normally distributed heights give about 3.
        Rku = sum / (dmaxArea*Math.pow(Rms,4.0));
        
        
        
        // Math.round of the value times 100, divided by 100.0, keeps two decimals: 3.14159 becomes
        // 314 and then 3.14.
        lblRoughMin.setText( String.valueOf( Math.round( min *100.0)/100.0 ) );
        lblRoughMax.setText( String.valueOf( Math.round( max *100.0)/100.0 ) );
        lblRoughMean.setText( String.valueOf( Math.round( dMean *100.0)/100.0 ) );
        lblRoughRMS.setText( String.valueOf( Math.round( Rms *100.0)/100.0 ) );
        lblRoughRa.setText( String.valueOf( Math.round( Ra *100.0)/100.0 ) );
        lblRoughKurtosis.setText( String.valueOf( Math.round( Rku *100.0)/100.0 ) );
        lblRoughSkewness.setText( String.valueOf( Math.round( Rsk *100.0)/100.0 ) );
        // The coordinates are the (x, y) array indices of the extremes found above.
        lblMinCoords.setText("("+imin+", "+jmin+")");
        lblMaxCoords.setText("("+imax+", "+jmax+")");
        if (!bSelectedArea) lblStatus.setText("Status:  Roughness of total surface has been calculated.");
        else lblStatus.setText("Status:  Roughness of selected area has been calculated.");
        
    }//GEN-LAST:event_btnRoughCOMPUTEActionPerformed

    /**
     * DRAW LEVELS: copies the height grid into dA and replaces with -123.0 every height that falls
     * strictly inside one of the Levels bands between Lower and Upper, so only heights on a band
     * edge or outside the limits keep their value. The result becomes a new image opened in an
     * ImageDataFrame.
     */
    private void btnDrawActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDrawActionPerformed
        if (MyImage1.getNumberOfImages() == -1) {	// No active images
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        
        String str = txtLowLim.getText();
        double min = Double.valueOf(str).doubleValue();
        str = txtUpLim.getText();
        double max = Double.valueOf(str).doubleValue();
        str = txtLevel.getText();
        int n = Integer.valueOf(str).intValue();
        double zDistance = (max - min) / Double.valueOf(str).doubleValue();
        
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        
        double[][] dA = new double[iRows][iCols];
        int iResult = MyImage1.getImage(dA);
        
        double level1, level2;
        for(int i = 0; i< iRows; i++) {
            for(int j = 0; j< iCols; j++) {
                // A cell already set to -123.0 can only be set to -123.0 again by a later band, so
                // the band order does not change the result. With Levels 0 no band runs and the
                // copy is unchanged.
                for(int k = 0; k<n; k++) {
                    // The bands are zDistance wide. With limits 0 and 100 and 10 levels, zDistance
                    // is 10 and the bands are (0,10), (10,20), and so on up to (90,100). Heights
                    // exactly on a band edge keep their value.
                    level1 = k * zDistance + min;
                    level2 = (k + 1) * zDistance + min;
                    if( dA[i][j]>level1 && dA[i][j]<level2 ){
                        dA[i][j] = -123.0;
                    }
                }
            }
        }
        
        
        
        int iCurrentImage = MyImage1.getActiveImage();
        iResult = MyImage1.takeImage(dA, iRows, iCols,"(no directory)", "Painted Levels");
        ImageDataFrame idf = new ImageDataFrame(iResult);
        if (iResult == -1) {		// Too many images opened
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DataScan.desktop.add(idf, JLayeredPane.DEFAULT_LAYER);
        idf.setSize(MyImage1.getImageXSize()+20,MyImage1.getImageYSize()+90);
        idf.setLocation(0,0);
        idf.setVisible(true);
        iResult = MyImage1.setActiveImage(iCurrentImage);
        lblStatus.setText("Status:  Levels plotted.");
        
    }//GEN-LAST:event_btnDrawActionPerformed

    /**
     * With an image loaded, Lower and Upper become the active image's minimum and maximum as
     * reported by ImageClass; otherwise both return to 0.
     */
    private void btnResetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnResetActionPerformed
        if (MyImage1.getNumberOfImages() == -1) {	// No active images
            txtLowLim.setText("0");
            txtUpLim.setText("0");
            lblStatus.setText("Status:  There are no active images to analyze.");
        }
        else {
            // The values are written as Java decimal text, which COMPUTE and the other handlers
            // read back with Double.valueOf.
            txtLowLim.setText(""+MyImage1.getImageMinimum());
            txtUpLim.setText(""+MyImage1.getImageMaximum());
            lblStatus.setText("Status:  Values reset, ready to compute.");
        }
        
    }//GEN-LAST:event_btnResetActionPerformed

    /**
     * COMPUTE: percentages of all cells inside the closed range from Lower to Upper, outside it,
     * strictly below Lower and strictly above Upper, over the whole image. With 10 cells of which
     * 3 are below, 5 inside and 2 above, it shows 50, 50, 30 and 20 percent. With Lower above
     * Upper nothing is inside, and a height between the two counts as both below and above.
     */
    private void btnComputeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnComputeActionPerformed
        if (MyImage1.getNumberOfImages() == -1) {	// No active images
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        
        double lowLim=0.0;
        double upLim=0.0;
        double below=0.0;
        double above=0.0;
        double inside=0.0;
        double outside=0.0;
        
        
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        System.out.println("Image size: " + iRows + " " + iCols);
        double[][] dA = new double[iRows][iCols];
        MyImage1.getImage(dA);
        // Cell count; an image with zero cells makes each percentage 0/0, which is NaN in floating
        // point.
        int pixel = iRows * iCols;
        int pixBelow = 0;
        int pixAbove = 0;
        int pixInside = 0;
        
        
        String str = txtLowLim.getText();
        lowLim = Double.valueOf(str).doubleValue();
        str = txtUpLim.getText();
        upLim = Double.valueOf(str).doubleValue();
        
        System.out.println("" + lowLim + " " + upLim);
        
        
        for(int r = 0; r < iRows; r++)
            for(int c = 0; c < iCols; c++) {
                // & on two booleans evaluates both sides; the result is the same as with &&.
                if(dA[r][c]>=lowLim & dA[r][c]<=upLim){
                    pixInside++;
                    
                }
            }
        inside = pixInside * 100.0/pixel;
        // Outside is the complement of inside, so it covers both the below and the above cells.
        outside = 100.0 - inside;
        
        
        
        //find below min
        for(int r = 0; r < iRows; r++)
            for(int c = 0; c < iCols; c++) {
                if( dA[r][c] < lowLim ) {
                    pixBelow++;
                }
            }
        
        below = pixBelow*100.0/pixel;
        
        
        //find above max
        for(int r = 0; r < iRows; r++)
            for(int c = 0; c < iCols; c++) {
                if( dA[r][c] > upLim ) {
                    pixAbove++;
                }
            }
        
        above = pixAbove*100.0/pixel;
        
        // String.valueOf shows the full double, so one cell in three appears as
        // 33.333333333333336.
        lblInside.setText("Inside:" + "   " + String.valueOf(inside) + " " + "%");
        lblOutside.setText("Outside:" + "   " + String.valueOf(outside) + " " + "%");
        lblBelowMin.setText("Below min:" + "   " + String.valueOf(below) + " " + "%");
        lblAboveMax.setText("Above max:" + "   " + String.valueOf(above) + " " + "%");
        
        
        lblStatus.setText("Status:  Calculation complete.");
        
    }//GEN-LAST:event_btnComputeActionPerformed

    private void btnPADisplayActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPADisplayActionPerformed
        
    }//GEN-LAST:event_btnPADisplayActionPerformed

    private void btnPAResetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPAResetActionPerformed

    }//GEN-LAST:event_btnPAResetActionPerformed

    private void btnPAComputeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPAComputeActionPerformed
        
    }//GEN-LAST:event_btnPAComputeActionPerformed

    private void formInternalFrameIconified(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameIconified

    }//GEN-LAST:event_formInternalFrameIconified

        
    /**
     * Runs each time the frame becomes active: with no active image it says so in the title and
     * status; otherwise it shows the file name and rebuilds the image selector from the current
     * list of images.
     */
    private void formInternalFrameActivated(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameActivated
        int iNum = MyImage1.getActiveImage();
        if (iNum == -1) {
            lblStatus.setText("Status:  You have no images to analyze!");
            setTitle("Topography - " + "No loaded images!");
            return;
        }
        setTitle("Topography - " + MyImage1.getFileName());    
        lblStatus.setText("Status:  Ready to analyze image " + MyImage1.getFileName());
    
        int[] iImages = new int[16];
        String[] sImageNames = new String[16];
        // The return value is reused as the last valid index for both loops below.
        iNum = MyImage1.getListOfAvailableImages(sImageNames, iImages);
        int iCurrentImage = MyImage1.getActiveImage();
        // Clearing first keeps entries from earlier activations from piling up.
        imageCombo.removeAllItems();    
        int i = 0;
        // Entries 0 through iNum are added, so the return of getListOfAvailableImages is taken as
        // the last valid index. The size-16 arrays hold every image. Adding the first
        // non-null item makes the combo select it and fire imageComboActionPerformed, which makes
        // that image active and resets the title.
        do {
            imageCombo.addItem(sImageNames[i++]);
            // Console trace of each name as it is added.
            System.out.println("Loop " + i + " " + sImageNames[i-1]);
        } while (i <= iNum);
        // Keeps the image that was active before the list was rebuilt.
        for (i=0; i<=iNum; i++) if (iImages[i]==iCurrentImage) imageCombo.setSelectedIndex(i);
        // Sets the saved image again in case no entry matched it, which would leave the first
        // entry selected and its image active.
        MyImage1.setActiveImage(iCurrentImage);
    }//GEN-LAST:event_formInternalFrameActivated
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTabbedPane topoPanel;
    private javax.swing.JPanel threshPanel;
    private javax.swing.JLabel lblLowLim;
    /**
     * Lower limit text, shared by COMPUTE, DRAW LEVELS, DRAW INTERIOR, ROUGHNESS PROFILE and
     * RESET.
     */
    private javax.swing.JTextField txtLowLim;
    private javax.swing.JLabel lblUpLim;
    private javax.swing.JTextField txtUpLim;
    private javax.swing.JLabel lblSample;
    private javax.swing.JTextField txtSample;
    private javax.swing.JLabel lblLevel;
    /**
     * Levels text; it must hold a whole number for every handler that reads it.
     */
    private javax.swing.JTextField txtLevel;
    private javax.swing.JButton btnReset;
    private javax.swing.JButton btnCompute;
    private javax.swing.JLabel lblInside;
    private javax.swing.JLabel lblOutside;
    private javax.swing.JLabel lblBelowMin;
    private javax.swing.JLabel lblAboveMax;
    private javax.swing.JButton btnThreshRoughProfile;
    private javax.swing.JButton btnPlot;
    private javax.swing.JButton btnDraw;
    private javax.swing.JButton btnLevel;
    private javax.swing.JPanel roughnessPanel;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel lblRoughMin;
    private javax.swing.JLabel lblRoughMax;
    private javax.swing.JLabel lblRoughMean;
    private javax.swing.JLabel lblRoughStdDev;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel lblRoughRa;
    private javax.swing.JLabel lblRoughRMS;
    private javax.swing.JLabel lblRoughKurtosis;
    private javax.swing.JLabel lblRoughSkewness;
    private javax.swing.JButton btnRoughCOMPUTE;
    private javax.swing.JButton btnRoughRESETALL;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel lblMinCoords;
    private javax.swing.JLabel lblMaxCoords;
    private javax.swing.JPanel histogramPanel;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel15;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JTextField txtHistoRadius;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JLabel jLabel30;
    /**
     * Scale text, read by the 1D slope histogram.
     */
    private javax.swing.JTextField txtHistoScale;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JTextField txtHisto1DTheta1;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JTextField txtHisto1DTheta2;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JTextField txtHisto1DThetaStep;
    private javax.swing.JButton btnHisto1DReset;
    private javax.swing.JButton btnHisto1DCompute;
    private javax.swing.JButton btnHisto1DPlot;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JTextField txtHisto2DXStart;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JTextField txtHisto2DXStop;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JTextField txtHisto2DXStep;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JTextField txtHisto2DYStart;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JTextField txtHisto2DYStop;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JTextField txtHisto2DYStep;
    private javax.swing.JButton btnHisto2DReset;
    private javax.swing.JButton btnHisto2DCompute;
    private javax.swing.JButton btnHisto2DPlot;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel28;
    /**
     * Number of extrema text, parsed by all six peak searches.
     */
    private javax.swing.JTextField txtPeaksNumberOfExtrema;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JButton btnPeaksMaxima;
    private javax.swing.JButton btnPeaksMinima;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JButton btnPeaksRowMax;
    private javax.swing.JButton btnPeaksRowMin;
    private javax.swing.JButton btnPeaksColMax;
    private javax.swing.JButton btnPeaksColMin;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JPanel jPanel3;
    /**
     * Status line that every handler writes to.
     */
    private javax.swing.JLabel lblStatus;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JButton btnHelp;
    /**
     * Holds the image names; its selected position indexes the image list returned by ImageClass.
     */
    private javax.swing.JComboBox imageCombo;
    // End of variables declaration//GEN-END:variables
    
}
