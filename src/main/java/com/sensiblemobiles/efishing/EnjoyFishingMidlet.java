package com.sensiblemobiles.efishing;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;

/**
 * The MIDlet: makes the one GameCanvas and shows it.
 */
public class EnjoyFishingMidlet extends MIDlet
{
    public static EnjoyFishingMidlet midlet;
    public static boolean isRFWP = false;
    /**
     * GameCanvas sets 2 when it paints; its BACK command acts only then.
     */
    public static int currentScreen;

    public static boolean isNokiaAsha501()
    {
        String platform = System.getProperty("microedition.platform");
        return platform != null && platform.startsWith("Nokia501");
    }

    protected void startApp()
    {
        if (midlet == null)
        {
            midlet = this;
            new GameCanvas();
        }
        Display.getDisplay(this).setCurrent(GameCanvas.instance);
    }

    /**
     * Shows the main canvas: GameCanvas on its first screen, the fishing screen.
     */
    public void callMainCanvas()
    {
        GameCanvas.instance.state = GameCanvas.instance.stateFishing;
        Display.getDisplay(this).setCurrent(GameCanvas.instance);
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }
}
