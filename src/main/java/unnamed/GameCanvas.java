/*
 * Runs the game's full-screen display as a state machine: the byte in state picks what paint
 * draws, which bottom-bar labels appear and how keys and taps are routed. From construction, a
 * timer task holding this canvas is scheduled every 30 ms, while the input handlers change state
 * and request repaints. Soft-key codes -6 and -7 drive the transitions, and taps in the bottom
 * corners are turned into those same codes. Moves to the info screen record previousState, so
 * returnToPreviousState can resume the objective screen or, with -1, hand control back to the main
 * canvas.
 */
package unnamed;

import com.sensiblemobiles.efishing.EnjoyFishingMidlet;
import com.sensiblemobiles.efishing.GameSettings;
import com.sensiblemobiles.efishing.GameState;
import com.sensiblemobiles.efishing.HintBox;
import com.sensiblemobiles.efishing.ScreenConfig;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final public class GameCanvas extends Canvas implements CommandListener, smapps.SoftKeyListener
{

    /**
     * This is static so that sprites such as Enemy can bound their movement without a canvas
     * reference. It is set once, in the constructor.
     */
    public static int screenWidth;
    private static int screenHeight;

    /**
     * State codes are plain instance bytes compared with ==. The canvas starts on the fishing
     * screen.
     */
    public byte stateGame = 0;
    public byte stateLevelUp = 1;
    public byte stateGameOver = 2;
    private byte stateInfo = 3;
    public byte stateObjective = 4;
    private byte statePause = 5;
    public byte stateFishing = 6;
    public byte stateExit = 7;
    public byte state = stateFishing;
    /**
     * This is where returnToPreviousState goes after the info screen. The value -1 means leave for
     * the main canvas instead of restoring a state.
     */
    private byte previousState = 0;
    private FishingScene gameWorld;
    public smapps.SoftKeyBar softKeys;
    private Timer timer;
    public static GameCanvas instance;
    private Image levelUpImage;
    private Image pauseImage;
    private Image gameOverImage;
    private GameState fishingScreen;
    private Command backCommand;
    public HintBox hintBox;
    private RepaintTask gameLoopTask;

    public GameCanvas()
    {
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        { //initialise all

            try
            {
                // Full-screen mode is set before the size is read, so the stored width and height
                // cover the whole display.
                this.setFullScreenMode(true);
                instance = this;
                screenWidth = getWidth();
                screenHeight = getHeight();

                this.hintBox = new HintBox();
                // On devices where isNokiaAsha501 is true, a platform BACK command replaces the
                // drawn Back label. commandAction turns that command into the -7 soft key.
                if (EnjoyFishingMidlet.isNokiaAsha501())
                {
                    backCommand = new Command("BACK", Command.BACK, 1);
                    addCommand(backCommand);
                    setCommandListener(this);
                }

                //softkeys
                softKeys = smapps.SoftKeyBar.create(EnjoyFishingMidlet.midlet, screenWidth, screenHeight, this, this, EnjoyFishingMidlet.isRFWP);
                softKeys.setActive(false);
                softKeys.setColor(0xC0C0C0);

                // The hint box sits just below the soft-key bar so the objective text clears it.
                this.hintBox.setPosition(ImageUtil.percent(screenWidth, 2), softKeys.getBarHeight() + 10);
                this.hintBox.setSize(ImageUtil.percent(screenWidth, 80), screenWidth - 30);
                this.hintBox.color = 0x00FFFFFF;

                this.levelUpImage = Image.createImage("/res/game/levelUp.png");
                this.gameOverImage = Image.createImage("/res/game/gameOver.png");
                this.pauseImage = Image.createImage("/res/game/pauseImg.png");

                // Overlay images are scaled only when the screen differs from the design size, to
                // full width by a quarter of the height.
                if (screenHeight != ScreenConfig.designHeight || screenWidth != ScreenConfig.designWidth)
                {
                    this.levelUpImage = ImageUtil.scale(levelUpImage, ImageUtil.percent(screenWidth, 100), ImageUtil.percent(screenHeight, 25));
                    this.gameOverImage = ImageUtil.scale(gameOverImage, ImageUtil.percent(screenWidth, 100), ImageUtil.percent(screenHeight, 25));
                    this.pauseImage = ImageUtil.scale(pauseImage, ImageUtil.percent(screenWidth, 100), ImageUtil.percent(screenHeight, 25));
                }

                this.fishingScreen = new GameState(screenWidth, screenHeight, 14, this);
                this.gameWorld = new FishingScene(this, screenWidth, screenHeight);
            }
            catch (Exception e)
            {
                // Any loading failure is printed and construction carries on, so the timer below
                // still starts even if some fields stayed null.
                e.printStackTrace();
            }
            gameLoopTask = new RepaintTask(this);

            if (timer == null)
            {
                timer = new Timer();
                timer.schedule(gameLoopTask, 0, 30);
            }
        }
    }

    protected void paint(Graphics g)
    {
        // This marks the canvas as the current screen. commandAction forwards the BACK command
        // only while the value is 2.
        com.sensiblemobiles.efishing.EnjoyFishingMidlet.currentScreen = 2;
        this.softKeys.setActive(false);
        this.softKeys.attach(this);

        //Draw
        if (state == stateGame)
        {
            this.gameWorld.paint(g);
        }
        else if (state == stateLevelUp)
        {
            g.drawImage(levelUpImage, screenWidth / 2, screenHeight / 2, g.HCENTER | g.VCENTER);
        }
        else if (state == stateGameOver)
        {
            g.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2, g.HCENTER | g.VCENTER);
        }
        else if (state == stateExit)
        {
        }
        else if (state == stateObjective)
        {
            // The text is set only while spawnCount is 0, which the soft-key handlers arrange
            // before this screen appears, so it is refreshed once per level rather than on every
            // frame. Levels outside 0 to 13 keep the previous text.
            if (this.gameWorld.spawnCount == 0)
            {
                // objective text for the current level
                int level = GameState.level;
                if (level == 0)
                {
                    this.hintBox.setText("Kill 10 Eagles to complete this level");
                }
                else if (level == 1)
                {
                    this.hintBox.setText("Kill 15 Eagles to complete this level");
                }
                else if (level == 2)
                {
                    this.hintBox.setText("Kill 15 Eagles to complete this level");
                }
                else if (level == 3)
                {
                    this.hintBox.setText("Kill 15 Zombie to complete this level");
                }
                else if (level == 4)
                {
                    this.hintBox.setText("Kill 15 Zombie to complete this level");
                }
                else if (level == 5)
                {
                    this.hintBox.setText("Kill 20 Zombie to complete this level");
                }
                else if (level == 6)
                {
                    this.hintBox.setText("Kill 15 Eagles to complete this level");
                }
                else if (level == 7)
                {
                    this.hintBox.setText("Kill 10 Eagles and 10 Zombies to complete this level.");
                }
                else if (level == 8)
                {
                    this.hintBox.setText("Kill 10 Eagles and 10 Zombies to complete this level.");
                }
                else if (level == 9)
                {
                    this.hintBox.setText("Kill 1 Zombie to complete this level");
                }
                else if (level == 10)
                {
                    this.hintBox.setText("Kill 1 Super Zombie to complete this level");
                }
                else if (level == 11)
                {
                    this.hintBox.setText("Kill 2 Super Zombie to complete this level");
                }
                else if (level == 12)
                {
                    this.hintBox.setText("Kill 2 Super Zombie to complete this level");
                }
                else if (level == 13)
                {
                    this.hintBox.setText("Kill 3 Super Zombie to complete this level");
                }
            }

            // The objective screen draws its own background, Skip label and separator lines offset
            // by the soft-key bar height, then the hint box on top. Its left soft key (-6) starts
            // play.
            g.setColor(0x808080);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setColor(0x0000FF);
            g.drawString("Skip", 5, screenHeight - 5, g.BOTTOM | g.LEFT);
            g.drawLine(0, softKeys.getBarHeight() + 5, screenWidth, softKeys.getBarHeight() + 5);
            g.drawLine(0, screenHeight - (softKeys.getBarHeight() + 5), screenWidth, screenHeight - (softKeys.getBarHeight() + 5));
            this.softKeys.setInfoMode(false);
            this.softKeys.paint(g, 0, 0);
            g.setColor(0x0000ff);
            this.hintBox.paint(g);
        }
        else if (state == statePause)
        {
            g.drawImage(pauseImage, screenWidth / 2, screenHeight / 2, g.HCENTER | g.VCENTER);
        }
        else if (state == stateFishing)
        {
            this.fishingScreen.paint(g);
        }

        // draw canvas bar
        if (state != stateObjective)
        {

            // The left label names what -6 does in each state, and Back names -7. Back is omitted
            // when isNokiaAsha501 is true, because the BACK command does that job.
            if (state == stateGame)
            {
                g.setColor(0xff0000);
                g.drawString("Pause", 5, screenHeight - 5, g.BOTTOM | g.LEFT);
                if (!com.sensiblemobiles.efishing.EnjoyFishingMidlet.isNokiaAsha501())
                {
                    g.drawString("Back", screenWidth - 5, screenHeight - 5, g.BOTTOM | g.RIGHT);
                }
            }
            else if (state == statePause)
            {
                g.setColor(0x800000);
                g.fillRect(0, screenHeight - 20, screenWidth, 20);
                g.setColor(0x0000ff);
                g.drawString("Resume", 5, screenHeight - 5, g.BOTTOM | g.LEFT);
            }
            else if (state == stateExit)
            {
                g.setColor(0xff0000);
                if (!com.sensiblemobiles.efishing.EnjoyFishingMidlet.isNokiaAsha501())
                {
                    g.drawString("Back", screenWidth - 5, screenHeight - 5, g.BOTTOM | g.RIGHT);
                }
            }
            else if (state == stateGameOver)
            {
                g.setColor(0xff0000);
                g.drawString("Try Again", 5, screenHeight - 5, g.BOTTOM | g.LEFT);
                if (!com.sensiblemobiles.efishing.EnjoyFishingMidlet.isNokiaAsha501())
                {
                    g.drawString("Back", screenWidth - 5, screenHeight - 5, g.BOTTOM | g.RIGHT);
                }
            }
            else if (state == stateLevelUp)
            {
                g.setColor(0xff0000);
                g.drawString("Next Level", 5, screenHeight - 5, g.BOTTOM | g.LEFT);
                if (!com.sensiblemobiles.efishing.EnjoyFishingMidlet.isNokiaAsha501())
                {
                    g.drawString("Back", screenWidth - 5, screenHeight - 5, g.BOTTOM | g.RIGHT);
                }
            }
            else if (state == stateInfo)
            {
                // show the info screen until it is dismissed
                this.softKeys.setInfoMode(true);
                // A false return from paintInfo means the info screen is finished, so the previous
                // state is restored within this same paint.
                if (!this.softKeys.paintInfo(g))
                {
                    this.returnToPreviousState();
                }
            }
        }

        // This is checked after the info branch, so if that branch has just left the info state,
        // the bar is still painted in this frame.
        if (state != stateInfo)
        {
            this.softKeys.setInfoMode(false);
            this.softKeys.paint(g, 0, 0);
        }
    }

    public void returnToPreviousState()
    {
        System.out.println("previouseScreen================" + this.previousState);
        // The -7 key handler sets -1 to leave the game entirely. Any other value is a state code
        // to resume.
        if (this.previousState == -1)
        {
            EnjoyFishingMidlet.midlet.callMainCanvas();
        }
        else
        {
            this.state = previousState;
        }
    }

    public void requestRepaint()
    {
        this.repaint();
    }

    protected void pointerDragged(int px, int py)
    {
        if (state == stateFishing)
        {
            // Only the vertical drag position is passed on, and only on the fishing screen.
            this.fishingScreen.onPointerDragged(py);
        }
    }

    protected void keyPressed(int keyCode)
    {
        // Screens receive the raw key before the switch below changes state, so a key that changes
        // state is handled by the screen that was showing.
        if (state == stateFishing)
        {
            this.fishingScreen.onKeyPressed(keyCode);
        }
        if (state == stateGame)
        {
            this.gameWorld.onKeyAction(keyCode);
        }
        switch (keyCode)
        {

            // -6 is the left soft key: Skip, Try Again, Next Level, Pause or Resume, depending on
            // the state.
            case -6:
                if (state == stateObjective)
                {                                   // skip button is selected effects
                    this.state = stateGame;
                }
                else if (this.state == stateGameOver)
                {                      // if selected on game over then
                    // Game over and level up both pass through the info screen with previousState
                    // set to the objective screen. Clearing spawnCount makes paint reload the
                    // level hint there.
                    this.gameWorld.spawnCount = 0;                          // reset the next spawn count
                    this.previousState = stateObjective;
                    this.state = stateInfo;                                 // show info screen
                }
                else if (this.state == this.stateLevelUp)
                {                 // if selected on level up then

                    this.gameWorld.spawnCount = 0;                         // reset the next spawn count to 0
                    this.previousState = stateObjective;
                    this.state = stateInfo;                                 // show info screen
                    // Level up also moves to the next level, which selects the objective text
                    // shown next. Game over keeps the same level.
                    GameState.level += 1;                                       // increment level
                }

                else if (this.state == this.stateGame)
                {
                    this.state = this.statePause;
                }
                else if (this.state == this.statePause)
                {
                    this.state = this.stateGame;
                }

                break;
            // -7 is the right soft key, Back. From the listed states it opens the info screen and
            // later leaves for the main canvas through previousState -1. spawnCount is cleared in
            // every state, including states that otherwise ignore the key.
            case -7:
                if (this.state == stateGame
                        || this.state == stateLevelUp
                        || this.state == stateGameOver
                        || this.state == stateExit)
                {

                    this.previousState = -1;
                    this.state = this.stateInfo;

                    System.out.println("previouseScreen===============================" + this.previousState);
                }
                this.gameWorld.spawnCount = 0;

                break;
            // -2 scrolls the objective text down and clears any soft-key selection.
            case -2:
                if (state == stateObjective)
                {
                    this.hintBox.scrollDown();
                }
                this.softKeys.select(false, false);      // deselect all soft button
                break;
            // -1 scrolls the objective text up and, unless soft keys are locked, selects the
            // soft-key bar. During play, that selection happens only when aimAngle is at or below
            // -50.
            case -1:
                if (state == stateGame)
                {
                    if (this.gameWorld.aimAngle <= -50 && !GameSettings.softKeysLocked)
                    {
                        this.softKeys.select(true, false);
                    }
                }
                else
                {
                    if (state != stateGame)
                    {
                        if (!GameSettings.softKeysLocked)
                        {
                            this.softKeys.select(true, false);
                        }
                    }
                }
                if (state == stateObjective)
                {
                    this.hintBox.scrollUp();
                }
                break;
        }

        // Every key, including those handled above, also goes to the soft-key bar, and then a
        // repaint is requested.
        this.softKeys.handleKey(keyCode);
        this.repaint();
    }

    protected void keyReleased(int keyCode)
    {
        // Any key release clears both movement flags. The player animation is reset to 1 only when
        // one flag was set, no shot is in progress and play is running.
        FishingScene scene = this.gameWorld;
        // The player returns to animation 1 only if an up or down key was
        // held while shotState was 0.
        if ((scene.movingLeft == 1 || scene.movingRight == 1) && scene.shotState == 0 && state == stateGame)
        {
            scene.player.setAnimation(1, scene.player.direction);
        }
        scene.movingLeft = 0;
        scene.movingRight = 0;
    }

    protected void pointerReleased(int px, int py)
    {
    }

    protected void pointerPressed(int px, int py)
    {
        // A tap in the bottom-left corner (the lower 8% of the height within the left quarter of
        // the width) acts as the -6 soft key and is not passed to the screens.
        if (px < ImageUtil.percent(screenWidth, 25) && py > screenHeight - ImageUtil.percent(screenHeight, 8))
        {
            System.out.println(" Touch On Back Button ");
            keyPressed(-6);
            this.repaint();
            return;
        }
        // The bottom-right corner acts as -7. When isNokiaAsha501 is true, the tap instead falls
        // through to normal routing, since the BACK command covers that role.
        if (px > screenWidth - ImageUtil.percent(screenWidth, 25) && py > screenHeight - ImageUtil.percent(screenHeight, 8))
        {

            if (!com.sensiblemobiles.efishing.EnjoyFishingMidlet.isNokiaAsha501())
            {
                System.out.println(" Touch On Back Button ");
                keyPressed(-7);
                this.repaint();
                return;
            }

        }


        if (state == stateGame)
        {
            this.gameWorld.onPointerPressed(px, py);
        }
        else if (state == stateFishing)
        {

            this.fishingScreen.onPointerPressed(px, py);
        }

        // The soft-key bar sees every tap that the corner zones did not consume.
        this.softKeys.pointerPressed(px, py);
    }

    public void commandAction(Command command, Displayable displayable)
    {
        if (command == backCommand)
        {
            // The command is ignored unless paint has marked this canvas as the current screen.
            if (com.sensiblemobiles.efishing.EnjoyFishingMidlet.currentScreen == 2)
            {
                keyPressed(-7);
            }
        }
    }
}
