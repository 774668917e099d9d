package datascan;

// Stand-in for the outside GIF encoder that FileFrame's SAVE GIF uses. It holds only the members
// FileFrame calls and hands the encoding on to the JDK's javax.imageio GIF writer, on an 8-bit
// indexed image with the given palette.

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class GifEncoder
{
    private BufferedImage image;

    //pixels holds width*height palette indices row by row; r, g, b the palette
    public GifEncoder(int width, int height, byte[] pixels, byte[] r, byte[] g, byte[] b)
    {
	IndexColorModel icm = new IndexColorModel(8, r.length, r, g, b);
	image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_INDEXED, icm);
	image.getRaster().setDataElements(0, 0, width, height, pixels);
    }

    public void write(OutputStream out) throws IOException
    {
	ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
	// not interlaced: the JDK's reader drops the later passes of small interlaced images
	ImageWriteParam param = writer.getDefaultWriteParam();
	param.setProgressiveMode(ImageWriteParam.MODE_DISABLED);
	ImageOutputStream ios = ImageIO.createImageOutputStream(out);
	writer.setOutput(ios);
	writer.write(null, new IIOImage(image, null, null), param);
	ios.flush();
	writer.dispose();
    }
}
