/*
 * Each timer run asks the GameCanvas it was given to repaint.
 */
package unnamed;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
    private GameCanvas canvas;

    public RepaintTask(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        this.canvas.repaint();
    }
}
