package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Holds the fire sound's player and plays it while sound is on.
 */
final public class LoopPlayerListener implements PlayerListener
{
    /**
     * 1 is sound on, the default.
     */
    public byte soundOn = 1;
    public Player player;

    /**
     * Plays p from its start, loopCount times. Nothing happens without a player, as on a device
     * that makes none for the clip.
     */
    public void loopPlayback(int loopCount, Player p)
    {
        if (p == null || this.soundOn != 1)
        {
            return;
        }
        try
        {
            p.stop();
            p.setMediaTime(0);
            p.setLoopCount(loopCount);
            p.start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void playerUpdate(Player player, String event, Object eventData)
    {
    }
}
