package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.sensiblemobiles.efishing.GameSettings;
import com.sensiblemobiles.efishing.GameState;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameCanvasTest
{
    private static GameCanvas canvas;
    private static FishingScene scene;

    @BeforeClass
    public static void start() throws Exception
    {
        Emulator.start(240, 320);
        canvas = Emulator.canvas;
        scene = Emulator.scene;
    }

    private static String objective() throws Exception
    {
        return (String) Emulator.field(canvas.hintBox, "text");
    }

    /**
     * Leaves the info screen: it stays through paints until a key ends it.
     */
    private static void throughInfo(int key)
    {
        Emulator.paint(3);
        assertEquals(3, canvas.state);
        Emulator.keys(key);
        Emulator.paint(1);
    }

    @Test
    public void leftSoftKeyPausesAndResumes() throws Exception
    {
        Emulator.run(() -> {
            Emulator.play(0);
            Emulator.keys(-6);
            assertNotEquals(canvas.stateGame, canvas.state);
            Emulator.keys(-6);
            assertEquals(canvas.stateGame, canvas.state);
        });
    }

    @Test
    public void backLeadsThroughTheInfoScreenToTheFishingScreen() throws Exception
    {
        Emulator.run(() -> {
            Emulator.play(2);
            Emulator.keys(-7);
            throughInfo(-5);
            assertEquals(canvas.stateFishing, canvas.state);
            // a tap on the bottom-right zone is Back too, and a touch ends the info screen
            Emulator.play(2);
            canvas.pointerPressed(235, 315);
            Emulator.paint(3);
            canvas.pointerPressed(120, 160);
            Emulator.paint(1);
            assertEquals(canvas.stateFishing, canvas.state);
        });
    }

    @Test
    public void levelGoalLeadsToTheNextLevelsObjective() throws Exception
    {
        Emulator.run(() -> {
            Emulator.play(0);
            scene.eagleCount = 10;
            Emulator.paint(1);
            assertEquals(canvas.stateLevelUp, canvas.state);
            Emulator.keys(-6);
            throughInfo(-5);
            assertEquals(canvas.stateObjective, canvas.state);
            assertEquals(1, GameState.level);
            assertEquals("Kill 15 Eagles to complete this level", objective());
            // Skip plays the new level
            Emulator.keys(-6);
            assertEquals(canvas.stateGame, canvas.state);
            assertEquals(2, Enemy.speed);
        });
    }

    @Test
    public void lastLevelsGoalCompletesTheGame() throws Exception
    {
        Emulator.run(() -> {
            Emulator.play(13);
            scene.superZombieCount = 3;
            Emulator.paint(1);
            assertEquals(canvas.stateExit, canvas.state);
            // only Back leaves it
            Emulator.keys(-6);
            assertEquals(canvas.stateExit, canvas.state);
        });
    }

    @Test
    public void eagleAtFifteenPerCentEndsTheGameAndTryAgainReplaysTheLevel() throws Exception
    {
        Emulator.run(() -> {
            Emulator.play(6);
            Enemy eagle = ((Enemy[]) Emulator.field(scene, "eagles"))[0];
            eagle.x = ImageUtil.percent(240, 15);
            Emulator.paint(1);
            assertEquals(canvas.stateGameOver, canvas.state);
            Emulator.keys(-6);
            throughInfo(-5);
            assertEquals(canvas.stateObjective, canvas.state);
            assertEquals(6, GameState.level);
            assertEquals("Kill 15 Eagles to complete this level", objective());
        });
    }

    @Test
    public void upSelectsTheSoftKeyBarUnlessLocked() throws Exception
    {
        Emulator.run(() -> {
            Emulator.play(0);
            Emulator.keys(-6, -1);
            assertEquals(0xFFFFFF, Emulator.pixel(120, 2));
            GameSettings.softKeysLocked = true;
            Emulator.keys(-2, -1);
            GameSettings.softKeysLocked = false;
            assertEquals(0xC0C0C0, Emulator.pixel(120, 2));
        });
    }
}
