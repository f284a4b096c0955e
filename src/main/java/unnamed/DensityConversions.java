package unnamed;

public abstract class DensityConversions {
    public static float dpToPx(DensityScope density, float f) {
        // e.g. density 2.0 and 8 dp give 16 px.
        return density.getDensity() * f;
    }

    /**
     * Only values packed with the sp unit convert; any other unit type throws.
     */
    public static float toPx(DensityScope density, long j) {
        if (UnitType.isSame(PackedUnits.getUnitType(j), UnitType.Companion.getSp())) {
            return density.toPixels(density.spToDp(j));
        }
        throw new IllegalStateException("Only Sp can convert to Px".toString());
    }

    public static long toSize(DensityScope density, long j) {
        // 0x7FC000007FC00000: both packed halves are NaN, which marks an unspecified value
        return j != 9205357640488583168L ? Sizes.of(density.toPixels(PackedDp.getX(j)), density.toPixels(PackedDp.getY(j))) : SizeValues.Companion.getUnspecified();
    }
}
