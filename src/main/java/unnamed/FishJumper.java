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
    byte mode;
    public Sprite sprite;
    public Sprite splashSprite;
    private byte frame;
    private byte tick;
    private byte splashFrame;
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
        if (this.mode == 1)
        {
            // a splash frame every fourth tick; the kill counts after frame 4
            if (this.splashTick == 3 && this.splashFrame < 4)
            {
                this.splashFrame += 1;
            }
            this.splashTick += 1;
            if (this.splashTick > 3)
            {
                this.splashTick = 0;
            }
            this.splashSprite.setFrame(this.splashFrame);
            this.splashSprite.paint(g);
            if (this.splashFrame == 4)
            {
                this.owner.zombieCount++;
                this.mode = 0;
                this.splashFrame = 0;
                this.splashTick = 0;
            }
        }
        // advance the walking frame every fourth tick, frames 0 to 2
        if (this.tick == 3)
        {
            this.frame = (byte) ((this.frame + 1) % 3);
            this.sprite.setFrame(this.frame);
        }
        this.tick += 1;
        if (this.tick > 3)
        {
            this.tick = 0;
        }
        if (this.posX > ImageUtil.percent(GameCanvas.screenWidth, 15))
        {                                                    // keep moving left until 15% of the screen width
            this.posX -= speed;
        }
        else
        {
            // Respawns off-screen to the right, between one and two screen widths.
            this.posX = ImageUtil.random(GameCanvas.screenWidth, GameCanvas.screenWidth << 1);
            this.owner.canvas.state = this.owner.canvas.stateGameOver;
        }
        this.sprite.setRefPixelPosition(this.posX, this.posY);
        if (this.posX > -10 && GameCanvas.screenWidth > this.posX)
        {
            this.sprite.paint(g);
        }
    }
}
