/*
 * Builds an internal frame that samples intensity profiles from the active image and then plots
 * them or saves them. Each scan button reads the scan line selected on the image through MyImage1
 * and samples pixel values, either with a method of this frame or with ImageUtils. Every scan
 * writes into the shared arrays dLS, dX, dY and dR and sets iPlotPoints to the count of valid
 * leading entries. The plot and save buttons only read those arrays and refuse to run while
 * iPlotPoints is zero or less, so they show whatever the last scan left there. The MISC tab adds
 * whole-image row and column sums and a radar sweep that integrates 360 spokes from the image
 * centre. Activating the frame retitles it and, when images exist, rebuilds the image list.
 */
package datascan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public final class LineScanFrame extends javax.swing.JInternalFrame{

	/**
	 * Every image query goes through this object: the image count, the active image, its size,
	 * pixel values, the selected scan line and the coordinate extent. Apart from the copies made
	 * by the MISC handlers, the frame keeps no image data of its own.
	 */
	ImageClass MyImage1 = new ImageClass();
	/**
	 * Holds the sampling routines used by the interpolated, radar, barscan and RESET actions. They
	 * fill the caller's arrays and return how many entries they wrote.
	 */
	UtilsImage 	ImageUtils = new UtilsImage();

/**
 * Integer X coordinate of START of linescan.
 */
	private int iStartCoordX =-1;

/**
 *  Integer X coordinate of END of linescan.
 */
	private int iStopCoordX =-1;

/**
 * Integer Y coordinate of START of linescan.
 */
	private int iStartCoordY =-1;

/**
 *  Integer Y coordinate of END of linescan.
 */
	private int iStopCoordY =-1;

/**
 * The static allocated storage for plot data (2D array).
 */
	private double [][] dPlotArray = new double [2][500];

/**
 * Private integer number of points in the plotting array.
 */
	private int iPlotPoints = 0;									

	/**
	 * These are shared result buffers. Each scan writes its samples and positions into the four
	 * arrays starting at index 0, and iPlotPoints says how many leading entries belong to the
	 * latest scan. With 1025 entries each, any scan or projection must stay within that count.
	 */
	private double dLS[] = new double [1025];					// LineScan Result
	private double dR[] = new double [1025];					// Radius
	private double dX[] = new double [1025];					// X Position
	private double dY[] = new double [1025];					// Y Position


/**
 * Creates new form LineScanFrame
 */
	public LineScanFrame() {
		// Only builds the widgets. The image list and the title are filled in when the frame is
		// activated.
		initComponents();
	}
	
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        lblStatus = new JLabel();
        jPanel3 = new JPanel();
        btnHelp = new JButton();
        imageCombo = new JComboBox<>();
        jTabbedPane1 = new JTabbedPane();
        jPanel4 = new JPanel();
        lblXY1 = new JLabel();
        lblXY2 = new JLabel();
        jLabel1 = new JLabel();
        txtLSX1 = new JTextField();
        txtLSX2 = new JTextField();
        btnImportLS = new JButton();
        txtLSY1 = new JTextField();
        txtLSY2 = new JTextField();
        btnTakeLS = new JButton();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        btnSimpleLinescan = new JButton();
        btnWeightedLinescan = new JButton();
        btnLineScan = new JButton();
        btnRowProfile = new JButton();
        btnColumnProfile = new JButton();
        jLabel5 = new JLabel();
        jLabel2 = new JLabel();
        lblStartCoords = new JLabel();
        lblStopCoords = new JLabel();
        btnPlotX = new JButton();
        btnPlotY = new JButton();
        btnPlot = new JButton();
        btnSave = new JButton();
        jLabel3 = new JLabel();
        jLabel7 = new JLabel();
        jLabel4 = new JLabel();
        jLabel16 = new JLabel();
        txtDensity = new JTextField();
        btnSimpleWolfgangscan = new JButton();
        jLabel18 = new JLabel();
        txtWidth = new JTextField();
        btnReset = new JButton();
        jLabel6 = new JLabel();
        txtBarscanDensity = new JTextField();
        jPanel2 = new JPanel();
        btnMiscCircle = new JButton();
        btnMiscPlotRadar = new JButton();
        btnMiscSumAllRows = new JButton();
        btnMiscSumAllColumns = new JButton();

        getContentPane().setLayout(new BorderLayout());

        setIconifiable(true);
        setResizable(true);
        setBackground(new Color(0, 153, 0));
        setClosable(true);
        // Only activation is handled. Each time the frame gains focus it refreshes the title and
        // the image list, so images loaded while the frame was open appear then.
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
            public void internalFrameActivated(InternalFrameEvent evt) {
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

        // The status label at the bottom is where the handlers report results and input errors.
        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));

        btnHelp.setText("?");
        btnHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnHelpActionPerformed(evt);
            }
        });
        jPanel3.add(btnHelp);

        imageCombo.setName("imageCombo");
        imageCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		imageComboActionPerformed(evt);
            }
        });
        jPanel3.add(imageCombo);

        getContentPane().add(jPanel3, BorderLayout.NORTH);

        // The grid has twelve rows of three cells, filled in add order from left to right. The
        // unnamed labels are spacers, so adding or removing a component here shifts every later
        // cell.
        jPanel4.setLayout(new GridLayout(12, 3));

        lblXY1.setText("(X1,Y1)");
        lblXY1.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel4.add(lblXY1);

        lblXY2.setText("(X2,Y2)");
        lblXY2.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel4.add(lblXY2);

        jPanel4.add(jLabel1);

        // SET LINESCAN is the only action that reads the four coordinate fields. The scan buttons
        // take their line from the image selection held by MyImage1, not from these fields.
        txtLSX1.setText("0");
        jPanel4.add(txtLSX1);

        txtLSX2.setText("0");
        jPanel4.add(txtLSX2);

        btnImportLS.setText("FROM  IMAGE");
        btnImportLS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnImportLSActionPerformed(evt);
            }
        });
        jPanel4.add(btnImportLS);

        txtLSY1.setText("0");
        jPanel4.add(txtLSY1);

        txtLSY2.setText("0");
        jPanel4.add(txtLSY2);

        btnTakeLS.setText("SET  LINESCAN");
        btnTakeLS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnTakeLSActionPerformed(evt);
            }
        });
        jPanel4.add(btnTakeLS);

        jPanel4.add(jLabel8);

        jPanel4.add(jLabel9);

        jPanel4.add(jLabel10);

        btnSimpleLinescan.setName("btnSimpleLinescan");
        btnSimpleLinescan.setText("SIMPLE  LINESCAN");
        btnSimpleLinescan.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnSimpleLinescanActionPerformed(evt);
            }
        });
        jPanel4.add(btnSimpleLinescan);

        btnWeightedLinescan.setText("WEIGHTED  LINESCAN");
        btnWeightedLinescan.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnWeightedLinescanActionPerformed(evt);
            }
        });
        jPanel4.add(btnWeightedLinescan);

        btnLineScan.setName("btnLineScan");
        btnLineScan.setText("INTERPOLATED LINESCAN");
        btnLineScan.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnLineScanActionPerformed(evt);
            }
        });
        jPanel4.add(btnLineScan);

        btnRowProfile.setName("btnRowProfile");
        btnRowProfile.setText("ROW PROFILE");
        btnRowProfile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnRowProfileActionPerformed(evt);
            }
        });
        jPanel4.add(btnRowProfile);

        btnColumnProfile.setName("btnColumnProfile");
        btnColumnProfile.setText("COLUMN PROFILE");
        btnColumnProfile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnColumnProfileActionPerformed(evt);
            }
        });
        jPanel4.add(btnColumnProfile);

        jPanel4.add(jLabel5);

        jPanel4.add(jLabel2);

        lblStartCoords.setName("lblStartCoords");
        jPanel4.add(lblStartCoords);

        lblStopCoords.setName("lblStopCoords");
        jPanel4.add(lblStopCoords);

        btnPlotX.setText("PLOT X");
        btnPlotX.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnPlotXActionPerformed(evt);
            }
        });
        jPanel4.add(btnPlotX);

        btnPlotY.setText("PLOT Y");
        btnPlotY.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnPlotYActionPerformed(evt);
            }
        });
        jPanel4.add(btnPlotY);

        btnPlot.setName("btnPlot");
        btnPlot.setText("PLOT R");
        btnPlot.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnPlotActionPerformed(evt);
            }
        });
        jPanel4.add(btnPlot);

        btnSave.setName("btnSave");
        btnSave.setText("SAVE TO FILE");
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnBarScanActionPerformed(evt);
		btnSaveActionPerformed(evt);
            }
        });
        jPanel4.add(btnSave);

        jPanel4.add(jLabel3);

        jPanel4.add(jLabel7);

        jPanel4.add(jLabel4);

        jLabel16.setText("Sampling Density     ");
        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanel4.add(jLabel16);

        // The default values are 100 steps along the line, a width of 10 and 100 steps across. The
        // barscan handlers replace any out-of-range value with their own fallbacks.
        txtDensity.setText("100");
        jPanel4.add(txtDensity);

        btnSimpleWolfgangscan.setText("BARSCAN");
        btnSimpleWolfgangscan.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnSimpleWolfgangscanActionPerformed(evt);
            }
        });
        jPanel4.add(btnSimpleWolfgangscan);

        jLabel18.setText("Barscan Width     ");
        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanel4.add(jLabel18);

        txtWidth.setText("10");
        jPanel4.add(txtWidth);

        btnReset.setName("btnReset");
        btnReset.setText("RESET");
        btnReset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnResetActionPerformed(evt);
            }
        });
        jPanel4.add(btnReset);

        jLabel6.setText("Barscan Density     ");
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanel4.add(jLabel6);

        txtBarscanDensity.setText("100");
        jPanel4.add(txtBarscanDensity);

        jTabbedPane1.addTab("LINESCANS", jPanel4);

        // The MISC tab uses a 4 by 4 grid, and only four of its cells are filled.
        jPanel2.setLayout(new GridLayout(4, 4));

        btnMiscCircle.setText("RADAR  SWEEP");
        btnMiscCircle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnMiscCircleActionPerformed(evt);
            }
        });
        jPanel2.add(btnMiscCircle);

        btnMiscPlotRadar.setText("PLOT  RADAR");
        btnMiscPlotRadar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnMiscPlotRadarActionPerformed(evt);
            }
        });
        jPanel2.add(btnMiscPlotRadar);

        btnMiscSumAllRows.setText("SUM ALL ROWS");
        btnMiscSumAllRows.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnMiscSumAllRowsActionPerformed(evt);
            }
        });
        jPanel2.add(btnMiscSumAllRows);

        btnMiscSumAllColumns.setText("SUM ALL COLUMNS");
        btnMiscSumAllColumns.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
		btnMiscSumAllColumnsActionPerformed(evt);
            }
        });
        jPanel2.add(btnMiscSumAllColumns);

        jTabbedPane1.addTab("MISC", jPanel2);

        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

    }//GEN-END:initComponents

	private void btnMiscSumAllColumnsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnMiscSumAllColumnsActionPerformed
		// A count of -1 is the no-image signal, and every handler that reads pixels checks it
		// before touching the image.
		if (MyImage1.getNumberOfImages()==-1) {
			lblStatus.setText("Status:  There are no active images to analyze.");
		} else {
			// dA is sized as [X size][Y size] before getImage fills it, so the first index runs
			// over X.
			int iRows = MyImage1.getImageXSize();
			int iCols = MyImage1.getImageYSize();
			double dA[][] = new double [iRows][iCols];
			MyImage1.getImage(dA);
			// For each first index, sums across the second index. The result arrays hold 1025
			// entries, so this covers images up to 1025 in that dimension. iPlotPoints becomes the
			// projection's length.
			for (int i=0; i<iRows; i++) {
				dX[i] = i;
				dLS[i] = 0;
				for (int j=0; j<iCols; j++) {
					dLS[i] += dA[i][j];
				}
			}
			iPlotPoints = iRows;
			// Plots at once. The projection also stays in dX and dLS, so PLOT X or SAVE can use it
			// later.
			kenPlot(dX, dLS, iRows);
			lblStatus.setText("Status: Projection along the columns has been completed.");
		}
	}//GEN-LAST:event_btnMiscSumAllColumnsActionPerformed

	private void btnMiscSumAllRowsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnMiscSumAllRowsActionPerformed
		if (MyImage1.getNumberOfImages()==-1) {
			lblStatus.setText("Status:  There are no active images to analyze.");
		} else {
			int iRows = MyImage1.getImageXSize();
			int iCols = MyImage1.getImageYSize();
			double dA[][] = new double [iRows][iCols];
			MyImage1.getImage(dA);
			// Mirrors the column sum: for each second index j it sums over the first index.
			// iPlotPoints becomes the Y size and the axis values go into dY, leaving dX as it was,
			// so PLOT Y, not PLOT X, replots this result.
			for (int j=0; j<iCols; j++) {
				dY[j] = j;
				dLS[j] = 0;
				for (int i=0; i<iRows; i++) {
					dLS[j] += dA[i][j];
				}
			}
			iPlotPoints = iCols;
			kenPlot(dY, dLS, iCols);
			lblStatus.setText("Status: Projection along the rows has been completed.");
		}
	}//GEN-LAST:event_btnMiscSumAllRowsActionPerformed

	private void btnMiscPlotRadarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnMiscPlotRadarActionPerformed
		// Uses the same array pair as PLOT R. After RADAR SWEEP, dR holds the angle in degrees and
		// dLS holds the integral for each angle.
		if (iPlotPoints<=0) {
			lblStatus.setText("Status:  There are no points to plot.");
		} else {
			int iResult = kenPlot(dR, dLS, iPlotPoints);
			if (iResult!=-1) {
				lblStatus.setText("Status:  Radar sweep plot has been completed.");
			} else {
				lblStatus.setText("Status:  Some error has occured and the data cannot be displayed.");
			}
		}
	}//GEN-LAST:event_btnMiscPlotRadarActionPerformed

	private void btnMiscCircleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnMiscCircleActionPerformed
		if (MyImage1.getNumberOfImages()==-1) {
			lblStatus.setText("Status:  There are no active images to analyze.");
		} else {
			int iRows = MyImage1.getImageXSize();
			int iCols = MyImage1.getImageYSize();
			// Each spoke runs from the image centre with a length of half the smaller dimension. A
			// 200 by 100 image gives a centre of (100, 50) and a radius of 50.
			double dRadius = iRows/2.0;
			if (iCols<iRows) {dRadius = iCols/2.0;}
			double dA[][] = new double [iRows][iCols];
			MyImage1.getImage(dA);
			double dTheta = 0;
			double dYStop = 0;
			double dXStop = 0;
			int iResult = 0;
			double[] dSimpsonOut = new double [2];	
			double [] dIntegral = new double[360];
			int iTheta;
			for (iTheta=0; iTheta<360; iTheta++) {
				// Converts whole degrees to radians using 3.141592 for pi. An iTheta of 90 gives
				// about 1.5708, so that spoke points along +Y.
				dTheta = iTheta*2.0*3.141592/360.0;
				dYStop = iCols/2.0 + dRadius*Math.sin(dTheta);
				dXStop = iRows/2.0 + dRadius*Math.cos(dTheta);
				// Arguments are in the same order as the barscan call: steps, x start, x stop, y
				// start, y stop. Each spoke gets (int)dRadius samples. It starts at (iRows/2,
				// iCols/2), and its end point circles that centre.
				iResult = ImageUtils.interpolatedLineScan((int)dRadius, iRows/2.0, dXStop,
					iCols/2.0, dYStop, dLS, dX, dY, dR);
				// Integrates the spoke's samples dLS over the distance dR, using the iResult
				// points the scan returned. The scalar result comes back in dSimpsonOut[0].
				UtilsMisc.integrateSimpson(dR, dLS, iResult, dSimpsonOut);
				dIntegral[iTheta] = dSimpsonOut[0];
				System.out.println("Integral for theta = "+iTheta+": "+dSimpsonOut[0]);
				// The angle and its integral are staged in dPlotArray, whose 500 columns hold the
				// 360 angles. This is needed because every spoke reuses dR and dLS as scratch
				// space.
				dPlotArray[0][iTheta] = iTheta;
				dPlotArray[1][iTheta] = dSimpsonOut[0];
			}
			// The loop leaves iTheta at 360, so 360 results replace the shared arrays: dR gets the
			// angles and dLS the integrals, ready for PLOT RADAR. dX and dY still hold the last
			// spoke's positions.
			iPlotPoints = iTheta;			
			for (int i=0; i<iPlotPoints; i++) {
				dR[i] = dPlotArray[0][i];
				dLS[i] = dPlotArray[1][i];
			}
			lblStatus.setText("Status:  The radar sweep has been computed.");			
		}
	}//GEN-LAST:event_btnMiscCircleActionPerformed

	private void btnTakeLSActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnTakeLSActionPerformed
		if (MyImage1.getNumberOfImages()==-1) {
			lblStatus.setText("Status:  There are no active images to analyze.");
		} else if (MyImage1.isRegionActive()==-1) {
			lblStatus.setText("Status:  You must select an area on the image with the mouse.");
		} else {
			double dx=0, dy=0;
			try {
				// Values are parsed as doubles and truncated to int, so 12.9 becomes 12. The start
				// pair is stored before the stop pair is parsed. If a stop field holds bad text,
				// the new start stays stored in MyImage1 while all four fields are reset to 0.
				dx = Double.valueOf(txtLSX1.getText()).doubleValue();
				dy = Double.valueOf(txtLSY1.getText()).doubleValue();
				MyImage1.setLineScanStartCoordinates((int)dx,(int)dy);
				dx = Double.valueOf(txtLSX2.getText()).doubleValue();
				dy = Double.valueOf(txtLSY2.getText()).doubleValue();
				MyImage1.setLineScanStopCoordinates((int)dx,(int)dy);
			} catch (NumberFormatException e) {
				txtLSX1.setText("0");
				txtLSY1.setText("0");
				txtLSX2.setText("0");
				txtLSY2.setText("0");
				lblStatus.setText("STATUS:  An error has occurred.  Please redefine your linescan.");
				return;
			}
			// The labels are built from what MyImage1 reports back, not from the typed text, so
			// they show the truncated values.
			lblXY1.setText("Start ("+MyImage1.getLineScanStartCoordX()+","+MyImage1.getLineScanStartCoordY()+")");
			lblXY2.setText("Stop ("+MyImage1.getLineScanStopCoordX()+","+MyImage1.getLineScanStopCoordY()+")");
			lblStatus.setText("Status:  The linescan region has been successfully established.");
		}
	}//GEN-LAST:event_btnTakeLSActionPerformed

	private void btnImportLSActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnImportLSActionPerformed
		if ( MyImage1.getNumberOfImages()==-1 ) {
			lblStatus.setText("Status:  There are no active images to scan.");
		} else if (MyImage1.isRegionActive()==-1) {
			lblStatus.setText("Status:  You must select a scan line with the mouse.");
		} else {
			// Copies the mouse-selected line into the four fields, where it can be edited and
			// applied again with SET LINESCAN.
			lblXY1.setText("Start ("+MyImage1.getLineScanStartCoordX()+","+MyImage1.getLineScanStartCoordY()+")");
			lblXY2.setText("Stop ("+MyImage1.getLineScanStopCoordX()+","+MyImage1.getLineScanStopCoordY()+")");
			txtLSX1.setText(""+MyImage1.getLineScanStartCoordX());
			txtLSY1.setText(""+MyImage1.getLineScanStartCoordY());
			txtLSX2.setText(""+MyImage1.getLineScanStopCoordX());
			txtLSY2.setText(""+MyImage1.getLineScanStopCoordY());
			lblStatus.setText("Status:  Linescan region successfully established.  Ready to scan.");
		}
	}//GEN-LAST:event_btnImportLSActionPerformed

	private void btnSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSaveActionPerformed
		if (iPlotPoints<=0) {
			lblStatus.setText("Status:  There are no points to plot.");
		} else {
			kenPlot(dX, dLS, iPlotPoints);

			JFileChooser fc = new JFileChooser();
			fc.setDialogTitle("Save Linescan Results");
			int returnVal = fc.showSaveDialog(this);
			if (returnVal==JFileChooser.APPROVE_OPTION) {
			//open the file that the user chose:
				File file = fc.getSelectedFile();
				// Writes one line per point for the first iPlotPoints entries, tab-separated in
				// the order X, Y, R, value. A write failure only updates the status label and can
				// leave a partial file. The X plot has already opened before the dialog appears.
				try (BufferedWriter outputfile = new BufferedWriter(new FileWriter(file))) {
					for (int i=0; i<iPlotPoints; i++) {
						outputfile.write(""+dX[i]);
						outputfile.write('\t');
						outputfile.write(""+dY[i]);
						outputfile.write('\t');
						outputfile.write(""+dR[i]);
						outputfile.write('\t');
						outputfile.write(""+dLS[i]);
						outputfile.newLine();
					}
					outputfile.close();
				} catch (java.io.IOException e) {
					lblStatus.setText("Status:  Error writing data to file.");
				}
			} else {
				lblStatus.setText("Status:  The open command has been cancelled.");
			}
		}		
	}//GEN-LAST:event_btnSaveActionPerformed

	private void btnHelpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnHelpActionPerformed
	  // Each click opens a new help frame on the shared desktop at a fixed size and position, so
	  // repeated clicks add more frames.
	  HelpFrame helpframe = new HelpFrame(ImageClass.urlLineHelp);
	  DataScan.desktop.add(helpframe, javax.swing.JLayeredPane.DEFAULT_LAYER);
	  helpframe.setSize(500,400);
	  helpframe.setLocation(440,125);
	  helpframe.setVisible(true);
	}//GEN-LAST:event_btnHelpActionPerformed

	private void btnSimpleWolfgangscanActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSimpleWolfgangscanActionPerformed

		if (MyImage1.getNumberOfImages()==-1) {
			lblStatus.setText("Status:  There are no active images to scan.");
			return;
		} else if (MyImage1.isRegionActive()==-1) {
			lblStatus.setText("Status:  You must select a scan line with the mouse.");
			return;
		}

		double StartCoordX = MyImage1.getLineScanStartCoordX();
		double StartCoordY = MyImage1.getLineScanStartCoordY();
		double StopCoordX = MyImage1.getLineScanStopCoordX();
		double StopCoordY = MyImage1.getLineScanStopCoordY();
		// A width of 0 or less becomes 20, and a step count outside 1 to 700 becomes 100. Each
		// field is rewritten with the fallback so the next run uses the same value.
		double dWolfgangLength = Double.valueOf(txtWidth.getText()).doubleValue();
		if (dWolfgangLength<=0) {
			lblStatus.setText("Status:  Barscan width is 20 pixels.");
			txtWidth.setText("20");
			dWolfgangLength = 20;
		}
		int iNumberOfLineSteps = (int) Double.valueOf(txtDensity.getText()).doubleValue();
		if ((iNumberOfLineSteps<=0)||(iNumberOfLineSteps>700)) {
			lblStatus.setText("Status:  Sampling density is 100 steps.");
			txtDensity.setText("100");
			iNumberOfLineSteps = 100;
		}
		int iBarscanSteps = (int) Double.valueOf(txtBarscanDensity.getText()).doubleValue();
		if ((iBarscanSteps<=0)||(iBarscanSteps>700)) {
			lblStatus.setText("Status:  Sampling density along normal is 100 steps.");
			txtBarscanDensity.setText("100");
			iBarscanSteps = 100;
		}
		// Scratch buffer for one crosscut. Its samples are summed into dLS and then discarded.
		double[] fWolfScanArray = new double[1025];
		double dWolfgangSlope=1;
		// Gives the scan line as y = dSlope*x + dIntercept in pixel coordinates. A vertical line
		// makes these values infinite or NaN, but the guard below checks the X values directly and
		// catches that case.
		double dSlope = (StopCoordY - StartCoordY)/(StopCoordX - StartCoordX);
		double dIntercept = StartCoordY - dSlope*StartCoordX;
		// A horizontal scan line has zero slope and no finite perpendicular, and a vertical or
		// zero-length one has no x steps, so the handler returns here without scanning. Earlier
		// results and iPlotPoints stay as they were.
		if (dSlope==0 || StartCoordX==StopCoordX) {
			return;
		}
		// This is the slope of the perpendicular, so each crosscut is at right angles to the scan
		// line. For example, a scan slope of 2 gives a perpendicular slope of -0.5.
		dWolfgangSlope = -1/dSlope;
		double ystepsize = -(StartCoordY-StopCoordY)/iNumberOfLineSteps;
		// The step in x is signed, so the loop walks from start toward stop in either direction.
		// The number of steps comes from txtDensity.
		double xstepsize = -(StartCoordX-StopCoordX)/iNumberOfLineSteps;
		// Both buffers are cleared across all 1025 entries because dLS is filled with += below.
		for (int k=0; k<1025; k++) {
			dLS[k] = 0;
			fWolfScanArray[k] = 0;
		}
		double XLine = 0;
		double YLine = 0;
		double x1 = 0;
		double y1 = 0;
		double x2 = 0;
		double y2 = 0;
		int iPoints = 0;
		int i = 0;
		// Steps XLine from the start while it lies between the two end X values, so both ends are
		// included. Start 10, stop 20 and 10 steps give an xstepsize of 1 and 11 crosscuts, at X
		// 10 through 20. At the 700-step limit this is about 701 crosscuts, which fits the
		// 1025-entry arrays.
		for (XLine=StartCoordX; ((Math.min(StartCoordX, StopCoordX) <=XLine)&&(XLine<=Math.max(StartCoordX,StopCoordX))); XLine = XLine + xstepsize) {
			YLine = dSlope*XLine + dIntercept;
			// Math.atan of a finite slope lies strictly between -90 and 90 degrees, so its cosine
			// is positive and (x1, y1) is the end on the larger-x side. Each end lies
			// dWolfgangLength from the line, so a crosscut is twice the width long.
			x1 = XLine + dWolfgangLength*Math.cos(Math.atan(dWolfgangSlope));
			y1 = YLine + dWolfgangLength*Math.sin(Math.atan(dWolfgangSlope));
			x2 = XLine - dWolfgangLength*Math.cos(Math.atan(dWolfgangSlope));
			y2 = YLine - dWolfgangLength*Math.sin(Math.atan(dWolfgangSlope));
			// Samples the crosscut from (x1, y1) to (x2, y2) at iBarscanSteps points. This call
			// also overwrites dX, dY and dR, which is why the positions are rebuilt after the
			// loop.
			iPoints = ImageUtils.interpolatedLineScan(iBarscanSteps, x1, x2, y1, y2, fWolfScanArray, dX, dY, dR);
			for (int k=0;k<iPoints;k++) {
				dLS[i] += fWolfScanArray[k];
			}
			i++;
		}
		// One entry per crosscut.
		iPlotPoints = i;

		// Converts the line's pixel span to image units on each axis, using the ratio of
		// coordinate extent to pixel count.
		int iRows = MyImage1.getImageXSize();
    	int iCols = MyImage1.getImageYSize();
		double XMin = MyImage1.getXStartCoord();
		double XMax = MyImage1.getXStopCoord();
		double YMin = MyImage1.getYStartCoord();
		double YMax = MyImage1.getYStopCoord();
		double xsize = (StopCoordX-StartCoordX)*(XMax-XMin)/iRows;
		double ysize = (StopCoordY-StartCoordY)*(YMax-YMin)/iCols;
		double rsize = Math.sqrt(xsize*xsize + ysize*ysize);
	 	double rs = 0, xs = XMin, ys = YMin;

		// Positions grow from one step past XMin and YMin up to the full span, and each sum is
		// scaled by width over steps. With 4 points and an xsize of 2, dX becomes XMin plus 0.5,
		// 1.0, 1.5 and 2.0. A width of 10 with 100 steps multiplies each sum by 0.1.
		for (i=0; i<iPlotPoints; i++) {
			xs += xsize/iPlotPoints;
			ys += ysize/iPlotPoints;
			rs += rsize/iPlotPoints;
			dR[i] = rs;
			dX[i] = xs;
			dY[i] = ys;
			dLS[i] *= dWolfgangLength/iBarscanSteps;
		}

		// Corner points of the bar at the start and at the end of the scan line.
		XLine = StartCoordX;
		YLine = dSlope*XLine + dIntercept;
		x1 = XLine + dWolfgangLength*Math.cos(Math.atan(dWolfgangSlope));
		y1 = YLine + dWolfgangLength*Math.sin(Math.atan(dWolfgangSlope));
		x2 = XLine - dWolfgangLength*Math.cos(Math.atan(dWolfgangSlope));
		y2 = YLine - dWolfgangLength*Math.sin(Math.atan(dWolfgangSlope));

		// Corners are stored under numbered keys. Keys 1 and 2 are the plus and minus ends at the
		// start, and the stop corners below become 4 and 3, so walking 1, 2, 3, 4 traces the
		// outline of the bar.
		MyImage1.setHashtable("BarscanCoordX1",x1);
		MyImage1.setHashtable("BarscanCoordY1",y1);
		MyImage1.setHashtable("BarscanCoordX2",x2);
		MyImage1.setHashtable("BarscanCoordY2",y2);

		XLine = StopCoordX;
		YLine = dSlope*XLine + dIntercept;
		x1 = XLine + dWolfgangLength*Math.cos(Math.atan(dWolfgangSlope));
		y1 = YLine + dWolfgangLength*Math.sin(Math.atan(dWolfgangSlope));
		x2 = XLine - dWolfgangLength*Math.cos(Math.atan(dWolfgangSlope));
		y2 = YLine - dWolfgangLength*Math.sin(Math.atan(dWolfgangSlope));

		MyImage1.setHashtable("BarscanCoordX4",x1);
		MyImage1.setHashtable("BarscanCoordY4",y1);
		MyImage1.setHashtable("BarscanCoordX3",x2);
		MyImage1.setHashtable("BarscanCoordY3",y2);

		lblStatus.setText("Status:  Barscan performed with "+iPlotPoints+" points.");
}//GEN-LAST:event_btnSimpleWolfgangscanActionPerformed

	private void btnWeightedLinescanActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnWeightedLinescanActionPerformed
		if ( MyImage1.getNumberOfImages()==-1 ) {
			lblStatus.setText("Status:  There are no active images to scan.");
		} else if (MyImage1.isRegionActive()==-1) {
			lblStatus.setText("Status:  You must select a scan line with the mouse.");
		} else {
			int iRows = MyImage1.getImageXSize();
			int iCols = MyImage1.getImageYSize();
			double StartCoordX = MyImage1.getLineScanStartCoordX();
			double StartCoordY = MyImage1.getLineScanStartCoordY();
			double StopCoordX = MyImage1.getLineScanStopCoordX();
			double StopCoordY = MyImage1.getLineScanStopCoordY();
			// Stores the count, or -1, directly in iPlotPoints. Any value of 0 or less is reported
			// as a failure and blocks the plot and save buttons.
			iPlotPoints = weightedLineScan(StartCoordX, StopCoordX, StartCoordY, StopCoordY, dLS, dX, dY, dR);
			if (iPlotPoints>0) {
				lblStatus.setText("Status:  Weighted linescan with "+iPlotPoints+" points. Ready to plot.");
			} else {
				lblStatus.setText("Status:  The linescan could not be performed.");
			}
		}
}//GEN-LAST:event_btnWeightedLinescanActionPerformed

	private void btnPlotYActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPlotYActionPerformed
		if (iPlotPoints<=0) {
			lblStatus.setText("Status:  There are no points to plot.");
		} else {
			int iResult = kenPlot(dY, dLS, iPlotPoints);
			if (iResult!=-1) {
				lblStatus.setText("Status:  Linescan plot along Y has been completed.");
			} else {
				lblStatus.setText("Status:  Some error has occured and the data cannot be displayed.");
			}
		}
}//GEN-LAST:event_btnPlotYActionPerformed

	private void btnPlotXActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPlotXActionPerformed
		if (iPlotPoints<=0) {
			lblStatus.setText("Status:  There are no points to plot.");
		} else {
			int iResult = kenPlot(dX, dLS, iPlotPoints);
			if (iResult!=-1) {
				lblStatus.setText("Status:  Linescan plot along X has been completed.");
			} else {
				lblStatus.setText("Status:  Some error has occured and the data cannot be displayed.");
			}
		}
}//GEN-LAST:event_btnPlotXActionPerformed

	private void imageComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_imageComboActionPerformed
		// Slot i of iImages holds the identifier for combo entry i, as listed by
		// getListOfAvailableImages. Both arrays have room for 16 images. The -1 check matters
		// because rebuilding the combo can fire this listener while nothing is selected.
		int[] iImages = new int[16];
		String[] sImageNames = new String[16];
		MyImage1.getListOfAvailableImages(sImageNames, iImages);
		if (imageCombo.getSelectedIndex()!=-1) {
			MyImage1.setActiveImage(iImages[imageCombo.getSelectedIndex()]);
			setTitle("Linescans - "+MyImage1.getFileName());
			lblStatus.setText("Status:  Ready to analyze image "+MyImage1.getFileName());
		}
	}//GEN-LAST:event_imageComboActionPerformed

	private void btnColumnProfileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnColumnProfileActionPerformed
		if ( MyImage1.getNumberOfImages()==-1 ) {
			lblStatus.setText("Status:  There are no active images to scan.");
		} else if (MyImage1.isRegionActive()==-1) {
			lblStatus.setText("Status:  You must select a column with the mouse.");
		} else {
			int iRows = MyImage1.getImageXSize();
			int iCols = MyImage1.getImageYSize();
			// Only the stop point of the selected region is used. The column runs from y 0 to
			// iCols.
			double StartCoordX = MyImage1.getLineScanStopCoordX();
			double StartCoordY = 0;
			double StopCoordX = StartCoordX;
			double StopCoordY = iCols;
			lblStartCoords.setText("Start:  ("+(int)StartCoordX+", "+(int)StartCoordY+")");
			lblStopCoords.setText("Stop:  ("+(int)StopCoordX+", "+(int)StopCoordY+")");
			iPlotPoints = generalLineScanRoutine(StartCoordX, StopCoordX, StartCoordY, StopCoordY);
			if (iPlotPoints<0) {
				return;
			}
			lblStatus.setText("Status:  Column scan complete with "+iPlotPoints+" points. Ready to plot.");
		}
}//GEN-LAST:event_btnColumnProfileActionPerformed

	private void btnRowProfileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRowProfileActionPerformed
		if ( MyImage1.getNumberOfImages()==-1 ) {
			lblStatus.setText("Status:  There are no active images to scan.");
		} else if (MyImage1.isRegionActive()==-1) {
			lblStatus.setText("Status:  You must select a row with the mouse.");
		} else {
			int iRows = MyImage1.getImageXSize();
			int iCols = MyImage1.getImageYSize();
			// Only the stop point's Y is used. The row runs from x 0 to iRows.
			double StartCoordX = 0;
			double StartCoordY = MyImage1.getLineScanStopCoordY();
			double StopCoordX = iRows;
			double StopCoordY = StartCoordY;
			lblStartCoords.setText("Start:  ("+(int)StartCoordX+", "+(int)StartCoordY+")");
			lblStopCoords.setText("Stop:  ("+(int)StopCoordX+", "+(int)StopCoordY+")");
			iPlotPoints = generalLineScanRoutine(StartCoordX, StopCoordX, StartCoordY, StopCoordY);
			if (iPlotPoints<0) {
				return;
			}
			lblStatus.setText("Status:  Rowscan complete with "+iPlotPoints+" points. Ready to plot.");
		}
}//GEN-LAST:event_btnRowProfileActionPerformed

	private void btnSimpleLinescanActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSimpleLinescanActionPerformed
		if ( MyImage1.getNumberOfImages()==-1 ) {
			lblStatus.setText("Status:  There are no active images to scan.");
		} else if (MyImage1.isRegionActive()==-1) {
			lblStatus.setText("Status:  You must select a scan line with the mouse.");
		} else {
			int iRows = MyImage1.getImageXSize();
			int iCols = MyImage1.getImageYSize();
			double StartCoordX = MyImage1.getLineScanStartCoordX();
			double StartCoordY = MyImage1.getLineScanStartCoordY();
			double StopCoordX = MyImage1.getLineScanStopCoordX();
			double StopCoordY = MyImage1.getLineScanStopCoordY();
			// simpleLineScan fills the same four arrays and returns its count. A count of 0 or
			// less means the scan failed.
			iPlotPoints = ImageUtils.simpleLineScan(StartCoordX, StopCoordX, StartCoordY,
				StopCoordY, dLS, dX, dY, dR);
			if (iPlotPoints>0) {
				lblStatus.setText("Status:  Simple linescan with "+iPlotPoints+" points. Ready to plot.");
			} else {
				lblStatus.setText("Status:  The linescan could not be performed.");
			}
		}
}//GEN-LAST:event_btnSimpleLinescanActionPerformed

	private void btnResetActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnResetActionPerformed
		if ( MyImage1.getNumberOfImages()==-1 ) {
			lblStatus.setText("Status:  There are no active images to scan.");
		} else if (MyImage1.isRegionActive()==-1) {
			lblStatus.setText("Status:  You must select a scan line with the mouse.");
		} else {
			double StartCoordX = MyImage1.getLineScanStartCoordX();
			double StartCoordY = MyImage1.getLineScanStartCoordY();
			double StopCoordX = MyImage1.getLineScanStopCoordX();
			double StopCoordY = MyImage1.getLineScanStopCoordY();
			// Uses the same validation and fallbacks as BARSCAN. The scan itself is done by
			// wolfgangLinescan, with the step counts and the width passed in. Unlike BARSCAN, this
			// path stores no corner coordinates and reports whatever count comes back.
			double dWolfgangLength = Double.valueOf(txtWidth.getText()).doubleValue();
			if (dWolfgangLength<=0) {
				lblStatus.setText("Status:  Barscan width is 20 pixels.");
				txtWidth.setText("20");
				dWolfgangLength = 20;
			}
			int iNumberOfLineSteps = (int) Double.valueOf(txtDensity.getText()).doubleValue();
			if ((iNumberOfLineSteps<=0)||(iNumberOfLineSteps>700)) {
				lblStatus.setText("Status:  Sampling density is 100 steps.");
				txtDensity.setText("100");
				iNumberOfLineSteps = 100;
			}
			int iBarscanSteps = (int) Double.valueOf(txtBarscanDensity.getText()).doubleValue();
			if ((iBarscanSteps<=0)||(iBarscanSteps>700)) {
				lblStatus.setText("Status:  Sampling density along normal is 100 steps.");
				txtBarscanDensity.setText("100");
				iBarscanSteps = 100;
			}
			iPlotPoints = ImageUtils.wolfgangLinescan(StartCoordX, StartCoordY, StopCoordX, StopCoordY,
				iNumberOfLineSteps, iBarscanSteps, dWolfgangLength, dLS, dX, dY, dR);
			lblStatus.setText("Status: Linescan performed with "+iPlotPoints+" points.");
		}
	}//GEN-LAST:event_btnResetActionPerformed

	private void btnBarScanActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBarScanActionPerformed
		// This button does nothing!
	}//GEN-LAST:event_btnBarScanActionPerformed

	private void btnPlotActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPlotActionPerformed
		if (iPlotPoints<=0) {
			lblStatus.setText("Status:  There are no points to plot.");
		} else {
			// Here dR holds the distance along the line after a scan, or the angle after a radar
			// sweep.
			int iResult = kenPlot(dR, dLS, iPlotPoints);
			if (iResult!=-1) {
				lblStatus.setText("Status:  Linescan plot along R has been completed.");
			} else {
				lblStatus.setText("Status:  Some error has occured and the data cannot be displayed.");
			}
		}
	}//GEN-LAST:event_btnPlotActionPerformed

	private void formInternalFrameActivated(InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameActivated
		// When there are no images, the title and status say so and the image list is left as it
		// is.
		if ( MyImage1.getNumberOfImages()==-1 ) {
			lblStatus.setText("Status:  You have no images to analyze!");
			setTitle("Linescans - No loaded images!");
		} else {
			setTitle("Linescans - "+MyImage1.getFileName());
			lblStatus.setText("Status:  Ready to analyze image "+MyImage1.getFileName());
			int[] iImages = new int[16];
			String[] sImageNames = new String[16];
			// iNum is used as the highest valid index, so entries 0 through iNum are added. An
			// iNum of 2 puts three names in the combo, and the do-while adds at least one name
			// even when iNum is smaller.
			int iNum = MyImage1.getListOfAvailableImages(sImageNames, iImages);
			int iCurrentImage = MyImage1.getActiveImage();
			// Clearing and refilling the combo can fire imageComboActionPerformed, which switches
			// the active image. The current image is therefore saved first and set again at the
			// end.
			imageCombo.removeAllItems();
			int i=0;
			do {
				imageCombo.addItem(sImageNames[i++]);
			} while(i<=iNum);
			// Keeps the image that was active before the list was rebuilt.
			for (i=0; i<=iNum; i++) if (iImages[i]==iCurrentImage) imageCombo.setSelectedIndex(i);
			MyImage1.setActiveImage(iCurrentImage);
		}
	}//GEN-LAST:event_formInternalFrameActivated

	private void btnLineScanActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLineScanActionPerformed
		if ( MyImage1.getNumberOfImages()==-1 ) {
			lblStatus.setText("Status:  There are no active images to scan.");
		} else if (MyImage1.isRegionActive()==-1) {
			lblStatus.setText("Status:  You must select a scan line with the mouse.");
		} else {
			int iRows = MyImage1.getImageXSize();
			int iCols = MyImage1.getImageYSize();
			double StartCoordX = MyImage1.getLineScanStartCoordX();
			double StartCoordY = MyImage1.getLineScanStartCoordY();
			double StopCoordX = MyImage1.getLineScanStopCoordX();
			double StopCoordY = MyImage1.getLineScanStopCoordY();
			// Uses a fixed 100 interpolation steps. The density fields are not read here.
			iPlotPoints = ImageUtils.interpolatedLineScan(100, StartCoordX, StopCoordX, StartCoordY,
				StopCoordY, dLS, dX, dY, dR);
			if (iPlotPoints>0) {
				lblStatus.setText("Status:  Simple linescan with "+iPlotPoints+" points. Ready to plot.");
			} else {
				lblStatus.setText("Status:  The linescan could not be performed.");
			}
		}
	}//GEN-LAST:event_btnLineScanActionPerformed

	/**
	 * Samples one pixel per step along the line's major axis. It fills dLS, dX, dY, dR and the
	 * field iPlotPoints. Coordinates are truncated to int, and the loops end on
	 * != so the stop pixel is excluded: start 0 and stop 5 give 5 samples.
	 */
	private int generalLineScanRoutine(double StartCoordX, double StopCoordX, double StartCoordY, double StopCoordY) {
	int i=0, istep=0, ix=0, iy=0;
	double m=0, b=0;

	// Vertical line: steps y by one toward the stop row while keeping the column fixed.
	if (StartCoordX==StopCoordX) {
		if (StartCoordY<StopCoordY) {istep = 1;} else {istep = -1;};
		for (iy=(int)StartCoordY; iy!=(int)StopCoordY; iy=iy+istep) {
			dLS[i] = MyImage1.getValue( (int)StartCoordX, iy );
			i++;
		}
	} else if (StartCoordY==StopCoordY) {
		// Horizontal line: steps x by one toward the stop column while keeping the row fixed.
		if (StartCoordX<StopCoordX) {istep = 1;} else {istep = -1;};
		for (ix=(int)StartCoordX; ix!=(int)StopCoordX; ix=ix+istep) {
			dLS[i] = MyImage1.getValue( ix, (int)StartCoordY );
			i++;
		}
	} else{
		// Shallow line: x is the major axis, and y is computed from y = m*x + b and then
		// truncated. Start (0,0) and stop (4,2) give an m of 0.5 and rows 0, 0, 1, 1 for columns 0
		// to 3.
		if (Math.abs(StartCoordX-StopCoordX)>Math.abs(StartCoordY-StopCoordY)) {
			m = (StartCoordY-StopCoordY)/(StartCoordX-StopCoordX);
			b = (StartCoordY) - m*StartCoordX;
			if (StartCoordX<StopCoordX) {istep = 1;} else {istep = -1;};
			for (ix=(int)StartCoordX; ix!=(int)StopCoordX; ix=ix+istep) {
				iy = (int) (m*ix + b);
				dLS[i] = MyImage1.getValue(ix,iy);
					i++;
			}
		} else if (Math.abs(StartCoordX-StopCoordX)<=Math.abs(StartCoordY-StopCoordY)) {
			// Steep line: the line is solved for x instead, as x = y/m - b/m, so b and m are
			// converted to that inverse form before the loop. Start (0,0) and stop (2,4) give an
			// inverted m of 0.5 and columns 0, 0, 1, 1 for rows 0 to 3.
			m = (StartCoordY-StopCoordY)/(StartCoordX-StopCoordX);
			b = (StartCoordY) - m*StartCoordX;
			b = -b/m;
			m = 1/m;
			if (StartCoordY<StopCoordY) {istep = 1;} else {istep = -1;};
			for (iy=(int)StartCoordY; iy!=(int)StopCoordY; iy=iy+istep) {
				ix = (int) (m*iy + b);
				dLS[i] = MyImage1.getValue(ix,iy);
					i++;
			}
		} else {
			lblStatus.setText("Status:  Error 31 - Fragilistic discombuberation.");
		}
	}

	// The count is stored in the field as well as returned, and the callers also assign the
	// returned value to iPlotPoints.
	iPlotPoints = i;

		int iRows = MyImage1.getImageXSize();
    	int iCols = MyImage1.getImageYSize();
		double XMin = MyImage1.getXStartCoord();
		double XMax = MyImage1.getXStopCoord();
		double YMin = MyImage1.getYStartCoord();
		double YMax = MyImage1.getYStopCoord();
		// Gives the span on each axis in image units: pixel span times extent over pixel count.
		// With an X extent of 50 over 100 pixels, a 40-pixel run spans 20 units.
		double xsize = (StopCoordX-StartCoordX)*(XMax-XMin)/iRows;
		double ysize = (StopCoordY-StartCoordY)*(YMax-YMin)/iCols;
		double rsize = Math.sqrt(xsize*xsize + ysize*ysize);
	 	double rs = 0, xs = XMin, ys = YMin;
		// Cumulative distance and position in image units, from one step in up to the full span.
		for (i=0; i<iPlotPoints; i++) {
			xs += xsize/iPlotPoints;
			ys += ysize/iPlotPoints;
			rs += rsize/iPlotPoints;
			dR[i] = rs;
			dX[i] = xs;
			dY[i] = ys;
		}
	return iPlotPoints;
	}

// PUBLIC ROUTINES section.

	public int kenPlot(double [] X, double [] Y, int iNumberOfPoints) {
	// Returns -1 only for zero points and 0 otherwise. Each call opens a new plot frame on the
	// shared desktop at a fixed size and position.
	if (iNumberOfPoints==0) {return -1;}
		KenPlot plot = new KenPlot();
		DataScan.desktop.add(plot, javax.swing.JLayeredPane.DEFAULT_LAYER);
		plot.setSize(400,300);
		plot.setLocation(50,100);

		// The axis ranges are the minimum and maximum of the first iNumberOfPoints entries,
		// narrowed to float for PlotSetup.
		double ymax = Y[0];
		double ymin = Y[0];
		double xmax = X[0];
		double xmin = X[0];
		for (int i=0; i<iNumberOfPoints; i++) {
			if (ymax<Y[i]) {ymax = Y[i];}
			if (ymin>Y[i]) {ymin = Y[i];}
			if (xmax<X[i]) {xmax = X[i];}
			if (xmin>X[i]) {xmin = X[i];}
		}
		int iResult = plot.PlotSetup((float)xmin,(float)ymin,(float)xmax,(float)ymax,
			false,false,false,false);
		for (int i=0; i<iNumberOfPoints; i++) {
			// Points are added one at a time, all with the same 1L and true arguments, before the
			// frame is shown and drawn.
			iResult = plot.PlotData((float)X[i],(float)Y[i],1L,true);
		}
		plot.setVisible(true);
		plot.displayPlot();
	return 0;
	}

/**
 * Walks the line in the same way as generalLineScanRoutine. On diagonal lines, each sample is the
 * equal-weight mean of the two pixels that bracket the exact position on the minor axis. It fills
 * the given arrays, sets the field iPlotPoints and returns the count, or -1 from the branch that
 * reports a status error.
 */
public int weightedLineScan(double StartCoordX, double StopCoordX,
	double StartCoordY, double StopCoordY, double dLS[], double dX[],
	double dY[], double dR[]) {

	int i=0, istep=0, ix=0, iy=0, iy1=0, iy2=0, ix1=0, ix2=0;
	double m=0, b=0;

	// Vertical and horizontal lines fall on whole pixels, so no averaging is done for them.
	if (StartCoordX==StopCoordX) {
		if (StartCoordY<StopCoordY) {istep = 1;} else {istep = -1;};
		for (iy=(int)StartCoordY; iy!=(int)StopCoordY; iy=iy+istep) {
			dLS[i] = MyImage1.getValue((int)StartCoordX,iy);
			i++;
		}
	} else if (StartCoordY==StopCoordY) {
		if (StartCoordX<StopCoordX) {istep = 1;} else {istep = -1;};
		for (ix=(int)StartCoordX; ix!=(int)StopCoordX; ix=ix+istep) {
			dLS[i] = MyImage1.getValue(ix,(int)StartCoordY);
			i++;
		}
	} else{
		if (Math.abs(StartCoordX-StopCoordX)>Math.abs(StartCoordY-StopCoordY)) {
			m = (StartCoordY-StopCoordY)/(StartCoordX-StopCoordX);
			b = StartCoordY - m*StartCoordX;
			if (StartCoordX<StopCoordX) {istep = 1;} else {istep = -1;};
			for (ix=(int)StartCoordX; ix!=(int)StopCoordX; ix=ix+istep) {
				// When m*ix+b is 3.4, rows 3 and 4 are averaged. When it is a whole number, floor
				// and ceil agree and the mean equals that single pixel's value.
				iy1 = (int)Math.floor(m*ix + b);
				iy2 = (int)Math.ceil(m*ix + b);
				dLS[i] = (MyImage1.getValue(ix,iy1)+MyImage1.getValue(ix,iy2))/2.0;
				i++;
			}
		} else if (Math.abs(StartCoordX-StopCoordX)<=Math.abs(StartCoordY-StopCoordY)) {
			m = (StartCoordY-StopCoordY)/(StartCoordX-StopCoordX);
			b = StartCoordY - m*StartCoordX;
			b = -b/m;
			m = 1/m;
			if (StartCoordY<StopCoordY) {istep = 1;} else {istep = -1;};
			for (iy=(int)StartCoordY; iy!=(int)StopCoordY; iy=iy+istep) {
				// Steep case using the inverted line form, averaging the columns on each side of
				// the exact x.
				ix1 = (int)Math.floor(m*iy + b);
				ix2 = (int)Math.ceil(m*iy + b);
				dLS[i] = (MyImage1.getValue(ix1,iy)+MyImage1.getValue(ix2,iy))/2.0;
				i++;
			}
		} else {
			lblStatus.setText("Status:  Error 39 - Fragilistic discompuperation.");
			return -1;
		}
	}
	iPlotPoints = i;

	// Positions in image units are built the same way as in generalLineScanRoutine.
	int iRows = MyImage1.getImageXSize();
    int iCols = MyImage1.getImageYSize();
	double XMin = MyImage1.getXStartCoord();
	double XMax = MyImage1.getXStopCoord();
	double YMin = MyImage1.getYStartCoord();
	double YMax = MyImage1.getYStopCoord();
	double xsize = (StopCoordX-StartCoordX)*(XMax-XMin)/iRows;
	double ysize = (StopCoordY-StartCoordY)*(YMax-YMin)/iCols;
	double rsize = Math.sqrt(xsize*xsize + ysize*ysize);
 	double rs = 0, xs = XMin, ys = YMin;

	for (i=0; i<iPlotPoints; i++) {
		xs += xsize/iPlotPoints;
		ys += ysize/iPlotPoints;
		rs += rsize/iPlotPoints;
		dR[i] = rs;
		dX[i] = xs;
		dY[i] = ys;
	}
return iPlotPoints;
}




    
    private JPanel jPanel1;
    private JLabel lblStatus;
    private JPanel jPanel3;
    private JButton btnHelp;
    private JComboBox imageCombo;
    private JTabbedPane jTabbedPane1;
    private JPanel jPanel4;
    private JLabel lblXY1;
    private JLabel lblXY2;
    private JLabel jLabel1;
    private JTextField txtLSX1;
    private JTextField txtLSX2;
    private JButton btnImportLS;
    private JTextField txtLSY1;
    private JTextField txtLSY2;
    private JButton btnTakeLS;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabel10;
    private JButton btnSimpleLinescan;
    private JButton btnWeightedLinescan;
    private JButton btnLineScan;
    private JButton btnRowProfile;
    private JButton btnColumnProfile;
    private JLabel jLabel5;
    private JLabel jLabel2;
    private JLabel lblStartCoords;
    private JLabel lblStopCoords;
    private JButton btnPlotX;
    private JButton btnPlotY;
    private JButton btnPlot;
    private JButton btnSave;
    private JLabel jLabel3;
    private JLabel jLabel7;
    private JLabel jLabel4;
    private JLabel jLabel16;
    /**
     * Number of steps along the scan line for BARSCAN and RESET, kept within 1 to 700.
     */
    private JTextField txtDensity;
    private JButton btnSimpleWolfgangscan;
    private JLabel jLabel18;
    /**
     * Distance from the scan line to each end of a crosscut, so a crosscut spans twice this value.
     */
    private JTextField txtWidth;
    private JButton btnReset;
    private JLabel jLabel6;
    /**
     * Number of samples taken along each crosscut, also kept within 1 to 700.
     */
    private JTextField txtBarscanDensity;
    private JPanel jPanel2;
    private JButton btnMiscCircle;
    private JButton btnMiscPlotRadar;
    private JButton btnMiscSumAllRows;
    private JButton btnMiscSumAllColumns;
    // End of variables declaration//GEN-END:variables
}
