// Stands in for Compose ui-unit's DpSize.width/height (DensityConversions).
package unnamed;

public final class PackedDp {
    public static float getX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float getY(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
