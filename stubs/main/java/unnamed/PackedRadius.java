// Stands in for Compose ui-geometry's CornerRadius.x/y: x in the high 32 bits, y in the low (RoundRectUtils).
package unnamed;

public final class PackedRadius {
    public static float getX(long radius) {
        return Float.intBitsToFloat((int) (radius >> 32));
    }

    public static float getY(long radius) {
        return Float.intBitsToFloat((int) radius);
    }
}
