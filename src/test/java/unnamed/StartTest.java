/*
 * Checks that a default start lands in the fishing state and that one paint puts the gray bar at
 * the top.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends Emulator
{

    @Test
    public void startOpensOnTheFishingScreenWithTheBarOnTop() throws Exception
    {
        run(() -> {
            assertEquals(canvas.stateFishing, canvas.state);
            paint(1);
            assertEquals(0xC0C0C0, pixel(120, 2));
        });
    }
}
