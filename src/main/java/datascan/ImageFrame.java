/*
 * Shows an image in an internal desktop window and, on request, splits it into single-channel
 * double arrays. Each constructor draws its source onto a private opaque RGB BufferedImage, bi.
 * Each Extract Data menu handler reads bi back as packed pixels. The handlers unpack R, G and B
 * per pixel and may convert them through UtilsImage. They fill a width-by-height array and pass
 * it, with a label, to the shared ImageClass via takeImage. The returned value seeds a new
 * ImageDataFrame added to DataScan.desktop, and a -1 result shows a message and ends the handler
 * before any later channel is built.
 */
package datascan;

import java.awt.BorderLayout;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class ImageFrame extends JInternalFrame {
    
    /**
     * Shared by all handlers; each takeImage call passes one channel array here, and
     * getImageXSize/getImageYSize are read right afterwards to size the frame that shows it.
     */
    ImageClass MyImage1 = new ImageClass();
    /**
     * Colour-space converters; each rgb2* call fills a three-element output array, and the
     * handlers treat a return of -1 as a failed conversion for that pixel.
     */
    UtilsImage ImageUtils = new UtilsImage();
    /**
     * Opaque RGB copy of the displayed image and the only pixel source the extract handlers read,
     * so replacing it changes what every later extraction sees.
     */
    public BufferedImage bi;
    /**
     * Suffix for channel labels such as "H:" + imgName; only the file-path constructor assigns it,
     * so with the Image constructor string concatenation yields labels ending in "null".
     */
    String imgName;
    
    /**
     * Takes an Image that must already be fully loaded, because getWidth/getHeight return -1 for
     * an unloaded image and the BufferedImage constructor then throws.
     */
    public ImageFrame(Image img){
        initComponents();
        this.setTitle("BMP");
        
        int h = img.getHeight(null);
        int w = img.getWidth(null);

        // TYPE_INT_RGB has no alpha channel, so transparent source pixels are drawn over the
        // buffer's initial black and come out black.
        bi = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
        
        Graphics2D biContext = bi.createGraphics();
        
        // Copying into bi fixes the pixel format the handlers rely on, whatever the source image's
        // own format; dispose releases the context right after the single draw.
        biContext.drawImage(img,0,0,null);
        biContext.dispose();
        // The icon wraps bi itself, so the window shows exactly the pixels the handlers will
        // extract.
        imageLabel.setIcon(new ImageIcon(bi));
    }
    
    /**
     * ImageIcon loads the file at imageName and waits for loading to finish before getImage is
     * used; an unreadable path gives -1 sizes, and the BufferedImage constructor then throws.
     */
    public ImageFrame(String imageName) {
        initComponents();
        this.setTitle(imageName);
        imgName = imageName;
        // The path is both the window title and imgName, so every channel label this frame
        // produces ends with the full path.
        Image img = new ImageIcon(imageName).getImage();
        int h = img.getHeight(null);
        int w = img.getWidth(null);

        bi = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
        
        Graphics2D biContext = bi.createGraphics();
        
        biContext.drawImage(img,0,0,null);
        biContext.dispose();
        imageLabel.setIcon(new ImageIcon(bi));
    }
    
    // Copies the low byte into the R, G and B channels
    public int makeGray(int value){
        // Example: 0x12345678 keeps 0x78 and returns 0x787878, with the top byte left at zero.
        return ((value & 0xff) << 16)|((value & 0xff) << 8)| (value & 0xff);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Builds one Extract Data menu with five items, each forwarding its ActionEvent to the
        // matching handler below; the handlers run on the Swing event thread, so their pixel loops
        // hold up the UI until they finish.
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        extractRGBMenuItem = new JMenuItem();
        extract3ColorsMenuItem = new JMenuItem();
        extractHSIMenuItem = new JMenuItem();
        extractCMYMenuItem = new JMenuItem();
        extractYIQMenuItem = new JMenuItem();
        jScrollPane1 = new JScrollPane();
        imageLabel = new JLabel();

        jMenuBar1.setToolTipText("Extract Data");
        jMenu1.setText("Extract Data");
        extractRGBMenuItem.setText("R+G+B");
        extractRGBMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                extractRGBMenuItemActionPerformed(evt);
            }
        });

        jMenu1.add(extractRGBMenuItem);

        extract3ColorsMenuItem.setText("R, G, B");
        extract3ColorsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                extract3ColorsMenuItemActionPerformed(evt);
            }
        });

        jMenu1.add(extract3ColorsMenuItem);

        extractHSIMenuItem.setText("H, S, I");
        extractHSIMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                extractHSIMenuItemActionPerformed(evt);
            }
        });

        jMenu1.add(extractHSIMenuItem);

        extractCMYMenuItem.setText("C, M, Y");
        extractCMYMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                extractCMYMenuItemActionPerformed(evt);
            }
        });

        jMenu1.add(extractCMYMenuItem);

        extractYIQMenuItem.setText("Y, I, Q");
        extractYIQMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                extractYIQMenuItemActionPerformed(evt);
            }
        });

        jMenu1.add(extractYIQMenuItem);

        jMenuBar1.add(jMenu1);

        this.getContentPane().setLayout(new BorderLayout());

        this.setMaximizable(true);
        this.setIconifiable(true);
        this.setResizable(true);
        this.setClosable(true);
        imageLabel.setName("imageLabel");
        // Only mouse presses are observed, and their coordinates are relative to imageLabel, not
        // to the frame.
        imageLabel.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                imageLabelMousePressed(evt);
            }
        });

        // Putting the label in a scroll pane lets an image larger than the frame be scrolled
        // instead of clipped.
        jScrollPane1.setViewportView(imageLabel);

        this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        setJMenuBar(jMenuBar1);

    }
    // </editor-fold>//GEN-END:initComponents

    private void extractCMYMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_extractCMYMenuItemActionPerformed
        // Builds three frames, C, M and Y, by running the whole image through rgb2cmy three times
        // and keeping a different component index on each pass.
        int    w = this.bi.getWidth(null);
        int    h = this.bi.getHeight(null);
        int[] rgbs = new int[w*h];
        // getRGB fills rgbs row by row with scansize w, so pixel (x, y) sits at index y*w + x; for
        // w = 4, pixel (1, 2) is at index 9.
        this.bi.getRGB(0,0,w,h, rgbs,0,w);
        // Indexed [x][y], the transpose of rgbs' row-major order; each pass writes every cell, so
        // no clearing is needed between passes.
        double[][] dA = new double[w][h];

        int i=0,j=0,k=0,iResult;
        // Despite its name, this output buffer is reused for every pixel and every colour space.
        double[] dHSI=new double[3];
        double dRed, dGreen, dBlue;
        k=0;
        // j walks rows and i walks columns, so k stays equal to j*w + i without being computed.
        for (j=0; j<h; j++)
            for (i=0; i<w; i++) {
                // R, G, B
                dRed = ((rgbs[k] >>16)&0x000000FF);
                // Shifting and then masking isolates one byte: 0xFF336699 gives red 0x33 = 51,
                // green 0x66 = 102 and blue 0x99 = 153, each within 0 to 255.
                dGreen = ((rgbs[k] >>8)&0x000000FF);
                dBlue = ((rgbs[k])&0x000000FF);
                
                iResult = ImageUtils.rgb2cmy(dRed,dGreen,dBlue,dHSI);

                if ( iResult == -1 ) {           // If transform did not occur, turn pixel white
                    dA[i][j] = 1.0;
                } else {
                    dA[i][j] = dHSI[0];          // Otherwise, save C component
                }

                k++;
            }
        // The label prefix names the channel; a return of -1 is the only result treated as a
        // refusal.
        iResult = MyImage1.takeImage(dA,w,h,"(no directory)", "C:" + imgName);          // Save the C image array
        //Create new frame to display the image
        ImageDataFrame idfr = new ImageDataFrame(iResult);
        // On -1 the handler stops here, so M and Y are never built and any frames already shown
        // stay open.
        if(iResult == -1){
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DataScan.desktop.add(idfr, JLayeredPane.DEFAULT_LAYER);
        // Each image side is clamped to 200 and fixed room is added: a 640x480 image gives a
        // 220x290 frame, and a 50x30 image gives 70x120.
        idfr.setSize(Math.min(MyImage1.getImageXSize(), 200)+20, Math.min(MyImage1.getImageYSize(), 200)+90);
        // The frames are staggered at x = 0, 10 and 20 so the three channels do not fully cover
        // one another.
        idfr.setLocation(0,0);
        idfr.setVisible(true);

        // The second pass reruns the same conversion for every pixel rather than keeping all three
        // components, and overwrites dA after it was passed to takeImage.
        k=0;
        for (j=0; j<h; j++)
            for (i=0; i<w; i++) {
                // R, G, B
                dRed = ((rgbs[k] >>16)&0x000000FF);
                dGreen = ((rgbs[k] >>8)&0x000000FF);
                dBlue = ((rgbs[k])&0x000000FF);
                
                iResult = ImageUtils.rgb2cmy(dRed,dGreen,dBlue,dHSI);//Red, Green, Blue

                if ( iResult == -1 ) {           // If transform did not occur, turn pixel white
                    dA[i][j] = 1.0;
                } else {
                    dA[i][j] = dHSI[1];          // Otherwise, save M component
                }

                k++;
            }
        iResult = MyImage1.takeImage(dA,w,h,"(no directory)", "M:" + imgName);          // Save the M image array
        ImageDataFrame idfg = new ImageDataFrame(iResult);
        if(iResult == -1){
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DataScan.desktop.add(idfg, JLayeredPane.DEFAULT_LAYER);
        idfg.setSize(Math.min(MyImage1.getImageXSize(), 200)+20, Math.min(MyImage1.getImageYSize(), 200)+90);
        idfg.setLocation(10,0);
        idfg.setVisible(true);

        // The third pass again starts from k = 0; without that reset the loop would read past the
        // end of rgbs.
        k=0;
        for (j=0; j<h; j++)
            for (i=0; i<w; i++) {
                // R, G, B
                dRed = ((rgbs[k] >>16)&0x000000FF);
                dGreen = ((rgbs[k] >>8)&0x000000FF);
                dBlue = ((rgbs[k])&0x000000FF);
                
                iResult = ImageUtils.rgb2cmy(dRed,dGreen,dBlue,dHSI);//Red, Green, Blue

                if ( iResult == -1 ) {           // If transform did not occur, turn pixel white
                    dA[i][j] = 1.0;
                } else {
                    dA[i][j] = dHSI[2];          // Otherwise, save Y component
                }

                k++;
            }
        iResult = MyImage1.takeImage(dA,w,h,"(no directory)", "Y:" + imgName);          // Save the Y image array

        ImageDataFrame idfb = new ImageDataFrame(iResult);
        if(iResult == -1){
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DataScan.desktop.add(idfb, JLayeredPane.DEFAULT_LAYER);
        idfb.setSize(Math.min(MyImage1.getImageXSize(), 200)+20, Math.min(MyImage1.getImageYSize(), 200)+90);
        idfb.setLocation(20,0);
        idfb.setVisible(true);
    }//GEN-LAST:event_extractCMYMenuItemActionPerformed

    private void extractYIQMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_extractYIQMenuItemActionPerformed
        int    w = this.bi.getWidth(null);
        int    h = this.bi.getHeight(null);
        int[] rgbs = new int[w*h];
        this.bi.getRGB(0,0,w,h, rgbs,0,w);
        double[][] dA = new double[w][h];

        int i=0,j=0,k=0,iResult;
        double[] dHSI=new double[3];
        double dRed, dGreen, dBlue;
        k=0;
        for (j=0; j<h; j++)
            for (i=0; i<w; i++) {
                // R, G, B
                dRed = ((rgbs[k] >>16)&0x000000FF);
                dGreen = ((rgbs[k] >>8)&0x000000FF);
                dBlue = ((rgbs[k])&0x000000FF);

                iResult = ImageUtils.rgb2yiq(dRed,dGreen,dBlue,dHSI);

                if ( iResult == -1 ) {           // If transform did not occur, turn pixel white
                    dA[i][j] = 1.0;
                } else {
                    dA[i][j] = dHSI[0];          // Otherwise, save Y component
                }

                k++;
            }
        iResult = MyImage1.takeImage(dA,w,h,"(no directory)", "Y:" + imgName);          // Save the Y image array
        //Create new frame to display the image
        ImageDataFrame idfr = new ImageDataFrame(iResult);
        if(iResult == -1){
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DataScan.desktop.add(idfr, JLayeredPane.DEFAULT_LAYER);
        idfr.setSize(Math.min(MyImage1.getImageXSize(), 200)+20, Math.min(MyImage1.getImageYSize(), 200)+90);
        idfr.setLocation(0,0);
        idfr.setVisible(true);

        // Each pass recomputes rgb2yiq for the pixel and differs only in which dHSI index it
        // keeps.
        k=0;
        for (j=0; j<h; j++)
            for (i=0; i<w; i++) {
                // R, G, B
                dRed = ((rgbs[k] >>16)&0x000000FF);
                dGreen = ((rgbs[k] >>8)&0x000000FF);
                dBlue = ((rgbs[k])&0x000000FF);

                iResult = ImageUtils.rgb2yiq(dRed,dGreen,dBlue,dHSI);//Red, Green, Blue
                if ( iResult == -1 ) {           // If transform did not occur, turn pixel white
                    dA[i][j] = 1.0;
                } else {
                    dA[i][j] = dHSI[1];          // Otherwise, save I component
                }

                k++;
            }
        iResult = MyImage1.takeImage(dA,w,h,"(no directory)", "I:" + imgName);          // Save the I image array
        ImageDataFrame idfg = new ImageDataFrame(iResult);
        if(iResult == -1){
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DataScan.desktop.add(idfg, JLayeredPane.DEFAULT_LAYER);
        idfg.setSize(Math.min(MyImage1.getImageXSize(), 200)+20, Math.min(MyImage1.getImageYSize(), 200)+90);
        idfg.setLocation(10,0);
        idfg.setVisible(true);

        k=0;
        for (j=0; j<h; j++)
            for (i=0; i<w; i++) {
                // R, G, B
                dRed = ((rgbs[k] >>16)&0x000000FF);
                dGreen = ((rgbs[k] >>8)&0x000000FF);
                dBlue = ((rgbs[k])&0x000000FF);

                iResult = ImageUtils.rgb2yiq(dRed,dGreen,dBlue,dHSI);//Red, Green, Blue
                if ( iResult == -1 ) {           // If transform did not occur, turn pixel white
                    dA[i][j] = 1.0;
                } else {
                    dA[i][j] = dHSI[2];          // Otherwise, save Q component
                }

                k++;
            }
        iResult = MyImage1.takeImage(dA,w,h,"(no directory)", "Q:" + imgName);          // Save the Q image array

        ImageDataFrame idfb = new ImageDataFrame(iResult);
        if(iResult == -1){
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DataScan.desktop.add(idfb, JLayeredPane.DEFAULT_LAYER);
        idfb.setSize(Math.min(MyImage1.getImageXSize(), 200)+20, Math.min(MyImage1.getImageYSize(), 200)+90);
        idfb.setLocation(20,0);
        idfb.setVisible(true);
    }//GEN-LAST:event_extractYIQMenuItemActionPerformed

    /**
     * Same three-pass layout, using rgb2hsi; the third pass's label "I:" matches the YIQ handler's
     * in-phase label, so the prefix alone does not tell those two apart.
     */
    private void extractHSIMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_extractHSIMenuItemActionPerformed
        int    w = this.bi.getWidth(null);
        int    h = this.bi.getHeight(null);
        int[] rgbs = new int[w*h];
        this.bi.getRGB(0,0,w,h, rgbs,0,w);
        double[][] dA = new double[w][h];

        int i=0,j=0,k=0,iResult;
        double[] dHSI=new double[3];
        double dRed, dGreen, dBlue;

        // The pixel order matches the other handlers: row by row, with k advancing once per pixel.
        k=0;
        for (j=0; j<h; j++)
            for (i=0; i<w; i++) {
                // R, G, B
                dRed = ((rgbs[k] >>16)&0x000000FF);
                dGreen = ((rgbs[k] >>8)&0x000000FF);
                dBlue = ((rgbs[k])&0x000000FF);

                iResult = ImageUtils.rgb2hsi(dRed,dGreen,dBlue,dHSI);

                if ( iResult == -1 ) {           // If transform did not occur, turn pixel white
                    dA[i][j] = 1.0;
                } else {
                    dA[i][j] = dHSI[0];          // Otherwise, save H component
                }

                k++;
            }

        // Hue is stored as rgb2hsi returns it; this handler applies no rescaling before passing it
        // on.
        iResult = MyImage1.takeImage(dA,w,h,"(no directory)", "H:" + imgName);          // Save the H image array
        //Create new frame to display the image
        ImageDataFrame idfr = new ImageDataFrame(iResult);
        if(iResult == -1){
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DataScan.desktop.add(idfr, JLayeredPane.DEFAULT_LAYER);
        idfr.setSize(Math.min(MyImage1.getImageXSize(), 200)+20, Math.min(MyImage1.getImageYSize(), 200)+90);
        idfr.setLocation(0,0);
        idfr.setVisible(true);

        k=0;
        for (j=0; j<h; j++)
            for (i=0; i<w; i++) {
                // R, G, B
                dRed = ((rgbs[k] >>16)&0x000000FF);
                dGreen = ((rgbs[k] >>8)&0x000000FF);
                dBlue = ((rgbs[k])&0x000000FF);

                iResult = ImageUtils.rgb2hsi(dRed,dGreen,dBlue,dHSI);//Red, Green, Blue
                if ( iResult == -1 ) {           // If transform did not occur, turn pixel white
                    dA[i][j] = 1.0;
                } else {
                    dA[i][j] = dHSI[1];          // Otherwise, save S component
                }

                k++;
            }
        iResult = MyImage1.takeImage(dA,w,h,"(no directory)", "S:" + imgName);          // Save the S image array
        ImageDataFrame idfg = new ImageDataFrame(iResult);
        if(iResult == -1){
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DataScan.desktop.add(idfg, JLayeredPane.DEFAULT_LAYER);
        idfg.setSize(Math.min(MyImage1.getImageXSize(), 200)+20, Math.min(MyImage1.getImageYSize(), 200)+90);
        idfg.setLocation(10,0);
        idfg.setVisible(true);

        k=0;
        for (j=0; j<h; j++)
            for (i=0; i<w; i++) {
                // R, G, B
                dRed = ((rgbs[k] >>16)&0x000000FF);
                dGreen = ((rgbs[k] >>8)&0x000000FF);
                dBlue = ((rgbs[k])&0x000000FF);

                iResult = ImageUtils.rgb2hsi(dRed,dGreen,dBlue,dHSI);//Red, Green, Blue
                if ( iResult == -1 ) {           // If transform did not occur, turn pixel white
                    dA[i][j] = 1.0;
                } else {
                    dA[i][j] = dHSI[2];          // Otherwise, save I component
                }

                k++;
            }
        iResult = MyImage1.takeImage(dA,w,h,"(no directory)", "I:" + imgName);          // Save the I image array

        ImageDataFrame idfb = new ImageDataFrame(iResult);
        if(iResult == -1){
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DataScan.desktop.add(idfb, JLayeredPane.DEFAULT_LAYER);
        idfb.setSize(Math.min(MyImage1.getImageXSize(), 200)+20, Math.min(MyImage1.getImageYSize(), 200)+90);
        idfb.setLocation(20,0);
        idfb.setVisible(true);
    }//GEN-LAST:event_extractHSIMenuItemActionPerformed

    /**
     * Splits the raw bytes without any colour conversion, so each output cell is an integer from 0
     * to 255 stored as a double.
     */
    private void extract3ColorsMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_extract3ColorsMenuItemActionPerformed
        int    w = this.bi.getWidth(null);
        int    h = this.bi.getHeight(null);
        int[] rgbs = new int[w*h];
        this.bi.getRGB(0,0,w,h, rgbs,0,w);
        double[][] dA = new double[w][h];

        int i=0,j=0,k=0;
        k=0;
        // The k++ inside the index advances once per pixel, in the same order getRGB filled the
        // array.
        for (j=0; j<h; j++)
            for (i=0; i<w; i++)
                dA[i][j] = (rgbs[k++] >>16)&0x000000FF;

        int iResult = MyImage1.takeImage(dA,w,h,"(no directory)", "R:" + imgName);          // Save the R image array
        //Create new frame to display the image
        ImageDataFrame idfr = new ImageDataFrame(iResult);
        if(iResult == -1){
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DataScan.desktop.add(idfr, JLayeredPane.DEFAULT_LAYER);
        idfr.setSize(Math.min(MyImage1.getImageXSize(), 200)+20, Math.min(MyImage1.getImageYSize(), 200)+90);
        idfr.setLocation(0,0);
        idfr.setVisible(true);

        // This reset of k is required; without it the green pass would start past the end of rgbs.
        k=0;
        for (j=0; j<h; j++)
            for (i=0; i<w; i++)
                dA[i][j] = (rgbs[k++] >>8) & 0x000000FF;

        iResult = MyImage1.takeImage(dA,w,h,"(no directory)", "G:" + imgName);          // Save the G image array
        ImageDataFrame idfg = new ImageDataFrame(iResult);
        if(iResult == -1){
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DataScan.desktop.add(idfg, JLayeredPane.DEFAULT_LAYER);
        idfg.setSize(Math.min(MyImage1.getImageXSize(), 200)+20, Math.min(MyImage1.getImageYSize(), 200)+90);
        idfg.setLocation(10,0);
        idfg.setVisible(true);

        k=0;
        // Blue needs no shift, only the mask, because it occupies the lowest byte.
        for (j=0; j<h; j++)
            for (i=0; i<w; i++)
                dA[i][j] = rgbs[k++] & 0x000000FF;

        iResult = MyImage1.takeImage(dA,w,h,"(no directory)", "B:" + imgName);          // Save the B image array

        ImageDataFrame idfb = new ImageDataFrame(iResult);
        if(iResult == -1){
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DataScan.desktop.add(idfb, JLayeredPane.DEFAULT_LAYER);
        idfb.setSize(Math.min(MyImage1.getImageXSize(), 200)+20, Math.min(MyImage1.getImageYSize(), 200)+90);
        idfb.setLocation(20,0);
        idfb.setVisible(true);
    }//GEN-LAST:event_extract3ColorsMenuItemActionPerformed

    /**
     * Keeps each whole packed pixel instead of a single channel, so only one frame is produced.
     */
    private void extractRGBMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_extractRGBMenuItemActionPerformed
        int    w = this.bi.getWidth(null);
        int    h = this.bi.getHeight(null);
        int[] rgbs = new int[w*h];
        this.bi.getRGB(0,0,w,h, rgbs,0,w);
        double[][] dA = new double[w][h];

        int i=0,j=0,k=0;
        k=0;
        // Each cell holds the entire int from getRGB, which reports alpha as 0xFF for this opaque
        // buffer, so every value is negative: white 0xFFFFFFFF becomes -1.0 and black 0xFF000000
        // becomes -16777216.0.
        for (j=0; j<h; j++)
            for (i=0; i<w; i++)
                dA[i][j] = rgbs[k++];

        // A single takeImage call with the "R+G+B:" prefix; the one -1 check below covers the only
        // frame.
        int iResult = MyImage1.takeImage(dA,w,h,"(no directory)", "R+G+B:" + imgName);          // Save the RGB image array
        //Create new frame to display the image
        ImageDataFrame idf = new ImageDataFrame(iResult);
        if(iResult == -1){
            JOptionPane.showMessageDialog(this, "Please close some images to continue.", "Image Count Exceeded!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DataScan.desktop.add(idf, JLayeredPane.DEFAULT_LAYER);
        idf.setSize(Math.min(MyImage1.getImageXSize(), 200)+20, Math.min(MyImage1.getImageYSize(), 200)+90);
        idf.setLocation(0,0);
        idf.setVisible(true);
    }//GEN-LAST:event_extractRGBMenuItemActionPerformed

    /**
     * Prints the press position to standard output; no other code reacts to clicks on the image.
     */
    final void imageLabelMousePressed(MouseEvent evt) {//GEN-FIRST:event_imageLabelMousePressed
        System.out.println("Mouse " + evt.getX() + " " + evt.getY());
    }//GEN-LAST:event_imageLabelMousePressed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JMenuItem extract3ColorsMenuItem;
    /**
     * These fields are assigned in initComponents, which each constructor calls first, so they are
     * set before any other use.
     */
    private JMenu jMenu1;
    private JMenuBar jMenuBar1;
    private JScrollPane jScrollPane1;
    private JLabel imageLabel;
    private JMenuItem extractCMYMenuItem;
    private JMenuItem extractHSIMenuItem;
    private JMenuItem extractRGBMenuItem;
    private JMenuItem extractYIQMenuItem;
    // End of variables declaration//GEN-END:variables
    
}
