package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Super zombie that walks left a pixel a paint; reaching 15% of the screen width ends the game. It
 * takes five hits, and its life bar shows how many are left.
 */
final public class Fish
{
    int posX;
    int posY;
    /**
     * Hits taken, 0 to 4; the fifth kills it and the scene sets this back to 0.
     */
    int hits;
    public Sprite sprite;
    private Image lifeBarImage;
    private byte tick;
    private FishingScene owner;

    public Fish(Image image, Image lifeBarImage, int x, int y, int frameCount, FishingScene owner)
    {
        // The image is split into 3 equal-width frames.
        this.sprite = new Sprite(image, image.getWidth() / 3, image.getHeight());
        this.sprite.setRefPixelPosition(x, y);
        this.lifeBarImage = lifeBarImage;
        this.posX = x;
        this.posY = y;
        this.owner = owner;
    }

    public void paint(Graphics g)
    {
        // a walking frame every fourth paint, frames 0 to 2
        this.tick = (byte) ((this.tick + 1) % 12);
        this.sprite.setFrame(this.tick / 4);
        this.posX = FishJumper.walk(this.posX, 1, this.owner);
        this.sprite.setRefPixelPosition(this.posX, this.posY);
        this.sprite.paint(g);
        // the life bar above it, cut to the life left
        int lifeWidth = this.lifeBarImage.getWidth() * (5 - this.hits) / 5;
        g.drawRegion(this.lifeBarImage, 0, 0, lifeWidth, this.lifeBarImage.getHeight(), Sprite.TRANS_NONE,
                this.posX, this.posY - 2, Graphics.LEFT | Graphics.BOTTOM);
    }
}
