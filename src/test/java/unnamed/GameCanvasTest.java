/*
 * Tests for moving between screens, driven by key codes and taps on the emulator's thread: pause,
 * Back, the info screen, level up, game over, finishing the game and the soft-key bar. To reach a
 * goal, tests set the scene's kill counters directly and then paint once so the canvas can react.
 * Static values such as GameState.level, Enemy.speed and GameSettings.softKeysLocked stay set from
 * one test to the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.sensiblemobiles.efishing.GameSettings;
import com.sensiblemobiles.efishing.GameState;

import org.junit.Test;

public class GameCanvasTest extends Emulator
{
    private static String objective() throws Exception
    {
        // The objective text held by the hint box, read by reflection.
        return (String) field(canvas.hintBox, "text");
    }

    /**
     * Leaves the info screen: it stays through paints until a key ends it.
     */
    private static void throughInfo(int key)
    {
        // Three paints show that the info screen, state 3, does not end by itself.
        paint(3);
        assertEquals(3, canvas.state);
        keys(key);
        paint(1);
    }

    @Test
    public void leftSoftKeyPausesAndResumes() throws Exception
    {
        run(() -> {
            play(0);
            // -6 is the left soft key; a second press resumes.
            keys(-6);
            assertNotEquals(canvas.stateGame, canvas.state);
            keys(-6);
            assertEquals(canvas.stateGame, canvas.state);
        });
    }

    @Test
    public void backLeadsThroughTheInfoScreenToTheFishingScreen() throws Exception
    {
        run(() -> {
            play(2);
            // -7 is Back, which shows the info screen before the fishing screen.
            keys(-7);
            throughInfo(-5);
            assertEquals(canvas.stateFishing, canvas.state);
            // a tap on the bottom-right zone is Back too, and a touch ends the info screen
            play(2);
            // A tap near the bottom-right corner of the 240 x 320 screen.
            canvas.pointerPressed(235, 315);
            paint(3);
            canvas.pointerPressed(120, 160);
            paint(1);
            assertEquals(canvas.stateFishing, canvas.state);
        });
    }

    @Test
    public void levelGoalLeadsToTheNextLevelsObjective() throws Exception
    {
        run(() -> {
            play(0);
            // Ten eagle kills meet the first level's goal.
            scene.eagleCount = 10;
            paint(1);
            assertEquals(canvas.stateLevelUp, canvas.state);
            // The left soft key on the level-up screen goes on through the info screen to the next
            // level's objective.
            keys(-6);
            throughInfo(-5);
            assertEquals(canvas.stateObjective, canvas.state);
            assertEquals(1, GameState.level);
            assertEquals("Kill 15 Eagles to complete this level", objective());
            // Skip plays the new level
            keys(-6);
            assertEquals(canvas.stateGame, canvas.state);
            // Enemy.speed is 2 on the second level.
            assertEquals(2, Enemy.speed);
        });
    }

    @Test
    public void eagleKillsPastTheGoalStillCompleteTheLevel() throws Exception
    {
        run(() -> {
            play(7);
            // One eagle past the goal still completes the level.
            scene.eagleCount = 11;
            scene.zombieCount = 10;
            paint(1);
            assertEquals(canvas.stateLevelUp, canvas.state);
        });
    }

    @Test
    public void lastLevelsGoalCompletesTheGame() throws Exception
    {
        run(() -> {
            play(13);
            // Three super zombie kills on the last level finish the game.
            scene.superZombieCount = 3;
            paint(1);
            assertEquals(canvas.stateExit, canvas.state);
            // only Back leaves it
            keys(-6);
            assertEquals(canvas.stateExit, canvas.state);
        });
    }

    @Test
    public void eagleAtFifteenPerCentEndsTheGameAndTryAgainReplaysTheLevel() throws Exception
    {
        run(() -> {
            play(6);
            Enemy eagle = ((Enemy[]) field(scene, "eagles"))[0];
            // 36 px, at which an eagle's step ends the game.
            eagle.x = ImageUtil.percent(240, 15);
            paint(1);
            assertEquals(canvas.stateGameOver, canvas.state);
            // The left soft key on game over tries the same level again, so GameState.level stays
            // 6.
            keys(-6);
            throughInfo(-5);
            assertEquals(canvas.stateObjective, canvas.state);
            assertEquals(6, GameState.level);
            assertEquals("Kill 15 Eagles to complete this level", objective());
        });
    }

    @Test
    public void upSelectsTheSoftKeyBarUnlessLocked() throws Exception
    {
        run(() -> {
            play(0);
            // Pause, then Up; white at (120, 2) shows the soft-key bar selected.
            keys(-6, -1);
            assertEquals(0xFFFFFF, pixel(120, 2));
            GameSettings.softKeysLocked = true;
            // Down moves off the bar, and with the lock Up does not select it again; the lock is
            // cleared before the assertion so that a failure cannot leave it on for later tests.
            keys(-2, -1);
            GameSettings.softKeysLocked = false;
            assertEquals(0xC0C0C0, pixel(120, 2));
        });
    }
}
