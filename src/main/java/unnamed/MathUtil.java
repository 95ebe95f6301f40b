package unnamed;

/**
 * atan2 from what CLDC 1.1's Math has, which offers no atan2 and no atan.
 */
final public class MathUtil
{

    /**
     * The angle of the point (x, y) from the +X axis, in radians, from -PI to PI.
     */
    public static double atan2(double y, double x)
    {
        if (y == 0.0D)
        {
            return x < 0.0D ? Math.PI : 0.0D;
        }
        // the half-angle identity: the angle is twice atan(y / (r + x))
        return 2.0D * atan(y / (Math.sqrt(x * x + y * y) + x));
    }

    private static double atan(double z)
    {
        if (z > 1.0D || z < -1.0D)
        {
            return (z > 0.0D ? Math.PI : -Math.PI) / 2.0D - atan(1.0D / z);
        }
        // two more halvings bring z under 0.2, where the series converges fast
        z = z / (1.0D + Math.sqrt(1.0D + z * z));
        z = z / (1.0D + Math.sqrt(1.0D + z * z));
        double sum = 0.0D;
        double term = z;
        for (int n = 1; n < 30; n += 2)
        {
            sum += term / n;
            term *= -z * z;
        }
        return 4.0D * sum;
    }
}
