package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest
{

    @Test
    public void startOpensOnTheFishingScreenWithTheBarOnTop() throws Exception
    {
        Emulator.start(240, 320);
        Emulator.run(() -> {
            assertEquals(Emulator.canvas.stateFishing, Emulator.canvas.state);
            Emulator.paint(1);
            assertEquals(0xC0C0C0, Emulator.pixel(120, 2));
        });
    }
}
