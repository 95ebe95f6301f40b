/*
 * Stand-in for the smapps soft-key bar library, which no package registry serves: only what the
 * game calls, drawing a plain bar across the top and a plain info page.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * A bar across the top of a canvas, and a full-screen info page that stays until a key or a touch
 * ends it.
 */
public class SoftKeyBar
{
    private int width;
    private int height;
    private SoftKeyListener listener;
    private int color;
    private boolean selected;
    private boolean infoMode;
    private boolean infoEnded;

    private SoftKeyBar(int width, int height, SoftKeyListener listener)
    {
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    public static SoftKeyBar create(MIDlet midlet, int width, int height, SoftKeyListener listener, Canvas canvas, boolean rfwp)
    {
        return new SoftKeyBar(width, height, listener);
    }

    /**
     * This bar looks and acts the same, active or not.
     */
    public void setActive(boolean active)
    {
    }

    public void setColor(int color)
    {
        this.color = color;
    }

    /**
     * This bar draws on the Graphics that it is handed, whatever the canvas.
     */
    public void attach(Canvas canvas)
    {
    }

    public int getBarHeight()
    {
        return Font.getDefaultFont().getHeight() + 6;
    }

    /**
     * The first y below the bar.
     */
    public int getBaseY()
    {
        return getBarHeight();
    }

    public void paint(Graphics g, int x, int y)
    {
        g.setColor(this.selected ? 0xFFFFFF : this.color);
        g.fillRect(x, y, this.width, getBarHeight());
        g.setColor(0x000000);
        g.drawLine(x, y + getBarHeight() - 1, x + this.width, y + getBarHeight() - 1);
    }

    /**
     * Selects or deselects the bar; the second flag names the right-hand key, which this bar does
     * not have.
     */
    public void select(boolean selected, boolean right)
    {
        if (this.selected != selected)
        {
            this.selected = selected;
            this.listener.requestRepaint();
        }
    }

    /**
     * Turning info mode on starts a new info page; a key or touch that came before it does not end
     * it.
     */
    public void setInfoMode(boolean infoMode)
    {
        if (infoMode && !this.infoMode)
        {
            this.infoEnded = false;
        }
        this.infoMode = infoMode;
    }

    public void handleKey(int keyCode)
    {
        endInfo();
    }

    public void pointerPressed(int x, int y)
    {
        endInfo();
    }

    private void endInfo()
    {
        if (this.infoMode && !this.infoEnded)
        {
            this.infoEnded = true;
            this.listener.requestRepaint();
        }
    }

    /**
     * Draws the info page and the bar; false once a key or touch has ended the page.
     */
    public boolean paintInfo(Graphics g)
    {
        if (this.infoEnded)
        {
            return false;
        }
        g.setColor(0x202020);
        g.fillRect(0, 0, this.width, this.height);
        paint(g, 0, 0);
        g.setColor(0xFFFFFF);
        g.setFont(Font.getDefaultFont());
        g.drawString("Info", this.width / 2, this.height / 2, Graphics.BASELINE | Graphics.HCENTER);
        g.drawString("Press any key", this.width / 2, this.height / 2 + 20, Graphics.TOP | Graphics.HCENTER);
        return true;
    }
}
