package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Per-cent arithmetic and image resampling for fitting the art to the screen, with MIDP 2.0 calls
 * alone.
 */
final public class ImageUtil
{

    /**
     * a per cent of b, or b per cent of a: the product is the same either way.
     */
    public static int percent(int a, int b)
    {
        return a * b / 100;
    }

    public static int scaleValue(int a, int b)
    {
        return percent(a, b);
    }

    /**
     * Nearest-neighbour resampling to width x height, keeping each pixel's alpha.
     */
    public static Image scale(Image source, int width, int height)
    {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] in = new int[sourceWidth * sourceHeight];
        source.getRGB(in, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++)
        {
            int row = (y * sourceHeight / height) * sourceWidth;
            for (int x = 0; x < width; x++)
            {
                out[y * width + x] = in[row + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(out, width, height, true);
    }

    /**
     * Turns the image clockwise on the screen by degrees about its centre. The result keeps the
     * source's size, so corners that turn outside it are cut, and pixels that no source pixel
     * reaches are transparent.
     */
    public static Image rotate(Image source, float degrees)
    {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] in = new int[width * height];
        source.getRGB(in, 0, width, 0, 0, width, height);
        int[] out = new int[width * height];
        double radians = Math.toRadians(degrees);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double centreX = (width - 1) / 2.0D;
        double centreY = (height - 1) / 2.0D;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // each target pixel takes the source pixel that the turn carries onto it
                double dx = x - centreX;
                double dy = y - centreY;
                int sourceX = (int) Math.floor(centreX + dx * cos + dy * sin + 0.5D);
                int sourceY = (int) Math.floor(centreY - dx * sin + dy * cos + 0.5D);
                if (sourceX >= 0 && sourceX < width && sourceY >= 0 && sourceY < height)
                {
                    out[y * width + x] = in[sourceY * width + sourceX];
                }
            }
        }
        return Image.createRGBImage(out, width, height, true);
    }
}
