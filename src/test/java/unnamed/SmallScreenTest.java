/*
 * Runs the game on a 176 by 208 screen and checks, within one Emulator.run call, scaled art, eagle
 * movement, aim turning and the level-up overlay.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class SmallScreenTest
{

    @Test
    public void underTwoHundredFortyWideArtIsScaledAndEnemiesSlowDown() throws Exception
    {
        Emulator.start(176, 208);
        FishingScene scene = Emulator.scene;
        Emulator.run(() -> {
            // Expected width is five times ImageUtil.percent(12, 208), so it follows the 208-pixel
            // height.
            assertEquals(ImageUtil.percent(12, 208) * 5, scene.eagleSheetImage.getWidth());
            // the zombies keep their own art, e3.png
            int[] rgb = new int[1];
            scene.fishImage.getRGB(rgb, 0, 1, 0, 0, 1, 1);
            assertEquals(0x643C78, rgb[0] & 0xFFFFFF);
            Emulator.play(0);
            Enemy eagle = ((Enemy[]) Emulator.field(scene, "eagles"))[0];
            int x = eagle.x;
            Emulator.paint(6);
            // Six paints move the first eagle left by exactly one Enemy.speed.
            assertEquals(x - Enemy.speed, eagle.x);
            // the aim turns 5 degrees a paint
            scene.aimAngle = 0.0F;
            Emulator.canvas.keyPressed(-2);
            Emulator.paint(1);
            Emulator.canvas.keyReleased(-2);
            assertEquals(5.0F, scene.aimAngle, 0.01F);
            // the level-up overlay spans the width, a quarter of the height
            scene.eagleCount = 10;
            Emulator.paint(2);
            // Rows 79 and 129 lie inside the band centred on 104, half of 208, at both edge
            // columns; row 77 lies above it.
            assertEquals(0x005AC8, Emulator.pixel(0, 104 - 25));
            assertEquals(0x005AC8, Emulator.pixel(175, 104 + 25));
            assertNotEquals(0x005AC8, Emulator.pixel(0, 104 - 27));
        });
    }
}
