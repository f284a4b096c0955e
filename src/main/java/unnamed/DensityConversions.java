/*
 * Converts density-independent values to pixels by scaling with the density the caller passes in.
 */
package unnamed;

public abstract class DensityConversions {
    /**
     * e.g. a density of 2.0 and 16 dp give 32 px.
     */
    public static float dpToPx(DensityScope density, float dp) {
        return density.getDensity() * dp;
    }

    public static float toPx(DensityScope density, long sp) {
        // Only a packed value whose unit type is sp converts, going through dp then pixels; any
        // other unit type throws IllegalStateException.
        if (UnitType.isSame(PackedUnits.getUnitType(sp), UnitType.Companion.getSp())) {
            return density.toPixels(density.spToDp(sp));
        }
        throw new IllegalStateException("Only Sp can convert to Px");
    }

    public static long toSize(DensityScope density, long dpSize) {
        // Both packed halves NaN mark an unspecified size.
        return dpSize != 0x7FC000007FC00000L ? Sizes.of(density.toPixels(PackedDp.getX(dpSize)), density.toPixels(PackedDp.getY(dpSize))) : SizeValues.Companion.getUnspecified();
    }
}
