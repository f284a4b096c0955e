// Stands in for Compose ui-geometry's CornerRadius(x, y) packing (RoundRectUtils).
package unnamed;

public final class RadiusFactory {
    public static long create(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
