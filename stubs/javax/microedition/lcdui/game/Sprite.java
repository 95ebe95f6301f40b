/*
 * Stand-in for MicroEmulator's Sprite, which this build puts ahead of the emulator's own: that one
 * throws from a pixel-level collision test on any frame but the first of a sheet whose frames
 * stand side by side, as every sheet of this game does. Only what the game calls: frames laid out
 * left to right and top to bottom, the reference pixel at the frame's top-left corner, no
 * transforms.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer
{
    public static final int TRANS_NONE = 0;
    private Image image;
    private int frame;

    public Sprite(Image image)
    {
        this(image, image.getWidth(), image.getHeight());
    }

    public Sprite(Image image, int frameWidth, int frameHeight)
    {
        super(0, 0, frameWidth, frameHeight, true);
        this.image = image;
    }

    public void setImage(Image image, int frameWidth, int frameHeight)
    {
        this.image = image;
        setSize(frameWidth, frameHeight);
    }

    public void setFrame(int frame)
    {
        this.frame = frame;
    }

    public void setRefPixelPosition(int x, int y)
    {
        setPosition(x, y);
    }

    private int frameX()
    {
        return this.frame % (this.image.getWidth() / getWidth()) * getWidth();
    }

    private int frameY()
    {
        return this.frame / (this.image.getWidth() / getWidth()) * getHeight();
    }

    public final void paint(Graphics g)
    {
        if (isVisible())
        {
            g.drawRegion(this.image, frameX(), frameY(), getWidth(), getHeight(), TRANS_NONE, getX(), getY(),
                    Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * The frame's pixels over the screen area (x, y, width, height), which lies within the frame.
     */
    private int[] pixels(int x, int y, int width, int height)
    {
        int[] rgb = new int[width * height];
        this.image.getRGB(rgb, 0, width, frameX() + x - getX(), frameY() + y - getY(), width, height);
        return rgb;
    }

    /**
     * True when both are visible and their frames overlap; at pixel level, only where both have an
     * opaque pixel.
     */
    public final boolean collidesWith(Sprite other, boolean pixelLevel)
    {
        int left = Math.max(getX(), other.getX());
        int top = Math.max(getY(), other.getY());
        int width = Math.min(getX() + getWidth(), other.getX() + other.getWidth()) - left;
        int height = Math.min(getY() + getHeight(), other.getY() + other.getHeight()) - top;
        if (!isVisible() || !other.isVisible() || width <= 0 || height <= 0)
        {
            return false;
        }
        if (!pixelLevel)
        {
            return true;
        }
        int[] mine = pixels(left, top, width, height);
        int[] theirs = other.pixels(left, top, width, height);
        for (int i = 0; i < mine.length; i++)
        {
            if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0)
            {
                return true;
            }
        }
        return false;
    }
}
