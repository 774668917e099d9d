package datascan;

// Stand-in for the outside BMP decoder that FileFrame's OPEN BMP uses. It holds only the members
// FileFrame calls and hands the decoding on to the JDK's javax.imageio BMP reader.

import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class BmpDecoder
{
    private BufferedImage image;

    public void read(InputStream is) throws IOException
    {
	ImageInputStream iis = ImageIO.createImageInputStream(is);
	Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("bmp");
	ImageReader reader = readers.next();
	try {
	    reader.setInput(iis);
	    image = reader.read(0);
	} catch (RuntimeException e) {
	    throw new IOException("Not a BMP file.", e);
	} finally {
	    reader.dispose();
	}
    }

    //opaque ARGB pixels of the image read, row by row; null before a successful read
    public MemoryImageSource makeImageSource()
    {
	if (image == null)
	    return null;
	int w = image.getWidth();
	int h = image.getHeight();
	int[] pix = image.getRGB(0, 0, w, h, null, 0, w);
	for (int i = 0; i < pix.length; i++)
	    pix[i] |= 0xff000000;
	return new MemoryImageSource(w, h, pix, 0, w);
    }
}
