/*
 * Runs one level screen of a cannon shooting game. The constructor loads the images, resizes them
 * for small screens, prepares a one-shot sound and lets StageLayout place the scenery. Each call
 * to paint spawns enemies over the first five frames and draws the scene. It moves a fired shot
 * along aimAngle, turns the aim while a move flag is set, tests the shot for hits, runs the death
 * animations and checks the level goals. onPointerPressed and onKeyAction only set aimAngle,
 * shotState and the move flags, and paint acts on them. cannonSprite is the projectile:
 * cannonX/cannonY are its position, and they return to pivotX/pivotY when a shot ends.
 */
package unnamed;

import com.sensiblemobiles.efishing.GameState;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;

public final class FishingScene {
    private Image barrelBaseImage;   // barrel base image
    private Image rotatedBarrelImage; // rotated barrel image for sprite
    private Image backgroundImage;    // background scene
    private Image rotatedHubImage;    // rotated cannon hub image
    private Image hubImage;           // original cannon hub image
    Image groundLeftImage;
    private Image groundRightImage;
    private Image lifeBarImage;
    Image fishImage;
    private Image superZombieImage;
    private Image eagleImage;
    Image eagleSheetImage;
    private Image superSheetImage;
    private Image skyImage;
    Image treeImage;
    Image stoneImage;
    private Sprite cannonSprite;
    private Sprite eagleSprite;
    private Sprite superSheetSprite;
    GameCanvas canvas;
    private int screenWidth;
    private int screenHeight;
    /**
     * Position of the shot sprite. paint moves it while shotState is 1 and puts it back at
     * pivotX/pivotY when the shot hits something or leaves the screen.
     */
    int cannonX;
    int cannonY;
    private float shotSpeed;
    /**
     * Aim in degrees. paint feeds it to cos/sin to move the shot, and the hub and barrel images
     * are rotated by it.
     */
    float aimAngle;
    private float barrelAngle;
    /**
     * 0 means no shot is in flight and 1 means a shot is moving. Input can fire only while it is
     * 0, except key -4.
     */
    byte shotState;
    LoopPlayerListener soundPlayer;
    /**
     * Five slots, filled one per paint by the first five paints. The eagle array below is filled
     * the same way.
     */
    private FishJumper[] fishes;
    private Fish superZombie;
    private Enemy[] eagles;
    private byte eagleAnimating;
    StageLayout levelController;
    /**
     * baseY is read from the canvas soft keys on every paint. Eagles spawn with Y between baseY
     * and maxY, and fish between minY and the screen bottom less half a fish.
     */
    int baseY;
    int maxY;
    int minY;
    /**
     * Kill counters for the level goals. They are set to zero again on each of the first five
     * paints.
     */
    byte eagleCount;
    byte zombieCount;
    byte superZombieCount;
    /**
     * Y positions of the scenery layers. paint draws a layer only when its Y is above 0.
     */
    int skyY;
    int skyFarY;
    int treeY;
    int treeX;
    int stoneX;
    int stoneY;
    /**
     * Counts the spawning paints from 0 to 5. Hit testing starts only once it reaches 5.
     */
    byte spawnCount;
    /**
     * Painting of each enemy type needs its flag to be 1. Its counter text is shown when the flag
     * is not 0.
     */
    byte fishEnabled;
    byte superZombieEnabled;
    byte eagleEnabled;
    /**
     * Centre of the hub. The shot starts again from here after each hit or miss.
     */
    int pivotX;
    int pivotY;
    private byte eagleTick;
    private byte eagleFrame;
    private byte superTick;
    private byte superFrame;
    private byte superAnimating;
    /**
     * Set by keys -1 and -2. While a flag is 1, paint turns the aim one step on every frame.
     */
    byte movingLeft;
    byte movingRight;
    GamePlayer player = new GamePlayer();

    public FishingScene(GameCanvas canvas, int width, int height) {
        this.shotSpeed = 30.0F;
        this.aimAngle = 0.0F;
        this.barrelAngle = 90.0F;
        this.shotState = 0;
        this.fishes = new FishJumper[5];
        this.eagles = new Enemy[5];
        this.eagleAnimating = 0;
        this.eagleTick = 0;
        this.superTick = 0;
        this.canvas = canvas;
        this.screenWidth = width;
        this.screenHeight = height;
        // baseY is still its default 0 at this point. paint reads the real value from the soft
        // keys on every frame.
        this.levelController = new StageLayout(this, canvas, width, height, this.baseY);
        this.soundPlayer = new LoopPlayerListener();
        String wavPath = "/sound7.amr";
        // The sound is set up only when soundOn is 1. Any old player is freed and closed before a
        // new one is made. If anything throws, the exception is ignored, so player may be left
        // null.
        if(this.soundPlayer.soundOn == 1) {
            try {
                String mimeType = "audio/amr";
                if(this.soundPlayer.player != null) {
                    this.soundPlayer.player.deallocate();
                    this.soundPlayer.player.close();
                }
                this.soundPlayer.player = null;
                this.soundPlayer.player = Manager.createPlayer(this.soundPlayer.getClass()
                        .getResourceAsStream(wavPath), mimeType);
                if(this.soundPlayer.player != null) {
                    // A loop count of 1 plays the clip once on each start.
                    this.soundPlayer.player.setLoopCount(1);
                    this.soundPlayer.player.realize();
                    this.soundPlayer.player.addPlayerListener(this.soundPlayer);
                    this.soundPlayer.player.prefetch();
                }
            } catch(Exception ignored) {
            }
        }
        // All image loading shares one try block. If one load fails, the rest of the block is
        // skipped, including sprite creation, and the stack trace is printed.
        try {
            this.hubImage = Image.createImage("/0.png");
            if(width < 240) {
                this.hubImage = ImageUtil.scale(this.hubImage, ImageUtil.scaleValue(37, height), ImageUtil.scaleValue(62, width));
            }
            // The unrotated image is the starting value, so the field is set even before the
            // rotation further down.
            this.rotatedHubImage = this.hubImage;
            this.groundLeftImage = Image.createImage("/b.png");
            this.groundRightImage = Image.createImage("/b - Copy.png");
            this.barrelBaseImage = Image.createImage("/Untitled.png");
            if(width < 240) {
                this.barrelBaseImage = ImageUtil.scale(this.barrelBaseImage, ImageUtil.scaleValue(37, height), ImageUtil.scaleValue(62, width));
            }
            this.rotatedBarrelImage = this.barrelBaseImage;
            this.backgroundImage = Image.createImage("/bg.png");
            this.skyImage = Image.createImage("/sky.png");
            this.treeImage = Image.createImage("/tree.png");
            this.stoneImage = Image.createImage("/stone.png");
            this.fishImage = Image.createImage("/e3.png");
            this.superZombieImage = Image.createImage("/enemy_2.png");
            this.eagleImage = Image.createImage("/Bird.png");
            this.eagleSheetImage = Image.createImage("/ani.png");
            this.superSheetImage = Image.createImage("/ani4.png");
            if(width < 240) {
                // The sheet widths are multiples of 5, so the width / 5 split below gives five
                // equal frames.
                this.eagleSheetImage = ImageUtil.scale(this.eagleSheetImage, ImageUtil.scaleValue(12, height) * 5, ImageUtil.scaleValue(20, width));
                this.superSheetImage = ImageUtil.scale(this.superSheetImage, ImageUtil.scaleValue(12, height) * 5, ImageUtil.scaleValue(41, width));
                this.eagleImage = ImageUtil.scale(this.eagleImage, ImageUtil.scaleValue(12, height) * 6, ImageUtil.scaleValue(54, width));
                this.superZombieImage = ImageUtil.scale(this.superZombieImage, ImageUtil.scaleValue(10, height) * 3, ImageUtil.scaleValue(29, width));
                this.fishImage = ImageUtil.scale(this.fishImage, ImageUtil.scaleValue(10, height) * 3, ImageUtil.scaleValue(19, width) << 1);
            }
            // Each frame is one fifth of the sheet width and the full sheet height. The death
            // animations use frames 0 to 4.
            this.eagleSprite = new Sprite(this.eagleSheetImage, this.eagleSheetImage.getWidth() / 5,
                    this.eagleSheetImage.getHeight());
            this.superSheetSprite = new Sprite(this.superSheetImage, this.superSheetImage.getWidth() / 5,
                    this.superSheetImage.getHeight());
            this.cannonY = ImageUtil.scaleValue(50, this.screenHeight) - this.hubImage.getHeight() / 2;
            this.cannonX = ImageUtil.scaleValue(16, this.screenWidth) - this.hubImage.getWidth() / 2;
            this.rotatedHubImage = ImageUtil.rotate(this.hubImage, this.aimAngle);
            this.rotatedBarrelImage = ImageUtil.rotate(this.barrelBaseImage, this.aimAngle);
            // The sprite starts with the rotated barrel, and paint replaces its image on every
            // frame.
            this.cannonSprite = new Sprite(this.rotatedBarrelImage);
            this.lifeBarImage = Image.createImage("/lifebar.png");
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        // The layout is applied after the images load, and again on the first spawning paint.
        this.levelController.applyLayout();
        // The second resize overrides the first on wide screens. For example, a 480×800 screen
        // first gets 400×800 backgrounds and then 480×800.
        if(this.screenHeight > 240) {
            this.backgroundImage = ImageUtil.scale(this.backgroundImage, 400, this.screenHeight);
            this.skyImage = ImageUtil.scale(this.skyImage, 400, this.screenHeight);
        }
        if(this.screenWidth > 400) {
            this.backgroundImage = ImageUtil.scale(this.backgroundImage, this.screenWidth, this.screenHeight);
            this.skyImage = ImageUtil.scale(this.skyImage, this.screenWidth, this.screenHeight);
        }
        // The ground, stone and tree images are resized only on screens narrower than 240, after
        // the layout call.
        if(width < 240) {
            this.groundLeftImage = ImageUtil.scale(this.groundLeftImage, ImageUtil.scaleValue(7, height),
                    ImageUtil.scaleValue(23, width));
            this.groundRightImage = ImageUtil.scale(this.groundRightImage, ImageUtil.scaleValue(7, height),
                    ImageUtil.scaleValue(6, width));
            this.stoneImage = ImageUtil.scale(this.stoneImage, ImageUtil.scaleValue(16, height),
                    ImageUtil.scaleValue(14, width));
            this.treeImage = ImageUtil.scale(this.treeImage, ImageUtil.scaleValue(28, height),
                    ImageUtil.scaleValue(52, width));
        }
    }

    protected final void paint(Graphics g) {
        // Read on every frame because the enemy spawn ranges and the counter text use it.
        this.baseY = this.canvas.softKeys.getBaseY();
        if(this.spawnCount < 5) {
            this.eagleCount = 0;
            this.zombieCount = 0;
            this.superZombieCount = 0;
            // On the first paint only, the layout is applied again and the super zombie is placed
            // 150 px beyond the right edge. Its Y is the screen height less twice the ground image
            // height.
            if(this.spawnCount == 0) {
                this.levelController.applyLayout();
                this.superZombie = new Fish(this.superZombieImage, this.lifeBarImage, this.screenWidth + 150,
                        this.screenHeight - (this.groundLeftImage.getHeight() << 1), 3, this);
            }
            // New eagles and fish start off-screen to the right, with X between screenWidth and
            // twice it. For example, on a 240-wide screen X falls between 240 and 480.
            this.eagles[this.spawnCount] = new Enemy(this.eagleImage,
                    RandomUtil.randomInRange(this.screenWidth, this.screenWidth << 1),
                    RandomUtil.randomInRange(this.baseY, this.maxY), 6, this, this.spawnCount);
            this.fishes[this.spawnCount] = new FishJumper(this.fishImage,
                    RandomUtil.randomInRange(this.screenWidth, this.screenWidth << 1),
                    RandomUtil.randomInRange(this.minY, this.screenHeight - this.fishImage.getHeight() / 2), 12,
                    this);
            // Once this reaches 5, the spawn block stops and the hit-testing loop below starts.
            this.spawnCount++;
        }
        // Layers are drawn back to front, and a layer whose Y is 0 or less is skipped.
        if(this.skyY > 0) {
            g.drawImage(this.backgroundImage, this.screenWidth / 2, this.skyY, Graphics.HCENTER | Graphics.BOTTOM);
        }
        if(this.skyFarY > 0) {
            g.drawImage(this.skyImage, this.screenWidth / 2, this.skyFarY, Graphics.HCENTER | Graphics.BOTTOM);
        }
        if(this.treeY > 0) {
            g.drawImage(this.treeImage, this.treeX, this.treeY, Graphics.HCENTER | Graphics.BOTTOM);
        }
        if(this.stoneY > 0) {
            g.drawImage(this.stoneImage, this.stoneX, this.stoneY - this.stoneImage.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
        }
        // Level 9 draws two trees behind the cannon here, and three more in front of the enemies
        // further down.
        if(GameState.level == 9) {
            g.drawImage(this.treeImage, ImageUtil.scaleValue(this.screenWidth, 43),
                    ImageUtil.scaleValue(this.screenHeight, 41), Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.treeImage, ImageUtil.scaleValue(this.screenWidth, 62),
                    ImageUtil.scaleValue(this.screenHeight, 41), Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage(this.rotatedHubImage, this.pivotX, this.pivotY, Graphics.HCENTER | Graphics.VCENTER);
        // These levels use the right-hand ground piece with its own offsets. All others use the
        // left-hand piece centred under the pivot.
        if(GameState.level == 7 || GameState.level == 1 || GameState.level == 4 || GameState.level == 11
                || GameState.level == 13) {
            g.drawImage(this.groundRightImage, this.pivotX - 3, this.pivotY - 6, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(this.groundLeftImage, this.pivotX + 3, this.pivotY - 2, Graphics.HCENTER | Graphics.TOP);
        }
        this.cannonSprite.setImage(this.rotatedBarrelImage, this.barrelBaseImage.getWidth(), this.barrelBaseImage.getHeight());
        // The sprite is placed at the shot position less half the hub size.
        this.cannonSprite.setRefPixelPosition(this.cannonX - this.hubImage.getWidth() / 2,
                this.cannonY - this.hubImage.getHeight() / 2);
        this.cannonSprite.paint(g);
        // Screens narrower than 240 use a speed of 10 instead of 30.
        if(this.screenWidth < 240) {
            this.shotSpeed = 10.0F;
        }
        if(this.shotState == 1) {
            // The shot moves shotSpeed px per paint along aimAngle, and each step is cut to a
            // whole number. Y grows with sin, so positive angles move down the screen. For
            // example, 45° at speed 30 adds 21 to both X and Y.
            this.cannonX = (int) (this.cannonX + this.shotSpeed * Math.cos(Math.toRadians(this.aimAngle)));
            this.cannonY = (int) (this.cannonY + this.shotSpeed * Math.sin(Math.toRadians(this.aimAngle)));
            // The shot ends once it is 20 px past any edge.
            if(this.cannonX >= this.screenWidth + 20 || this.cannonX <= -20 || this.cannonY >= this.screenHeight + 20
                    || this.cannonY <= -20) {
                this.shotState = 0;
                this.cannonY = this.pivotY;
                this.cannonX = this.pivotX;
            }
        }
        // Only screens narrower than 320 turn. The step is 10° for widths 240 to 319 and 5° below
        // 240. The limit is tested before the step, so a 10° step can go from 80 to 90.
        // barrelAngle always moves opposite to aimAngle.
        if(this.movingRight == 1) {
            if(this.aimAngle < 85.0F) {
                if(GameCanvas.screenWidth < 320 && GameCanvas.screenWidth >= 240) {
                    this.aimAngle += 10.0F;
                    this.barrelAngle -= 10.0F;
                    this.rotatedHubImage = ImageUtil.rotate(this.hubImage, this.aimAngle);
                    this.rotatedBarrelImage = ImageUtil.rotate(this.barrelBaseImage, this.aimAngle);
                } else if(GameCanvas.screenWidth < 240) {
                    this.aimAngle += 5.0F;
                    this.barrelAngle -= 5.0F;
                    this.rotatedHubImage = ImageUtil.rotate(this.hubImage, this.aimAngle);
                    this.rotatedBarrelImage = ImageUtil.rotate(this.barrelBaseImage, this.aimAngle);
                }
            }
        } else if(this.movingLeft == 1 && this.aimAngle > -50.0F) {
            if(GameCanvas.screenWidth < 320 && GameCanvas.screenWidth >= 240) {
                this.aimAngle -= 10.0F;
                this.barrelAngle += 10.0F;
                this.rotatedHubImage = ImageUtil.rotate(this.hubImage, this.aimAngle);
                this.rotatedBarrelImage = ImageUtil.rotate(this.barrelBaseImage, this.aimAngle);
            } else if(GameCanvas.screenWidth < 240) {
                this.aimAngle -= 5.0F;
                this.barrelAngle += 5.0F;
                this.rotatedHubImage = ImageUtil.rotate(this.hubImage, this.aimAngle);
                this.rotatedBarrelImage = ImageUtil.rotate(this.barrelBaseImage, this.aimAngle);
            }
        }
        g.setColor(0);
        if(this.spawnCount >= 5) {
            for(int i = 0; i < 5; i++) {
                if(this.fishes[i] != null && this.fishEnabled == 1) {
                    this.fishes[i].paint(g);
                }
                if(this.eagles[i] != null && this.eagleEnabled == 1) {
                    this.eagles[i].draw(g);
                }
                // After a fish hit, the shot resets, a splash starts where the fish was and the
                // fish respawns off-screen to the right. No counter changes here.
                if(this.shotState == 1 && this.fishes[i] != null && this.cannonSprite.collidesWith(this.fishes[i].sprite, true)) {
                    this.shotState = 0;
                    this.cannonY = this.pivotY;
                    this.cannonX = this.pivotX;
                    this.fishes[i].splashing = 1;
                    this.fishes[i].splashSprite.setRefPixelPosition(this.fishes[i].posX, this.fishes[i].posY);
                    this.fishes[i].posY = RandomUtil.randomInRange(this.minY, this.screenHeight - this.fishImage.getHeight() / 2);
                    this.fishes[i].posX = RandomUtil.randomInRange(this.screenWidth, this.screenWidth << 1);
                }
                // The death animation sprite is moved to where the eagle was, and then the eagle
                // respawns off-screen.
                if(this.shotState == 1 && this.eagles[i] != null && this.cannonSprite.collidesWith(this.eagles[i].sprite, true)) {
                    this.shotState = 0;
                    this.eagleSprite.setRefPixelPosition(this.eagles[i].x, this.eagles[i].y);
                    this.eagles[i].x = RandomUtil.randomInRange(this.screenWidth, this.screenWidth << 1);
                    this.eagles[i].y = RandomUtil.randomInRange(this.baseY, this.maxY);
                    if(this.eagleAnimating == 1) {
                        this.eagleCount++;
                    }
                    this.eagleAnimating = 1;
                    this.cannonY = this.pivotY;
                    this.cannonX = this.pivotX;
                }
                // The super zombie needs five hits. Its hits field counts them, and the respawn and
                // death animation start on the fifth.
                if(this.shotState == 1 && this.superZombie != null && this.cannonSprite.collidesWith(this.superZombie.sprite, true)) {
                    this.shotState = 0;
                    this.cannonY = this.pivotY;
                    this.cannonX = this.pivotX;
                    this.superZombie.hits++;
                    // hits goes back to 0, so each further kill needs another five hits. The
                    // respawn Y uses the fish image height.
                    if(this.superZombie.hits == 5) {
                        this.superSheetSprite.setRefPixelPosition(this.superZombie.posX, this.superZombie.posY);
                        this.superZombie.posY = RandomUtil.randomInRange(this.minY, this.screenHeight - this.fishImage.getHeight() / 2);
                        this.superZombie.posX = RandomUtil.randomInRange(this.screenWidth, this.screenWidth << 1);
                        this.superAnimating = 1;
                        this.superZombie.hits = 0;
                    }
                }
                // On level 9 only slot 0 is painted and tested, so one fish and one eagle take
                // part.
                if(GameState.level == 9 && i == 0) {
                    break;
                }
            }
        }
        // Painted after the loop, so the super zombie is drawn over the fish and the eagles.
        if(this.superZombie != null && this.superZombieEnabled == 1) {
            this.superZombie.paint(g);
        }
        if(GameState.level == 9) {
            g.drawImage(this.treeImage, ImageUtil.scaleValue(this.screenWidth, 4),
                    ImageUtil.scaleValue(this.screenHeight, 80), Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.treeImage, ImageUtil.scaleValue(this.screenWidth, 75),
                    ImageUtil.scaleValue(this.screenHeight, 80), Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.treeImage, ImageUtil.scaleValue(this.screenWidth, 48),
                    ImageUtil.scaleValue(this.screenHeight, 80), Graphics.TOP | Graphics.LEFT);
        }
        // The frame advances once every four paints, so frames 0..4 take 16 paints. The kill is
        // counted only after frame 4 is shown, then the animation resets. A hit during the
        // animation counts the kill it cuts short, moves the sprite and continues from the
        // current frame.
        if(this.eagleAnimating == 1) {
            // Traced from tick 0: frame 1 shows on paint 4, frame 2 on paint 8, frame 3 on paint
            // 12 and frame 4 on paint 16. Frame 4 is painted only once before the reset.
            if(this.eagleTick == 3 && this.eagleFrame < 4) {
                this.eagleFrame++;
            }
            this.eagleTick++;
            if(this.eagleTick > 3) {
                this.eagleTick = 0;
            }
            this.eagleSprite.setFrame(this.eagleFrame);
            this.eagleSprite.paint(g);
            if(this.eagleFrame == 4) {
                this.eagleCount++;
                this.eagleAnimating = 0;
                this.eagleFrame = 0;
                this.eagleTick = 0;
            }
        }
        // Same timing as the eagle animation. Finishing it counts one super zombie.
        if(this.superAnimating == 1) {
            if(this.superTick == 3 && this.superFrame < 4) {
                this.superFrame++;
            }
            this.superTick++;
            if(this.superTick > 3) {
                this.superTick = 0;
            }
            this.superSheetSprite.setFrame(this.superFrame);
            this.superSheetSprite.paint(g);
            if(this.superFrame == 4) {
                this.superZombieCount++;
                this.superAnimating = 0;
                this.superFrame = 0;
                this.superTick = 0;
            }
        }
        // level goals: switch the canvas state once the level's kill counts are reached
        // A goal is met once a count reaches it. Level index 13 ends the game instead of the level.
        if(GameState.level == 0) {
            if(this.eagleCount >= 10) {
                this.canvas.state = this.canvas.stateLevelUp;
            }
        } else if(GameState.level == 1) {
            if(this.eagleCount >= 15) {
                this.canvas.state = this.canvas.stateLevelUp;
            }
        } else if(GameState.level == 2) {
            if(this.eagleCount >= 15) {
                this.canvas.state = this.canvas.stateLevelUp;
            }
        } else if(GameState.level == 3) {
            if(this.zombieCount >= 15) {
                this.canvas.state = this.canvas.stateLevelUp;
            }
        } else if(GameState.level == 4) {
            if(this.zombieCount >= 15) {
                this.canvas.state = this.canvas.stateLevelUp;
            }
        } else if(GameState.level == 5) {
            if(this.zombieCount >= 20) {
                this.canvas.state = this.canvas.stateLevelUp;
            }
        } else if(GameState.level == 6) {
            if(this.eagleCount >= 15) {
                this.canvas.state = this.canvas.stateLevelUp;
            }
        } else if(GameState.level == 7) {
            if(this.zombieCount >= 10 && this.eagleCount >= 10) {
                this.canvas.state = this.canvas.stateLevelUp;
            }
        } else if(GameState.level == 8) {
            if(this.zombieCount >= 10 && this.eagleCount >= 10) {
                this.canvas.state = this.canvas.stateLevelUp;
            }
        } else if(GameState.level == 9) {
            if(this.zombieCount >= 1) {
                this.canvas.state = this.canvas.stateLevelUp;
            }
        } else if(GameState.level == 10) {
            if(this.superZombieCount >= 1) {
                this.canvas.state = this.canvas.stateLevelUp;
            }
        } else if(GameState.level == 11) {
            if(this.superZombieCount >= 2) {
                this.canvas.state = this.canvas.stateLevelUp;
            }
        } else if(GameState.level == 12) {
            if(this.superZombieCount >= 2) {
                this.canvas.state = this.canvas.stateLevelUp;
            }
        } else if(GameState.level == 13 && this.superZombieCount >= 3) {
            this.canvas.state = this.canvas.stateExit;
        }
        g.setColor(16717061);
        if(this.eagleEnabled != 0) {
            // The counters are right-aligned 5 px from the edge, in rows 15 px apart.
            g.drawString("Eagle:" + this.eagleCount, this.screenWidth - 5, this.baseY + 10, Graphics.TOP | Graphics.RIGHT);
        }
        if(this.fishEnabled != 0) {
            g.drawString("Zombie:" + this.zombieCount, this.screenWidth - 5, this.baseY + 25, Graphics.TOP | Graphics.RIGHT);
        }
        if(this.superZombieEnabled != 0) {
            g.drawString("Super Zombies:" + this.superZombieCount, this.screenWidth - 5, this.baseY + 40, Graphics.TOP | Graphics.RIGHT);
        }
        // The level is stored from 0, so 1 is added for display.
        g.drawString("Level :" + (GameState.level + 1), 5, this.baseY + 10, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Returns the angle from a point 45 px above the shot position to the target. dy is negated
     * because screen Y grows downward.
     */
    private double angleTo(int targetX, int targetY) {
        double dx = targetX - this.cannonX;
        double dy = -(targetY - (this.cannonY - 45));
        double angleValue = MathUtil.atan2(dy, dx);
        // A negative result r becomes |r|, and any other result becomes 2π − r. For example, -0.5
        // rad gives about 28.6°, and 0.5 rad gives about 343.4°.
        double degrees = (angleValue < 0.0D) ? Math.abs(angleValue) : 6.283185307179586D - angleValue;
        return Math.toDegrees(degrees);
    }

    /**
     * A tap aims at the touched point and fires, but only while no shot is in flight and the
     * canvas is in the game.
     */
    protected final void onPointerPressed(int x, int y) {
        if(this.shotState == 0 && this.canvas.state == this.canvas.stateGame) {
            // aimAngle is changed even when the range test below rejects the tap. In that case the
            // images are not rotated and no shot is fired.
            this.aimAngle = (float) this.angleTo(x, y);
            System.out.println("angli===========================" + this.aimAngle);
            // Only angles strictly between 326 and 360, or between 0 and 85, fire. Other taps do
            // nothing more.
            if((this.aimAngle > 326.0F && this.aimAngle < 360.0F) || (this.aimAngle > 0.0F && this.aimAngle < 85.0F)) {
                this.barrelAngle = (float) this.angleTo(x, y);
                this.rotatedHubImage = ImageUtil.rotate(this.hubImage, this.aimAngle);
                this.rotatedBarrelImage = ImageUtil.rotate(this.barrelBaseImage, this.aimAngle);
                // Key -3 does nothing in onKeyAction.
                this.onKeyAction(-3);
                this.soundPlayer.loopPlayback(1, this.soundPlayer.player);
                this.shotState = 1;
                this.soundPlayer.loopPlayback(1, this.soundPlayer.player);
            }
        }
    }

    /**
     * -5 fires when idle and in the game. -4 fires unconditionally. -2 and -1 start turning
     * right or left, but only while no shot is in flight.
     */
    protected final void onKeyAction(int key) {
        switch(key) {
            case -5:
                if(this.shotState == 0 && this.canvas.state == this.canvas.stateGame) {
                    this.soundPlayer.loopPlayback(1, this.soundPlayer.player);
                    this.shotState = 1;
                }
                break;
            case -4:
                // This fires even when a shot is already in flight or the canvas is not in the game.
                this.shotState = 1;
                break;
            // onPointerPressed sends this key, and it has no effect.
            case -3:
                break;
            case -2:
                if(this.shotState == 0) {
                    this.movingRight = 1;
                }
                break;
            case -1:
                if(this.shotState == 0) {
                    this.movingLeft = 1;
                }
                break;
            // These key codes are ignored.
            case 54:
            case 52:
            default:
                break;
        }
    }
}
