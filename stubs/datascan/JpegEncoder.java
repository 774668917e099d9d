package datascan;

// Stand-in for the outside JPEG encoder that FileFrame's SAVE JPEG uses. It holds only the members
// FileFrame calls and hands the encoding on to the JDK's javax.imageio JPEG writer.

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JpegEncoder
{
    private Image image;
    private int iQuality;
    private OutputStream out;

    public JpegEncoder(Image image, int quality, OutputStream out)
    {
	this.image = image;
	this.iQuality = Math.max(1, Math.min(100, quality));
	this.out = out;
    }

    //writes the image as a JPEG of the given quality (1..100) to the stream
    public void Compress() throws IOException
    {
	PixelGrabber grabber = new PixelGrabber(image, 0, 0, -1, -1, true);
	try {
	    if (!grabber.grabPixels())
		throw new IOException("The image could not be read.");
	} catch (InterruptedException e) {
	    throw new IOException(e);
	}
	int w = grabber.getWidth();
	int h = grabber.getHeight();
	BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
	bi.setRGB(0, 0, w, h, (int[]) grabber.getPixels(), 0, w);

	ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
	ImageWriteParam param = writer.getDefaultWriteParam();
	param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
	param.setCompressionQuality(iQuality / 100.0f);
	ImageOutputStream ios = ImageIO.createImageOutputStream(out);
	writer.setOutput(ios);
	writer.write(null, new IIOImage(bi, null, null), param);
	ios.flush();
	writer.dispose();
    }
}
