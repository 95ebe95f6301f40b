package unnamed;

/**
 * The player's figure: which animation it shows and which way it faces.
 */
final public class GamePlayer
{
    int animation;
    int direction;

    public void setAnimation(int animation, int direction)
    {
        this.animation = animation;
        this.direction = direction;
    }
}
