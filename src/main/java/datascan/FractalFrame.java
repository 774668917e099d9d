/*
 * Runs four surface-roughness analyses on an image held by an ImageClass instance, inside an
 * internal desktop window: an RMS-versus-window-area fit, a Minkowski cover fit, perimeter-to-area
 * pixel counts at one or many threshold levels, and height-height correlations. Each compute
 * handler copies the active image into a new array, works on that copy, and writes its numbers to
 * labels and the status bar. The plotted analyses also leave x and y values in dPlotArray and
 * their count in iPlotPoints. The PLOT handlers only read that shared pair, so a plot shows
 * whatever the last compute on any tab stored. Activating the window rebuilds the image combo box,
 * and picking an entry changes which image every analysis reads.
 */
package datascan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * State is limited to MyImage1, the plot buffer and the Swing widgets. All handlers are reached
 * through the listeners wired in initComponents, so they run on the Swing event thread.
 */
public final class FractalFrame extends JInternalFrame {

    /**
     * Every handler gets image sizes, pixel copies, minimum, maximum and file name through this
     * one instance. The combo and activation handlers change which image it has active, so all
     * analyses follow that selection.
     */
    ImageClass MyImage1 = new ImageClass();
    /**
     * Row 0 holds x values and row 1 holds y values for every plotted analysis. Row 2 holds the
     * g(r) values, which only btnHHComputeActionPerformed writes. The 500 columns cap the p/A
     * sweep and must hold all correlation points that are copied in.
     */
    double[][] dPlotArray = new double[4][500];//array to send to plot frame
    /**
     * Number of valid columns in dPlotArray. Each compute overwrites it. The PLOT handlers read
     * only indices below it and refuse to plot when it is 0.
     */
    int iPlotPoints = 0;

    /** Creates new form FractalFrame */
    public FractalFrame() 
    {
       // The combo box starts empty; the activation listener registered in initComponents fills it
       // when the window is first activated.
       initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Every widget is created before any is configured or added, so the add calls below never
        // meet a null field.
        jPanel1 = new JPanel();
        lblStatus = new JLabel();
        jPanel2 = new JPanel();
        btnHelp = new JButton();
        imageCombo = new JComboBox<>(); 
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        btnRMSvsArea = new JButton();
        btnPlot = new JButton();
        jLabel4 = new JLabel();
        lblSlope = new JLabel();
        jLabel6 = new JLabel();
        lblFractalDim = new JLabel();
        jLabel8 = new JLabel();
        lblSA = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jPanel5 = new JPanel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        btnMinkCompute = new JButton();
        btnMinkPlot = new JButton();
        jLabel14 = new JLabel();
        lblMinkSlope = new JLabel();
        jLabel16 = new JLabel();
        lblMinkFracDim = new JLabel();
        jLabel18 = new JLabel();
        lblMinkSA = new JLabel();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();
        jPanel6 = new JPanel();
        lblImageMinimum = new JLabel();
        lblImageMaximum = new JLabel();
        lblImageDiff = new JLabel();
        lblImageMean = new JLabel();
        lblPALevel = new JLabel();
        txtPALevel = new JTextField();
        btnPAReset = new JButton();
        btnPADisplay = new JButton();
        btnPACompute = new JButton();
        jLabel28 = new JLabel();
        jLabel29 = new JLabel();
        jLabel30 = new JLabel();
        lblNotPoints = new JLabel();
        lblOnePoints = new JLabel();
        lblTwoPoints = new JLabel();
        jLabel34 = new JLabel();
        jLabel35 = new JLabel();
        jLabel36 = new JLabel();
        lblPA = new JLabel();
        lblPAP = new JLabel();
        lblUAll = new JLabel();
        jPanel7 = new JPanel();
        jLabel43 = new JLabel();
        txtPARdLevelStart = new JTextField();
        jPanel8 = new JPanel();
        jLabel44 = new JLabel();
        txtPARdLevelStop = new JTextField();
        jPanel9 = new JPanel();
        jLabel45 = new JLabel();
        txtPARdLevelNum = new JTextField();
        btnPARLoopReset = new JButton();
        btnPARLoopCompute = new JButton();
        btnPARLoopPlot = new JButton();
        jLabel40 = new JLabel();
        jLabel41 = new JLabel();
        jLabel42 = new JLabel();
        jPanel4 = new JPanel();
        jLabel1 = new JLabel();
        jLabel5 = new JLabel();
        jLabel15 = new JLabel();
        txtHHSampleN = new JTextField();
        btnHHCompute = new JButton();
        btnHHPlot = new JButton();
        btnHDPlot = new JButton();
        btnSigPlot = new JButton();
        jLabel7 = new JLabel();
        jLabel9 = new JLabel();
        btnHH2D = new JButton();
        jLabel17 = new JLabel();
        jLabel19 = new JLabel();
        jLabel22 = new JLabel();

        // The status bar goes to the south edge, the help button and image combo go to the north,
        // and the tabbed pane with the four analyses fills the centre.
        getContentPane().setLayout(new BorderLayout());

        setTitle("Fractal Analysis - ");
        setIconifiable(true);
        setResizable(true);
        setBackground(Color.magenta);
        setClosable(true);
        // Only activation is acted on. Each time the window becomes active,
        // formInternalFrameActivated rebuilds the image list, so images loaded elsewhere show up
        // without reopening the window.
        addInternalFrameListener(new InternalFrameListener() {
            public void internalFrameOpened(InternalFrameEvent evt) {
            }
            public void internalFrameClosing(InternalFrameEvent evt) {
            }
            public void internalFrameClosed(InternalFrameEvent evt) {
            }
            public void internalFrameIconified(InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(InternalFrameEvent evt) {
            }
            public void internalFrameActivated(InternalFrameEvent evt) 
            {
                formInternalFrameActivated(evt);
            }
            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }
        });

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));

        lblStatus.setName("lblStatus");
        lblStatus.setText("Status:  ");
        lblStatus.setForeground(Color.red);
        jPanel1.add(lblStatus);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));

        btnHelp.setText("?");
        btnHelp.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                btnHelpActionPerformed(evt);
            }
        });

        jPanel2.add(btnHelp);

        imageCombo.setName("imageCombo");
        // Selecting an entry makes the matching image active. The selected index is mapped through
        // the list that getListOfAvailableImages returns, so the combo order must follow that
        // list.
        imageCombo.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                imageComboActionPerformed(evt);
            }
        });

        jPanel2.add(imageCombo);

        getContentPane().add(jPanel2, BorderLayout.NORTH);

        // GridLayout fills cells row by row, left to right, in add order. Six rows by two columns
        // take twelve components, with the text-less jLabel2, jLabel3, jLabel10 and jLabel11 as
        // blank spacers. Adding or removing any component shifts every later cell.
        jPanel3.setLayout(new GridLayout(6, 2));

        jPanel3.add(jLabel2);

        jPanel3.add(jLabel3);

        btnRMSvsArea.setText("RMS vs AREA");
        btnRMSvsArea.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                btnRMSvsAreaActionPerformed(evt);
            }
        });

        jPanel3.add(btnRMSvsArea);

        btnPlot.setText("PLOT");
        btnPlot.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                btnPlotActionPerformed(evt);
            }
        });

        jPanel3.add(btnPlot);

        jLabel4.setText("Slope");
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel3.add(jLabel4);

        lblSlope.setName("lblSlope");
        lblSlope.setText("0.0");
        jPanel3.add(lblSlope);

        jLabel6.setText("Fractal Dimension");
        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel3.add(jLabel6);

        lblFractalDim.setName("lblFractalDim");
        lblFractalDim.setText("0.0");
        jPanel3.add(lblFractalDim);

        jLabel8.setText("S.A.");
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel3.add(jLabel8);

        lblSA.setName("lblSA");
        lblSA.setText("0.0");
        jPanel3.add(lblSA);

        jPanel3.add(jLabel10);

        jPanel3.add(jLabel11);

        jTabbedPane1.addTab("RMS vs AREA", jPanel3);

        jPanel5.setLayout(new GridLayout(6, 2));

        jPanel5.add(jLabel12);

        jPanel5.add(jLabel13);

        btnMinkCompute.setName("btnMinkCompute");
        btnMinkCompute.setText("COMPUTE COVER");
        btnMinkCompute.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                btnMinkComputeActionPerformed(evt);
            }
        });

        jPanel5.add(btnMinkCompute);

        btnMinkPlot.setName("btnMinkPlot");
        btnMinkPlot.setText("PLOT");
        // The Minkowski PLOT button shares btnPlotActionPerformed with the RMS tab, because both
        // analyses leave x in row 0 and y in row 1 of dPlotArray.
        btnMinkPlot.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                btnPlotActionPerformed(evt);
            }
        });
        jPanel5.add(btnMinkPlot);

        jLabel14.setText("Slope");
        jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel5.add(jLabel14);

        lblMinkSlope.setText("0.0");
        jPanel5.add(lblMinkSlope);

        jLabel16.setText("Fractal Dimension");
        jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel5.add(jLabel16);

        lblMinkFracDim.setName("lblMinkFracDim");
        lblMinkFracDim.setText("0.0");
        jPanel5.add(lblMinkFracDim);

        jLabel18.setText("S.A.");
        jLabel18.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel5.add(jLabel18);

        lblMinkSA.setName("lblMinkSA");
        lblMinkSA.setText("0.0");
        jPanel5.add(lblMinkSA);

        jPanel5.add(jLabel20);

        jPanel5.add(jLabel21);

        jTabbedPane1.addTab("MINKOWSKI", jPanel5);

        // Ten rows by three columns give thirty cells, filled in this order: image statistics with
        // the level label and field, the single-level buttons, the u/p/A headers and counts, the
        // three ratio headers and values, the Start/Stop/No. panels for the sweep, the sweep
        // buttons, and three blank labels closing the last row.
        jPanel6.setLayout(new GridLayout(10, 3));

        lblImageMinimum.setText("I min:");
        lblImageMinimum.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(lblImageMinimum);

        lblImageMaximum.setText("I max:");
        lblImageMaximum.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(lblImageMaximum);

        lblImageDiff.setText("I diff:");
        lblImageDiff.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(lblImageDiff);

        lblImageMean.setText("I mean:");
        lblImageMean.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(lblImageMean);

        lblPALevel.setText("Level:");
        lblPALevel.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(lblPALevel);

        txtPALevel.setText("0.0");
        jPanel6.add(txtPALevel);

        btnPAReset.setText("RESET");
        btnPAReset.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                btnPAResetActionPerformed(evt);
            }
        });

        jPanel6.add(btnPAReset);

        btnPADisplay.setText("DISPLAY");
        btnPADisplay.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                btnPADisplayActionPerformed(evt);
            }
        });

        jPanel6.add(btnPADisplay);

        btnPACompute.setText("COMPUTE");
        btnPACompute.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                btnPAComputeActionPerformed(evt);
            }
        });

        jPanel6.add(btnPACompute);

        jLabel28.setText("Pixels > L (u)");
        jLabel28.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(jLabel28);

        jLabel29.setText("Pixels = L (p)");
        jLabel29.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(jLabel29);

        jLabel30.setText("Pixels < L (A)");
        jLabel30.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(jLabel30);

        lblNotPoints.setText("0");
        lblNotPoints.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(lblNotPoints);

        lblOnePoints.setText("0");
        lblOnePoints.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(lblOnePoints);

        lblTwoPoints.setText("0");
        lblTwoPoints.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(lblTwoPoints);

        jLabel34.setText("p / A");
        jLabel34.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(jLabel34);

        jLabel35.setText("p / (A + p)");
        jLabel35.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(jLabel35);

        jLabel36.setText("u / all");
        jLabel36.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(jLabel36);

        lblPA.setText("0");
        lblPA.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(lblPA);

        lblPAP.setText("0");
        lblPAP.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(lblPAP);

        lblUAll.setText("0");
        lblUAll.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel6.add(lblUAll);

        jLabel43.setText("Start");
        jPanel7.add(jLabel43);

        // The trailing spaces only widen the field inside its FlowLayout panel. Double.valueOf
        // ignores leading and trailing whitespace, so the sweep still parses the number.
        txtPARdLevelStart.setText("0.0                    ");
        jPanel7.add(txtPARdLevelStart);

        jPanel6.add(jPanel7);

        jLabel44.setText("Stop");
        jPanel8.add(jLabel44);

        txtPARdLevelStop.setText("0.0                    ");
        jPanel8.add(txtPARdLevelStop);

        jPanel6.add(jPanel8);

        jLabel45.setText("No.");
        jPanel9.add(jLabel45);

        txtPARdLevelNum.setText("100                   ");
        jPanel9.add(txtPARdLevelNum);

        jPanel6.add(jPanel9);

        btnPARLoopReset.setText("RESET");
        btnPARLoopReset.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                btnPARLoopResetActionPerformed(evt);
            }
        });

        jPanel6.add(btnPARLoopReset);

        btnPARLoopCompute.setText("COMPUTE");
        btnPARLoopCompute.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                btnPARLoopComputeActionPerformed(evt);
            }
        });

        jPanel6.add(btnPARLoopCompute);

        btnPARLoopPlot.setText("PLOT");
        btnPARLoopPlot.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                btnPARLoopPlotActionPerformed(evt);
            }
        });

        jPanel6.add(btnPARLoopPlot);

        jPanel6.add(jLabel40);

        jPanel6.add(jLabel41);

        jPanel6.add(jLabel42);

        jTabbedPane1.addTab("PERIMETER vs AREA", jPanel6);

        // Seven rows by two columns, filled in order: two blank spacers, the N label and field,
        // the compute button, the three plot buttons, two blanks, the 2D button and three closing
        // blanks.
        jPanel4.setLayout(new GridLayout(7, 2));

        jPanel4.add(jLabel1);

        jPanel4.add(jLabel5);

        jLabel15.setText("2^N Samples,   N = ");
        jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel4.add(jLabel15);

        // Holds N for 2^N samples. btnHHComputeActionPerformed resets the field to 10 unless the
        // value is above 0 and at most 16.
        txtHHSampleN.setName("txtHHSampleN");
        txtHHSampleN.setText("10");
        jPanel4.add(txtHHSampleN);

        btnHHCompute.setName("btnHHCompute");
        btnHHCompute.setText("COMPUTE");
        btnHHCompute.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                btnHHComputeActionPerformed(evt);
            }
        });

        jPanel4.add(btnHHCompute);

        btnHHPlot.setName("btnHHPlot");
        btnHHPlot.setText("PLOT C(r)");
        btnHHPlot.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                btnHHPlotActionPerformed(evt);
            }
        });

        jPanel4.add(btnHHPlot);

        btnHDPlot.setName("btnHDPlot");
        btnHDPlot.setText("PLOT g(r)");
        btnHDPlot.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                btnHDPlotActionPerformed(evt);
            }
        });

        jPanel4.add(btnHDPlot);

        btnSigPlot.setName("btnSigPlot");
        btnSigPlot.setText("PLOT sig");
        jPanel4.add(btnSigPlot);

        jPanel4.add(jLabel7);

        jPanel4.add(jLabel9);

        btnHH2D.setText("2D HH");
        btnHH2D.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                btnHH2DActionPerformed(evt);
            }
        });

        jPanel4.add(btnHH2D);

        jPanel4.add(jLabel17);

        jPanel4.add(jLabel19);

        jPanel4.add(jLabel22);

        jTabbedPane1.addTab("HH / HD CORRELATION", jPanel4);

        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * Computes a 2D height-height autocorrelation of the active image with UtilsImage.hh2Dacf into
     * an array of the same size. It then stores the result through takeImage under the title 2D-HH
     * ACF and calls displayImage. A return of -1 from hh2Dacf ends the handler with an error
     * status before anything is stored.
     */
    private void btnHH2DActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnHH2DActionPerformed
    {
        //Check for available images
        if(MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText("Status:  You have no image to plot.");
            return;
        }
        //Common parameters
        int iX = MyImage1.getImageXSize();
        int iY = MyImage1.getImageYSize();            
        double[][] dA = new double[iX][iY];
        // The array is passed to getImage to receive the pixels, so it is sized from the image
        // first; every compute handler follows this pattern.
        MyImage1.getImage(dA);
        //perform the calc
        double[][] dCorr = new double[iX][iY];
        int iResult = UtilsImage.hh2Dacf(dA, dCorr, iX, iY);
        if(iResult == -1)
        {
            lblStatus.setText("Status:  A mathematical error has occurred.");
            return;
        }
        //display the new data
        iResult = MyImage1.takeImage(dCorr, iX, iY, "(no directory)", "2D-HH ACF");
        //display the corr image
        MyImage1.displayImage();
        lblStatus.setText("STATUS:  The 2D height-height autocorrelation function has been computed.");
    }//GEN-LAST:event_btnHH2DActionPerformed

    /**
     * Opens a help window on ImageClass.urlFracHelp in the shared desktop pane, at a fixed size
     * and position. Each press adds another window.
     */
    private void btnHelpActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnHelpActionPerformed 
    {
        HelpFrame helpframe = new HelpFrame(ImageClass.urlFracHelp);
        DataScan.desktop.add(helpframe, JLayeredPane.DEFAULT_LAYER);                                        
        helpframe.setSize(500, 400);
        helpframe.setLocation(440, 125);
        helpframe.setVisible(true);
    }//GEN-LAST:event_btnHelpActionPerformed
    
    /**
     * Presets the sweep to run from the image minimum to its maximum in 100 steps. The values are
     * written as text and parsed again by COMPUTE, and Stop then marks the excluded end of the
     * range.
     */
    private void btnPARLoopResetActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnPARLoopResetActionPerformed
    {
   
        //check for available images
        if (MyImage1.getNumberOfImages() == -1) 
        {
       
            lblStatus.setText("Status:  You have no points to plot!");
            return;
        }
 
        txtPARdLevelStart.setText("" + MyImage1.getImageMinimum());
        txtPARdLevelStop.setText("" + MyImage1.getImageMaximum());
        txtPARdLevelNum.setText("" + 100);        
        lblStatus.setText("Status:  Ready to proceed with computation.");
    }//GEN-LAST:event_btnPARLoopResetActionPerformed
    
    /**
     * Runs on every selection change, including those caused by the rebuild in
     * formInternalFrameActivated. The list that getListOfAvailableImages fills must fit 16
     * entries. The -1 check skips moments when the combo has no selection, such as right after it
     * is emptied.
     */
    private void imageComboActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_imageComboActionPerformed
    {
        
        //Load up the list of available images
        int[] iImages = new int[16];
        String[] sImageNames = new String[16];

        MyImage1.getListOfAvailableImages(sImageNames, iImages);
        
        if(imageCombo.getSelectedIndex() != -1) 
        {
            // Combo entry i selects iImages[i], so entry i and list slot i must describe the same
            // image.
            MyImage1.setActiveImage(iImages[imageCombo.getSelectedIndex()]);
            setTitle("Fractal Analysis - " + MyImage1.getFileName());
            lblStatus.setText("Status:  Ready to analyze image " + 
             MyImage1.getFileName());
        } 
    }//GEN-LAST:event_imageComboActionPerformed

    /**
     * Plots the p/A sweep from rows 0 and 1 of dPlotArray: step number on x and p/(A+p) on y. It
     * reads whatever the last compute on any tab left there.
     */
    private void btnPARLoopPlotActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnPARLoopPlotActionPerformed
    {
        //check to make sure we have something to plot
        if(iPlotPoints == 0)
        {
            lblStatus.setText("Status:  You have no points to plot!");
            return;
        }
        
        // The plot frame is added hidden and shown only after setup and data, so it never appears
        // half-filled.
        KenPlot plot = new KenPlot();
        DataScan.desktop.add(plot, JLayeredPane.DEFAULT_LAYER);
        plot.setSize(400, 300);
        plot.setLocation(50, 100);
        plot.setVisible(false);
        //reset the plot
        double ymax, ymin, xmax, xmin;

        // Bounds start from the first point rather than from infinities. A single stored point
        // therefore gives a zero-width range on both axes.
        ymax = dPlotArray[1][0];
        ymin = dPlotArray[1][0];
        xmax = dPlotArray[0][0];
        xmin = dPlotArray[0][0];
        for (int i = 0; i < iPlotPoints; i++) 
        {
            if (ymax < dPlotArray[1][i]) ymax = dPlotArray[1][i];
            if (ymin > dPlotArray[1][i]) ymin = dPlotArray[1][i];
            if (xmax < dPlotArray[0][i]) xmax = dPlotArray[0][i];
            if (xmin > dPlotArray[0][i]) xmin = dPlotArray[0][i];
        }

        int retval = plot.PlotSetup((float) xmin, (float) ymin, (float) xmax, 
         (float) ymax,  false,  false,  false,  false);
        //take in the data
        for (int i = 0; i < iPlotPoints; i++) 
        {
            retval = plot.PlotData((float) dPlotArray[0][i], (float) dPlotArray[1][i], 1,
            true);
        }

        plot.displayPlot();
        plot.setVisible(true);
    }//GEN-LAST:event_btnPARLoopPlotActionPerformed

    /**
     * Sweeps the threshold from Start towards Stop in No. equal steps. At each level it re-reads
     * the image, marks pixels at or below the level with -123, classifies marked pixels by their
     * marked horizontal neighbours, and stores one point. For example, Start 0, Stop 10 and No.
     * 100 give a step of 0.1 and about 100 levels.
     */
    private void btnPARLoopComputeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnPARLoopComputeActionPerformed
    {        
        //check for available images
        if (MyImage1.getNumberOfImages() == -1) 
        {
       
            lblStatus.setText("Status:  You have no images to analyze!");
            return;
        }
        
        //lower pixel counters
        int notPoints = 0;
        int nn0Points = 0;
        int nn1Points = 0;
        int nn2Points = 0;

        //collect values from gui
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();            
        double[][] dA = new double[iRows][iCols];
        int iLoop = 0;
        //set the contour level stuff
        Double d = Double.valueOf(txtPARdLevelStart.getText());
        double dLevelStart = d.doubleValue();
        d = Double.valueOf(txtPARdLevelStop.getText());
        double dLevelStop = d.doubleValue();
        d = Double.valueOf(txtPARdLevelNum.getText());
        // A No. of 0 makes the step infinite, so only the Start level is processed. A negative No.
        // with Stop above Start gives a negative step, so the level never reaches Stop and only
        // the 500-point cap ends the loop.
        double dLevelInc = (dLevelStop - dLevelStart)/(d.doubleValue());
        
        // Stop is excluded. If Start equals Stop or Stop is below Start, the loop never runs and
        // iPlotPoints ends at 0. The level is accumulated in floating point, so the point count
        // can differ from No. by one. At most 500 points fit in dPlotArray, so the sweep stops there.
        for(double dLevel = dLevelStart; dLevel < dLevelStop && iLoop < 500; dLevel += dLevelInc)
        {        
            //get the image again
            MyImage1.getImage(dA);
            //reset the array
            for(int i = 0; i < iRows; i++)
                for(int j = 0; j < iCols; j++)
                    if(dA[i][j] <= dLevel) dA[i][j] = -123;
            //run the calc to p/A
            notPoints = 0;
            // Each level starts from a fresh copy of the image, because the marking overwrites
            // pixels with -123 in place. Counters are zeroed so each point reflects only its own
            // level.
            nn0Points = 0;
            nn1Points = 0;
            nn2Points = 0;
            // Only columns 1 to iCols-2 are classified, since each test reads both horizontal
            // neighbours. A marked pixel with both neighbours marked counts as nn2, with neither
            // as nn0, and with exactly one as nn1. Every unmarked pixel falls through to
            // notPoints.
            for(int i = 0; i < iRows; i++) 
            {
                for(int j = 1; j < iCols-1; j++) 
                {
                    if(dA[i][j-1] == dA[i][j] && dA[i][j] == dA[i][j+1] && 
                         dA[i][j] == -123)nn2Points++;
                    else if(dA[i][j-1] != dA[i][j] && 
                         dA[i][j] != dA[i][j+1] && dA[i][j] == -123)nn0Points++;
                    else if(dA[i][j-1] != dA[i][j] && 
                    dA[i][j] == dA[i][j+1] && dA[i][j] == -123)nn1Points++;
                    else if(dA[i][j-1] == dA[i][j] && 
                    dA[i][j] != dA[i][j+1] && dA[i][j] == -123)nn1Points++;
                    else notPoints++;
                }
            }           

            //push data point onto output array representing contour length
            dPlotArray[0][iLoop] = iLoop;
            // x is the step number, not the level, so the level is about Start + x times the step.
            // y is p/(A+p); when no marked pixel has a marked neighbour both counts are 0 and y
            // becomes NaN.
            dPlotArray[1][iLoop] = (double) nn1Points/((double) nn2Points 
              + (double) nn1Points);
            iLoop++;
        }
        //save the amount of points found
        iPlotPoints = iLoop;
        lblStatus.setText("Status:  " + iPlotPoints + " p/A calculations performed.  " + 
             "Ready to plot.");
    }//GEN-LAST:event_btnPARLoopComputeActionPerformed

    /**
     * Counts how marked pixels sit relative to their horizontal neighbours at the single level
     * typed in Level, then fills the six result labels. Marking uses the same at-or-below rule as
     * DISPLAY, so the counts describe the picture DISPLAY shows.
     */
    private void btnPAComputeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnPAComputeActionPerformed
    {
        //check for available images
        if (MyImage1.getNumberOfImages() == -1) 
        {
       
            lblStatus.setText("Status:  You have no images to analyze!");
            return;
        }
        
        //get an image to work with
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        double[][] dA = new double[iRows][iCols];
        MyImage1.getImage(dA);

        //mark the pixels at or below the level as DISPLAY does
        double dlevel = Double.valueOf(txtPALevel.getText()).doubleValue();
        // Pixels at or below the level become -123. The counting below recognises marked pixels
        // only by that value.
        for(int i = 0; i < iRows; i++)
            for(int j = 0; j < iCols; j++)
                if(dA[i][j] <= dlevel)
                    dA[i][j] = -123;
        
        //lower pixel counters
        int notPoints = 0;
        int nn0Points = 0;
        int nn1Points = 0;
        int nn2Points = 0;

        //Start comparing pixels!!!!        
        for(int i = 0; i < iRows; i++) 
        {
            for(int j = 1; j < iCols-1; j++) 
            {
                // Example row after marking, with M for -123: M M M 5 M 5. Column 1 has both
                // neighbours marked (nn2), column 2 only its left one (nn1), column 3 is unmarked
                // (notPoints) and column 4 has neither (nn0). Columns 0 and 5 are never
                // classified.
                if(dA[i][j-1] == dA[i][j] && dA[i][j] == dA[i][j+1] && dA[i][j] == -123)
                    nn2Points++;
                else if(dA[i][j-1] != dA[i][j] && dA[i][j] != dA[i][j+1] && 
                dA[i][j] == -123) nn0Points++;
                else if(dA[i][j-1] != dA[i][j] && dA[i][j] == dA[i][j+1] && 
                dA[i][j] == -123) nn1Points++;
                else if(dA[i][j-1] == dA[i][j] && dA[i][j] != dA[i][j+1] && 
                dA[i][j] == -123) nn1Points++;
                else notPoints++;
            }
        }

        //put the out data into the textboxes and calc other parameters
        lblNotPoints.setText(""+notPoints);
        // notPoints, nn1Points and nn2Points fill the u, p and A columns, matching the header
        // labels above them.
        lblOnePoints.setText(""+nn1Points);
        lblTwoPoints.setText(""+nn2Points);

        // Casting before dividing keeps the ratio fractional. With nn2Points at 0 the label shows
        // Infinity, or NaN if nn1Points is also 0.
        double frac = (double) nn1Points/nn2Points;
        lblPA.setText(""+frac);

        frac = (double) nn1Points/(nn2Points + nn1Points);
        lblPAP.setText(""+frac);

        // The denominator counts every pixel, including the first and last columns, which the scan
        // never assigns to notPoints.
        frac = (double) notPoints/(iRows * iCols);
        lblUAll.setText(""+frac);

        lblStatus.setText("Status:  p/A calculation completed.  Press RESET to continue.");
    }//GEN-LAST:event_btnPAComputeActionPerformed

    /**
     * Marks every pixel at or below Level with -123, stores the marked copy through takeImage as
     * p/A Analysis, and opens an ImageDataFrame on it so the region can be checked before COMPUTE.
     * The previously active image index is saved before takeImage and set again at the end, so
     * later analyses read the source image. iPixelsFound reports how many pixels were marked.
     */
    private void btnPADisplayActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnPADisplayActionPerformed
    {
    
        //check for available images
        if (MyImage1.getNumberOfImages() == -1) 
        {
       
            lblStatus.setText("Status:  You have no images to analyze!");
            return;
        }
        
        //get an image to work with
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        double[][] dA = new double[iRows][iCols];
        MyImage1.getImage(dA);

        //grab the current level
        String txtLevel = txtPALevel.getText();
        Double dLevel = Double.valueOf(txtLevel);
        double dlevel = dLevel.doubleValue();

        
        int iPixelsFound = 0;
        //transform array
        for(int i = 0; i < iRows; i++) 
        {
            for(int j = 0; j < iCols; j++)
            {
                if(dA[i][j] <= dlevel)
                {
                    dA[i][j] = -123;
                    iPixelsFound++;
                }
            }
        }
        //remember current image
        int iCurrentImage = MyImage1.getActiveImage();
        //push the image back onto stack
        int iResult = MyImage1.takeImage(dA, iRows, iCols, "(no directory)", 
         "p/A Analysis");
        //create the image frame to display the two-d image
        ImageDataFrame idf = new ImageDataFrame(iResult);
        System.out.println("TOPO: New Image: " + iResult);
        //check for an error
        if(iResult == -1)
         return;
        //if no error, add the topo frame to the desktop
        DataScan.desktop.add(idf, JLayeredPane.DEFAULT_LAYER);
        // The sizes are read after takeImage, so they come from whichever image is active at that
        // moment. The saved index is only restored after the frame is shown.
        idf.setSize(MyImage1.getImageXSize()+20, MyImage1.getImageYSize()+90);
        idf.setLocation(0, 0);
        idf.setVisible(true);
        //re-select the original image
        iResult = MyImage1.setActiveImage(iCurrentImage);

        lblStatus.setText("Status:  Levels calculated, ready for p/A determination.  "
         + iPixelsFound + " pixels found.");
}//GEN-LAST:event_btnPADisplayActionPerformed

    /**
     * Fills the image statistics labels, sets Level to the image mean and zeroes the six result
     * labels, so the next COMPUTE starts from a level in the middle of the data.
     */
    private void btnPAResetActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnPAResetActionPerformed
    {
       
        //check for available images
        if (MyImage1.getNumberOfImages() == -1) 
        {
       
            lblStatus.setText("Status:  You have no images to analyze!");
            return;
        }
        
        //get an image to work with
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();
        double[][] dA = new double[iRows][iCols];
        
        MyImage1.getImage(dA);
        double sum = 0.0f;
        for(int i = 0; i < iRows; i++)
          for(int j = 0; j < iCols; j++)
            sum += dA[i][j];
                       
        // The mean is rounded to two decimals: a mean of 12.3456 gives 1234.56, rounds to 1235 and
        // divides back to 12.35.
        double dMean = (double) Math.round(100 * sum/(iRows * iCols))/100;
        lblImageMean.setText("I mean:  " + dMean);
        txtPALevel.setText(dMean + "");
        lblImageMinimum.setText("I min:  " + MyImage1.getImageMinimum());
        lblImageMaximum.setText("I max:  " + MyImage1.getImageMaximum());
        double diff = MyImage1.getImageMaximum() - MyImage1.getImageMinimum();
        lblImageDiff.setText("I diff:  " + diff);
        
        //put the out data into the textboxes and calc other parameters
        lblNotPoints.setText("0");
        lblOnePoints.setText("0");
        lblTwoPoints.setText("0");
        lblPA.setText("0");
        lblPAP.setText("0");
        lblUAll.setText("0");
        
        //prompt user for action
        lblStatus.setText("Status:  Parameters reset.  Ready to proceed with calculation.");
        
    }//GEN-LAST:event_btnPAResetActionPerformed

    /**
     * Draws g(r) against r, with x from row 0 and y from row 2. Only btnHHComputeActionPerformed
     * fills row 2, while other computes change iPlotPoints without touching it, so this plot
     * matches the data only right after that compute.
     */
    private void btnHDPlotActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnHDPlotActionPerformed
    {
        if(iPlotPoints == 0)
        {
            lblStatus.setText("Status:  You have no points to plot!");
            return;
        }
        KenPlot plot = new KenPlot();
        DataScan.desktop.add(plot, JLayeredPane.DEFAULT_LAYER);
        plot.setSize(400, 300);
        plot.setLocation(50, 100);
        plot.setVisible(false);
        //reset the plot
        double ymax, ymin, xmax, xmin;

        ymax = dPlotArray[2][0];
        ymin = dPlotArray[2][0];
        xmax = dPlotArray[0][0];
        xmin = dPlotArray[0][0];
        for(int i = 0; i < iPlotPoints; i++) 
        {
            if(ymax < dPlotArray[2][i]) ymax = dPlotArray[2][i];
            if(ymin > dPlotArray[2][i]) ymin = dPlotArray[2][i];
            if(xmax < dPlotArray[0][i]) xmax = dPlotArray[0][i];
            if(xmin > dPlotArray[0][i]) xmin = dPlotArray[0][i];
        }

        int retval = plot.PlotSetup((float) xmin, (float) ymin, (float) xmax, 
            (float) ymax, false, false, false, false);

        //take in the data
        for(int i = 0; i < iPlotPoints; i++) 
        {
            retval = plot.PlotData((float) dPlotArray[0][i], 
                (float) dPlotArray[2][i], 1, true);
        }

        plot.displayPlot();
        plot.setVisible(true);           
    }//GEN-LAST:event_btnHDPlotActionPerformed

    /**
     * Draws C(r) from rows 0 and 1. The RMS, Minkowski and sweep computes write those same rows,
     * so the plot shows C(r) only if btnHHComputeActionPerformed ran last.
     */
    private void btnHHPlotActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnHHPlotActionPerformed
    {
        if(iPlotPoints == 0)
        {
            lblStatus.setText("Status:  You have no points to plot!");
            return;
        }
        KenPlot plot = new KenPlot();
        DataScan.desktop.add(plot, JLayeredPane.DEFAULT_LAYER);
        plot.setSize(400, 300);
        plot.setLocation(50, 100);
        plot.setVisible(false);
        //reset the plot
        double ymax, ymin, xmax, xmin;

        ymax = dPlotArray[1][0];
        ymin = dPlotArray[1][0];
        xmax = dPlotArray[0][0];
        xmin = dPlotArray[0][0];
        for(int i = 0; i < iPlotPoints; i++) 
        {
            if(ymax < dPlotArray[1][i]) ymax = dPlotArray[1][i];
            if(ymin > dPlotArray[1][i]) ymin = dPlotArray[1][i];
            if(xmax < dPlotArray[0][i]) xmax = dPlotArray[0][i];
            if(xmin > dPlotArray[0][i]) xmin = dPlotArray[0][i];
        }

        int retval = plot.PlotSetup((float) xmin, (float) ymin, (float) xmax, (float) ymax, 
            false, false, false, false);

        //take in the data
        for(int i = 0; i < iPlotPoints; i++) 
        {
            retval = plot.PlotData((float) dPlotArray[0][i], (float) dPlotArray[1][i], 
                1, true);
        }

        plot.displayPlot();
        plot.setVisible(true);        
    }//GEN-LAST:event_btnHHPlotActionPerformed

    /**
     * Reads N from its field, keeps it above 0 and at most 16 (falling back to 10), and lets
     * UtilsImage.hhCorrelation fill the r, C(r) and g(r) arrays. The method's return value becomes
     * the point count. The points are then copied into rows 0, 1 and 2 of dPlotArray for the plot
     * buttons.
     */
    private void btnHHComputeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnHHComputeActionPerformed
    {
        //Check for available images
        if(MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText("Status:  You have no image to plot.");
            return;
        }
        //Common parameters
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();            
        double[][] dA = new double[iRows][iCols];
        MyImage1.getImage(dA);
        //Sampling parameters
        Double dLevel = Double.valueOf(txtHHSampleN.getText());
        double dCorFuncSampleExponent = dLevel.doubleValue();
        //check for valid input
                
        if(dCorFuncSampleExponent <= 0 | dCorFuncSampleExponent > 16) 
        {
            // The non-short-circuit | evaluates both tests. If either fails, N becomes 10 and the
            // field is rewritten to match.
            lblStatus.setText("Warning.  Re-adjusting sampling to 2^10");
            dCorFuncSampleExponent = 10;
            txtHHSampleN.setText("10");
        }
        //now that the new values are set, go ahead and perform the calc
        double[] dX = new double[512];
        // The result arrays hold 512 points but the plot buffer holds 500, so the copy below needs
        // hhCorrelation to return at most 500.
        double[] dHH = new double[512];
        double[] dHD = new double[512];
        // iPlotPoints is set from the return value before the copy, so the loop copies exactly
        // that many points and the plot buttons read the same count.
        iPlotPoints = UtilsImage.hhCorrelation(dA, iRows, iCols, 
            dCorFuncSampleExponent, dX, dHH, dHD);
        //readjust the plot values
        for(int i = 0; i < iPlotPoints; i++) 
        {
            dPlotArray[1][i] = dHH[i];
            dPlotArray[2][i] = dHD[i];
            dPlotArray[0][i] = dX[i];
        }
        lblStatus.setText("Status:  Calculation complete.");
    }//GEN-LAST:event_btnHHComputeActionPerformed

    /**
     * Estimates a Minkowski cover dimension. For disk radii 1 to 9 it centres a disk on every
     * pixel far enough from the edge and adds up the height range (max minus min) inside it. It
     * then fits log(range sum / disk area) against log(sqrt(disk area)) by least squares. The
     * slope, an error figure and 1 + |slope| are shown, the nine points go into dPlotArray, and a
     * plot opens at once.
     */
    private void btnMinkComputeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnMinkComputeActionPerformed
    {
        //check for available images
        if (MyImage1.getNumberOfImages() == -1) 
        {
       
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }

        //run the algorithm
        lblStatus.setText("Status:  Beginning calculation.  Please wait . . . .");
        
        //get the image dimensions
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();            
        double[][] imageArray = new double[iRows][iCols];
        //assign from given image
        MyImage1.getImage(imageArray);
        
        //data for algorithm
        int mrad = 9; //1 + 2 * mrad - maximum scanning window
        // Arrays indexed by radius run from 0 to mrad. The disk tables are 19 by 19 with the
        // centre at [mrad][mrad], so an offset H maps to index mrad + H.
        double[] Sum = new double[mrad+1];
        double[] Max = new double[mrad+1];
        double[] Min = new double[mrad+1];
        int DiskD[][] = new int[1 + 2 * mrad][1 + 2 * mrad];
        int DiskArea[] = new int[1 + mrad];
        int DStart[] = new int[1 + 2 * mrad];
        //end of data

        //get scan bounds
        int top = 1 + mrad;
        // These bounds keep the whole radius-9 disk inside the image; for 256 rows, centres run
        // from 10 to 246.
        int left = 1 + mrad;
        // Centres stay mrad + 1 away from the edges, so with offsets up to 9 the window reads rows
        // and columns from 1 to the last one of the image.
        int bottom = iRows - mrad - 1;
        int right = iCols - mrad - 1;

        int i, j, k, w;

        //Calculate distance function, DiskD
        for (i = 0; i <= mrad; i++) 
        {
            for (j = 0; j <= mrad; j++) 
            {
                // Distance is rounded to the nearest integer, so (1,1) at 1.414 becomes 1 and
                // (9,4) at 9.85 becomes 10. The four writes mirror each quadrant entry into the
                // full table.
                k = (int) (Math.sqrt(i * i + j * j) + 0.5);
                DiskD[mrad + i][mrad + j] = k;
                DiskD[mrad - i][mrad + j] = k;
                DiskD[mrad - i][mrad - j] = k;
                DiskD[mrad + i][mrad - j] = k;

                // k grows with j, so DStart ends as the widest column offset still inside radius
                // mrad for row offset i. That is 9 for i = 0 and 3 for i = 9, since (9,3) rounds
                // to 9 and (9,4) to 10. The next statement copies the value to the mirrored row.
                if (k <= mrad) 
                    DStart[i + mrad] = j;
                
                DStart[mrad - i] = DStart[mrad + i];
            }
        }

        DiskD[mrad + 0][mrad + 0] = 0;

        for (i = 0; i <= mrad; i++) 
            DiskArea[i] = 0;
        
        //Calculate disk area for each distance
        for (i = -mrad; i <= mrad; i++) 
        {
            // A disk pixel at rounded distance k counts towards every radius from k upward, so
            // DiskArea[w] is the pixel count of the radius-w disk. That gives 1 for radius 0 and 9
            // for radius 1, because the four diagonal neighbours round to 1.
            for (j = -DStart[mrad + i]; j <= DStart[mrad + i]; j++) 
            {
                k = DiskD[mrad + i][mrad + j];
                if (k >= 0 && k <= mrad) 
                {
                    for (w = k; w <= mrad; w++) //Nondecreasing
                        DiskArea[w]++;
                } 
                else 
                    lblStatus.setText("Status:  Bad value for given distance in the disk");
            }
        }

        // Sum[w] accumulates, over all centres, the height range inside the radius-w disk.
        for (j = 0; j <= mrad; j++) 
            Sum[j] = 0; //Initialization of Sums of Volume

        ///////////////////////////////////////////////
        //Calculate Min and Max 
        //(prepare for making Umbra and Upper and lower Blankets) 
        for (i = top; i <= bottom; i++) 
        {
            lblStatus.setText("Working : " + 100.0*i/(bottom -top) + " %");
            
            for (j = left; j <= right; j++) 
            {
                // Min and Max restart at every centre, and each radius keeps its own pair.
                for (k = 0; k <= mrad; k++) 
                {
                    Min[k] = 1.0e30; 
                    Max[k] = -1.0e30;
                }

                for (int H = -mrad; H <= mrad; H++) 
                {
                    for (k = -DStart[mrad + H]; k <= DStart[mrad + H]; k++) 
                    {
                        double dvalue = imageArray[i + H][j + k];
                        // A pixel at rounded distance d lies inside every disk of radius d and
                        // above. It therefore updates Max and Min for all those radii during a
                        // single pass over the largest disk.
                        for (w = DiskD[mrad + H][mrad + k]; w <= mrad; w++) 
                        {
                            if (Max[w] < dvalue) Max[w] = dvalue;
                            if (Min[w] > dvalue) Min[w] = dvalue;
                        }
                    }
                } //FOR H

                //the final sums of horizontal surface area for each r
                for (w = 1; w <= mrad; w++) //Sum[0]==0
                    Sum[w] += Max[w] - Min[w];
            } //FOR J
        } //FOR I
        
        //////////////////////////////////////////////////////////////////////////////
        //Output results

        double dy, dx, a, b, ss, sa;
        double sumx  = 0.0;
        double sumy  = 0.0;
        double sumc  = 0.0;
        double sumx2 = 0.0;
        double sumxy = 0.0;
        double sumy2 = 0.0;

        // iPlotPoints is reset first so it ends equal to the nine points written, replacing the
        // previous analysis in the shared buffer.
        iPlotPoints = 0;                
        for(j = 1; j <= mrad; j++) 
        {
            // y is the log of the summed height range per disk pixel, and x is the log of the
            // square root of the disk area. Radius 0 is skipped because its range sum stays 0, and
            // log 0 would be negative infinity.
            dy = Math.log(Sum[j] / DiskArea[j]);
            dx = Math.log(Math.sqrt(DiskArea[j]));
            sumx += dx;
            sumx2 += dx * dx;
            sumy += dy;
            sumxy += dy * dx;
            sumc += 1;
            sumy2 += dy * dy;

            dPlotArray[0][j-1] = dx;
            dPlotArray[1][j-1] = dy;
            iPlotPoints++;
         }

        // Ordinary least squares over n = 9 points: slope = (n·Σxy − Σx·Σy) / (n·Σx² − (Σx)²) and
        // intercept = (Σy − slope·Σx) / n.
        dy = sumc * sumxy - sumx * sumy;
        dx = sumc * sumx2 - sumx * sumx;

        double slope = dy / dx;
        double intercept = (sumy - slope * sumx) / sumc;
        double C1 = sumc - 1;
        a = slope;
        b = intercept;

        // ss is the residual sum Σ(y − a·x − b)², expanded into the running sums and divided by n
        // − 1 = 8. sa = sqrt(n·ss/dx), with dx = n·Σx² − (Σx)², and is set to 0 when that ratio is
        // not positive.
        ss = 1/C1*(sumy2 + sumc*b*b + a*a*sumx2 - 
            2*(b* sumy - a*b*sumx + a*sumxy));

        if ((sumc * ss) / dx <= 0) 
            sa = 0;
        else 
            sa = Math.sqrt((sumc * ss) / dx);

        lblMinkSA.setText(String.valueOf(sa));
        lblMinkSlope.setText(String.valueOf(slope));

        // Only slope magnitudes from 1 to 2 yield a dimension, reported as 1 + |slope|. For
        // example, a slope of -1.4 gives 2.4.
        if(Math.abs(slope) >= 1 & Math.abs(slope) <= 2)
            lblMinkFracDim.setText(String.valueOf(1 + Math.abs(slope)));
        else
            lblMinkFracDim.setText("Minkowski Dimension does not exist !");
        lblStatus.setText("Status:  Calculation complete.  Ready to plot points.");

        if(iPlotPoints == 0)
        {
            lblStatus.setText("Status:  No points to plot.");
            return;
        }
        // The plot opens right after the fit, with the same bounds and point drawing as
        // btnPlotActionPerformed. The bounds are also printed to standard output.
        KenPlot plot = new KenPlot();
        DataScan.desktop.add(plot, JLayeredPane.DEFAULT_LAYER);
        plot.setSize(400, 300);
        plot.setLocation(50, 100);
        plot.setVisible(false);
        //reset the plot
        double ymax, ymin, xmax, xmin;

        ymax = dPlotArray[1][0];
        ymin = dPlotArray[1][0];
        xmax = dPlotArray[0][0];
        xmin = dPlotArray[0][0];
        for(i = 0; i < iPlotPoints; i++) 
        {
            if(ymax < dPlotArray[1][i]) ymax = dPlotArray[1][i];
            if(ymin > dPlotArray[1][i]) ymin = dPlotArray[1][i];
            if(xmax < dPlotArray[0][i]) xmax = dPlotArray[0][i];
            if(xmin > dPlotArray[0][i]) xmin = dPlotArray[0][i];
        }
        
        System.out.println("" + xmin + " " + xmax + " " + ymin + " " + ymax);
        int retval = plot.PlotSetup((float) xmin, (float) ymin, (float) xmax, 
         (float) ymax,  false,  false,  false,  false);

        //take in the data
        for(i = 0; i < iPlotPoints; i++) 
        {
            retval = plot.PlotData((float) dPlotArray[0][i], (float) dPlotArray[1][i], 1,
            true);
        }

        plot.displayPlot();
        plot.setVisible(true);        
    }//GEN-LAST:event_btnMinkComputeActionPerformed

    /**
     * Shared by the RMS and Minkowski PLOT buttons. It draws rows 0 and 1 of dPlotArray for the
     * first iPlotPoints columns in a new KenPlot window at a fixed place and size, so each press
     * opens another window.
     */
    private void btnPlotActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnPlotActionPerformed
    {
        //check to make sure we have something to plot
        if(iPlotPoints == 0)
        {
            lblStatus.setText("Status:  You have no points to plot!");
            return;
        }
        
        KenPlot plot = new KenPlot();
        DataScan.desktop.add(plot, JLayeredPane.DEFAULT_LAYER);
        plot.setSize(400, 300);
        plot.setLocation(50, 100);
        plot.setVisible(false);
        //reset the plot
        double ymax, ymin, xmax, xmin;

        ymax = dPlotArray[1][0];
        ymin = dPlotArray[1][0];
        xmax = dPlotArray[0][0];
        xmin = dPlotArray[0][0];
        for (int i = 0; i < iPlotPoints; i++) 
        {
            if (ymax < dPlotArray[1][i]) ymax = dPlotArray[1][i];
            if (ymin > dPlotArray[1][i]) ymin = dPlotArray[1][i];
            if (xmax < dPlotArray[0][i]) xmax = dPlotArray[0][i];
            if (xmin > dPlotArray[0][i]) xmin = dPlotArray[0][i];
        }

        int retval = plot.PlotSetup((float) xmin, (float) ymin, (float) xmax, 
         (float) ymax,  false,  false,  false,  false);

        //take in the data
        for (int i = 0; i < iPlotPoints; i++) 
        {
            retval = plot.PlotData((float) dPlotArray[0][i], (float) dPlotArray[1][i], 1,
             true);
        }

        plot.displayPlot();
        plot.setVisible(true);        
    }//GEN-LAST:event_btnPlotActionPerformed

    //RE-INITIALIZE THE IMAGE AND COMBO COLLECTIONS
    private void formInternalFrameActivated(InternalFrameEvent evt)//GEN-FIRST:event_formInternalFrameActivated
    {//Check if Image is loaded
        // A value of -1 means no image is loaded. The title and status then say so, and the combo
        // keeps its previous entries.
        int iNum = MyImage1.getActiveImage();
        if(iNum == -1) 
        {
            lblStatus.setText("Status:  You have no images to analyze!");
            setTitle("Fractal Analysis - No loaded images!");
            return;
        }
        setTitle("Fractal Analysis - " + MyImage1.getFileName());
        lblStatus.setText("Status:  Ready to analyze image " + MyImage1.getFileName());
        
        //load up the combo box
        int[] iImages = new int[16];
        String[] sImageNames = new String[16];
        iNum = MyImage1.getListOfAvailableImages(sImageNames, iImages);
        int iCurrentImage = MyImage1.getActiveImage();
        // Emptying and refilling the combo changes its selection, which fires
        // imageComboActionPerformed and can switch the active image. iCurrentImage is read before
        // this, so the loop below can reselect its entry and setActiveImage can restore it.
        imageCombo.removeAllItems();
        int i = 0;
        // The do-while adds entries 0 through iNum inclusive, so iNum serves as the index of the
        // last image, and at least one entry is always added.
        do 
        {
            imageCombo.addItem(sImageNames[i++]);
            System.out.println("Loop " + i + " " + sImageNames[i-1]);
        } while (i <= iNum);
        // Keeps the image that was active before the list was rebuilt.
        for (i=0; i<=iNum; i++) if (iImages[i]==iCurrentImage) imageCombo.setSelectedIndex(i);
        MyImage1.setActiveImage(iCurrentImage);
    }//GEN-LAST:event_formInternalFrameActivated

    /**
     * Measures roughness against window size. For twelve square window sizes it slides overlapping
     * windows over the image and averages the height standard deviation inside each. It then fits
     * log(window area) against log(mean RMS). The slope, an error figure and 2.5 − |slope| (when
     * |slope| is at most 0.5) are shown, and the twelve points are left in dPlotArray for PLOT.
     */
    private void btnRMSvsAreaActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnRMSvsAreaActionPerformed
    {
        //Check if Image is loaded
        if(MyImage1.getNumberOfImages() == -1)
        {
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }
        
        //run the algorithm
        lblStatus.setText("Status:  Beginning calculation.  Please wait . . . .");
        
        //get the image dimensions
        int iRows = MyImage1.getImageXSize();
        int iCols = MyImage1.getImageYSize();            
        double[][] dA = new double[iRows][iCols];
        //assign from given image
        int iResult = MyImage1.getImage(dA);
        double[][] imageArray = new double[iRows][iCols];
        //assign from given image
        iResult = MyImage1.getImage(imageArray);
        
        //data for algorithm                  
        int NSteps = 12;
        double[] rmsArray = new double[NSteps + 1];
        double[] ivalArray = new double[NSteps + 1];
        double dvalue;
        int index = 1;
        // w_size is one less than the window side, because the loops run from start to start +
        // w_size inclusive; 5 gives a 6 by 6 window of 36 pixels.
        int w_size = 5;
        iPlotPoints = 0;
        
        //find the rms for given set of window sizes
        mainloop:
        while(true)
        {      
            // Window starts move by half of w_size (2 for size 5, 13 for size 26), so neighbouring
            // windows overlap. Both do-whiles run at least once, so the image needs more rows and
            // columns than the current w_size; the largest size, 26, needs at least 27.
            int ystart = 0;
            int Count = 0;
            double sum_rms = 0.0;
            do //y loop
            {
                int xstart = 0;
                do //x loop
                {
                    double sumy, sumy2, sumn;
                    int i, j;
                    sumy = sumy2 = sumn = 0;               
                    for (i = xstart; i <= xstart + w_size; i++) 
                    {         
                        for (j = ystart; j <= ystart + w_size; j++) 
                        {
                          dvalue = imageArray[i][j];
                          sumy += dvalue;
                          sumy2 += Math.pow(dvalue,2);
                          sumn++;
                        }
                    }
                    double a = sumy/sumn;
                    // b is the variance, computed as the mean of squares minus the square of the
                    // mean. Its root is the RMS roughness of one window, and sum_rms/Count below
                    // averages that over all windows of this size.
                    double b = sumy2/sumn - a*a;
                    sum_rms += Math.sqrt(b);
                    Count++;    
                    xstart += (w_size >> 1);
                } while(xstart + w_size < iRows);
                // Scanning stops once a window would pass the last row or column of the image.
                ystart += (w_size >> 1);
            } while(ystart + w_size < iCols);
        
            //store the data
            ivalArray[index] = (w_size + 1) * (w_size + 1);
            rmsArray[index] = sum_rms/Count;
            index++;
            // Each size grows by 20 percent and is truncated: 5, 6, 7, 8, 9, 10, 12, 14, 16, 19,
            // 22, 26 for the twelve steps. index starts at 1, so slots 1 to 12 are filled and slot
            // 0 stays 0.
            double temp = 1.2 * w_size;
            w_size = (int) temp;
            iPlotPoints++;
            
            //stop after NSteps window sizes
            if(index > NSteps) break mainloop;
        }       
        
        //give the data the ol' double log trick so it can be interpreted
        //as a line
        double sumx, sumy, sumn, sumx2, sumy2, sumxy, icept, slope;
        double dx, dy, sa;
        sumn = sumx = sumy = sumx2 = sumy2 = sumxy = 0;               
        // Points go into dPlotArray shifted down by one, so step k lands in column k − 1, matching
        // iPlotPoints = 12.
        for (int i = 1; i <= NSteps; i++) 
        {
            // x is log RMS and y is log of the stored window area, (w_size + 1) squared (36 for
            // size 5).
            dx = Math.log(rmsArray[i]);
            dy = Math.log(ivalArray[i]);            
            sumx += dx;
            sumy += dy;
            sumx2 += Math.pow(dx,2);
            sumy2 += Math.pow(dy,2);
            sumxy += dx*dy;
            sumn++;
            
            //push the point onto the array
            dPlotArray[0][i - 1] = dx;
            dPlotArray[1][i - 1] = dy;        
        }
        
        //calculate the slope and std deviation
        dy = sumn*sumxy - sumx*sumy;
        // These are the same least-squares and residual formulas as the Minkowski fit, with sumn =
        // 12 and C = 11 as the residual divisor.
        dx = sumn*sumx2 - Math.pow(sumx,2);

        slope = dy / dx;
        icept = (sumy - slope * sumx) / sumn;
 
       double C = sumn - 1;
       double a = slope;
       double b = icept;       
       double ss = (1/C)*(sumy2 + sumn*b*b + a*a*sumx2 - 
        2*(b*sumy - a*b*sumx + a*sumxy));

       if ((sumn * ss) / dx <= 0) 
        sa = 0;
       else 
        sa = Math.sqrt((sumn * ss) / dx);  
               
        //put the output into the gui
        if(sa > 0) lblSA.setText("" + sa);
        // lblSA changes only for a positive sa, so a zero leaves the previous text. The dimension
        // needs |slope| from 0 to 0.5 and is shown as 2.5 − |slope|; a slope of 0.2 gives D = 2.3.
        lblSlope.setText(String.valueOf(slope));
        if(Math.abs(slope) >= 0 & Math.abs(slope) <= .5)
         lblFractalDim.setText("D = " + String.valueOf(2.5 - Math.abs(slope)));
        else
         lblFractalDim.setText("Fractal Dimension does not exist!");
        lblStatus.setText("Status:  RMS vs AREA analysis completed.  Ready to plot.");
    }//GEN-LAST:event_btnRMSvsAreaActionPerformed


    // Variables declaration//GEN-BEGIN:variables
    private JPanel jPanel1;
    /**
     * Every handler writes its outcome or its reason for stopping here.
     */
    private JLabel lblStatus;
    private JPanel jPanel2;
    private JButton btnHelp;
    private JComboBox imageCombo;
    private JTabbedPane jTabbedPane1;
    private JPanel jPanel3;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JButton btnRMSvsArea;
    private JButton btnPlot;
    private JLabel jLabel4;
    private JLabel lblSlope;
    private JLabel jLabel6;
    private JLabel lblFractalDim;
    private JLabel jLabel8;
    private JLabel lblSA;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JPanel jPanel5;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JButton btnMinkCompute;
    private JButton btnMinkPlot;
    private JLabel jLabel14;
    private JLabel lblMinkSlope;
    private JLabel jLabel16;
    private JLabel lblMinkFracDim;
    private JLabel jLabel18;
    private JLabel lblMinkSA;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JPanel jPanel6;
    private JLabel lblImageMinimum;
    private JLabel lblImageMaximum;
    private JLabel lblImageDiff;
    private JLabel lblImageMean;
    private JLabel lblPALevel;
    /**
     * Threshold for DISPLAY and single-level COMPUTE; RESET sets it to the image mean rounded to
     * two decimals.
     */
    private JTextField txtPALevel;
    private JButton btnPAReset;
    private JButton btnPADisplay;
    private JButton btnPACompute;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel30;
    /**
     * Shows notPoints from the last single-level COMPUTE, under the u header; RESET sets it back
     * to 0.
     */
    private JLabel lblNotPoints;
    private JLabel lblOnePoints;
    private JLabel lblTwoPoints;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel lblPA;
    private JLabel lblPAP;
    private JLabel lblUAll;
    private JPanel jPanel7;
    private JLabel jLabel43;
    private JTextField txtPARdLevelStart;
    private JPanel jPanel8;
    private JLabel jLabel44;
    private JTextField txtPARdLevelStop;
    private JPanel jPanel9;
    private JLabel jLabel45;
    /**
     * Number of equal steps the Start-to-Stop range is divided into; RESET writes 100.
     */
    private JTextField txtPARdLevelNum;
    private JButton btnPARLoopReset;
    private JButton btnPARLoopCompute;
    private JButton btnPARLoopPlot;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JPanel jPanel4;
    private JLabel jLabel1;
    private JLabel jLabel5;
    private JLabel jLabel15;
    private JTextField txtHHSampleN;
    private JButton btnHHCompute;
    private JButton btnHHPlot;
    private JButton btnHDPlot;
    private JButton btnSigPlot;
    private JLabel jLabel7;
    private JLabel jLabel9;
    private JButton btnHH2D;
    private JLabel jLabel17;
    private JLabel jLabel19;
    private JLabel jLabel22;
    // End of variables declaration//GEN-END:variables

}
