// Stands in for Compose ui-unit's TextUnit.type (DensityConversions).
package unnamed;

public final class PackedUnits {
    public static long getUnitType(long packed) {
        return packed & 0xFF00000000L;
    }
}
