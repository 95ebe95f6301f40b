/*
 * Tests for aiming, shots, zombies and the image and random helpers, each run on the emulator's
 * thread after play has chosen a level. The tests set scene and walker fields directly, such as
 * the shot's position and state or a walker's x, and then paint a counted number of times. The
 * assertions therefore pin down how many paints each effect takes, such as a splash or a kill
 * being counted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class FishingSceneTest extends Emulator
{
    /**
     * Puts the shot on the centre of the target, on screen, and lets it fly for one paint.
     */
    private static void shootAt(Sprite target)
    {
        // A sprite takes its posX only when painted, so this paint moves it to where the test just
        // put it before its box is read.
        paint(1);
        scene.cannonX = target.getX() + target.getWidth() / 2;
        scene.cannonY = target.getY() + target.getHeight() / 2;
        // 1 is a shot in flight, as the tap test reads after firing.
        scene.shotState = 1;
        paint(1);
    }

    private static void tap(int x, int y)
    {
        // Each tap starts from a waiting shot at (40, 150), so every aim is measured from one
        // known point.
        scene.shotState = 0;
        scene.cannonX = 40;
        scene.cannonY = 150;
        canvas.pointerPressed(x, y);
    }

    @Test
    public void tapAimsAtThePointAndFiresOnlyToTheRight() throws Exception
    {
        run(() -> {
            play(0);
            // aims are measured from 45 px above the shot
            tap(140, 205);
            assertEquals(45.0F, scene.aimAngle, 0.01F);
            assertEquals(1, scene.shotState);
            // 100 right and 58 up is about -30.11 degrees, which reads as 360 - 30.11 = 329.89.
            tap(140, 47);
            assertEquals(329.89F, scene.aimAngle, 0.01F);
            assertEquals(1, scene.shotState);
            // 45 degrees up is past the highest aim that fires
            tap(140, 5);
            assertEquals(315.0F, scene.aimAngle, 0.01F);
            assertEquals(0, scene.shotState);
            // 40 px to the left on the same level is 180 degrees, and left aims do not fire.
            tap(0, 105);
            assertEquals(180.0F, scene.aimAngle, 0.01F);
            assertEquals(0, scene.shotState);
            // a shot that leaves the screen waits at the pivot again
            tap(140, 205);
            // Twenty paints are enough for this shot to leave the screen and come back to rest.
            paint(20);
            assertEquals(0, scene.shotState);
            assertEquals(scene.pivotX, scene.cannonX);
        });
    }

    @Test
    public void holdingUpTurnsTheAimUntilLetGo() throws Exception
    {
        run(() -> {
            play(0);
            // Starts from 0 so that the turn can be read directly off the angle.
            scene.aimAngle = 0.0F;
            canvas.keyPressed(-1);
            // Two paints with Up held turn the aim by 20 degrees.
            paint(2);
            assertEquals(-20.0F, scene.aimAngle, 0.01F);
            canvas.keyReleased(-1);
            paint(2);
            assertEquals(-20.0F, scene.aimAngle, 0.01F);
        });
    }

    @Test
    public void hitZombieCountsOnceItsSplashHasPlayed() throws Exception
    {
        run(() -> {
            play(3);
            FishJumper zombie = ((FishJumper[]) field(scene, "fishes"))[0];
            // x 120 is on screen and well past the 36 px at which walking ends the game.
            zombie.posX = 120;
            shootAt(zombie.sprite);
            assertEquals(1, zombie.splashing);
            // The splash counts at its sixteenth step, so fifteen paints after the hit leave the
            // count at 0 and one more raises it.
            paint(15);
            assertEquals(0, scene.zombieCount);
            paint(1);
            assertEquals(1, scene.zombieCount);
            assertEquals(0, zombie.splashing);
        });
    }

    @Test
    public void superZombieDiesOnTheFifthHitAndItsLifeBarShrinks() throws Exception
    {
        run(() -> {
            play(10);
            Fish superZombie = (Fish) field(scene, "superZombie");
            superZombie.posX = 120;
            for (int hit = 1; hit <= 4; hit++)
            {
                shootAt(superZombie.sprite);
                assertEquals(hit, superZombie.hits);
            }
            paint(1);
            // a fifth of the 40 px bar is left
            int barY = superZombie.posY - 4;
            // Four hits leave 40 * (5 - 4) / 5 = 8 px of bar from posX, so column 7 is its last
            // green pixel and column 9 is past it; posY - 4 lies inside the bar, whose bottom edge
            // is at posY - 2.
            assertEquals(0x00DC00, pixel(superZombie.posX + 7, barY));
            assertNotEquals(0x00DC00, pixel(superZombie.posX + 9, barY));
            shootAt(superZombie.sprite);
            // The fifth hit puts hits back to 0.
            assertEquals(0, superZombie.hits);
            // The super zombie's kill is counted on the fifteenth paint after the hit.
            paint(14);
            assertEquals(0, scene.superZombieCount);
            paint(1);
            assertEquals(1, scene.superZombieCount);
        });
    }

    @Test
    public void zombieAtFifteenPerCentEndsTheGame() throws Exception
    {
        run(() -> {
            play(3);
            ((FishJumper[]) field(scene, "fishes"))[0].posX = ImageUtil.percent(240, 15);
            // percent(240, 15) is 36, and walk only steps a walker whose x is above that, so this
            // paint ends the game.
            paint(1);
            assertEquals(canvas.stateGameOver, canvas.state);
        });
    }

    @Test
    public void rotateKeepsTheSizeAndTurnsClockwise() throws Exception
    {
        run(() -> {
            int[] pixels = new int[25];
            java.util.Arrays.fill(pixels, 0xFF000000);
            // A red pixel at column 4, row 2, right of the centre (2, 2).
            pixels[2 * 5 + 4] = 0xFFFF0000;
            Image turned = ImageUtil.rotate(Image.createRGBImage(pixels, 5, 5, true), 90.0F);
            assertEquals(5, turned.getWidth());
            assertEquals(5, turned.getHeight());
            turned.getRGB(pixels, 0, 5, 0, 0, 5, 5);
            // right of the centre turns to below it
            assertEquals(0xFFFF0000, pixels[4 * 5 + 2]);
            // The red's old place (4, 2) now reads the source pixel (2, 0), which is black.
            assertEquals(0xFF000000, pixels[2 * 5 + 4]);
            // a corner that no source pixel reaches is transparent
            ImageUtil.rotate(Image.createRGBImage(pixels, 5, 5, true), 45.0F).getRGB(pixels, 0, 5, 0, 0, 5, 5);
            // At 45 degrees the corner (0, 0) reads source x floor(2 - 2.83 + 0.5) = -1, outside
            // the image, so it stays zero, alpha included.
            assertEquals(0, pixels[0] >>> 24);
        });
    }

    @Test
    public void randomWithReversedBoundsStaysBetweenThem()
    {
        for (int i = 0; i < 200; i++)
        {
            // 0 + f * -20 lies in (-20, 0], and the cast cuts toward zero, so values run from -19
            // to 0.
            int value = RandomUtil.randomInRange(0, -20);
            assertTrue(value <= 0 && value >= -20);
        }
    }
}
