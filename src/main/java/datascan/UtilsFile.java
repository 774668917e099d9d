/*
 * Reads and writes numeric data files: whitespace-separated text columns, rows, matrices and
 * lists, a big-endian binary list, Siemens area-detector frames and Omicron .tp and .ta files. The
 * column and row encoders rewrite an existing file in two passes: it is first copied (or renamed)
 * to a scratch file in the same directory ("column.dat" or "a_r_e.tmp"), then the scratch copy is
 * read back while the original is rewritten with the new data appended. Two calls working in one
 * directory at the same time would share that scratch file. Encoder and decoder pairs share a
 * layout, and I/O failures come back as -1 rather than as exceptions.
 */
package datascan;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Holds no fields; each method works only from its arguments and the files it names.
 */
public class UtilsFile  {
  /**
   * Adds dCol as a new last column of the file sOldFile in the directory containing
   * fileParentFile, so the directory is that of the given file, not the file itself. Returns the
   * number of lines rewritten. For example, the line "1 2" with dCol[0]=3.5 becomes "1 2 3.5".
   */
  public int asciiColumnEncoder(File fileParentFile, String sOldFile, double[] dCol) {

    // reads in a file and adds a column

    File tmpfile = new File(fileParentFile.getParentFile(), sOldFile);
    // Without the renamed copy there is nothing to read, and a column.dat of an earlier call
    // must not take the file's place.
    if (!tmpfile.renameTo(new File(fileParentFile.getParentFile(), "column.dat")))
      return(-1);
    int i = 0;
    String buf;

    // oldfile is the renamed copy and is read from; newfile reuses the original name and is
    // created fresh by FileWriter.
    File oldfile = new File(fileParentFile.getParentFile(), "column.dat");
    File newfile = new File(fileParentFile.getParentFile(), sOldFile);
    try (BufferedReader bOldFile = new BufferedReader(new FileReader(oldfile));
         BufferedWriter bNewFile = new BufferedWriter(new FileWriter(newfile))) {
      // Needs dCol.length at least the line count; a longer file ends in an unchecked
      // ArrayIndexOutOfBoundsException, not -1.
      while ((buf=bOldFile.readLine()) != null)
        bNewFile.write("" + buf + " " + dCol[i++] + '\n');
      bOldFile.close();
      bNewFile.close();
      return(i);
    } catch(IOException e) {
      return(-1);
    }
  }
  /**
   * Adds the strings in sArray as a new last column of fileOldFile. Returns the number of lines
   * written.
   */
  public int asciiColumnEncoder(File fileOldFile, String[] sArray) {

    // reads in a file and adds a column

    int i = 0;
    String buf;
    BufferedReader bOldFile;
    BufferedWriter bNewFile;
    File tmpfile;

    // With no file yet, each entry becomes its own line and the return is sArray.length.
    if (!fileOldFile.exists()) {
      // this part handles situations where there is no file yet, just need to create one
      try {
        fileOldFile = new File(fileOldFile.getPath());
        bNewFile = new BufferedWriter(new FileWriter(fileOldFile));
        for (i=0; i < sArray.length; i++)
          bNewFile.write("" + sArray[i] + '\n');
        bNewFile.close();
        return(i);
      } catch(IOException e) {
        return(-1);
      }
    }

    // Step 1: copies the old file to new "tmp" file
    try {
      // Here the scratch file sits beside fileOldFile itself, unlike the first overload, which
      // goes one directory higher.
      tmpfile = new File(fileOldFile.getParentFile(), "column.dat");
      if (tmpfile.exists()) tmpfile.delete();
      BufferedWriter bTmpFile = new BufferedWriter(new FileWriter(tmpfile));
      bOldFile = new BufferedReader(new FileReader(fileOldFile.getPath()));
      while ((buf=bOldFile.readLine()) != null)
        bTmpFile.write("" + buf + '\n');
      bTmpFile.close();
      bOldFile.close();
    } catch(IOException e) {
      return(-1);
    }

    // now adds the column
    try {
      // The copy is read because new FileWriter(fileOldFile) truncates the original as soon as it
      // is opened, so its old lines would be gone.
      bOldFile = new BufferedReader(new FileReader(tmpfile));
      bNewFile = new BufferedWriter(new FileWriter(fileOldFile));
      i = 0;
      while ((buf=bOldFile.readLine()) != null)
        bNewFile.write("" + buf + " " + sArray[i++] + '\n');
      bOldFile.close();
      bNewFile.close();
      return(i);
    } catch(IOException e) {
      return(-1);
    }
  }

  /**
   * Numeric version of the column appender. iNumberOfPoints is used only when the file is created;
   * when appending, the number of existing lines decides how many dCol entries are used. For
   * example, a new file with iNumberOfPoints=3 and dCol {1.0,2.0,3.0} holds "1.0", "2.0" and "3.0"
   * on three lines, and 3 is returned.
   */
  public int asciiColumnEncoder(int iNumberOfPoints, File fileOldFile, double[] dCol) {

    // reads in a file and adds a column

    int i = 0;
    String buf;
    BufferedReader bOldFile;
    BufferedWriter bNewFile;
    File tmpfile;

    if (!fileOldFile.exists()) {
      // this part handles situations where there is no file yet, just need to create one
      try {
        fileOldFile = new File(fileOldFile.getPath());
        bNewFile = new BufferedWriter(new FileWriter(fileOldFile));
        for (i=0; i < iNumberOfPoints; i++)
          bNewFile.write("" + dCol[i] + '\n');
        bNewFile.close();
        return(i);
      } catch(IOException e) {
        return(-1);
      }
    }

    // Step 1: copies the old file to new "tmp" file
    try {
      tmpfile = new File(fileOldFile.getParentFile(), "column.dat");
      if (tmpfile.exists())
        tmpfile.delete();
      BufferedWriter bTmpFile = new BufferedWriter(new FileWriter(tmpfile));
      bOldFile = new BufferedReader(new FileReader(fileOldFile.getPath()));
      while ((buf=bOldFile.readLine()) != null)
        bTmpFile.write("" + buf + '\n');
      bTmpFile.close();
      bOldFile.close();
    } catch(IOException e) {
      return(-1);
    }

    // now adds the column
    try {
      bOldFile = new BufferedReader(new FileReader(tmpfile));
      bNewFile = new BufferedWriter(new FileWriter(fileOldFile));
      // i is still 0 here because the creating branch has already returned.
      while ((buf=bOldFile.readLine()) != null) {
        bNewFile.write("" + buf + " " + dCol[i++] + '\n');
      }
      bOldFile.close();
      bNewFile.close();
      return(i);
    } catch(IOException e) {
      return(-1);
    }
  }

  /**
   * Reads one 1024x1024 frame of one-byte pixels into dA, which must be at least 1024 by 1024. The
   * file has a 7680-byte header, then the pixels, then a text table of overflowed pixels. When no
   * pixel reads 255 it returns 0 after one binary pass and leaves sHeader untouched. Otherwise it
   * rereads the file as text to fill sHeader and to replace each 255 pixel with its value from the
   * table.
   */
  public int siemensAreaDetectorFileDecoder(File file, double dA[][], String sHeader[]) {

    // this function reads a Siemens Area Detector data file and stores it in the dA matrix

    int iNumberOfOverflows = 0;
    int iResult;
    try {
      BufferedInputStream inputfile = new BufferedInputStream(new FileInputStream(file));
      byte[] cArray = new byte[7680];
      byte[] bArray = new byte[1024*1024];
      iResult = inputfile.read(cArray);
      iResult = inputfile.read(bArray);
      int icount = 0, icount2 = 0, i, j;
      // Pixels are in file order with i varying fastest, so the second byte goes to dA[1][0] and
      // byte 1024 (0-based) to dA[0][1].
      for (j=0; j<1024; j++) {
        for (i=0; i<1024; i++) {
          dA[i][j] = bArray[icount++];
          icount2++;
          // Java bytes are signed: byte 0xFF reads as -1.0 and becomes 255.0, giving the range
          // 0..255.
          if (dA[i][j] < 0.0) dA[i][j] += 256.0;
          // A pixel at 255 holds no real value; its true intensity is in the overflow table, so
          // these are counted to know how many table records to read.
          if (dA[i][j] == 255.0)
            iNumberOfOverflows++;
        }
      }
      inputfile.close();
    } catch(IOException e) {
      return(-1);
    }

    if (iNumberOfOverflows == 0) {
      // the file has been read and is complete
      return(0);
    }

    char mychar[] = new char[80];
    char myflow[] = new char[16];
    String strbuf;
    BufferedReader binputfile;
    int i, j;
    try {
      // The file is read again as text, in 80-character records. sHeader must hold up to 100
      // entries.
      // ISO-8859-1 gives one character per byte, so the pixel block skipped below is 1024*1024
      // characters whatever the platform charset.
      binputfile = new BufferedReader(new InputStreamReader(new FileInputStream(file), "ISO-8859-1"));
      // Header records are stored as raw 80-character strings. Reading stops at the record that
      // contains "ENDING2:"; the three records after it are consumed but not kept in sHeader.
      for (i=0; i<100; i++) {
        iResult = binputfile.read(mychar, 0, 80);
        sHeader[i] = "";
        for (j=0; j<80; j++)
          sHeader[i] += mychar[j];
        if (sHeader[i].indexOf("ENDING2:") != -1) {
          // read three more lines
          iResult = binputfile.read(mychar, 0, 80);
          iResult = binputfile.read(mychar, 0, 80);
          iResult = binputfile.read(mychar, 0, 80);
          break;
        }
      }
    } catch(IOException e) {
      return(-1);
    }

    double[] dIntensity = new double[200];
    double[] dOffsetIndex = new double[200];
    int k;
    double dcount = 0.0;
    try {
      int icount = 0, icount2 = 0;
      for (j=0; j<1024; j++) {
        for (i=0; i<1024; i++) {
          // Skips the pixel block one character at a time to reach the overflow table.
          double dResult = binputfile.read();
        }
      }
      // Each 16-character record holds the intensity in characters 0..8 and the pixel position in
      // characters 9..15. Double.valueOf ignores surrounding blanks. At most 200 records fit in
      // the arrays, and a field that is not a number throws NumberFormatException, which is not
      // caught.
      for (k=0; k<iNumberOfOverflows; k++) {
        iResult = binputfile.read(myflow, 0, 16);
        strbuf = "";
        for (j=0; j<9; j++)
          strbuf += myflow[j];
        dIntensity[k] = Double.valueOf(strbuf).doubleValue();
        strbuf = "";
        for (j=9; j<16; j++)
          strbuf += myflow[j];
        // Adding 1.0 makes the position 1-based, to match dcount below.
        dOffsetIndex[k] = Double.valueOf(strbuf).doubleValue() + 1.0;
      }
      binputfile.close();
      k = 0;
      dcount = 0.0;
      // Walks the pixels in file order with dcount as the 1-based position, and k advances only on
      // a match, so the table must be in ascending position order. For example, table position 0
      // becomes 1.0 and patches dA[0][0], and position 1024 becomes 1025.0 and patches dA[0][1].
      for (j=0; j<1024; j++) {
        for (i=0; i<1024; i++) {
          dcount++;
          if ((k<iNumberOfOverflows) && (dcount == dOffsetIndex[k])) {
            dA[i][j] = dIntensity[k];
            k++;
          }
        }
      }
    } catch(IOException e) {
      System.out.println("Error reading the file here!");
      return(-1);
    }
    return(0);
  }
  /**
   * Appends dCol as one line of blank-separated values. A new file gets the values each followed
   * by a blank, with no newline, and the return is iNumberOfPoints. On the append path i is never
   * advanced, so the return is 0.
   */
  public int asciiRowEncoder(int iNumberOfPoints, File fileOldFile, double[] dCol) {

    // reads in a file and adds a row

    int i = 0;
    String buf;
    BufferedReader bOldFile;
    BufferedWriter bNewFile;
    File tmpfile;

    if (!fileOldFile.exists()) {
      // this part handles situations where there is no file yet, just need to create one
      try {
        fileOldFile = new File(fileOldFile.getPath());
        bNewFile = new BufferedWriter(new FileWriter(fileOldFile));
        for (i=0; i < iNumberOfPoints; i++)
          bNewFile.write("" + dCol[i] + " ");
        bNewFile.close();
        return(i);
      } catch(IOException e) {
        return(-1);
      }
    }

    // Step 1: copies the old file to new "tmp" file
    try {
      tmpfile = new File(fileOldFile.getParentFile(), "a_r_e.tmp");
      if (tmpfile.exists())
        tmpfile.delete();
      BufferedWriter bTmpFile = new BufferedWriter(new FileWriter(tmpfile));
      bOldFile = new BufferedReader(new FileReader(fileOldFile.getPath()));
      while ((buf=bOldFile.readLine()) != null)
        bTmpFile.write("" + buf + '\n');
      bTmpFile.close();
      bOldFile.close();
    } catch(IOException e) {
      return(-1);
    }

    // now adds the row
    try {
      bOldFile = new BufferedReader(new FileReader(tmpfile));
      bNewFile = new BufferedWriter(new FileWriter(fileOldFile));
      // Every old line is written back with '\n', so a previous row written without a newline gets
      // one here. For example, "1.0 2.0 " plus {3.0,4.0} gives "1.0 2.0 \n 3.0 4.0".
      while ((buf=bOldFile.readLine()) != null)
        bNewFile.write("" + buf + '\n');
      for (int j=0; j<iNumberOfPoints; j++) {
        bNewFile.write(" " + dCol[j]);
      }
      bOldFile.close();
      bNewFile.close();
      return(i);
    } catch(IOException e) {
      return(-1);
    }
  }

  /**
   * Appends sOutput verbatim after the existing lines, or writes it as the whole file when none
   * exists. No newline is added after it. Both success paths return 0.
   */
  public int asciiRowEncoder(File fileOldFile, String sOutput) {

    // reads in a file and adds a row -- the contents of sOutput can either be a single line or multilines separated by newline characters

    int i = 0;
    String buf;
    BufferedReader bOldFile;
    BufferedWriter bNewFile;
    File tmpfile;

    if (!fileOldFile.exists()) {
      // this part handles situations where there is no file yet, just need to create one
      try {
        fileOldFile = new File(fileOldFile.getPath());
        bNewFile = new BufferedWriter(new FileWriter(fileOldFile));
        bNewFile.write(sOutput);
        bNewFile.close();
        return(i);
      } catch(IOException e) {
        return(-1);
      }
    }

    // Step 1: copies the old file to new "tmp" file
    try {
      tmpfile = new File(fileOldFile.getParentFile(), "a_r_e.tmp");
      if (tmpfile.exists())
        tmpfile.delete();
      BufferedWriter bTmpFile = new BufferedWriter(new FileWriter(tmpfile));
      bOldFile = new BufferedReader(new FileReader(fileOldFile.getPath()));
      while ((buf=bOldFile.readLine()) != null)
        bTmpFile.write("" + buf + '\n');
      bTmpFile.close();
      bOldFile.close();
    } catch(IOException e) {
      return(-1);
    }

    // now adds the row
    try {
      bOldFile = new BufferedReader(new FileReader(tmpfile));
      bNewFile = new BufferedWriter(new FileWriter(fileOldFile));
      while ((buf=bOldFile.readLine()) != null)
        bNewFile.write("" + buf + '\n');
      bNewFile.write(sOutput);
      bOldFile.close();
      bNewFile.close();
      return(i);
    } catch(IOException e) {
      return(-1);
    }
  }

  /**
   * Reads a big-endian header with DataInputStream: four bytes that are only printed, then six
   * floats, two ints and seven floats, stored in order in dOmicronTP[0..14], so the array needs at
   * least 15 slots. Each value is echoed to standard output. A file shorter than 4 + 15*4 = 64
   * bytes raises EOFException and returns -1.
   */
  public static final int omicronTPFileDecoder(String filename, double[] dOmicronTP) {

    // decodes an Omicron *.tp file

    int iInt;
    float fFloat;
    File file = new File(filename);
    try (DataInputStream inputfile = new DataInputStream(new FileInputStream(filename))) {
      byte bByte = inputfile.readByte();
      
      System.out.println("MPAR: " + bByte);
      bByte = inputfile.readByte();
      System.out.println("MPAR: " + bByte);
      bByte = inputfile.readByte();
      System.out.println("MPAR: " + bByte);
      bByte = inputfile.readByte();
      System.out.println("MPAR: " + bByte);
      fFloat = inputfile.readFloat(); dOmicronTP[0] = fFloat;
        System.out.println("ZERO-POINT X: " + fFloat);
      fFloat = inputfile.readFloat(); dOmicronTP[1] = fFloat;
        System.out.println("ZERO-POINT Y: " + fFloat);
      fFloat = inputfile.readFloat(); dOmicronTP[2] = fFloat;
        System.out.println("FIELD LENGTH X: " + fFloat);
      fFloat = inputfile.readFloat(); dOmicronTP[3] = fFloat;
        System.out.println("FIELD LENGTH Y: " + fFloat);
      fFloat = inputfile.readFloat(); dOmicronTP[4] = fFloat;
        System.out.println("INCREMENT STEPS ANGSTROM X: " + fFloat);
      fFloat = inputfile.readFloat(); dOmicronTP[5] = fFloat;
        System.out.println("INCREMENT STEPS ANGSTROM Y: " + fFloat);
      iInt = inputfile.readInt(); 
        System.out.println("POINTS: " + iInt);
        dOmicronTP[6] = (float) iInt;
      iInt = inputfile.readInt(); dOmicronTP[7] = (float) iInt;
        System.out.println("LINES: " + iInt);
      fFloat = inputfile.readFloat(); dOmicronTP[8] = fFloat;
        System.out.println("ANGLE OF FIELD: " + fFloat);
      fFloat = inputfile.readFloat(); dOmicronTP[9] = fFloat;
        System.out.println("RESOLUTION X ANGSTROM PER BIT: " + fFloat);
      fFloat = inputfile.readFloat(); dOmicronTP[10] = fFloat;
        System.out.println("RESOLUTION Y ANGSTROM PER BIT: " + fFloat);
      fFloat = inputfile.readFloat(); dOmicronTP[11] = fFloat;
        System.out.println("RESOLUTION Z ANGSTROM PER BIT: " + fFloat);
      fFloat = inputfile.readFloat(); dOmicronTP[12] = fFloat;
        System.out.println("EXT INPUT 1: " + fFloat);
      fFloat = inputfile.readFloat(); dOmicronTP[13] = fFloat;
        System.out.println("EXT INPUT 2: " + fFloat);
      fFloat = inputfile.readFloat(); dOmicronTP[14] = fFloat;
        System.out.println("RESOLUTION dH FOR z SPECTROSCOPY: " + fFloat);
      inputfile.close();
    } catch(IOException e) {
      System.out.println("" + e);
      return(-1);
    }
    return(0);
  }

  /**
   * Reads one stored scan of 2*iRows*iCols bytes into imageArray[row][col], scaled by the current
   * range. iStoredScanNumber from 1 to 4 sets how many times the buffer is filled; each read
   * overwrites c, so after n reads it holds scan n. Any other number reads nothing and leaves c
   * all zeros.
   */
  public static final int omicronTAFileDecoder(String dirname, String filename, int iRows, int iCols, double[][] imageArray, double dMinValue, double dMaxValue, int iStoredScanNumber) {
    //     Procedure to read out current data sets
    int Test, i, ii, j, ik, iwert;
    byte[] c = new byte[2*iRows*iCols];

    try {
      File inputFile = new File(dirname, filename);
      FileInputStream in = new FileInputStream(inputFile);
      if (iStoredScanNumber == 1)
        Test = in.read(c);
      if (iStoredScanNumber == 2) {
        Test = in.read(c);
        Test = in.read(c);
      }
      if (iStoredScanNumber == 3) {
        Test = in.read(c);
        Test = in.read(c);
        Test = in.read(c);
      }
      if (iStoredScanNumber == 4) {
        Test = in.read(c);
        Test = in.read(c);
        Test = in.read(c);
        Test = in.read(c);
      }
      in.close();
    } catch (IOException e) {
      System.out.println(e.getMessage());
      return(-1);
    }
    // ii starts at -2 so the first += 2 gives 0; each pixel takes the two bytes ii and ii+1, in
    // row-major order.
    ii = -2;
    iwert = 0;
    for (i=0;i<iRows;i++) {
      for (j=0;j<iCols;j++) {
        ii += 2;
        iwert = 0;
        for (ik=ii;ik<ii+2;ik++) {
          // Big-endian 16-bit value: bytes 0x01 0x02 give 258.
          iwert = (iwert << 8) | (c[ik] & 0xff);
        }
        // Values above 32768 are folded back: bytes 0xFF 0xFE give 65534 and are stored as 2.
        if (iwert > 32768) imageArray[i][j] = 65536 - iwert;
        else imageArray[i][j] = iwert;
      }
    }
    // scale the currents
    for (i = 0; i < iRows; i++)
      for (j = 0; j < iCols; j++)
        imageArray[i][j] *= (dMaxValue-dMinValue) /2.0 /32767.0;
    // The scale factor is (max-min)/2/32767. With min -10 and max 10 it is 10/32767, so a raw
    // 32767 becomes 10.0.
    return(0);
  }
  public static final int asciiMatrixEncoder(File fileParentFile, String sFile, double dA[][], int iX, int iY, String sDelimiter) {
    // The file is written in the directory containing fileParentFile; every matrix and list method
    // below resolves its file the same way.
    File newfile = new File(fileParentFile.getParentFile(), sFile);
    String sBuf;
    try {
      BufferedWriter bNewFile = new BufferedWriter(new FileWriter(newfile));
      // Line j holds dA[0][j] to dA[iX-1][j], each followed by sDelimiter, including the last one.
      // For example, with iX=2, iY=1 and " ", the line is "a b ". Returns iY.
      for (int j=0; j<iY; j++) {
        sBuf = "";
        for (int i=0; i<iX; i++)
          sBuf = sBuf + dA[i][j] + sDelimiter;
        bNewFile.write("" + sBuf + '\n');
      }
      bNewFile.close();
      return(iY);
    } catch(IOException e) {
      return(-1);
    }
  }
  /**
   * Reads the layout written by asciiMatrixEncoder: line j holds dA[0][j] .. dA[iX-1][j]
   * separated by blanks. Returns iY, or -1 on a read error.
   */
  public static final int asciiMatrixDecoder(File fileParentFile, String sFile, double dA[][], int iX, int iY) {
    File newfile = new File(fileParentFile.getParentFile(), sFile);
    String sBuf[];
    try {
      BufferedReader bNewFile = new BufferedReader(new FileReader(newfile));
      for (int j=0; j<iY; j++) {
        // trim() drops the trailing blank delimiter and split on runs of whitespace gives one
        // token per value. A missing line, a short line or a non-number is a RuntimeException and
        // so returns -1.
        sBuf = bNewFile.readLine().trim().split("\\s+");
        for (int i=0; i<iX; i++)
          dA[i][j] = Double.valueOf(sBuf[i]).doubleValue();
      }
      bNewFile.close();
      return(iY);
    } catch(IOException | RuntimeException e) {
      return(-1);
    }
  }
  /**
   * One value per line with j varying fastest and no header; asciiListDecoderNoheader reads this
   * layout back.
   */
  public static final int asciiListEncoderNoheader(File fileParentFile, String sFile, double dA[][], int iX, int iY) {
    File newfile = new File(fileParentFile.getParentFile(), sFile);
    try {
      BufferedWriter bNewFile = new BufferedWriter(new FileWriter(newfile));
      for (int i=0; i<iX; i++) {
        for (int j=0; j<iY; j++) {
          bNewFile.write("" + dA[i][j] + '\n');
        }
      }
      bNewFile.close();
      // Returns iY, not the number of values written.
      return(iY);
    } catch(IOException e) {
      return(-1);
    }
  }
  /**
   * Writes iX and iY on the first two lines, then one value per line with j varying fastest. For
   * example, iX=2 and iY=3 give 2 + 6 = 8 lines. Both sizes are also echoed to standard output.
   */
  public static final int asciiListEncoder(File fileParentFile, String sFile, double dA[][], int iX, int iY) {
    File newfile = new File(fileParentFile.getParentFile(), sFile);
    String sBuf;
    try {
      BufferedWriter bNewFile = new BufferedWriter(new FileWriter(newfile));
      sBuf = ""+iX;
      bNewFile.write("" + sBuf + '\n');
      System.out.println("We have written " + sBuf);
      sBuf = ""+iY;
      bNewFile.write("" + sBuf + '\n');
      System.out.println("We have written " + sBuf);
      for (int i=0; i<iX; i++) {
        for (int j=0; j<iY; j++) {
          sBuf = ""+dA[i][j];
          bNewFile.write("" + sBuf + '\n');
        }
      }
      bNewFile.close();
      return(iY);
    } catch(IOException e) {
      return(-1);
    }
  }
  /**
   * The sizes come from the file's first two lines, so the iX and iY arguments are overwritten and
   * play no part. The return is the file's iY, and dA must be at least as large as the stored
   * sizes. Only IOException maps to -1; an unparsable or missing line throws
   * NumberFormatException.
   */
  public static final int asciiListDecoder(File fileParentFile, String sFile, double dA[][], int iX, int iY) {
    File newfile = new File(fileParentFile.getParentFile(), sFile);
    String sBuf;
    Integer intX;
    Integer intY;
    Double doubleX;
    try {
      BufferedReader bNewFile = new BufferedReader(new FileReader(newfile));

      sBuf = bNewFile.readLine();
      intX = Integer.valueOf(sBuf);
      iX = intX.intValue();

      sBuf = bNewFile.readLine();
      intY = Integer.valueOf(sBuf);
      iY = intY.intValue();

      for (int i=0; i<iX; i++) {
        for (int j=0; j<iY; j++) {
          sBuf = bNewFile.readLine();
          doubleX = Double.valueOf(sBuf);
          dA[i][j] = doubleX.doubleValue();
        }
      }
      bNewFile.close();
      return(iY);
    } catch(IOException e) {
      return(-1);
    }
  }
  
  /**
   * Has no header, so the caller's iX and iY decide how many lines are read, and in what order, to
   * match asciiListEncoderNoheader.
   */
  public static final int asciiListDecoderNoheader(File fileParentFile, String sFile, double dA[][], int iX, int iY) {
    File newfile = new File(fileParentFile.getParentFile(), sFile);
    String sBuf;
    Double doubleX;
    try {
      BufferedReader bNewFile = new BufferedReader(new FileReader(newfile));
      for (int i=0; i<iX; i++) {
        for (int j=0; j<iY; j++) {
          sBuf = bNewFile.readLine();
          doubleX = Double.valueOf(sBuf);
          dA[i][j] = doubleX.doubleValue();
        }
      }
      bNewFile.close();
      return(iY);
    } catch(IOException e) {
      return(-1);
    }
  }

  /**
   * Binary layout is two big-endian 4-byte ints iX and iY, then iX*iY 8-byte doubles with j
   * varying fastest. For example, a 2x3 array takes 8 + 48 = 56 bytes. Returns iY.
   */
  public static final int dataListEncoder(File fileParentFile, String sFile, double dA[][], int iX, int iY) {
    File newfile = new File(fileParentFile.getParentFile(), sFile);
    try {
      DataOutputStream dosNewFile = new DataOutputStream(new FileOutputStream(newfile));
      dosNewFile.writeInt(iX);
      dosNewFile.writeInt(iY);
      for (int i=0; i<iX; i++)
        for (int j=0; j<iY; j++)
          dosNewFile.writeDouble(dA[i][j]);
      dosNewFile.close();
      return(iY);
    } catch(IOException e) {
      return(-1);
    }
  }
  /**
   * As in asciiListDecoder, the stored sizes replace the iX and iY arguments. A truncated file
   * raises EOFException and returns -1, with dA partly filled.
   */
  public static final int dataListDecoder(File fileParentFile, String sFile, double dA[][], int iX, int iY) {
    File newfile = new File(fileParentFile.getParentFile(), sFile);
    try {
      DataInputStream disNewFile = new DataInputStream(new FileInputStream(newfile));
      iX = disNewFile.readInt();
      iY = disNewFile.readInt();
      for (int i=0; i<iX; i++)
        for (int j=0; j<iY; j++)
          dA[i][j] = disNewFile.readDouble();
      disNewFile.close();
      return(iY);
    } catch(IOException e) {
      return(-1);
    }
  }
}
