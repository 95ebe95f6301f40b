package unnamed;

import static org.junit.Assert.assertTrue;

import com.sensiblemobiles.efishing.EnjoyFishingMidlet;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;

/**
 * Starts the MIDlet in MicroEmulator's Headless host, as the start command does, and runs test
 * steps on the emulator's event thread, so that they fall between the repaint timer's paints.
 * Test classes that extend it run on a 240 x 320 screen.
 */
public class Emulator
{
    public static GameCanvas canvas;
    static FishingScene scene;
    private static Image screen;

    public interface Step
    {
        void run() throws Exception;
    }

    @BeforeClass
    public static void startOnTheSmallDesignScreen() throws Exception
    {
        start(240, 320);
    }

    public static void start(int width, int height) throws Exception
    {
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "" + width,
                "" + height, EnjoyFishingMidlet.class.getName()});
        for (int i = 0; i < 200 && EnjoyFishingMidlet.currentScreen != 2; i++)
        {
            Thread.sleep(50);
        }
        assertTrue("the canvas never painted", EnjoyFishingMidlet.currentScreen == 2);
        canvas = GameCanvas.instance;
        scene = (FishingScene) field(canvas, "gameWorld");
        screen = Image.createImage(width, height);
    }

    public static void run(final Step step) throws Exception
    {
        final Throwable[] failure = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(EnjoyFishingMidlet.midlet).callSerially(() -> {
            try
            {
                step.run();
            }
            catch (Throwable t)
            {
                failure[0] = t;
            }
            done.countDown();
        });
        assertTrue("the emulator's thread did not run the step", done.await(20, TimeUnit.SECONDS));
        if (failure[0] instanceof Exception)
        {
            throw (Exception) failure[0];
        }
        if (failure[0] != null)
        {
            throw (Error) failure[0];
        }
    }

    /**
     * Paints the canvas n times into an off-screen image, as the repaint timer would.
     */
    public static void paint(int n)
    {
        for (int i = 0; i < n; i++)
        {
            canvas.paint(screen.getGraphics());
        }
    }

    /**
     * The colour that the last paint left at (x, y).
     */
    public static int pixel(int x, int y)
    {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /**
     * Presses and lets go of each key in turn, with a paint after each.
     */
    public static void keys(int... codes)
    {
        for (int code : codes)
        {
            canvas.keyPressed(code);
            canvas.keyReleased(code);
            paint(1);
        }
    }

    public static Object field(Object owner, String name) throws Exception
    {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Goes Back to the fishing screen, its highlight on Level 1 and the list at its top.
     */
    static void fishingScreen()
    {
        canvas.keyPressed(-7);
        EnjoyFishingMidlet.midlet.callMainCanvas();
        for (int i = 0; i < 13; i++)
        {
            keys(-1);
        }
    }

    /**
     * Chooses the level on the fishing screen by keys.
     */
    static void play(int level)
    {
        fishingScreen();
        for (int i = 0; i < level; i++)
        {
            keys(-2);
        }
        canvas.keyPressed(-5);
        // fire chose the level and, reaching the game too, fired a shot
        scene.shotState = 0;
        paint(5);
    }
}
