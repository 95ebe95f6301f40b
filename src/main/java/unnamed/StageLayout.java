/*
 * Lays out a FishingScene for the current game level and chooses which hazards are active. The
 * constructor stores the scene, the canvas and the app width and height. applyLayout then reads
 * GameState.level and picks one branch in a chain covering levels 0 to 13. That branch writes
 * coordinates, Y limits and the fishEnabled, superZombieEnabled and eagleEnabled flags straight
 * into the scene's fields, and sets the static speed of Enemy, FishJumper or both. Many positions
 * come from RandomUtil, so repeated calls can place a level differently, and the scene's images
 * must be non-null because their sizes are read.
 */
package unnamed;

import com.sensiblemobiles.efishing.GameState;

/**
 * Positions the scene's sprites and sets its enabled flags and static speeds, with one branch per
 * value of GameState.level.
 */
public final class StageLayout
{
	/**
	 * Holds the level used by the latest applyLayout call; it is written even when no branch
	 * matches.
	 */
	int iState;
	 /**
	  * Screen size in pixels, fixed at construction and used as the base for every derived
	  * position.
	  */
	 private int appWidth,appHeight;
	/**
	 * The scene whose public fields applyLayout overwrites; no copy is made, so the caller sees
	 * every change at once.
	 */
	FishingScene currentScene;
	GameCanvas canvas;

	/**
	 * Only stores references and sizes; nothing is laid out until applyLayout is called, and each
	 * level change needs a further call.
	 */
	public StageLayout(FishingScene currentScene, GameCanvas gc, int w, int h,
			int baseY) {
		appWidth =w;
		appHeight = h;
		this.currentScene = currentScene;
		this.canvas = gc;

	}

	/**
	 * Each branch sets skyY, skyFarY, treeY, the pivot, stone and cannon coordinates, maxY and the
	 * three enable flags. Fields a branch skips, such as minY in levels 0, 1, 2, 6, 12 and 13,
	 * keep the values from an earlier call. A level outside 0 to 13 matches no branch, so the
	 * scene and both speeds stay unchanged.
	 */
	public final void applyLayout() {

		// The state is read once, so a change to GameState.level during the call takes effect only on
		// the next call.
		iState = GameState.level;

		if (iState == 0) {
			currentScene.skyY = appHeight;
			// Integer division rounds down; with appHeight 322, 322 / 4 is 80, giving skyFarY 242.
			currentScene.skyFarY = appHeight - appHeight / 4;
			// The upper bound is the screen width less the tree width, which leaves room for the
			// whole image; the (int) cast drops any fraction.
			currentScene.treeX = (int) RandomUtil.randomInRangeFloat(0, appWidth
					- currentScene.treeImage.getWidth());
			// Division binds before subtraction, so with appHeight 320 and a tree 100 high this is
			// 320 - 25 = 295, not (320 - 100) / 4.
			currentScene.treeY = appHeight - currentScene.treeImage.getHeight()
					/ 4;
			// The cannon copies the pivot below, so both always share this random point.
			currentScene.pivotX = RandomUtil.randomInRange(5, appWidth);
			currentScene.pivotY = RandomUtil.randomInRange(50, appHeight);
			currentScene.stoneX = currentScene.pivotX;
			// The stone sits one ground-image height below the pivot; pivotY 120 with a 30-pixel
			// image gives stoneY 150.
			currentScene.stoneY = currentScene.pivotY
					+ currentScene.groundLeftImage.getHeight();
			currentScene.cannonX = currentScene.pivotX;
			currentScene.cannonY = currentScene.pivotY;
			// The vertical limit here is the far sky line itself, with no sprite height taken off.
			currentScene.maxY = currentScene.skyFarY;
			currentScene.fishEnabled = 0;
			currentScene.superZombieEnabled = 0;
			currentScene.eagleEnabled = 1;
			// Enemy.speed is static, so it affects every Enemy; across levels 0 to 2 it rises from
			// 1 to 3.
			Enemy.speed = 1;
		} else if (iState == 1) {
			currentScene.skyY = appHeight;
			currentScene.skyFarY = appHeight - appHeight / 4;
			currentScene.treeX = (int) RandomUtil.randomInRangeFloat(0, appWidth
					- currentScene.treeImage.getWidth());
			currentScene.treeY = appHeight - currentScene.treeImage.getHeight()
					/ 4;
			currentScene.pivotX = RandomUtil.randomInRange(5, appWidth);
			currentScene.pivotY = RandomUtil.randomInRange(50, appHeight);
			currentScene.stoneX = currentScene.pivotX;
			// Unlike level 0, the stone's height is drawn on its own and no longer follows the
			// pivot.
			currentScene.stoneY = RandomUtil.randomInRange(55, appHeight);
			currentScene.cannonX = currentScene.pivotX;
			currentScene.cannonY = currentScene.pivotY;
			currentScene.maxY = currentScene.skyFarY;
			currentScene.fishEnabled = 0;
			currentScene.superZombieEnabled = 0;
			currentScene.eagleEnabled = 1;
			Enemy.speed = 2;
		} else if (iState == 2) {

			currentScene.skyY = appHeight;
			currentScene.skyFarY = appHeight - appHeight / 4;
			currentScene.treeX = (int) RandomUtil.randomInRangeFloat(0, appWidth
					- currentScene.treeImage.getWidth());
			currentScene.treeY = appHeight - currentScene.treeImage.getHeight()
					/ 4;
			currentScene.pivotX = RandomUtil.randomInRange(5, appWidth);
			currentScene.pivotY = RandomUtil.randomInRange(50, appHeight);
			currentScene.stoneX = currentScene.pivotX;
			currentScene.stoneY = currentScene.pivotY
					+ currentScene.groundLeftImage.getHeight();
			currentScene.cannonX = currentScene.pivotX;
			currentScene.cannonY = currentScene.pivotY;
			currentScene.maxY = currentScene.skyFarY;
			currentScene.fishEnabled = 0;
			currentScene.superZombieEnabled = 0;
			currentScene.eagleEnabled = 1;
			Enemy.speed = 3;
		} else if (iState == 3) {

			currentScene.skyY = appHeight;
			// Here the far sky line is near the top: appHeight 320 gives 80, and the tree's Y
			// equals its own image height.
			currentScene.skyFarY = appHeight / 4;
			currentScene.treeY = currentScene.treeImage.getHeight();
			currentScene.pivotX = RandomUtil.randomInRange(5, appWidth);
			currentScene.pivotY = RandomUtil.randomInRange(75, appHeight);
			// Levels 3, 5 and 10 park the stone at the origin instead of near the pivot.
			currentScene.stoneX = 0;
			currentScene.stoneY = 0;
			currentScene.cannonX = currentScene.pivotX;
			currentScene.cannonY = currentScene.pivotY;
			// With appHeight 320 the limit is 320 - 80 = 240.
			currentScene.maxY = appHeight - appHeight / 4;
			// The upper limit is half a fish above the tree line; treeY 100 with a 40-pixel fish
			// gives minY 80.
			currentScene.minY = currentScene.treeY
					- currentScene.fishImage.getHeight() / 2;
			currentScene.fishEnabled = 1;
			currentScene.superZombieEnabled = 0;
			currentScene.eagleEnabled = 0;
			// Only FishJumper.speed is set, so Enemy.speed keeps whatever an earlier level left in
			// it.
			FishJumper.speed = 1;
		} else if (iState == 4) {

			currentScene.skyY = appHeight;
			currentScene.skyFarY = appHeight / 4;
			currentScene.treeX = (int) RandomUtil.randomInRangeFloat(0, appWidth
					- currentScene.treeImage.getWidth());
			currentScene.treeY = currentScene.treeImage.getHeight();
			currentScene.pivotX = RandomUtil.randomInRange(5, appWidth);
			currentScene.pivotY = RandomUtil.randomInRange(75, appHeight);
			currentScene.stoneX = currentScene.pivotX;
			currentScene.stoneY = RandomUtil.randomInRange(80, appHeight);
			currentScene.cannonX = currentScene.pivotX;
			currentScene.cannonY = currentScene.pivotY;
			currentScene.maxY = appHeight - appHeight / 4;
			currentScene.minY = currentScene.treeY
					- currentScene.fishImage.getHeight() / 2;
			currentScene.fishEnabled = 1;
			currentScene.superZombieEnabled = 0;
			currentScene.eagleEnabled = 0;
			FishJumper.speed = 3;
		} else if (iState == 5) {
			currentScene.skyY = appHeight;
			currentScene.skyFarY = appHeight / 4;
			currentScene.treeX = (int) RandomUtil.randomInRangeFloat(0, appWidth
					- currentScene.treeImage.getWidth());
			currentScene.treeY = currentScene.treeImage.getHeight();
			currentScene.pivotX = RandomUtil.randomInRange(5, appWidth);
			currentScene.pivotY = RandomUtil.randomInRange(75, appHeight);
			currentScene.stoneX = 0;
			currentScene.stoneY = 0;
			currentScene.cannonX = currentScene.pivotX;
			currentScene.cannonY = currentScene.pivotY;
			currentScene.maxY = appHeight - appHeight / 4;
			currentScene.minY = currentScene.treeY
					- currentScene.fishImage.getHeight() / 2;
			currentScene.fishEnabled = 1;
			currentScene.superZombieEnabled = 0;
			currentScene.eagleEnabled = 0;
			FishJumper.speed = 3;
		} else if (iState == 6) {

			// Sky values are reversed from the earlier levels: skyY is 0 and the far sky line is
			// the full height.
			currentScene.skyY = 0;
			currentScene.skyFarY = appHeight;
			currentScene.treeX = (int) RandomUtil.randomInRangeFloat(0, appWidth
					- currentScene.treeImage.getWidth());
			currentScene.treeY = 0;
			currentScene.pivotX = RandomUtil.randomInRange(5, appWidth);
			currentScene.pivotY = RandomUtil.randomInRange(50, appHeight);
			currentScene.stoneX = currentScene.pivotX;
			currentScene.stoneY = currentScene.pivotY
					+ currentScene.groundLeftImage.getHeight();
			currentScene.cannonX = currentScene.pivotX;
			currentScene.cannonY = currentScene.pivotY;
			// Half a fish is taken off the bottom; appHeight 320 and a 40-pixel fish give maxY
			// 300.
			currentScene.maxY = currentScene.skyFarY
					- currentScene.fishImage.getHeight() / 2;
			currentScene.fishEnabled = 0;
			currentScene.superZombieEnabled = 0;
			currentScene.eagleEnabled = 1;
			Enemy.speed = 3;
		} else if (iState == 7) {

			currentScene.skyY = appHeight;
			currentScene.skyFarY = appHeight - appHeight / 4;
			currentScene.treeX = (int) RandomUtil.randomInRangeFloat(0, appWidth
					- currentScene.treeImage.getWidth());
			currentScene.treeY = appHeight - currentScene.treeImage.getHeight()
					/ 4;
			currentScene.pivotX = RandomUtil.randomInRange(5, appWidth);
			currentScene.pivotY = RandomUtil.randomInRange(50, appHeight);
			currentScene.stoneX = currentScene.pivotX;
			currentScene.stoneY = RandomUtil.randomInRange(55, appHeight);
			currentScene.cannonX = currentScene.pivotX;
			currentScene.cannonY = currentScene.pivotY;
			currentScene.maxY = currentScene.skyFarY
					- currentScene.fishImage.getHeight() / 2;
			currentScene.minY = currentScene.treeY
					- currentScene.fishImage.getHeight() / 2;
			// Level 7 is the first to enable both fish and eagle, so both static speeds are set.
			currentScene.fishEnabled = 1;
			currentScene.superZombieEnabled = 0;
			currentScene.eagleEnabled = 1;
			Enemy.speed = 2;
			FishJumper.speed = 2;
		} else if (iState == 8) {

			currentScene.skyY = 0;
			currentScene.skyFarY = appHeight;
			currentScene.treeX = (int) RandomUtil.randomInRangeFloat(0, appWidth
					- currentScene.treeImage.getWidth());
			currentScene.treeY = 0;
			currentScene.pivotX = RandomUtil.randomInRange(5, appWidth);
			currentScene.pivotY = RandomUtil.randomInRange(50, appHeight);
			currentScene.stoneX = currentScene.pivotX;
			currentScene.stoneY = currentScene.pivotY
					+ currentScene.groundLeftImage.getHeight();
			currentScene.cannonX = currentScene.pivotX;
			currentScene.cannonY = currentScene.pivotY;
			// The lower limit leaves room for the eagle sheet's height, and minY copies the
			// scene's own baseY field.
			currentScene.maxY = appHeight
					- currentScene.eagleSheetImage.getHeight();
			currentScene.minY = currentScene.baseY;
			currentScene.fishEnabled = 1;
			currentScene.superZombieEnabled = 0;
			currentScene.eagleEnabled = 1;
			Enemy.speed = 2;
			FishJumper.speed = 3;
		} else if (iState == 9) {

			currentScene.skyY = appHeight;
			currentScene.skyFarY = 0;
			currentScene.treeX = (int) RandomUtil.randomInRangeFloat(0, appWidth
					- currentScene.treeImage.getWidth());
			currentScene.treeX = appWidth;
			currentScene.treeY = appHeight - currentScene.treeImage.getHeight()
					/ 4;
			currentScene.pivotX = RandomUtil.randomInRange(5, appWidth);
			currentScene.pivotY = RandomUtil.randomInRange(50, appHeight);
			currentScene.stoneX = currentScene.pivotX;
			currentScene.stoneY = currentScene.pivotY
					+ currentScene.groundLeftImage.getHeight();
			currentScene.cannonX = currentScene.pivotX;
			currentScene.cannonY = currentScene.pivotY;
			currentScene.maxY = currentScene.skyFarY
					- currentScene.fishImage.getHeight() / 2;
			currentScene.minY = currentScene.treeY
					- currentScene.fishImage.getHeight() / 2;
			currentScene.fishEnabled = 1;
			currentScene.superZombieEnabled = 0;
			currentScene.eagleEnabled = 0;
			// This speed of 7 is the highest FishJumper speed set in any branch.
			FishJumper.speed = 7;
		} else if (iState == 10) {

			currentScene.skyY = appHeight;
			currentScene.skyFarY = appHeight / 4;
			currentScene.treeX = (int) RandomUtil.randomInRangeFloat(0, appWidth
					- currentScene.treeImage.getWidth());
			currentScene.treeY = currentScene.treeImage.getHeight();
			currentScene.pivotX = RandomUtil.randomInRange(5, appWidth);
			currentScene.pivotY = RandomUtil.randomInRange(75, appHeight);
			currentScene.stoneX = 0;
			currentScene.stoneY = 0;

			currentScene.cannonX = currentScene.pivotX;
			currentScene.cannonY = currentScene.pivotY;
			currentScene.maxY = appHeight - appHeight / 4;
			currentScene.minY = currentScene.treeY
					- currentScene.fishImage.getHeight() / 2;
			currentScene.fishEnabled = 1;
			// Level 10 is the first branch that turns the super zombie on, alongside fish.
			currentScene.superZombieEnabled = 1;
			currentScene.eagleEnabled = 0;
			FishJumper.speed = 3;
		} else if (iState == 11) {

			currentScene.skyY = appHeight;
			currentScene.skyFarY = appHeight / 4;
			currentScene.treeX = (int) RandomUtil.randomInRangeFloat(0, appWidth
					- currentScene.treeImage.getWidth());
			currentScene.treeY = currentScene.treeImage.getHeight();
			currentScene.pivotX = RandomUtil.randomInRange(5, appWidth);
			currentScene.pivotY = RandomUtil.randomInRange(75, appHeight);
			currentScene.stoneX = currentScene.pivotX;
			currentScene.stoneY = RandomUtil.randomInRange(80, appHeight);
			currentScene.cannonX = currentScene.pivotX;
			currentScene.cannonY = currentScene.pivotY;
			currentScene.maxY = appHeight - appHeight / 4;
			currentScene.minY = currentScene.treeY
					- currentScene.fishImage.getHeight() / 2;
			currentScene.fishEnabled = 1;
			currentScene.superZombieEnabled = 1;
			currentScene.eagleEnabled = 0;
			FishJumper.speed = 4;
		} else if (iState == 12) {
			currentScene.skyY = 0;
			currentScene.skyFarY = appHeight;
			currentScene.treeX = (int) RandomUtil.randomInRangeFloat(0, appWidth
					- currentScene.treeImage.getWidth());
			currentScene.treeY = 0;
			currentScene.pivotX = RandomUtil.randomInRange(5, appWidth);
			currentScene.pivotY = RandomUtil.randomInRange(50, appHeight);
			currentScene.stoneX = currentScene.pivotX;
			currentScene.stoneY = currentScene.pivotY
					+ currentScene.groundLeftImage.getHeight();
			currentScene.cannonX = currentScene.pivotX;
			currentScene.cannonY = currentScene.pivotY;
			currentScene.maxY = currentScene.skyFarY
					- currentScene.fishImage.getHeight() / 2;
			currentScene.fishEnabled = 0;
			// Levels 12 and 13 pair the super zombie with the eagle while fish stay off.
			currentScene.superZombieEnabled = 1;
			currentScene.eagleEnabled = 1;
			Enemy.speed = 3;
		} else if (iState == 13) {
			currentScene.skyY = 0;
			currentScene.skyFarY = appHeight;
			currentScene.treeX = (int) RandomUtil.randomInRangeFloat(0, appWidth
					- currentScene.treeImage.getWidth());
			currentScene.treeY = 0;
			currentScene.pivotX = RandomUtil.randomInRange(5, appWidth);
			currentScene.pivotY = RandomUtil.randomInRange(50, appHeight);
			currentScene.stoneX = currentScene.pivotX;
			currentScene.stoneY = RandomUtil.randomInRange(55, appHeight);
			currentScene.cannonX = currentScene.pivotX;
			currentScene.cannonY = currentScene.pivotY;
			currentScene.maxY = currentScene.skyFarY
					- currentScene.fishImage.getHeight() / 2;
			currentScene.fishEnabled = 0;
			currentScene.superZombieEnabled = 1;
			currentScene.eagleEnabled = 1;
			// This is the highest Enemy.speed set in any branch; FishJumper.speed is left as
			// before.
			Enemy.speed = 4;
		}
	}
}
