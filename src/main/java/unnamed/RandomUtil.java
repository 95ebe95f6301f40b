package unnamed;

import java.util.Random;

/**
 * Random positions for the layouts and spawns. A range runs from its first bound toward its
 * second, which may be the smaller.
 */
final public class RandomUtil
{
    private static Random random = new Random();

    public static float randomInRangeFloat(int from, int to)
    {
        return from + random.nextFloat() * (to - from);
    }

    public static int randomInRange(int from, int to)
    {
        return (int) randomInRangeFloat(from, to);
    }
}
