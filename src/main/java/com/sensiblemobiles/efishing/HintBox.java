/*
 * Breaks text at spaces into lines that fit the box's width in the default font, keeps them in a
 * Vector, and paints as many lines as the height holds, starting at firstLine. setText rebuilds
 * the lines and resets the scroll, and setSize re-runs it on the stored text, so the lines always
 * match the latest width. The scroll methods keep firstLine from 0 up to the line count minus the
 * visible lines.
 */
package com.sensiblemobiles.efishing;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A box of text wrapped at spaces to its width, scrolled a line at a time.
 */
public class HintBox
{
    public int color;
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Starts empty, so a setSize before any setText wraps nothing.
     */
    private String text = "";
    private Vector lines = new Vector();
    /**
     * Index of the top line shown.
     */
    private int firstLine;

    public void setPosition(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public void setSize(int w, int h)
    {
        this.width = w;
        this.height = h;
        setText(this.text);
    }

    public void setText(String text)
    {
        this.text = text;
        this.firstLine = 0;
        this.lines.removeAllElements();
        Font font = Font.getDefaultFont();
        String line = "";
        int start = 0;
        while (start < text.length())
        {
            int end = text.indexOf(' ', start);
            if (end < 0)
            {
                end = text.length();
            }
            String word = text.substring(start, end);
            String joined = line.length() == 0 ? word : line + " " + word;
            // A word joins an empty line even when wider than the box, so one overlong word gets a
            // line of its own that runs past the width.
            if (line.length() > 0 && font.stringWidth(joined) > this.width)
            {
                this.lines.addElement(line);
                joined = word;
            }
            line = joined;
            // Skips the space; after the last word start becomes length + 1 and the loop ends.
            start = end + 1;
        }
        // Adds the last, unfinished line; empty text leaves no lines.
        if (line.length() > 0)
        {
            this.lines.addElement(line);
        }
    }

    private int visibleLines()
    {
        // At least one line, even when the height is less than a font line.
        return Math.max(1, this.height / Font.getDefaultFont().getHeight());
    }

    public void scrollUp()
    {
        if (this.firstLine > 0)
        {
            this.firstLine--;
        }
    }

    public void scrollDown()
    {
        // Stops once the last line is on view: with 5 lines and 2 visible, firstLine goes no
        // further than 3.
        if (this.firstLine + visibleLines() < this.lines.size())
        {
            this.firstLine++;
        }
    }

    public void paint(Graphics g)
    {
        Font font = Font.getDefaultFont();
        g.setFont(font);
        g.setColor(this.color);
        int last = Math.min(this.lines.size(), this.firstLine + visibleLines());
        for (int i = this.firstLine; i < last; i++)
        {
            g.drawString((String) this.lines.elementAt(i), this.x, this.y + (i - this.firstLine) * font.getHeight(),
                    Graphics.TOP | Graphics.LEFT);
        }
    }
}
