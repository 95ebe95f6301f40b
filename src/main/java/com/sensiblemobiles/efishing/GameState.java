/*
 * Lays the levels out as rows under the soft-key bar, paints them with the selected row
 * highlighted, and moves the highlight and the scroll on keys, taps and drags. Each row's screen y
 * is top() + index * rowHeight() - scrollY, and a tap's y is turned back into a row by the same
 * formula. Choosing copies the selected row into the static level and switches the canvas to its
 * game state. scrollY is kept between 0 and the scroll that brings the last row to the bottom
 * edge.
 */
package com.sensiblemobiles.efishing;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.GameCanvas;

/**
 * The fishing screen: the list of levels below the soft-key bar, one highlighted. Choosing a row
 * starts the game on that level.
 */
public class GameState
{
    /**
     * The current level index, from 0.
     */
    public static int level;
    private int width;
    private int height;
    private int levels;
    private GameCanvas canvas;
    /**
     * Index of the highlighted row; keys keep it from 0 to levels - 1.
     */
    int selected;
    /**
     * How far the list is scrolled up, in pixels.
     */
    int scrollY;
    /**
     * The y of the last press or drag, so a drag scrolls by how far the finger moved since then.
     */
    private int lastY;

    public GameState(int width, int height, int levels, GameCanvas canvas)
    {
        this.width = width;
        this.height = height;
        this.levels = levels;
        this.canvas = canvas;
    }

    private int rowHeight()
    {
        // The default font's height plus 8 px, so a label drawn 4 px down has 4 px above and below
        // it.
        return Font.getDefaultFont().getHeight() + 8;
    }

    private int top()
    {
        return this.canvas.softKeys.getBaseY() + 10;
    }

    private void scrollTo(int y)
    {
        // The scroll that puts the last row's bottom on the screen's bottom edge: with top 40, 14
        // rows of 24 px and height 320 it is 40 + 336 - 320 = 56. A list that fits gives 0, so it
        // never scrolls.
        int most = Math.max(0, top() + this.levels * rowHeight() - this.height);
        this.scrollY = Math.max(0, Math.min(most, y));
    }

    private void choose()
    {
        level = this.selected;
        this.canvas.state = this.canvas.stateGame;
    }

    public void paint(Graphics g)
    {
        g.setColor(0x003060);
        g.fillRect(0, 0, this.width, this.height);
        g.setFont(Font.getDefaultFont());
        for (int i = 0; i < this.levels; i++)
        {
            int y = top() + i * rowHeight() - this.scrollY;
            if (i == this.selected)
            {
                g.setColor(0xFFCC00);
                g.fillRect(10, y, this.width - 20, rowHeight() - 2);
                g.setColor(0x000000);
            }
            else
            {
                g.setColor(0xFFFFFF);
            }
            g.drawString("Level " + (i + 1), this.width / 2, y + 4, Graphics.TOP | Graphics.HCENTER);
        }
    }

    public void onKeyPressed(int keyCode)
    {
        if (keyCode == -1 && this.selected > 0)
        {
            this.selected--;
        }
        else if (keyCode == -2 && this.selected < this.levels - 1)
        {
            this.selected++;
        }
        else if (keyCode == -5)
        {
            choose();
            // Returns before the scroll step, as the screen has already changed to the game.
            return;
        }
        // keep the highlighted row in view
        int rowTop = top() + this.selected * rowHeight();
        // A row above the list's top is scrolled to sit at the top; a row past the bottom is
        // scrolled so its bottom meets the screen's bottom edge.
        if (rowTop - this.scrollY < top())
        {
            scrollTo(rowTop - top());
        }
        else if (rowTop + rowHeight() - this.scrollY > this.height)
        {
            scrollTo(rowTop + rowHeight() - this.height);
        }
    }

    /**
     * A tap highlights its row; a tap on the highlighted row chooses it.
     */
    public void onPointerPressed(int x, int y)
    {
        this.lastY = y;
        // Integer division rounds toward zero, so a tap up to a row above top() would still give
        // row 0; the y < top() test below drops such taps.
        int row = (y - top() + this.scrollY) / rowHeight();
        if (y < top() || row >= this.levels)
        {
            return;
        }
        if (row == this.selected)
        {
            choose();
        }
        this.selected = row;
    }

    public void onPointerDragged(int y)
    {
        // Moving the finger up scrolls the list down: from 250 to 100 asks for 150 px more, which
        // scrollTo then clamps.
        scrollTo(this.scrollY + this.lastY - y);
        this.lastY = y;
    }
}
