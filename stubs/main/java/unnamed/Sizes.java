// Stands in for Compose ui-geometry's Size(width, height) packing (DensityConversions).
package unnamed;

public final class Sizes {
    public static long of(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
