package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Zombie that walks left toward the player; reaching 15% of the screen width ends the game. A hit
 * zombie splashes where it was hit and counts once the splash has played.
 */
final public class FishJumper
{
    int posX;
    int posY;
    /**
     * 1 while the splash plays, else 0.
     */
    byte splashing;
    public Sprite sprite;
    public Sprite splashSprite;
    private byte tick;
    private byte splashTick;
    private FishingScene owner;
    /**
     * Static, so every zombie shares one speed.
     */
    public static int speed = 1;

    public FishJumper(Image image, int x, int y, int frameCount, FishingScene owner)
    {
        // The image is split into 3 equal-width frames.
        this.sprite = new Sprite(image, image.getWidth() / 3, image.getHeight());
        this.sprite.setRefPixelPosition(x, y);
        // The splash is frames 0 to 4 of the scene's kill sheet.
        this.splashSprite = new Sprite(owner.eagleSheetImage, owner.eagleSheetImage.getWidth() / 5, owner.eagleSheetImage.getHeight());
        this.posX = x;
        this.posY = y;
        this.owner = owner;
    }

    public void paint(Graphics g)
    {
        if (this.splashing == 1)
        {
            // frames 0 to 4 of the splash, a step every fourth paint; the kill counts after frame 4
            this.splashTick += 1;
            this.splashSprite.setFrame(this.splashTick / 4);
            this.splashSprite.paint(g);
            if (this.splashTick == 16)
            {
                this.owner.zombieCount++;
                this.splashing = 0;
                this.splashTick = 0;
            }
        }
        // a walking frame every fourth paint, frames 0 to 2
        this.tick = (byte) ((this.tick + 1) % 12);
        this.sprite.setFrame(this.tick / 4);
        this.posX = walk(this.posX, speed, this.owner);
        this.sprite.setRefPixelPosition(this.posX, this.posY);
        if (this.posX > -10 && GameCanvas.screenWidth > this.posX)
        {
            this.sprite.paint(g);
        }
    }

    /**
     * One step left from x. At 15% of the screen width the walker respawns off-screen to the
     * right, between one and two screen widths, and the game is over.
     */
    static int walk(int x, int step, FishingScene owner)
    {
        if (x > ImageUtil.percent(GameCanvas.screenWidth, 15))
        {
            return x - step;
        }
        owner.canvas.state = owner.canvas.stateGameOver;
        return RandomUtil.randomInRange(GameCanvas.screenWidth, GameCanvas.screenWidth << 1);
    }
}
