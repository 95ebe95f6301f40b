/*
 * Tests for the fishing screen's level list and for HintBox, driven by keys, taps and drags on the
 * emulator's thread. Each test that chooses a level then checks which walkers the scene enabled
 * and the speed they all share. fishingScreen first puts the highlight on Level 1 and the scroll
 * at 0, so a row's y is top + index * rowHeight.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sensiblemobiles.efishing.GameState;
import com.sensiblemobiles.efishing.HintBox;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class GameStateTest extends Emulator
{
    /**
     * The first tap highlights the row and the second chooses it; the paint lets the chosen level
     * start.
     */
    private static void tapTwice(int y)
    {
        canvas.pointerPressed(120, y);
        canvas.pointerPressed(120, y);
        paint(1);
    }

    @Test
    public void keysChooseALevelLaidOutAsStageLayoutLaysIt() throws Exception
    {
        run(() -> {
            fishingScreen();
            // Three Downs from Level 1 reach index 3, and -5 chooses it.
            keys(-2, -2, -2, -5);
            assertEquals(canvas.stateGame, canvas.state);
            assertEquals(3, GameState.level);
            assertEquals(1, scene.fishEnabled);
            assertEquals(0, scene.eagleEnabled);
            assertEquals(1, FishJumper.speed);
        });
    }

    @Test
    public void twoTapsOnARowChooseIt() throws Exception
    {
        run(() -> {
            fishingScreen();
            // The same height that GameState gives a row.
            int rowHeight = Font.getDefaultFont().getHeight() + 8;
            // With no scroll, (7 * rowHeight + 4) / rowHeight is row 7.
            tapTwice(canvas.softKeys.getBaseY() + 10 + 7 * rowHeight + 4);
            assertEquals(canvas.stateGame, canvas.state);
            assertEquals(7, GameState.level);
            assertEquals(1, scene.fishEnabled);
            assertEquals(1, scene.eagleEnabled);
            assertEquals(2, FishJumper.speed);
        });
    }

    @Test
    public void dragBringsTheLastLevelIntoReach() throws Exception
    {
        run(() -> {
            fishingScreen();
            // Half a row above the 320 px bottom edge.
            int bottomRow = 320 - (Font.getDefaultFont().getHeight() + 8) / 2;
            // before a drag the bottom row is Level 13
            tapTwice(bottomRow);
            assertEquals(12, GameState.level);
            fishingScreen();
            canvas.pointerPressed(120, 250);
            // The drag asks for 150 px of scroll; scrollTo clamps it so that the last row ends at
            // the bottom edge, which puts bottomRow inside that row.
            canvas.pointerDragged(120, 100);
            tapTwice(bottomRow);
            assertEquals(canvas.stateGame, canvas.state);
            assertEquals(13, GameState.level);
            assertEquals(1, scene.superZombieEnabled);
        });
    }

    @Test
    public void hintBoxWrapsAndScrollsToItsLastLineAndNoFurther() throws Exception
    {
        run(() -> {
            HintBox box = new HintBox();
            // 60 px wide and two lines high.
            box.setSize(60, Font.getDefaultFont().getHeight() * 2);
            box.setText("Kill 10 Eagles and 10 Zombies to complete this level.");
            Vector lines = (Vector) field(box, "lines");
            assertTrue(lines.size() > 2);
            for (int i = 0; i < lines.size(); i++)
            {
                String line = (String) lines.elementAt(i);
                // A line may be wider than the box only when it is a single word.
                assertTrue(line, Font.getDefaultFont().stringWidth(line) <= 60 || line.indexOf(' ') < 0);
            }
            for (int i = 0; i < 10; i++)
            {
                box.scrollDown();
            }
            // Ten Downs stop at size - 2, with the last two lines showing.
            assertEquals(lines.size() - 2, field(box, "firstLine"));
            box.scrollUp();
            assertEquals(lines.size() - 3, field(box, "firstLine"));
        });
    }
}
