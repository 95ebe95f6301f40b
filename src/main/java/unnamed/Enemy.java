/*
 * Moves one animated sprite leftward across the screen and ends the game once the sprite gets far
 * enough left. Each draw call advances both the animation and the position, so the caller's call
 * rate sets the enemy's pace. Reaching the left limit switches the owning scene's canvas to its
 * game-over state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final public class Enemy
{
    int x = 0;
    int y = -10;
    private byte frameCount;
    public Sprite sprite;
    private byte frame;
    private byte tick;
    private FishingScene owner;
    /**
     * This is static, so changing it alters the step of every enemy at once.
     */
    public static int speed = 1;
    private byte spareCounter = 0;
    private byte slowdownCounter = 0;

    public Enemy(Image image, int x, int y, int frameCount, FishingScene owner, int startFrame)
    {
        // The strip is cut into six equal-width frames. frameCount is fixed at six to match,
        // whatever value is passed in.
        this.sprite = new Sprite(image, image.getWidth() / 6, image.getHeight());
        this.x = x;
        this.y = y;
        this.frameCount = 6;
        this.owner = owner;
        this.frame = (byte)startFrame;
    }

    public void draw(Graphics g)
    {
        // advance the animation frame every fourth tick
        if (this.tick == 3)
        {
            // When frame reaches six it is set to -1, and the increment below makes it 0. No
            // setFrame happens on that pass, so the last frame stays up for eight ticks instead of
            // four before the cycle wraps.
            if (this.frame < this.frameCount)
            {
                sprite.setFrame(frame);
            }
            else
            {
                this.frame = -1;
            }
            this.frame += 1;
        }
        // animation control
        this.tick += 1;
        if (this.tick > 3)
        {
            this.tick = 0;
        }
        // setting sprites
        sprite.setRefPixelPosition(this.x, this.y);
        if (this.x > ImageUtil.percent(GameCanvas.screenWidth, 15))
        {                                                    // keep moving left until 15% of the screen width
            if (GameCanvas.screenWidth < 320 && GameCanvas.screenWidth >= 240)
            {

                // The counter runs 0, 1, 2. Only the pass where it is 1 moves; at 2 it is set to
                // -1 and incremented back to 0, giving one step per three calls.
                if (slowdownCounter == 1)                                           // make the speed 1/3 of its actual
                {
                    this.x -= speed;
                }
                else if (slowdownCounter > 1)
                {
                    slowdownCounter = -1;
                }
                slowdownCounter = (byte)(slowdownCounter + 1);


            }

            else if (GameCanvas.screenWidth < 240)
            {

                // This uses a longer cycle, 0 through 5, still moving only at 1, so the enemy
                // takes one step per six calls.
                if (slowdownCounter == 1)                                           // make the speed 1/6 of its actual
                {
                    this.x -= speed;
                }
                else if (slowdownCounter > 4)
                {
                    slowdownCounter = -1;
                }
                System.out.println("jordanhhhhhhhhhhhhhhhhhhhh");
                slowdownCounter = (byte)(slowdownCounter + 1);


            }
            else
            {

                this.x -= speed;
            }
        }
        else
        {
            // Reaching the limit sends the enemy back off-screen between one and two screen widths
            // to the right, and the game ends.
            this.x = RandomUtil.randomInRange(GameCanvas.screenWidth, GameCanvas.screenWidth << 1);
            this.owner.canvas.state = this.owner.canvas.stateGameOver;
        }
        // Painting is skipped while the enemy is outside the visible width.
        if (this.x > -10 && GameCanvas.screenWidth > this.x)
        {
            this.sprite.paint(g);
        }
    }
}
