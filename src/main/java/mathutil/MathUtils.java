package mathutil;

/**
 * Rounding and conversion helpers.
 */
public final class MathUtils {

    public static int round(float value) {
        return Math.round(value);
    }

    public static int toInt(double value) {
        return (int) value;
    }
}
