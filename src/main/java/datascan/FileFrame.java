/*
 * Loads, simulates and saves two-dimensional arrays of doubles from a Swing internal frame,
 * handing each new array to an ImageClass object through takeImage and then displayImage. Readers
 * pick a file with a JFileChooser that opens where the last chosen file was. They work out the
 * array size from the file, a text field or a fixed value, decode through UtilsFile or local byte
 * loops, and report on the status label. Writers do the reverse: they ask MyImage1 for the active
 * image's size and values and pass them to an encoder or a pixel packer. The Omicron tab keeps
 * state between clicks: OPEN PAR fills the per-channel arrays that the four channel buttons read,
 * and OPEN TP fills dOmicronTP, which OPEN TA needs first. Activating the frame rebuilds the image
 * combo box from the images that ImageClass reports.
 */
package datascan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.MemoryImageSource;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Every handler below is called from an action listener and so runs on the Swing event thread.
 * File reads, decoding and pattern generation therefore hold up the interface until they return.
 */
public final class FileFrame extends JInternalFrame {

// Data members for image manipulation stuff:

ImageClass MyImage1 = new ImageClass();

// For storing the points in the plot array and what not:

double[][] dPlotArray = new double[5][100];
/**
 * Fixed at five rows of 100 points when the frame is built; iPlotPoints starts at zero.
 */
int iPlotPoints = 0;

// Parameters read from an Omicron TP file:

double[] dOmicronTP;

// Keys looked up in the Omicron PAR header:

   String TOPOGRAPHIC_CHANNEL  =  "Topographic Channel";
   /**
    * Each key is compared with the start of a PAR line cut to the key's length, so a matching line
    * must begin with the key exactly, with no leading blanks and the same case, because compareTo
    * is used.
    */
   String IMAGE_SIZE_IN_X = "Image Size in X";
   String IMAGE_SIZE_IN_Y = "Image Size in Y";
   String FIELD_X_SIZE = "Field X Size in nm";
   String FIELD_Y_SIZE = "Field Y Size in nm";
   
// and more data info for the .PAR PAR files...

  int    imageXSize;
  /**
   * These keep the values of the last PAR file that held the keys, or zero before any PAR read.
   * Every channel button passes the image sizes on as the grid size and the field sizes as the
   * physical extent.
   */
  int    imageYSize;
  double dFieldXSize;
  double dFieldYSize;

  /**
   * Holds the index of the last channel read, not a count: -1 means none, 0 means one. The list
   * loop in OPEN PAR runs up to and including it, and the status adds one to it.
   */
  int iNumberOfTopographicChannels = -1;  // starts with zero but gets incremented.

  /**
   * All per-channel arrays share one index and hold four entries, so OPEN PAR reads at most four
   * topographic channels.
   */
  String sTopoType[] = new String[4];
  /**
   * A null entry marks a channel that the current PAR file did not supply. Each channel button
   * tests its entry before opening anything, which is why OPEN PAR clears this array first.
   */
  String   sFileName[] = new String[4];
  String   sDirName[] = new String[4];
  String   sDisplayName[] = new String[4];
  String   sPhysicalUnit[] = new String[4];
  /**
   * The raw limits are only shown in the channel list. The decoder is given the physical limits
   * instead.
   */
  int      iMinimumRawValue[] = new int[4];
  int      iMaximumRawValue[] = new int[4];
  double   dMinimumPhysicalUnits[] = new double[4];
  double   dMaximumPhysicalUnits[] = new double[4];
  double   dResolution[] = new double[4];

/**
 * The frame starts without Omicron state: dOmicronTP is null and every channel entry is null until
 * a PAR or TP file is read.
 */
public FileFrame() {
      initComponents ();
   }
   
/**
 * Builds the frame top to bottom: the status label in the south, the tabbed pane in the centre,
 * and the help button with the image combo box in the north. Each button gets an anonymous
 * listener that forwards to its handler method, so renaming a handler means changing the matching
 * listener here.
 */
private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new JPanel();
        lblStatus = new JLabel();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        jPanel11 = new JPanel();
        jLabel34 = new JLabel();
        btnOmicronOpenPAR = new JButton();
        lblOmicronPAR = new JLabel();
        btnOmicronPAR1 = new JButton();
        btnOmicronPAR3 = new JButton();
        jLabel38 = new JLabel();
        btnOmicronTPRead = new JButton();
        jPanel12 = new JPanel();
        jLabel35 = new JLabel();
        btnOmicronOpenDatafile = new JButton();
        lblOmicronDatafile = new JLabel();
        btnOmicronPAR2 = new JButton();
        btnOmicronPAR4 = new JButton();
        jLabel39 = new JLabel();
        btnOmicronTARead = new JButton();
        jPanel13 = new JPanel();
        jScrollPane1 = new JScrollPane();
        lstAFM = new JList();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        btnFileBinaryEDF = new JButton();
        btnFileBinarySiemens = new JButton();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        btnSiemensTest = new JButton();
        jButton9 = new JButton();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jButton10 = new JButton();
        jButton11 = new JButton();
        jPanel6 = new JPanel();
        jLabel24 = new JLabel();
        jLabel25 = new JLabel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        txtASCIINumberOfRows = new JTextField();
        btnASCIIReadList = new JButton();
        jPanel14 = new JPanel();
        jLabel3 = new JLabel();
        txtASCIINumberOfCols = new JTextField();
        btnASCIIWriteList = new JButton();
        jLabel28 = new JLabel();
        jLabel29 = new JLabel();
        btnASCIIReadHeaderList = new JButton();
        btnASCIIWriteHeaderList = new JButton();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        btnASCIIReadMatrix = new JButton();
        btnASCIIWriteMatrix = new JButton();
        btnASCIIJavaListRead = new JButton();
        btnASCIIJavaListWrite = new JButton();
        jPanel8 = new JPanel();
        jLabel1 = new JLabel();
        jLabel4 = new JLabel();
        btnFileSimulateTest1 = new JButton();
        btnFileSimulateTest2 = new JButton();
        jLabel30 = new JLabel();
        jLabel31 = new JLabel();
        jLabel5 = new JLabel();
        txtFileSimulateNumPixX = new JTextField();
        jLabel8 = new JLabel();
        txtFileSimulateNumPixY = new JTextField();
        jLabel9 = new JLabel();
        txtFileSimulateCircleRadius = new JTextField();
        btnFileSimulateHCP = new JButton();
        btnSimulatePyramids = new JButton();
        jPanel9 = new JPanel();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        btnMiscOpenJPG = new JButton();
        jButton2 = new JButton();
        jLabel18 = new JLabel();
        btnImageTIFF = new JButton();
        btnMiscOpenGif = new JButton();
        btnMiscSaveGif = new JButton();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        jPanel10 = new JPanel();
        jLabel32 = new JLabel();
        txtJPGQuality = new JTextField();
        btnImageSaveJPG = new JButton();
        jLabel19 = new JLabel();
        jPanel7 = new JPanel();
        btnHelp = new JButton();
        imageCombo = new JComboBox();

        getContentPane ().setLayout (new BorderLayout ());

        setTitle ("File Handling");
        setIconifiable (true);
        setResizable (true);
        setBackground (Color.darkGray);
        setClosable (true);
        // Of the seven frame callbacks only activation does any work. It rebuilds the combo box
        // and title each time the frame is activated.
        addInternalFrameListener (new InternalFrameListener () {
            public void internalFrameOpened (InternalFrameEvent evt) {
            }
            public void internalFrameClosing (InternalFrameEvent evt) {
            }
            public void internalFrameClosed (InternalFrameEvent evt) {
            }
            public void internalFrameIconified (InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified (InternalFrameEvent evt) {
            }
            public void internalFrameActivated (InternalFrameEvent evt) {
                formInternalFrameActivated (evt);
            }
            public void internalFrameDeactivated (InternalFrameEvent evt) {
            }
        }
        );
        jPanel1.setLayout (new FlowLayout (FlowLayout.LEFT, 5, 5));

        lblStatus.setName ("lblStatus");
        lblStatus.setText ("Status:  ");
        lblStatus.setForeground(Color.red);
        jPanel1.add (lblStatus);

        getContentPane ().add (jPanel1, BorderLayout.SOUTH);

        // The Omicron tab splits into three equal columns: PAR and TP controls, data-file and TA
        // controls, and the list that OPEN PAR and OPEN TP fill.
        jPanel3.setLayout (new GridLayout (1, 3));

        // Nine rows in one column, with empty labels as spacers. The order of the add calls sets
        // the vertical order of the controls.
        jPanel11.setLayout (new GridLayout (9, 1));

        jPanel11.add (jLabel34);

        btnOmicronOpenPAR.setText ("OPEN PAR");
        btnOmicronOpenPAR.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnOmicronOpenPARActionPerformed (evt);
            }
        }
        );
        jPanel11.add (btnOmicronOpenPAR);

        lblOmicronPAR.setText ("(not loaded)");
        lblOmicronPAR.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel11.add (lblOmicronPAR);

        // The four channel buttons stay labelled "(not loaded)" until OPEN PAR relabels them with
        // the channel type and file name. Buttons 1 and 3 sit in this column; 2 and 4 sit in the
        // next.
        btnOmicronPAR1.setText ("(not loaded)");
        btnOmicronPAR1.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnOmicronPAR1ActionPerformed (evt);
            }
        }
        );
        jPanel11.add (btnOmicronPAR1);

        btnOmicronPAR3.setText ("(not loaded)");
        btnOmicronPAR3.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnOmicronPAR3ActionPerformed (evt);
            }
        }
        );
        jPanel11.add (btnOmicronPAR3);

        jPanel11.add (jLabel38);

        btnOmicronTPRead.setText ("OPEN TP");
        btnOmicronTPRead.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnOmicronTPReadActionPerformed (evt);
            }
        }
        );
        jPanel11.add (btnOmicronTPRead);

        jPanel3.add (jPanel11);

        jPanel12.setLayout (new GridLayout (9, 1));

        jPanel12.add (jLabel35);

        btnOmicronOpenDatafile.setText ("OPEN DATA");
        btnOmicronOpenDatafile.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnOmicronOpenDatafileActionPerformed (evt);
            }
        }
        );
        jPanel12.add (btnOmicronOpenDatafile);

        lblOmicronDatafile.setText ("(not loaded)");
        lblOmicronDatafile.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel12.add (lblOmicronDatafile);

        btnOmicronPAR2.setText ("(not loaded)");
        btnOmicronPAR2.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnOmicronPAR2ActionPerformed (evt);
            }
        }
        );
        jPanel12.add (btnOmicronPAR2);

        btnOmicronPAR4.setText ("(not loaded)");
        btnOmicronPAR4.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnOmicronPAR4ActionPerformed (evt);
            }
        }
        );
        jPanel12.add (btnOmicronPAR4);

        jPanel12.add (jLabel39);

        btnOmicronTARead.setText ("OPEN TA");
        btnOmicronTARead.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnOmicronTAReadActionPerformed (evt);
            }
        }
        );
        jPanel12.add (btnOmicronTARead);

        jPanel3.add (jPanel12);

        jPanel13.setLayout (new BorderLayout ());

        jScrollPane1.setViewportView (lstAFM);

        jPanel13.add (jScrollPane1, BorderLayout.CENTER);

        jPanel3.add (jPanel13);

        jTabbedPane1.addTab ("AFM-OMICRON", jPanel3);

        // This tab holds an empty panel.
        jTabbedPane1.addTab ("AFM-TOPO / DIGITAL", jPanel4);

        // Seven rows of two. The label pairs are spacers, and buttons added without listeners do
        // nothing when clicked.
        jPanel5.setLayout (new GridLayout (7, 2));

        jPanel5.add (jLabel10);

        jPanel5.add (jLabel11);

        btnFileBinaryEDF.setText ("ESRF (*.EDF)");
        btnFileBinaryEDF.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnFileBinaryEDFActionPerformed (evt);
            }
        }
        );
        jPanel5.add (btnFileBinaryEDF);

        btnFileBinarySiemens.setText ("SIEMENS");
        btnFileBinarySiemens.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnFileBinarySiemensActionPerformed (evt);
            }
        }
        );
        jPanel5.add (btnFileBinarySiemens);

        jPanel5.add (jLabel12);

        jPanel5.add (jLabel13);

        btnSiemensTest.setText ("UNUSED");
        btnSiemensTest.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnSiemensTestActionPerformed (evt);
            }
        }
        );
        jPanel5.add (btnSiemensTest);

        jButton9.setText ("UNUSED");
        jPanel5.add (jButton9);

        jPanel5.add (jLabel14);

        jPanel5.add (jLabel15);

        jButton10.setText ("UNUSED");
        jPanel5.add (jButton10);

        jButton11.setText ("UNUSED");
        jPanel5.add (jButton11);

        jTabbedPane1.addTab ("XRAY", jPanel5);

        // Nine rows of two. The Rows and Columns fields in the first two rows feed only READ ASCII
        // LIST, because the other readers take the size from the file.
        jPanel6.setLayout (new GridLayout (9, 2));

        jPanel6.add (jLabel24);

        jPanel6.add (jLabel25);

        jPanel2.setLayout (new GridLayout (1, 2));

        jLabel2.setText ("Rows");
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel2.add (jLabel2);

        // The Rows value becomes the array's first dimension and the Columns value its second when
        // the list is read.
        txtASCIINumberOfRows.setText ("100");
        jPanel2.add (txtASCIINumberOfRows);

        jPanel6.add (jPanel2);

        btnASCIIReadList.setText ("READ ASCII LIST");
        btnASCIIReadList.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnASCIIReadListActionPerformed (evt);
            }
        }
        );
        jPanel6.add (btnASCIIReadList);

        jPanel14.setLayout (new GridLayout (1, 2));

        jLabel3.setText ("Columns");
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel14.add (jLabel3);

        txtASCIINumberOfCols.setText ("100");
        jPanel14.add (txtASCIINumberOfCols);

        jPanel6.add (jPanel14);

        btnASCIIWriteList.setText ("WRITE ASCII LIST");
        btnASCIIWriteList.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnASCIIWriteListActionPerformed (evt);
            }
        }
        );
        jPanel6.add (btnASCIIWriteList);

        jPanel6.add (jLabel28);

        jPanel6.add (jLabel29);

        btnASCIIReadHeaderList.setText ("READ ASCII LIST w/HEADER");
        btnASCIIReadHeaderList.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnASCIIReadHeaderListActionPerformed (evt);
            }
        }
        );
        jPanel6.add (btnASCIIReadHeaderList);

        btnASCIIWriteHeaderList.setText ("WRITE ASCII LIST w/HEADER");
        btnASCIIWriteHeaderList.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnASCIIWriteHeaderListActionPerformed (evt);
            }
        }
        );
        jPanel6.add (btnASCIIWriteHeaderList);

        jPanel6.add (jLabel6);

        jPanel6.add (jLabel7);

        btnASCIIReadMatrix.setText ("READ MATRIX");
        btnASCIIReadMatrix.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnASCIIReadMatrixActionPerformed (evt);
            }
        }
        );
        jPanel6.add (btnASCIIReadMatrix);

        btnASCIIWriteMatrix.setText ("WRITE MATRIX");
        btnASCIIWriteMatrix.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnASCIIWriteMatrixActionPerformed (evt);
            }
        }
        );
        jPanel6.add (btnASCIIWriteMatrix);

        btnASCIIJavaListRead.setText ("READ BINARY LIST");
        btnASCIIJavaListRead.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnASCIIJavaListReadActionPerformed (evt);
            }
        }
        );
        jPanel6.add (btnASCIIJavaListRead);

        btnASCIIJavaListWrite.setText ("WRITE BINARY LIST");
        btnASCIIJavaListWrite.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnASCIIJavaListWriteActionPerformed (evt);
            }
        }
        );
        jPanel6.add (btnASCIIJavaListWrite);

        jTabbedPane1.addTab ("ASCII / BINARY", jPanel6);

        // The size fields feed the gradient, checkerboard and hcp generators, each of which caps
        // them at 600. The pyramid generator ignores them and always makes a 400 by 400 array. The
        // radius field is read only by the hcp generator.
        jPanel8.setLayout (new GridLayout (8, 2));

        jPanel8.add (jLabel1);

        jPanel8.add (jLabel4);

        btnFileSimulateTest1.setText ("GRADIENT PATTERN");
        btnFileSimulateTest1.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnFileSimulateTest1ActionPerformed (evt);
            }
        }
        );
        jPanel8.add (btnFileSimulateTest1);

        btnFileSimulateTest2.setText ("CHECKERBOARD");
        btnFileSimulateTest2.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                // Both handlers run in this order. The first has an empty body, so only the
                // checkerboard handler has an effect.
                jButton2ActionPerformed (evt);
                btnFileSimulateTest2ActionPerformed (evt);
            }
        }
        );
        jPanel8.add (btnFileSimulateTest2);

        jPanel8.add (jLabel30);

        jPanel8.add (jLabel31);

        jLabel5.setText ("X size in pixels");
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel8.add (jLabel5);

        txtFileSimulateNumPixX.setText ("512");
        jPanel8.add (txtFileSimulateNumPixX);

        jLabel8.setText ("Y size in pixels");
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel8.add (jLabel8);

        txtFileSimulateNumPixY.setText ("512");
        jPanel8.add (txtFileSimulateNumPixY);

        jLabel9.setText ("Ball radius in pixels");
        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel8.add (jLabel9);

        txtFileSimulateCircleRadius.setText ("25");
        jPanel8.add (txtFileSimulateCircleRadius);

        btnFileSimulateHCP.setText ("GENERATE hcp");
        btnFileSimulateHCP.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnFileSimulateHCPActionPerformed (evt);
            }
        }
        );
        jPanel8.add (btnFileSimulateHCP);

        btnSimulatePyramids.setText ("PYRAMIDS");
        btnSimulatePyramids.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnSimulatePyramidsActionPerformed (evt);
            }
        }
        );
        jPanel8.add (btnSimulatePyramids);

        jTabbedPane1.addTab ("SIMULATE", jPanel8);

        // OPEN BMP and OPEN JPG / GIF show the picture in an ImageFrame rather than adding data to
        // MyImage1. SAVE GIF and SAVE JPEG export the active image.
        jPanel9.setLayout (new GridLayout (8, 2));

        jPanel9.add (jLabel16);

        jPanel9.add (jLabel17);

        btnMiscOpenJPG.setText ("OPEN BMP");
        btnMiscOpenJPG.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnMiscOpenJPGActionPerformed (evt);
            }
        }
        );
        jPanel9.add (btnMiscOpenJPG);

        jButton2.setText ("(UNUSED)");
        jPanel9.add (jButton2);

        jPanel9.add (jLabel18);

        btnImageTIFF.setText ("(TIFF coming soon)");
        btnImageTIFF.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnImageTIFFActionPerformed (evt);
            }
        }
        );
        jPanel9.add (btnImageTIFF);

        btnMiscOpenGif.setText ("OPEN JPG / GIF");
        btnMiscOpenGif.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnMiscOpenGifActionPerformed (evt);
            }
        }
        );
        jPanel9.add (btnMiscOpenGif);

        btnMiscSaveGif.setText ("SAVE GIF");
        btnMiscSaveGif.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnMiscSaveGifActionPerformed (evt);
            }
        }
        );
        jPanel9.add (btnMiscSaveGif);

        jPanel9.add (jLabel20);

        jPanel9.add (jLabel21);

        jPanel9.add (jLabel22);

        jPanel9.add (jLabel23);

        jPanel10.setLayout (new GridLayout (1, 2));

        jLabel32.setText ("JPG Quality (1-100)");
        jLabel32.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel10.add (jLabel32);

        // Read by SAVE JPEG when it is clicked; values outside 1 to 100 are reset to 100 there.
        txtJPGQuality.setText ("100");
        jPanel10.add (txtJPGQuality);

        jPanel9.add (jPanel10);

        btnImageSaveJPG.setText ("SAVE JPEG");
        btnImageSaveJPG.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnImageSaveJPGActionPerformed (evt);
            }
        }
        );
        jPanel9.add (btnImageSaveJPG);

        jPanel9.add (jLabel19);

        jTabbedPane1.addTab ("IMAGE FORMATS", jPanel9);

        getContentPane ().add (jTabbedPane1, BorderLayout.CENTER);

        jPanel7.setLayout (new FlowLayout (FlowLayout.LEFT, 5, 5));

        btnHelp.setText ("?");
        btnHelp.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                btnHelpActionPerformed (evt);
            }
        }
        );
        jPanel7.add (btnHelp);

        // Choosing an entry makes the matching image active. The entries are rebuilt on every
        // frame activation.
        imageCombo.setName ("imageCombo");
        imageCombo.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                imageComboActionPerformed (evt);
            }
        }
        );
        jPanel7.add (imageCombo);

        getContentPane ().add (jPanel7, BorderLayout.NORTH);

    }//GEN-END:initComponents

/**
 * Writes the active image through asciiListEncoder. The matching reader,
 * btnASCIIReadHeaderListActionPerformed, expects the file to start with the X size and then the Y
 * size, one per line.
 */
private void btnASCIIWriteHeaderListActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnASCIIWriteHeaderListActionPerformed
        // Checks to see that the image is in there...

        if(MyImage1.getNumberOfImages() == -1) {
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }

        String directoryname;

        // JFileChooser uses the parent directory when it is given a file, and the default
        // directory when given null. Storing the chosen file in the static
        // fileDataFileLocationSaver makes the next data dialog that starts from it open where the
        // last data file was picked.
        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);
        fc.setDialogTitle("Save ASCII list format");
        int returnVal = fc.showSaveDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            ImageClass.fileDataFileLocationSaver = file;
            directoryname = "" + fc.getCurrentDirectory();

          // Now have to pull the image...

          int iResult;
          // The array is sized from the active image, so getImage can fill exactly X by Y values,
          // with the first index as X.
          int iX = MyImage1.getImageXSize();
          int iY = MyImage1.getImageYSize();

          double dA[][] = new double[iX][iY];

          MyImage1.getImage(dA);

          iResult  = UtilsFile.asciiListEncoder(file,file.getName(),dA, iX, iY);

          // Only -1 from the encoder counts as failure; any other value is reported as success.
          if(iResult == -1) {
            lblStatus.setText("STATUS:  An error has occurred.");
            return;
          }

          lblStatus.setText("Status:  The list-format file has been successfully written.");

        }
        else   {
            lblStatus.setText("STATUS:  The file operation has been cancelled.");
        }
}

private void btnASCIIReadHeaderListActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnASCIIReadHeaderListActionPerformed

        String directoryname;

        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);
        fc.setDialogTitle("Read ASCII list format");
        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            ImageClass.fileDataFileLocationSaver = file;
            directoryname = "" + fc.getCurrentDirectory();

          // First go get the size...

          int iX = 0;  int iY = 0;

          // The first line must hold the X size and the second the Y size as bare integers; for
          // example, 3 and 2 give a 3 by 2 array. Integer.valueOf rejects surrounding blanks.
          try (BufferedReader bNewFile = new BufferedReader(new FileReader(file))) {
              String sBuf;

              sBuf = bNewFile.readLine();
              System.out.println("The value is: " + sBuf);
              // A line that is not an integer, or a missing line, throws an unchecked exception
              // that the IOException handler does not catch; the reader is closed all the same.
              Integer intX = Integer.valueOf(sBuf);
              iX = intX.intValue();

              sBuf = bNewFile.readLine();
              Integer intY = Integer.valueOf(sBuf);
              iY = intY.intValue();

              bNewFile.close();

          } catch (IOException e) {
              lblStatus.setText("STATUS:  An error has occurred.");
              return;
          }

          // dA is allocated from the two size lines and is filled in place by the decoder, which
          // reopens the file itself.
          double dA[][] = new double[iX][iY];

          int iResult;

          iResult  = UtilsFile.asciiListDecoder(file, file.getName(), dA, iX, iY);

          if(iResult == -1) {
            lblStatus.setText("STATUS:  An error has occurred.");
            return;
          }

          // The chosen directory and the file name are passed as the image's origin and name.
          iResult = MyImage1.takeImage(dA,iX,iY,directoryname,file.getName());
          MyImage1.displayImage();

          lblStatus.setText("Status:  The ASCII list w/header file has been read.");

        }
        else   {
            lblStatus.setText("STATUS:  The file operation has been cancelled.");
        }
}

private void btnASCIIReadMatrixActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnASCIIReadMatrixActionPerformed

        String directoryname;

        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);
        fc.setDialogTitle("Read ASCII matrix format");
        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            ImageClass.fileDataFileLocationSaver = file;
            directoryname = "" + fc.getCurrentDirectory();

          // First go get the size: one line per Y holding the X values separated by blanks

          int iX = 0;  int iY = 0;

          try {
              BufferedReader bNewFile = new BufferedReader(new FileReader(file));
              String sBuf;

              // Counting stops at the first blank or whitespace-only line as well as at end of
              // file. For the lines "1 2 3" and "4 5 6" followed by a blank line, iX is 3 and iY
              // is 2. Only the first line sets iX, so a later line with more or fewer values does
              // not change it.
              while ((sBuf = bNewFile.readLine()) != null && sBuf.trim().length() > 0) {
                  if (iY == 0) iX = sBuf.trim().split("\\s+").length;
                  iY++;
              }

              bNewFile.close();

          } catch (IOException e) {
              lblStatus.setText("STATUS:  An error has occurred.");
              return;
          }

          // An empty file, or one that starts with a blank line, leaves both sizes at 0, and a 0
          // by 0 array goes to the decoder.
          double dA[][] = new double[iX][iY];

          int iResult;

          iResult  = UtilsFile.asciiMatrixDecoder(file, file.getName(), dA, iX, iY);

          if(iResult == -1) {
            lblStatus.setText("STATUS:  An error has occurred.");
            return;
          }

          iResult = MyImage1.takeImage(dA,iX,iY,directoryname,file.getName());
          MyImage1.displayImage();

          lblStatus.setText("Status:  The matrix-format file has been read.");

        }
        else   {
            lblStatus.setText("STATUS:  The file operation has been cancelled.");
        }
    }//GEN-LAST:event_btnASCIIReadMatrixActionPerformed

private void btnASCIIJavaListReadActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnASCIIJavaListReadActionPerformed

        String directoryname;

        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);
        fc.setDialogTitle("Read Java-Binary list format");
        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            ImageClass.fileDataFileLocationSaver = file;
            directoryname = "" + fc.getCurrentDirectory();

          // First go get the size...

          int iX = 0;  int iY = 0;

          try {
              DataInputStream disNewFile = new DataInputStream(new FileInputStream(file));

              // DataInputStream reads each int as four big-endian bytes, so the file must start
              // with the X size and then the Y size in that form. A file shorter than eight bytes
              // throws EOFException, an IOException, and ends here with the error status.
              iX = disNewFile.readInt();
              iY = disNewFile.readInt();

              disNewFile.close();

          } catch (IOException e) {
              lblStatus.setText("STATUS:  An error has occurred.");
              return;
          }

          double dA[][] = new double[iX][iY];

          int iResult;

          // The decoder gets the whole file and the size read above, and fills dA in place.
          iResult  = UtilsFile.dataListDecoder(file,file.getName(),dA, iX, iY);

          if(iResult == -1) {
            lblStatus.setText("STATUS:  An error has occurred.");
            return;
          }

          iResult = MyImage1.takeImage(dA,iX,iY,directoryname,file.getName());
          MyImage1.displayImage();

          lblStatus.setText("Status:  The binary-list-format file has been read.");

        }
        else   {
            lblStatus.setText("STATUS:  The file operation has been cancelled.");
        }
}

private void btnASCIIJavaListWriteActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnASCIIJavaListWriteActionPerformed
        // Checks to see that the image is in there...

        if(MyImage1.getNumberOfImages() == -1) {
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }

        String directoryname;

        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);
        fc.setDialogTitle("Save Java-Binary list format");
        int returnVal = fc.showSaveDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            ImageClass.fileDataFileLocationSaver = file;
            directoryname = "" + fc.getCurrentDirectory();

          // Now have to pull the image...

          int iResult;
          // Same steps as the other writers: size from the active image, values through getImage,
          // then the binary encoder.
          int iX = MyImage1.getImageXSize();
          int iY = MyImage1.getImageYSize();

          double dA[][] = new double[iX][iY];

          MyImage1.getImage(dA);

          iResult  = UtilsFile.dataListEncoder(file,file.getName(),dA, iX, iY);

          if(iResult == -1) {
            lblStatus.setText("STATUS:  An error has occurred.");
            return;
          }

          lblStatus.setText("Status:  The binary-list-format file has been written.");

        }
        else   {
            lblStatus.setText("STATUS:  The file operation has been cancelled.");
        }
}

/**
 * Writes only the values, with no size lines. Its reader, btnASCIIReadListActionPerformed, takes
 * the sizes from the Rows and Columns fields instead of the file.
 */
private void btnASCIIWriteListActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnASCIIWriteListActionPerformed
        // Checks to see that the image is in there...

        if(MyImage1.getNumberOfImages() == -1) {
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }

        String directoryname;

        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);
        fc.setDialogTitle("Save ASCII list format");
        int returnVal = fc.showSaveDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            ImageClass.fileDataFileLocationSaver = file;
            directoryname = "" + fc.getCurrentDirectory();

          // Now have to pull the image...

          int iResult;
          int iX = MyImage1.getImageXSize();
          int iY = MyImage1.getImageYSize();

          double dA[][] = new double[iX][iY];

          MyImage1.getImage(dA);

          iResult  = UtilsFile.asciiListEncoderNoheader(file,file.getName(),dA, iX, iY);

          if(iResult == -1) {
            lblStatus.setText("STATUS:  An error has occurred.");
            return;
          }

          lblStatus.setText("Status:  The list-format file has been successfully written.");

        }
        else   {
            lblStatus.setText("STATUS:  The file operation has been cancelled.");
        }
}

/**
 * Reads four channels from one TA file, using the size from the last TP file. Each channel is
 * decoded into the same imageArray by omicronTAFileDecoder with its channel number, stored as an
 * image whose name ends in that number, and given the TP extent.
 */
private void btnOmicronTAReadActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnOmicronTAReadActionPerformed
        // open the omicron file::

        String dirname, filename;

        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);  // sets the directory.

        fc.setDialogTitle("Open Omicron TA Format");
        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();

            dirname = "" + fc.getCurrentDirectory();
            filename = file.getName();

            // The TA file name appears in the data column label before any decoding, so it shows
            // even when the read fails.
            lblOmicronDatafile.setText(filename);

            ImageClass.fileDataFileLocationSaver = file;

            // The TP file has to be loaded first to get the dimensions:

            int iRows;
            int iCols;
            double imageArray[][];

            try {
                // The TP entries labelled pixels in X and Y become the first and second array
                // dimensions. The casts drop any fraction; for example, 256.0 gives 256.
                iRows = (int) dOmicronTP[6];
                iCols = (int) dOmicronTP[7];
                imageArray = new double[iRows][iCols];
            }
            catch (Exception e) {
                lblStatus.setText("STATUS:  Error occurred.  Did you read a TP file?");
                return;
             }

            int iResult;

            // The arguments after the array are -10.0, 10.0 and channel 1. The three calls below
            // differ from this one only in the channel number.
            iResult = UtilsFile.omicronTAFileDecoder(dirname, file.getName(), iRows, iCols, imageArray, -10.0, 10.0, 1);

            // A failure in any channel returns at once and keeps the channels already handed to
            // MyImage1.
            if(iResult == -1) {
                lblStatus.setText("STATUS:  Error occurred.  Did you read a TP file?");
                return;
            }

                iResult = MyImage1.takeImage(imageArray,iRows,iCols,dirname,file.getName() + " 1");
                // TP entries 0 to 3, listed as the piezo zero points and the field lengths, are
                // passed in that order as the physical extent.
                iResult = MyImage1.takeImagePhysicalSize(dOmicronTP[0],dOmicronTP[1],dOmicronTP[2],dOmicronTP[3]);
                MyImage1.displayImage();

            iResult = UtilsFile.omicronTAFileDecoder(dirname, file.getName(), iRows, iCols, imageArray, -10.0, 10.0, 2);

            if(iResult == -1) {
                lblStatus.setText("STATUS:  Error occurred.  Did you read a TP file?");
                return;
            }

                iResult = MyImage1.takeImage(imageArray,iRows,iCols,dirname,file.getName() + " 2");
                iResult = MyImage1.takeImagePhysicalSize(dOmicronTP[0],dOmicronTP[1],dOmicronTP[2],dOmicronTP[3]);
                MyImage1.displayImage();


            iResult = UtilsFile.omicronTAFileDecoder(dirname, file.getName(), iRows, iCols, imageArray, -10.0, 10.0, 3);

            if(iResult == -1) {
                lblStatus.setText("STATUS:  Error occurred.  Did you read a TP file?");
                return;
            }

                iResult = MyImage1.takeImage(imageArray,iRows,iCols,dirname,file.getName() + " 3");
                iResult = MyImage1.takeImagePhysicalSize(dOmicronTP[0],dOmicronTP[1],dOmicronTP[2],dOmicronTP[3]);
                MyImage1.displayImage();

            iResult = UtilsFile.omicronTAFileDecoder(dirname, file.getName(), iRows, iCols, imageArray, -10.0, 10.0, 4);

            if(iResult == -1) {
                lblStatus.setText("STATUS:  Error occurred.  Did you read a TP file?");
                return;
            }

                iResult = MyImage1.takeImage(imageArray,iRows,iCols,dirname,file.getName() + " 4");
                iResult = MyImage1.takeImagePhysicalSize(dOmicronTP[0],dOmicronTP[1],dOmicronTP[2],dOmicronTP[3]);
                MyImage1.displayImage();

             lblStatus.setText("STATUS:  File has been successfully read.");

        }
}

private void btnOmicronTPReadActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnOmicronTPReadActionPerformed
        // open the omicron TP file::

        String directoryname;

        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);  // sets the directory.

        fc.setDialogTitle("Open Omicron TP Format");
        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            directoryname = "" + fc.getCurrentDirectory();

          // The TP file name goes to the data column label, the same label that OPEN DATA and OPEN
          // TA use.
          lblOmicronDatafile.setText(file.getName());

          ImageClass.fileDataFileLocationSaver = file;

          double dTest[] = new double[15];
          int iResult;
          // The decoder fills a scratch array first. dOmicronTP is replaced only after the decoder
          // returns something other than -1, so a failed read keeps the earlier TP values for OPEN
          // TA.
          iResult = UtilsFile.omicronTPFileDecoder(file.getPath(), dTest);

          if(iResult == -1) {
              lblStatus.setText("STATUS:  There has been a file error.");
              return;
          }

          dOmicronTP = new double[15];

          // All 15 slots are copied. The list below shows them in the same order, each as a label
          // line, a value line and a blank line.
          for(int i =0;i<15; i++) {
              dOmicronTP[i] = dTest[i];
          }

    	  Vector vList = new Vector();
          vList.addElement("Omicron TP Datafile");
          vList.addElement(file.getName());
    	  vList.addElement(" ");
    	  vList.addElement("Zeropoint of piezo in X");
    	  vList.addElement(dOmicronTP[0] + "");
    	  vList.addElement(" ");
    	  vList.addElement("Zeropoint of piezo in Y");
    	  vList.addElement(dOmicronTP[1] + "");
    	  vList.addElement(" ");
    	  vList.addElement("Field length in Angstrom X");
    	  vList.addElement(dOmicronTP[2] + "");
          vList.addElement(" ");
    	  vList.addElement("Field length in Angstrom Y");
    	  vList.addElement(dOmicronTP[3] + "");
          vList.addElement(" ");
    	  vList.addElement("Increment steps X");
    	  vList.addElement(dOmicronTP[4] + "");
          vList.addElement(" ");
    	  vList.addElement("Increment steps Y");
    	  vList.addElement(dOmicronTP[5] + "");
          vList.addElement(" ");
    	  vList.addElement("Pixels in X");
    	  vList.addElement(dOmicronTP[6] + "");
          vList.addElement(" ");
    	  vList.addElement("Pixels in Y");
    	  vList.addElement(dOmicronTP[7] + "");
          vList.addElement(" ");
    	  vList.addElement("Angle");
    	  vList.addElement(dOmicronTP[8] + "");
          vList.addElement(" ");
    	  vList.addElement("Resolution in Angstroms X");
    	  vList.addElement(dOmicronTP[9] + "");
          vList.addElement(" ");
    	  vList.addElement("Resolution in Angstroms X");
    	  vList.addElement(dOmicronTP[10] + "");
          vList.addElement(" ");
    	  vList.addElement("Resolution in Angstroms Z");
    	  vList.addElement(dOmicronTP[11] + "");
          vList.addElement(" ");
    	  vList.addElement("External Input 1");
    	  vList.addElement(dOmicronTP[12] + "");
          vList.addElement(" ");
    	  vList.addElement("External Input 2");
    	  vList.addElement(dOmicronTP[13] + "");
          vList.addElement(" ");
    	  vList.addElement("Resolution dh for z(i)");
    	  vList.addElement(dOmicronTP[14] + "");

          // Replaces whatever an earlier PAR or TP read put in the list.
          lstAFM.setListData(vList);
            lblStatus.setText("STATUS:  TP file has been successfully read.");
        }
}

/**
 * Opens the fourth channel of the last PAR file. The other three channel handlers differ only in
 * the array index they use.
 */
private void btnOmicronPAR4ActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnOmicronPAR4ActionPerformed

        // open the omicron file::

	    double dx0, dy0, dx1, dy1;

        if (sFileName[3] == null) {  // no file is loaded::
            lblStatus.setText("Status:  You need to open a PAR file first.");
            return;
        }

        dx0 = 0.0; dy0 = 0.0;
        // The image spans from 0 to the PAR field size in each direction. imageXSize goes in as
        // the column count and imageYSize as the row count.
        dx1 = dFieldXSize; dy1 = dFieldYSize;

        // Maximum before minimum matches openOmicronDataFile's parameter order, dMaxValue then
        // dMinValue.
        openOmicronDataFile(sDirName[3], sFileName[3], imageXSize, imageYSize, dx0, dy0, dx1, dy1, dMaximumPhysicalUnits[3] , dMinimumPhysicalUnits[3]);
	
}

/**
 * Uses index 2, the third topographic channel found in the PAR file.
 */
private void btnOmicronPAR3ActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnOmicronPAR3ActionPerformed

        // open the omicron file::

	    double dx0, dy0, dx1, dy1;

        if (sFileName[2] == null) {  // no file is loaded::
            lblStatus.setText("Status:  You need to open a PAR file first.");
            return;
        }

        dx0 = 0.0; dy0 = 0.0;
        dx1 = dFieldXSize; dy1 = dFieldYSize;

        openOmicronDataFile(sDirName[2], sFileName[2], imageXSize, imageYSize, dx0, dy0, dx1, dy1, dMaximumPhysicalUnits[2] , dMinimumPhysicalUnits[2]);
	
}

/**
 * Uses index 1, the second topographic channel found in the PAR file.
 */
private void btnOmicronPAR2ActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnOmicronPAR2ActionPerformed

        // open the omicron file::

	    double dx0, dy0, dx1, dy1;

        if (sFileName[1] == null) {  // no file is loaded::
            lblStatus.setText("Status:  You need to open a PAR file first.");
            return;
        }

        dx0 = 0.0; dy0 = 0.0;
        dx1 = dFieldXSize; dy1 = dFieldYSize;

        openOmicronDataFile(sDirName[1], sFileName[1], imageXSize, imageYSize, dx0, dy0, dx1, dy1, dMaximumPhysicalUnits[1] , dMinimumPhysicalUnits[1]);

}

/**
 * Uses index 0, the first topographic channel. The null test passes only after a PAR file that
 * listed at least one channel.
 */
private void btnOmicronPAR1ActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnOmicronPAR1ActionPerformed

        // open the omicron file::

	    double dx0, dy0, dx1, dy1;

        if (sFileName[0] == null) {  // no file is loaded::
            lblStatus.setText("Status:  You need to open a PAR file first.");
            return;
        }

        dx0 = 0.0; dy0 = 0.0;
        dx1 = dFieldXSize; dy1 = dFieldYSize;

        openOmicronDataFile(sDirName[0], sFileName[0], imageXSize, imageYSize, dx0, dy0, dx1, dy1, dMaximumPhysicalUnits[0] , dMinimumPhysicalUnits[0]);
	
}

/**
 * Opens a raw data file without a PAR header, on a fixed 400 by 400 grid with a physical extent of
 * 0 to 400 in each direction.
 */
private void btnOmicronOpenDatafileActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnOmicronOpenDatafileActionPerformed

        String filename;
	    String dirname;

        // open the omicron file::

	    double dx0, dy0, dx1, dy1;

        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);  // sets the directory.

        fc.setDialogTitle("Open Omicron 400x400 Datafile");
        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            System.out.println("Here is the FILE: " + fc.getSelectedFile());
            System.out.println("Here is the DIRE: " + fc.getCurrentDirectory());

            File file = fc.getSelectedFile();
            dirname = "" + fc.getCurrentDirectory();
            filename = file.getName();

            lblOmicronDatafile.setText(filename);

            ImageClass.fileDataFileLocationSaver = file;

            dx0 = 0.0; dy0 = 0.0;
            dx1 = 400.0; dy1 = 400.0; //hack!

            // With the limits 1080.0 and -1080.0, a raw value of 32767 scales to 32767 * 2160 / 2
            // / 32767 = 1080, and a raw 300 scales to about 9.89.
            openOmicronDataFile(dirname, filename, 400, 400, dx0, dy0, dx1, dy1, 1080.0 , -1080.0);

        }
}

/**
 * Parses a PAR text header line by line, setting the grid and field sizes and up to four channel
 * records. It then relabels the channel buttons and shows everything in the list. The channel data
 * files themselves are read only when a channel button is clicked.
 */
private void btnOmicronOpenPARActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnOmicronOpenPARActionPerformed

        String directoryname;
        File file;

        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);
        fc.setDialogTitle("Open Omicron PAR Datafile");
        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            file = fc.getSelectedFile();
            // The chosen file is remembered before parsing, so the next data dialog opens in this
            // directory even if parsing fails.
            ImageClass.fileDataFileLocationSaver = file;
            directoryname = "" + fc.getCurrentDirectory();
        }
        else   {
            return;
        }

    try (BufferedReader inputfile = new BufferedReader(new FileReader(file))) {

        String str;
        String compstr;
        String comp2num;

        /* Scan the header line by line for the keys above; each topographic channel
           is followed by a fixed sequence of lines describing it.
        */

        iNumberOfTopographicChannels = -1;
        // The channels of an earlier PAR file are forgotten.
        java.util.Arrays.fill(sTopoType, null);
        java.util.Arrays.fill(sFileName, null);
        
        // A header longer than 1000 lines stops here without reaching the end-of-file branch, so
        // the PAR label and the channel-count status are not set. The values found so far are
        // kept.
        for(int i=0;i<1000;i++) {  // reads at most 1000 lines

                  if((str = inputfile.readLine()) == null) {  // end of file
                    lblOmicronPAR.setText(file.getName());
                    lblStatus.setText("Status:  This file contains " + (iNumberOfTopographicChannels + 1) + " channels.  Ready to open a channel.");
                    break;}

                  // The length test guarantees that the key-length substring exists. A line
                  // holding only the key, with no value, is skipped.
                  if( str.length() > FIELD_X_SIZE.length() ) { // make sure it exists...
                    compstr = str.substring(0,FIELD_X_SIZE.length());
                    if(compstr.compareTo(FIELD_X_SIZE) == 0) { //finds it.  not sure if it is foolproof on every file.
                        // The value lies between the first colon and the first semicolon. For
                        // "Field X Size in nm : 400.000000 ;" the text " 400.000000 " parses to
                        // 400.0, because Double.parseDouble ignores surrounding blanks. A matching
                        // line without a colon or semicolon makes substring throw.
                        comp2num = str.substring(str.indexOf(":")+1,str.indexOf(";"));         
                        double d = Double.parseDouble(comp2num);
                        System.out.println(FIELD_X_SIZE + " " + d);
                        dFieldXSize = d;
                    }
                  }

                  if( str.length() > FIELD_Y_SIZE.length() ) { // make sure it exists...
                    compstr = str.substring(0,FIELD_Y_SIZE.length());
                    if(compstr.compareTo(FIELD_Y_SIZE) == 0) { //finds it.  not sure if it is foolproof on every file.
                        comp2num = str.substring(str.indexOf(":")+1,str.indexOf(";"));
                        double d = Double.parseDouble(comp2num);
                        System.out.println(FIELD_Y_SIZE + " " + d);
                        dFieldYSize = d;
                    }
                  }

                  if( str.length() > IMAGE_SIZE_IN_X.length() ) { // make sure it exists...
                    compstr = str.substring(0,IMAGE_SIZE_IN_X.length());
                    if(compstr.compareTo(IMAGE_SIZE_IN_X) == 0) { //finds it.  not sure if it is foolproof on every file.
                        // The image sizes take everything from after the first colon to the end of
                        // the line and go through double before the int cast. So both "Image Size
                        // in X : 400" and a value written as 400.0 give 400.
                        comp2num = str.substring(str.indexOf(":")+1,str.length());
                        int idd = (int) Double.parseDouble(comp2num);
                        System.out.println(IMAGE_SIZE_IN_X + " " + idd);
                        imageXSize = idd;
                    }
                  }

                  if( str.length() > IMAGE_SIZE_IN_Y.length() ) { // make sure it exists...
                    compstr = str.substring(0,IMAGE_SIZE_IN_Y.length());
                    if(compstr.compareTo(IMAGE_SIZE_IN_Y) == 0) { //finds it.  not sure if it is foolproof on every file.
                        comp2num = str.substring(str.indexOf(":")+1,str.length());
                        int idd = (int) Double.parseDouble(comp2num);
                        System.out.println(IMAGE_SIZE_IN_Y + " " + idd);
                        imageYSize = idd;
                    }
                  }                 

                  /* Now we start checking to see if it is a topographic channel */

                  if( str.length() > TOPOGRAPHIC_CHANNEL.length()) {
                    compstr = str.substring(0,TOPOGRAPHIC_CHANNEL.length());
                    // Channels past the fourth, which the arrays and buttons cannot hold, are
                    // not read.
                    if(compstr.compareTo(TOPOGRAPHIC_CHANNEL) == 0 && iNumberOfTopographicChannels < 3) { //finds it

                      System.out.println("Topographic channel detected!");

                      iNumberOfTopographicChannels++;

                      // The channel type is the text between the first colon and the first
                      // semicolon of the channel line, kept untrimmed.
                      sTopoType[iNumberOfTopographicChannels] = str.substring(str.indexOf(":")+1,str.indexOf(";"));
                                System.out.println("Which one? " + iNumberOfTopographicChannels + " " + sTopoType[iNumberOfTopographicChannels]);
                      
                                 // The first of these two reads drops the line directly after the
                                 // channel line; the minimum raw value is parsed from the second.
                                 str = inputfile.readLine();
                                 str = inputfile.readLine();

                                                  // these should be integers but stored as reals.
                                 comp2num = str.substring(0,str.indexOf(";"));
                                 iMinimumRawValue[iNumberOfTopographicChannels] = (int) Double.parseDouble(comp2num); // DESTROYS A LITTLE PRECISION!

                                 // The remaining lines come in a fixed order: maximum raw, minimum
                                 // physical, maximum physical, resolution, unit, file name and
                                 // display name. Each numeric value is everything before the
                                 // line's first semicolon.
                                 str = inputfile.readLine();
                                 comp2num = str.substring(0,str.indexOf(";"));
                                 iMaximumRawValue[iNumberOfTopographicChannels] = (int) Double.parseDouble(comp2num);

                                 /* now the physical units */

                                 str = inputfile.readLine();
                                 comp2num = str.substring(0,str.indexOf(";"));
                                 dMinimumPhysicalUnits[iNumberOfTopographicChannels] = Double.parseDouble(comp2num);

                                 str = inputfile.readLine();
                                 comp2num = str.substring(0,str.indexOf(";"));
                                 dMaximumPhysicalUnits[iNumberOfTopographicChannels] = Double.parseDouble(comp2num);

                                 str = inputfile.readLine();
                                 comp2num = str.substring(0,str.indexOf(";"));
                                 dResolution[iNumberOfTopographicChannels] = Double.parseDouble(comp2num);

                                 str = inputfile.readLine();
                                 sPhysicalUnit[iNumberOfTopographicChannels] = str.substring(str.indexOf(":")+1,str.indexOf(";"));

                                 str = inputfile.readLine();
                                 // The name is trimmed because it is later joined to the directory
                                 // with new File(dir, name), where surrounding blanks would name a
                                 // different file.
                                 sFileName[iNumberOfTopographicChannels] = str.substring(str.indexOf(":")+1,str.indexOf(";"));
                                 sFileName[iNumberOfTopographicChannels] = sFileName[iNumberOfTopographicChannels].trim();

                                 str = inputfile.readLine();
                                 sDisplayName[iNumberOfTopographicChannels] = str.substring(str.indexOf(":")+1,str.indexOf(";"));

                                 // Every channel file is looked for in the directory the PAR file
                                 // was chosen from.
                                 sDirName[iNumberOfTopographicChannels] = "" + fc.getCurrentDirectory();
                           }
                    }    // closes the == TOPOGRAPHY check                     
                  }                 
                // closes the entire read from inputfile loop
                inputfile.close();
                // The buttons are relabelled before the channel count is checked. Type and file
                // name are joined with no separator, and a slot without a channel shows its null
                // entries as text.
                btnOmicronPAR1.setText("1 " + sTopoType[0] + ""  + sFileName[0]);
                btnOmicronPAR2.setText("2 " + sTopoType[1] + ""  + sFileName[1]);
                btnOmicronPAR3.setText("3 " + sTopoType[2] + ""  + sFileName[2]);
                btnOmicronPAR4.setText("4 " + sTopoType[3] + ""  + sFileName[3]);
    }
    catch (IOException e) {
            System.out.println("There has been an error.");
            System.out.println(e);
            return;
    }

    // -1 here means no channel line was found. Since the file-name array was cleared, every
    // channel button then refuses to open.
    if(iNumberOfTopographicChannels == -1) {
            lblStatus.setText("Status:  There has been some kind of error with the file.");
        return;
    }

   Vector vList = new Vector();
   vList.addElement("Omicron PAR Datafile");
   vList.addElement(file.getName());
   vList.addElement(" ");
   vList.addElement("Field size in X");
   vList.addElement(dFieldXSize + "");
   vList.addElement("Field size in Y");
   vList.addElement(dFieldYSize + "");
   vList.addElement("Image size in X");
   vList.addElement(imageXSize + "");
   vList.addElement("Image size in Y");
   vList.addElement(imageYSize + "");
   vList.addElement(" ");
   // Runs up to and including the last channel index, one block per channel.
   for(int i=0;i<=iNumberOfTopographicChannels;i++) {
    vList.addElement(" ");
    vList.addElement("CHANNEL " + (i+1) + " ******************");
    vList.addElement("Minimum raw value");
    vList.addElement(iMinimumRawValue[i] + "");
    vList.addElement("Maximum raw value");
    vList.addElement(iMaximumRawValue[i] + "");
    vList.addElement("Minimum physical unit");
    vList.addElement(dMinimumPhysicalUnits[i] + "");
    vList.addElement("Maximum physical unit");
    vList.addElement(dMaximumPhysicalUnits[i] + "");
    vList.addElement("Resolution");
    vList.addElement(dResolution[i] + "");
    vList.addElement("Physical unit");
    vList.addElement(sPhysicalUnit[i] + "");
    vList.addElement("Filename");
    vList.addElement(sFileName[i] + "");
    vList.addElement("Display name");
    vList.addElement(sDisplayName[i] + "");
    vList.addElement("Directory name");
    vList.addElement(sDirName[i] + "");
    }

    // This status replaces the channel-count message that the end-of-file branch set.
    lstAFM.setListData(vList);
    lblStatus.setText("STATUS:  The PAR file has been successfully read.");

    return;

}

/**
 * Each row is five ridges of 80 pixels that fill all 400 columns exactly. Values rise from 0 to 39
 * and then fall from 40 to 1, each plus noise drawn from 0 up to 2.
 */
private void btnSimulatePyramidsActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnSimulatePyramidsActionPerformed

    int iRows = 400;
    int iCols = 400;
    int iResult;
    int jcount;

    double imageArray[][] = new double [iRows][iCols];

    /* Each row holds five ridges: a rising and a falling ramp of 40 pixels each,
       with a little random noise added.
    */

    for(int i=0; i<400;i++) {

        jcount = 0;
        for(int k = 0; k<5; k++) { // the number of ridges
            for(int j=0; j<40; j++) {
                imageArray[i][jcount] = j + 2.0*Math.random();
                jcount++;
            }
            for(int j=0; j<40; j++) {
                imageArray[i][jcount] = 40.0 - j + 2.0*Math.random();
                jcount++;
            }
        }

    }

    // send off the image
    iResult = MyImage1.takeImage(imageArray,iRows,iCols,"Simulated","Facet Test");
    // -1 from takeImage is taken as the image table being full, and the pattern is dropped.
    if(iResult == -1) {
        JOptionPane.showMessageDialog(this,"You must first close some images!","Image Limit Exceeded!",JOptionPane.WARNING_MESSAGE);
    }
    else {
        MyImage1.displayImage();
        lblStatus.setText("Status:  Pyramid test pattern created.");
    }

    return;

}

private void btnASCIIWriteMatrixActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnASCIIWriteMatrixActionPerformed
        // Basic ASCII matrix output- there seems to be nothing simpler...

        // Checks to see that the image is in there...

        if(MyImage1.getNumberOfImages() == -1) {
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }

        String directoryname;

        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);
        fc.setDialogTitle("Save ASCII matrix format");
        int returnVal = fc.showSaveDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            ImageClass.fileDataFileLocationSaver = file;
            directoryname = "" + fc.getCurrentDirectory();

          // Now have to pull the image...

          int iResult;
          int iX = MyImage1.getImageXSize();
          int iY = MyImage1.getImageYSize();

          double dA[][] = new double[iX][iY];

          MyImage1.getImage(dA);

          // The matrix reader splits lines on any run of whitespace, so a matrix written with the
          // two-space string passed here reads back with the same column count.
          iResult  = UtilsFile.asciiMatrixEncoder(file, file.getName(), dA, iX, iY, "  ");

          if(iResult == -1) {
            lblStatus.setText("STATUS:  An error has occurred.");
            return;
          }

          lblStatus.setText("Status:  The file has been successfully written.");

        }
        else   {
            lblStatus.setText("STATUS:  The file operation has been cancelled.");
        }
}

private void btnASCIIReadListActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnASCIIReadListActionPerformed

        String directoryname;

          int iX = 0;  int iY = 0;

          try {
              // Both sizes are parsed before the dialog opens. A non-numeric entry resets both
              // fields to 100 and stops without showing a dialog.
              iX = Integer.valueOf(txtASCIINumberOfRows.getText());
              iY = Integer.valueOf(txtASCIINumberOfCols.getText());
          } catch (Exception e) {
              lblStatus.setText("Status:  Format error in number of rows or columns.");
              txtASCIINumberOfRows.setText("100");
              txtASCIINumberOfCols.setText("100");
              return;
          }

        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);
        fc.setDialogTitle("Read ASCII list format");
        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            ImageClass.fileDataFileLocationSaver = file;
            directoryname = "" + fc.getCurrentDirectory();

          int iResult;

          // The file supplies only values, so the typed sizes have to match its content; dA is
          // allocated from them.
          double dA[][] = new double[iX][iY];

          iResult = UtilsFile.asciiListDecoderNoheader(file,file.getName(), dA, iX, iY);

          if(iResult == -1) {
            lblStatus.setText("STATUS:  An error has occurred.");
            return;
          }

          iResult = MyImage1.takeImage(dA,iX,iY,directoryname,file.getName());
          MyImage1.displayImage();

          lblStatus.setText("Status:  The ASCII (no header) format file has been read.");

        }
        else   {
            lblStatus.setText("STATUS:  The file operation has been cancelled.");
        }
}

private void btnImageTIFFActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnImageTIFFActionPerformed

        lblStatus.setText("Status:  TIFF format is not yet available.");

}

private void btnImageSaveJPGActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnImageSaveJPGActionPerformed

        /* Saves the active image as a gray-scale JPEG; the quality is taken from
           the text field and must lie in 1-100.
        */

        if(MyImage1.getNumberOfImages() == -1) {
            lblStatus.setText("Status:  There are no active images to analyze.");
            return;
        }

        // A non-numeric quality throws NumberFormatException here, before any dialog opens. A
        // number out of range, such as 0 or 150, becomes 100.
        int iQuality = Integer.valueOf(txtJPGQuality.getText()).intValue();

        if(iQuality < 1 || iQuality > 100) {
            txtJPGQuality.setText("100");
            iQuality = 100;
        }

        // Image dialogs start from fileImageFileLocationSaver, which is kept apart from the
        // data-file location, so image and data files each keep their own start directory.
        JFileChooser fc = new JFileChooser(ImageClass.fileImageFileLocationSaver);
        fc.setDialogTitle("Save image as JPEG file");
        int returnVal = fc.showSaveDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            ImageClass.fileImageFileLocationSaver = file;

            // Pixels are packed row by row with x changing fastest, matching the scan width w
            // given to MemoryImageSource below.
            double scaleFactor = 255.0;
            double max = MyImage1.getImageMaximum();
            double min = MyImage1.getImageMinimum();
            int    w = MyImage1.getImageXSize();
            int    h = MyImage1.getImageYSize();
            int    pix[] = new int [w*h];
            int    index = 0;
            int    inten;
            int    iPixelW = 0;
            int    iPixelH = 0;

            for (int y = 0; y < h; y++) {
                iPixelH++; iPixelW = 0;
                for (int x = 0; x < w; x++) { iPixelW++;
                    // scale the value range onto 0-255
                    inten = (int) (scaleFactor*(MyImage1.getValue(x,y)-min)/(max-min));
                      
                      // inten maps min to 0 and max to 255; for example, min 0, max 10 and value 5
                      // give 127. For a flat image max equals min, 0 / 0 is NaN, and the int cast
                      // gives 0. Exactly -123.0 gets full red with green and blue at inten. Any
                      // other value gets inten in all three channels with full alpha; for example,
                      // inten 127 gives 0xff7f7f7f.
                      if(MyImage1.getValue(x,y) == -123.0) {
                            pix[index++] = 0xffff0000 | (inten&0xff)<<8 | (inten&0xff);  // mark with a red
                      }
                      else {  // set a regular gray scale
                            pix[index++] = 0xff000000 | (inten&0xff)<<16 | (inten&0xff)<<8 | (inten&0xff);
                          }
                    }
                  }

                  // createImage here is the component's own method. MemoryImageSource with offset
                  // 0 and scan w reads pix as h rows of w pixels.
                  Image img = createImage(new MemoryImageSource(w, h, pix, 0, w));

                            try {

                                // FileOutputStream replaces any existing file of that name.
                                // Compress writes the encoded image to the stream at the chosen
                                // quality.
                                FileOutputStream outputstream = new FileOutputStream(file);
                                JpegEncoder jpgencoder = new JpegEncoder(img, iQuality, outputstream);
                                jpgencoder.Compress();
                                outputstream.close();

                                lblStatus.setText("Status:  The (" + w + " x " + h + ") JPEG file has successfully been written.");

                            }
                            catch (IOException e) {
                                lblStatus.setText("Status:  There has been an error in trying to save the file.");
                                return;
                            }

                        }
                        else   {
                            lblStatus.setText("Status:  The file saving operation has been cancelled.");
                            return;
                        }
                    }

/**
 * Reads the same 1024 by 1024 detector format as the SIEMENS button, but names the image "Siemens"
 * instead of using the file name.
 */
private void btnSiemensTestActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnSiemensTestActionPerformed

        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);
        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            ImageClass.fileDataFileLocationSaver = file;

            // The pixel array and a 100-entry header array are allocated at a fixed size before
            // decoding.
            double dA[][] = new double[1024][1024];
            String sHeader[] = new String[100];

            UtilsFile fileutils = new UtilsFile();

            int iResult = fileutils.siemensAreaDetectorFileDecoder(file, dA, sHeader);

            if(iResult == -1) {
                lblStatus.setText("Status:  A file error has occurred.");
                return;
            }

            iResult = MyImage1.takeImage(dA,1024,1024,"(no directory)","Siemens");
            // takeImageDisplaySize is called with 2, 2, 0, 0. Its result replaces that of
            // takeImage, so it alone decides between the limit dialog and display.
            iResult = MyImage1.takeImageDisplaySize(2,2,0,0);

            if(iResult == -1) {
                JOptionPane.showMessageDialog(this,"You must first close some images!","Image Limit Exceeded!",JOptionPane.WARNING_MESSAGE);
            }
            else {
                MyImage1.displayImage();
            }

            lblStatus.setText("Status:  The file has been successfully read.");
        }

}

private void btnHelpActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnHelpActionPerformed

        // Each click opens a new help frame that loads ImageClass.urlFileHelp, at a fixed size and
        // position on the shared desktop.
        HelpFrame helpframe = new HelpFrame(ImageClass.urlFileHelp);
        DataScan.desktop.add (helpframe, JLayeredPane.DEFAULT_LAYER);
        helpframe.setSize (500, 400);
        helpframe.setLocation (440,125);
        helpframe.setVisible (true);

}

private void btnMiscOpenGifActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnMiscOpenGifActionPerformed

        JFileChooser fc = new JFileChooser(ImageClass.fileImageFileLocationSaver);
        fc.setDialogTitle("Open GIF/JPG Image Files");
        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            ImageClass.fileImageFileLocationSaver = file;

            // The picture goes to an ImageFrame by path and is not added to MyImage1, so the
            // writers and the combo box do not see it; the status asks for it to be converted
            // first.
            ImageFrame ifr = new ImageFrame(file.getAbsolutePath());
            DataScan.desktop.add (ifr, JLayeredPane.DEFAULT_LAYER);
            ifr.setSize (300, 300);
            ifr.setLocation (0,0);
            ifr.setVisible (true);

            lblStatus.setText("Status:  Convert the image to data before analyzing it.");

            return;
        }
        else /*returnVal == JFileChooser.CANCEL_OPTION*/  {
            lblStatus.setText("Status:  The file opening operation has been cancelled.");
            return;
        }
    }

private void btnMiscOpenJPGActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnMiscOpenJPGActionPerformed

        /* Decodes a BMP file and shows it in an image frame. */

        JFileChooser fc = new JFileChooser(ImageClass.fileImageFileLocationSaver);
        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            ImageClass.fileImageFileLocationSaver = file;

            BmpDecoder bmp = new BmpDecoder();

            // try-with-resources closes the stream even when read throws, and any exception ends
            // with the file error status.
            try (FileInputStream is = new FileInputStream(file)) {
                bmp.read(is);
            }
            catch (Exception e) {
                    lblStatus.setText("Status:  There has been a file error.");
                    return;
            }

            MemoryImageSource mis = bmp.makeImageSource();
            // A null source is reported and stops the method.
            if(mis == null) {
                lblStatus.setText("Status:  There has been an error.");
                return;
            }

            // The toolkit turns the decoded pixel source into an Image for the frame.
            Image img = Toolkit.getDefaultToolkit().createImage(mis);

            ImageFrame ifr = new ImageFrame(img);
            DataScan.desktop.add (ifr, JLayeredPane.DEFAULT_LAYER);
            ifr.setSize (300, 300);
            ifr.setLocation (0,0);
            ifr.setVisible (true);

            lblStatus.setText("Status:  Convert the image to data before analyzing it.");

            return;

        }
        else /*returnVal == JFileChooser.CANCEL_OPTION*/  {
            lblStatus.setText("Status:  The file opening operation has been cancelled.");
            return;
        }
    }

private void btnMiscSaveGifActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnMiscSaveGifActionPerformed

        /* This is directly from the JPG save routine with different save strategy. */

        if(MyImage1.getNumberOfImages() == -1) {
          lblStatus.setText("Status:  There are no active images to analyze.");
          return;
        }

        JFileChooser fc = new JFileChooser(ImageClass.fileImageFileLocationSaver);
        fc.setDialogTitle("Save image as GIF file");
        int returnVal = fc.showSaveDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            ImageClass.fileImageFileLocationSaver = file;

            double scaleFactor = 255.0;
            double max = MyImage1.getImageMaximum();
            double min = MyImage1.getImageMinimum();
            int    w = MyImage1.getImageXSize();
            int    h = MyImage1.getImageYSize();
            // GIF pixels are one byte each: an index into the colour tables built below, not a
            // packed colour.
            byte   pix[] = new byte [w*h];
            int    index = 0;
            int    inten;
            int    iPixelW = 0;
            int    iPixelH = 0;

        for (int y = 0; y < h; y++) {
            iPixelH++; iPixelW = 0;

            for (int x = 0; x < w; x++) { iPixelW++;

/* scale the value range onto 0-255 */

                inten = (int) (scaleFactor*(MyImage1.getValue(x,y)-min)/(max-min));

                // The byte cast keeps only the lowest eight bits of the packed value, which is
                // inten & 0xff. For example, inten 200 stores the byte 0xC8, which the encoder
                // reads as table index 200.
                if(MyImage1.getValue(x,y) == -123.0) {
                    pix[index++] = (byte) (0xffff0000 | (inten&0xff)<<8 | (inten&0xff));  // mark with a red
                }
                else {  // set a regular gray scale
                    pix[index++] = (byte) (0xff000000 | (inten&0xff)<<16 | (inten&0xff)<<8 | (inten&0xff));
                        }
                  }
                }

              // Copy the shared colour lookup tables for the encoder.

              byte[] rLUT = new byte[256];
              byte[] gLUT = new byte[256];
              byte[] bLUT = new byte[256];

              // The int entries of the shared ImageClass tables are cast to byte, keeping their
              // low eight bits, so values 0 to 255 carry over as unsigned bytes.
              for(int i=0;i<256;i++) {
                rLUT[i] = (byte) ImageClass.rLUT[i];
                gLUT[i] = (byte) ImageClass.gLUT[i];
                bLUT[i] = (byte) ImageClass.bLUT[i];
              }

            try {
                GifEncoder encoder = new GifEncoder(w, h, pix, rLUT, gLUT, bLUT );
                // The stream is buffered and closed after write, which flushes the GIF data to the
                // file.
                OutputStream output = new BufferedOutputStream(new FileOutputStream(file));
                encoder.write( output );
                output.close();
                lblStatus.setText("Status:  The (" + w + " x " + h + ") GIF file has successfully been written.");
            }

            catch (IOException e) {
                lblStatus.setText("Status:  There has been an error in trying to save the file.");
                return;
            }         
        }
        else /*returnVal == JFileChooser.CANCEL_OPTION*/  {
            lblStatus.setText("Status:  The file saving operation has been cancelled.");
            return;
        }
        }

private void btnFileBinarySiemensActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnFileBinarySiemensActionPerformed

        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);
        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            ImageClass.fileDataFileLocationSaver = file;

            double dA[][] = new double[1024][1024];
            String sHeader[] = new String[100];

            UtilsFile fileutils = new UtilsFile();

            // siemensAreaDetectorFileDecoder fills the fixed 1024 by 1024 array and up to 100
            // header strings. This handler does not show the header strings.
            int iResult = fileutils.siemensAreaDetectorFileDecoder(file, dA, sHeader);

            if(iResult == -1) {
                lblStatus.setText("Status:  A file error has occurred.");
                return;
            }

            iResult = MyImage1.takeImage(dA,1024,1024,"(no directory)",file.getName());
            // As in the test handler, takeImageDisplaySize gets 2, 2, 0, 0, and its result alone
            // decides between the limit dialog and display.
            iResult = MyImage1.takeImageDisplaySize(2,2,0,0);

            if(iResult == -1) {
                JOptionPane.showMessageDialog(this,"You must first close some images!","Image Limit Exceeded!",JOptionPane.WARNING_MESSAGE);
            }
            else {
                MyImage1.displayImage();
            }

            lblStatus.setText("Status:  The file has been successfully read.");
        }

}   

private void btnFileSimulateTest2ActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnFileSimulateTest2ActionPerformed
        // Create a checkerboard pattern for use in testing.

        int iX = Integer.parseInt(txtFileSimulateNumPixX.getText());
        // Sizes above 600 are cut to 600, so the tile loops stay inside the 1000 by 1000 work
        // array. A non-numeric entry throws NumberFormatException.
        if(iX > 600) {
            iX = 600;
        }
        int iY = Integer.parseInt(txtFileSimulateNumPixY.getText());
        if(iY > 600) {
            iY = 600;
        }
        int i = 0;
        int j=0;

        // The work array is larger than the image because the loops fill whole 100-pixel tiles
        // past the requested size. With an X of 512, i reaches 500 and writes up to index 599; the
        // copy below keeps the first 512.
        double ImageArray[][] = new double[1000][1000];
        for(i=0;i<iX;i=i+100) {
            for(j=0;j<iY;j=j+100) {

                // Each 100 by 100 tile splits at offset 51: indexes 0 to 50 cover 51 pixels and 51
                // to 99 cover 49. The quadrant with both indexes low and the one with both high
                // are 0; the other two are 100.
                for(int l=j;l<j+51;l++) {  // build the four quadrants
                    for(int k=i;k<i+51;k++) {
                        ImageArray[k][l] = 0.0;
                    }
                    for(int k=i+51;k<i+100;k++) {
                        ImageArray[k][l] = 100.0;
                    }
                }

                for(int l=j+51;l<j+100;l++) {  // build the four quadrants
                    for(int k=i;k<i+51;k++) {
                        ImageArray[k][l] = 100.0;
                    }
                    for(int k=i+51;k<i+100;k++) {
                        ImageArray[k][l] = 0.0;
                    }
                }
            }
        }

        double dA[][] = new double[iX][iY];
        for(i=0;i<iX;i++) {
            for(j=0;j<iY;j++) {
                dA[i][j] = ImageArray[i][j];
            }
        }
        int iResult = MyImage1.takeImage(dA,iX,iY,"(no directory)","Checkerboard Test");
        if(iResult == -1) {
            JOptionPane.showMessageDialog(this,"You must first close some images!","Image Limit Exceeded!",JOptionPane.WARNING_MESSAGE);
        }
        else {
            MyImage1.displayImage();
            lblStatus.setText("Status:  Checkerboard test pattern created.");
        }
}

private void jButton2ActionPerformed (ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
    }//GEN-LAST:event_jButton2ActionPerformed

private void btnFileSimulateHCPActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnFileSimulateHCPActionPerformed

        int i=0; int j=0; int k=0;

    /* Build a simulated hexagonal close-packed lattice of balls. */

        int NumberOfPixelsX = Integer.parseInt(txtFileSimulateNumPixX.getText());
        if(NumberOfPixelsX > 600) {
            NumberOfPixelsX = 600;
        }
        int NumberOfPixelsY = Integer.parseInt(txtFileSimulateNumPixY.getText());
        if(NumberOfPixelsY > 600) {
            NumberOfPixelsY = 600;
        }
        // A radius of 0 makes the integer divisions below throw ArithmeticException.
        int CircleRadius = Integer.parseInt(txtFileSimulateCircleRadius.getText());

        // The image array is 1000 wide because the pixel loop below is 1-based and reaches index
        // 600. Circles are stored from index 1, at most one per 2*radius square of the image.
        double ImageArray[][] = new double[1000][1000];
        // For 512 by 512 with radius 25 this gives 262144 / 2500 + 1 = 105 slots.
        int CircleArrayX[] = new int[NumberOfPixelsX * NumberOfPixelsY / (4 * CircleRadius * CircleRadius) + 1];
        int CircleArrayY[] = new int[CircleArrayX.length];

        /* create the circle objects */

        int NumberOfCirclesDrawn = 0;
        // Integer division floors each step: 512 / 25 is 20, and 20 / 2 gives 10 circles per
        // direction.
        int NumberOfCirclesX = NumberOfPixelsX / CircleRadius / 2;
        int NumberOfCirclesY = NumberOfPixelsY / CircleRadius / 2;

        double y;
        double x;
        // d is the vertical step between rows of centres, 2r times the constant; for r = 25 it is
        // about 43.29.
        double d = 2.0 * CircleRadius * (0.86575983949);

        // j advances by 2 and each pass adds two rows of centres. With 10 circles each way this
        // gives 5 passes x 9 positions x 2 = 90 circles.
        for(j=1;j<=NumberOfCirclesY - 1;j=j+2) {

            x = 0.0;

            for(i=1;i<=NumberOfCirclesX - 1;i=i+1) {

                NumberOfCirclesDrawn = NumberOfCirclesDrawn + 1;
                // Each inner pass places one centre at x in row j*d and a second one shifted right
                // by r in the next row. x steps by 2r starting from 2r, so for r = 25 the pairs
                // sit at x 50 and 75, 100 and 125, up to 450 and 475.
                y = j * d;
                x = x + 2 * CircleRadius;
                CircleArrayX[NumberOfCirclesDrawn] = (int) x;
                CircleArrayY[NumberOfCirclesDrawn] = (int) y;
                y = y + d;
                NumberOfCirclesDrawn = NumberOfCirclesDrawn + 1;
                CircleArrayX[NumberOfCirclesDrawn] = (int) x + CircleRadius;
                CircleArrayY[NumberOfCirclesDrawn] = (int) y;
            }
        }

        /* Our circle objects have been created */

        System.out.println("Number of Circles " + NumberOfCirclesDrawn);

        double distance = 0.0;
        double DistanceToCircle;

        // Pixels are filled from index 1 up to and including N. The copy below takes them to
        // 0..N-1.
        for(i=1;i<=NumberOfPixelsX;i=i+1) {
            for(j=1;j<=NumberOfPixelsY;j=j+1) {
                // this pixel which we are drawing...
                
                double Min = 2 * CircleRadius;
                // Only circles closer than 2r can set the pixel. The nearest one gives 255 at its
                // centre, falling linearly to 0 at distance r; for example, with r = 25 a pixel 10
                // away gets 255 - 255 * 0.4 = 153.
                int ChosenCircle = 1;
                for(k=1;k<=NumberOfCirclesDrawn;k=k+1) {
                    DistanceToCircle = Math.sqrt((CircleArrayX[k] - i)*(CircleArrayX[k] - i) + (CircleArrayY[k] - j)*(CircleArrayY[k] - j));
                    if(DistanceToCircle < Min) {
                        Min = DistanceToCircle;
                        ChosenCircle = k;
                        distance = 255.0 - 255.0 * (DistanceToCircle / CircleRadius);
                    }
                }
                // Pixels between r and 2r from the nearest centre come out negative and are set to
                // 1, so the balls sit on a floor of 1.
                if(distance < 0.0) {  // clamp to the valid range
                    distance = 1;
                }
                if(distance > 255) {
                    distance = 255;
                }
                ImageArray[i][j] = distance;
            }
        }

        // Shifts the 1-based pixel grid down by one, so dA runs from 0 to N-1 in each direction.
        double[][] dA = new double[NumberOfPixelsX][NumberOfPixelsY];
        for(i=0;i<NumberOfPixelsX;i++) {
            for(j=0;j<NumberOfPixelsY;j++) {
                dA[i][j] = ImageArray[i+1][j+1];
            }
        }

        int iResult = MyImage1.takeImage(dA,NumberOfPixelsX,NumberOfPixelsY,"(no directory)", "hcp (" + NumberOfPixelsX + ", " + NumberOfPixelsY + ", " + CircleRadius + ")");
        if(iResult == -1) {
            JOptionPane.showMessageDialog(this,"You must first close some images!","Image Limit Exceeded!",JOptionPane.WARNING_MESSAGE);
        }
        else {
            MyImage1.displayImage();
        }

        lblStatus.setText("Status:  HCP lattice successfully generated.");

        return;

}

private void imageComboActionPerformed (ActionEvent evt) {//GEN-FIRST:event_imageComboActionPerformed

        // Map the selected combo entry to its image number.

        int[] iImages = new int[16];
        String[] sImageNames = new String[16];

        // These are the same arrays the activation handler fills. Combo entry i was built from
        // sImageNames[i], so the selected index picks the image number at the same position, out
        // of at most 16.
        MyImage1.getListOfAvailableImages(sImageNames, iImages);

        // -1 means no entry is selected, as when the list is empty, and nothing changes.
        if(imageCombo.getSelectedIndex() != -1) { // a non-null object was selected:::
            MyImage1.setActiveImage(iImages[imageCombo.getSelectedIndex()]);
            setTitle("File Handler - " + MyImage1.getFileName());
            lblStatus.setText("Status:  Ready to analyze image " + MyImage1.getFileName());
        }

    }//GEN-LAST:event_imageComboActionPerformed

private void btnFileBinaryEDFActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnFileBinaryEDFActionPerformed

        JFileChooser fc = new JFileChooser(ImageClass.fileDataFileLocationSaver);
        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            ImageClass.fileDataFileLocationSaver = file;

            /* The file is read as 1024 x 1024 unsigned shorts; only the central 400 x 400 block is kept. */

            int iPick = 0;

            double imageArray[][] = new double[400][400];
            try {
                   DataInputStream inputfile = new DataInputStream(new FileInputStream(file));

                   // DataInputStream reads each unsigned short as two big-endian bytes, so the
                   // loop takes 1024 * 1024 * 2 = 2097152 bytes. Rows and columns 400 to 799 land
                   // at 0 to 399 of the 400 by 400 array. A shorter file throws EOFException,
                   // which is reported only on the console.
                   for(int i=0; i<1024; i++) {
                       for(int j=0; j<1024; j++) {
                           iPick = inputfile.readUnsignedShort();
                           if(i >= 400 && i <= 799 && j >= 400 && j <= 799) {
                                     imageArray[i-400][j-400] = iPick;
                           }
                       }
                   }

                   System.out.println("Integer read: " + iPick);
                   inputfile.close();
            }
            catch (IOException e) {
                System.out.println("There has been an error.");
                System.out.println(e);
                return;
            }

            int iRows = 400, iCols = 400;

            // The kept block goes in as 400 by 400, with the directory "ESRF" and the name "EDF
            // Image".
            int result = MyImage1.takeImage(imageArray,iRows,iCols,"ESRF","EDF Image");
            if(result == -1) {
                JOptionPane.showMessageDialog(this,"You must first close some images!","Image Limit Exceeded!",JOptionPane.WARNING_MESSAGE);
            }
            else {
                MyImage1.displayImage();
            }
        }
}

private void btnFileSimulateTest1ActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnFileSimulateTest1ActionPerformed
        // Create a gradient test image.
        int iX = Integer.parseInt(txtFileSimulateNumPixX.getText());
        if(iX > 600) {
            iX = 600;
        }
        int iY = Integer.parseInt(txtFileSimulateNumPixY.getText());
        if(iY > 600) {
            iY = 600;
        }
        double imageArray[][] = new double[iX][iY];
        for(int i=0; i<iX; i++) {
            for(int j=0; j<iY; j++) {
                // The value depends only on j: j * 255 / (iX + iY) / 2. At 512 by 512 it rises
                // along the second index from 0 to 511 * 255 / 1024 / 2, about 63.6.
                double wert = j*255.0/(iX + iY)/2.0;
                imageArray[i][j] = wert;
            }
        }
        int iResult = MyImage1.takeImage(imageArray,iX,iY,"Simulated","Gradient Test");
        if(iResult == -1) {
            JOptionPane.showMessageDialog(this,"You must first close some images!","Image Limit Exceeded!",JOptionPane.WARNING_MESSAGE);
        }
        else {
            MyImage1.displayImage();
            lblStatus.setText("Status:  Gradient test pattern created.");
        }
}

private void formInternalFrameActivated (InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameActivated
    // invoked when the frame is activated:

    int iNum = 0;

    iNum = MyImage1.getActiveImage();

    // With no active image, the combo box is left as it was and only the title and status change.
    if(iNum == -1) {
       lblStatus.setText("Status:  You have no images to analyze!");
       setTitle("File Handling - No loaded images!");
       return;
    }

    setTitle("File Handling" + " - " + MyImage1.getFileName());
    lblStatus.setText("Status:  Ready to analyze image " + MyImage1.getFileName());

    /* First remove every item from the combo box.   Then add them back -- so we can
       keep up-to-date.
    */

    int[] iImages = new int[16];
    String[] sImageNames = new String[16];

    // The loop below treats iNum as the last valid index, adding entries 0 through iNum. The
    // do-while adds entry 0 before it tests.
    iNum = MyImage1.getListOfAvailableImages(sImageNames, iImages);

    // The active image is saved before the rebuild because adding the first item to an empty
    // JComboBox selects it, and setSelectedIndex selects too. Both fire imageComboActionPerformed,
    // which makes the selected entry's image active; setting iCurrentImage again at the end undoes
    // any such change.
    int iCurrentImage = MyImage1.getActiveImage();
    imageCombo.removeAllItems();

    int i = 0;
    do {
        imageCombo.addItem(sImageNames[i++]);
        System.out.println("Loop " + i + " " + sImageNames[i-1]);
    }
    while(i <= iNum);
    // Keeps the image that was active before the list was rebuilt.
    for (i=0; i<=iNum; i++) if (iImages[i]==iCurrentImage) imageCombo.setSelectedIndex(i);
    MyImage1.setActiveImage(iCurrentImage);
}

/**
 * Reads a raw file of two bytes per pixel, decodes it to physical values, and passes it to
 * MyImage1 with the physical extent dx0..dx1, dy0..dy1. The third argument becomes the column
 * count and the fourth the row count. It returns 0, or -1 when the file cannot be read.
 */
public int openOmicronDataFile(String dirname, String filename, int iCols, int iRows, double dx0, double dy0, double dx1, double dy1, double dMaxValue, double dMinValue) {

      int result;
	
      System.out.println("About to open: " + dirname);
      System.out.println("About to open: " + filename);
      System.out.println("pixels x,y: "  + imageXSize + " " + imageYSize);
      System.out.println("size really: " + dFieldXSize + " " + dFieldYSize);

      // For a 400 by 400 grid this buffer holds 320000 bytes, two per pixel in row order.
      byte c[] = new byte[2*iRows*iCols]; // two bytes per pixel

      // Rows come first in the array, so the pixel at row i and column j uses bytes 2*(i*iCols +
      // j) and the one after it.
      double imageArray[][] = new double[iRows][iCols];

      try
         {
            File inputFile = new File(dirname,filename);
            FileInputStream in = new FileInputStream(inputFile);
            in.read(c);
            in.close();
         } 
            catch (IOException e )
            {
               // A missing or unreadable file is reported and no image is made.
               System.out.println(e.getMessage());
               lblStatus.setText("Status:  The data file could not be read.");
               return -1;
            }
           
            /* Combine each big-endian byte pair into a raw value. */
          
            int ii=-2;
            int iwert=0;            
            
            // ii starts at -2 and steps by 2 before each pixel, so the first pixel uses bytes 0
            // and 1. The high byte comes first: 0x01 then 0x2C gives 300. The & 0xff removes the
            // sign Java gives to bytes of 0x80 and above.
            for(int i=0; i<iRows; i++) {
                for(int j=0; j<iCols; j++) {
                  ii += 2;
                  iwert = 0;
                 for(int ik=ii; ik<ii+2; ik++) {
                     iwert = iwert << 8 | c[ik]&0xff;
                 }
                 // Values above 32768 become 65536 minus the value: 65535 gives 1, 32769 gives
                 // 32767, and 32768 itself stays 32768.
                 if(iwert > 32768) {
                     imageArray[i][j] = 65536.0 - iwert;
                 }
                 else {
                     imageArray[i][j] = iwert;
                 }
            } 
        }

        // now the range has to be translated.  Maximum raw value here is 32767.

        for(int i=0; i<iRows; i++) {
            for(int j=0; j<iCols; j++) {
               // Each value is multiplied by half the physical span and divided by 32767, so 32767
               // maps to (dMaxValue - dMinValue) / 2. With limits 50.0 and -50.0, that is 50.0.
               imageArray[i][j] = imageArray[i][j] * (dMaxValue-dMinValue) / 2.0 / 32767.0;
            }
        }

      // The first array dimension, the row count here, goes where the other callers pass the X
      // size.
      result = MyImage1.takeImage(imageArray,iRows,iCols,dirname,filename);
      // A full image table leaves result at -1 for the limit dialog below.
      if(result != -1) result = MyImage1.takeImagePhysicalSize(dx0, dy0, dx1, dy1);
      if(result == -1) {
         JOptionPane.showMessageDialog(this,"You must first close some images!","Image Limit Exceeded!",JOptionPane.WARNING_MESSAGE);
      }
      else {
          MyImage1.displayImage();
      }

      // 0 is returned even when the limit dialog was shown; only a read failure returns -1.
      return 0;
	
}

/**
 * Same decoding, scaling and hand-off as openOmicronDataFile, including the column/row argument
 * order and the return of 0, or -1 when the file cannot be read.
 */
public int openOmicronTADataFile(String dirname, String filename, int iCols, int iRows, double dx0, double dy0, double dx1, double dy1, double dMaxValue, double dMinValue) {

      int result;

      System.out.println("About to open: " + dirname);
      System.out.println("About to open: " + filename);
      System.out.println("pixels x,y: "  + imageXSize + " " + imageYSize);
      System.out.println("size really: " + dFieldXSize + " " + dFieldYSize);

      byte c[] = new byte[2*iRows*iCols]; // two bytes per pixel

      double imageArray[][] = new double[iRows][iCols];

      try
         {
            // The file is located by joining dirname and filename with File's two-argument
            // constructor, as in openOmicronDataFile.
            File inputFile = new File(dirname,filename);
            FileInputStream in = new FileInputStream(inputFile);
            in.read(c);
            in.close();
         }
      catch (IOException e )
      {
          System.out.println(e.getMessage());
          lblStatus.setText("Status:  The data file could not be read.");
          return -1;
      }

      /* Combine each big-endian byte pair into a raw value. */

      int ii=-2;
      int iwert=0;

      for(int i=0; i<iRows; i++) {
          for(int j=0; j<iCols; j++) {
              ii += 2;
              iwert = 0;
              for(int ik=ii; ik<ii+2; ik++) {
                  iwert = iwert << 8 | c[ik]&0xff;
              }
              // Same folding as in openOmicronDataFile; for example, a raw 0xFFFE, which is 65534,
              // becomes 2.
              if(iwert > 32768) {
                  imageArray[i][j] = 65536.0 - iwert;
              }
              else {
                  imageArray[i][j] = iwert;
              }
          }
      }

      // now the range has to be translated.  Maximum raw value here is 32767.

      for(int i=0; i<iRows; i++) {
          for(int j=0; j<iCols; j++) {
              // With limits 10.0 and -10.0, a raw 16384 becomes 16384 * 20 / 2 / 32767, about 5.0.
              imageArray[i][j] = imageArray[i][j] * (dMaxValue-dMinValue) / 2.0 / 32767.0;
          }
      }

      result = MyImage1.takeImage(imageArray,iRows,iCols,dirname,filename);
      if(result != -1) result = MyImage1.takeImagePhysicalSize(dx0, dy0, dx1, dy1);
      if(result == -1) {
         JOptionPane.showMessageDialog(this,"You must first close some images!","Image Limit Exceeded!",JOptionPane.WARNING_MESSAGE);
      }
      else {
          MyImage1.displayImage();
      }

      // A full image table is reported through the dialog, not through this return value.
      return 0;

}
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    /**
     * Every handler reports its outcome by replacing this label's text, so only the latest message
     * is visible.
     */
    private javax.swing.JLabel lblStatus;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JButton btnOmicronOpenPAR;
    private javax.swing.JLabel lblOmicronPAR;
    private javax.swing.JButton btnOmicronPAR1;
    private javax.swing.JButton btnOmicronPAR3;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JButton btnOmicronTPRead;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JButton btnOmicronOpenDatafile;
    private javax.swing.JLabel lblOmicronDatafile;
    private javax.swing.JButton btnOmicronPAR2;
    private javax.swing.JButton btnOmicronPAR4;
    private javax.swing.JLabel jLabel39;
    private javax.swing.JButton btnOmicronTARead;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Shows the header values of whichever PAR or TP file was read last.
     */
    private javax.swing.JList lstAFM;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JButton btnFileBinaryEDF;
    private javax.swing.JButton btnFileBinarySiemens;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JButton btnSiemensTest;
    private javax.swing.JButton jButton9;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JButton jButton10;
    private javax.swing.JButton jButton11;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField txtASCIINumberOfRows;
    private javax.swing.JButton btnASCIIReadList;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JTextField txtASCIINumberOfCols;
    private javax.swing.JButton btnASCIIWriteList;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JButton btnASCIIReadHeaderList;
    private javax.swing.JButton btnASCIIWriteHeaderList;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JButton btnASCIIReadMatrix;
    private javax.swing.JButton btnASCIIWriteMatrix;
    private javax.swing.JButton btnASCIIJavaListRead;
    private javax.swing.JButton btnASCIIJavaListWrite;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JButton btnFileSimulateTest1;
    private javax.swing.JButton btnFileSimulateTest2;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel5;
    /**
     * Parsed as integers by the gradient, checkerboard and hcp generators each time one of them is
     * clicked.
     */
    private javax.swing.JTextField txtFileSimulateNumPixX;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JTextField txtFileSimulateNumPixY;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JTextField txtFileSimulateCircleRadius;
    private javax.swing.JButton btnFileSimulateHCP;
    private javax.swing.JButton btnSimulatePyramids;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JButton btnMiscOpenJPG;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JButton btnImageTIFF;
    private javax.swing.JButton btnMiscOpenGif;
    private javax.swing.JButton btnMiscSaveGif;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JTextField txtJPGQuality;
    private javax.swing.JButton btnImageSaveJPG;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JButton btnHelp;
    /**
     * Filled only when the frame is activated, in the order getListOfAvailableImages returns the
     * images.
     */
    private javax.swing.JComboBox imageCombo;
    // End of variables declaration//GEN-END:variables

}
