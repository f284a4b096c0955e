/*
 * Checks unit conversion, the rounded-rectangle helpers and packed 64-bit coordinates with
 * hand-built values and a stub DensityScope, with no Android runtime.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** DensityConversions, RoundRectUtils and PackedOffset over packed Compose-style values. */
public class GeometryTest {
    @Test
    public void densityConversionsConvertSpAndDpSizes() {
        // In the stub density, dp become px at ×2, and spToDp reads the low 32 bits as a float and
        // multiplies it by 1.5.
        DensityScope density = new DensityScope() {
            @Override public float getDensity() { return 2f; }
            @Override public float toPixels(float dp) { return dp * 2f; }
            @Override public float spToDp(long sp) { return Float.intBitsToFloat((int) sp) * 1.5f; }
        };
        // The unit tag sits above the low 32 bits that hold the float. fourEm carries a different
        // tag, which toPx rejects.
        long fourSp = UnitType.Companion.getSp() | Float.floatToRawIntBits(4f);
        long fourEm = 0x200000000L | Float.floatToRawIntBits(4f);

        assertEquals(16f, DensityConversions.dpToPx(density, 8f), 0f);
        // Worked: 4sp → 4 × 1.5 = 6dp → 6 × 2 = 12px.
        assertEquals(12f, DensityConversions.toPx(density, fourSp), 0f);
        assertThrows(IllegalStateException.class, () -> DensityConversions.toPx(density, fourEm));
        assertEquals(Sizes.of(6f, 8f), DensityConversions.toSize(density, Sizes.of(3f, 4f)));
    }

    @Test
    public void roundRectUtilsBuildAndCompareCorners() {
        RoundedBox uniform = RoundRectUtils.createRoundRectFromRadii(1f, 2f, 11f, 12f, 3f, 3f);
        // Corners of 3 by 4 are elliptical, so the radii are not uniform, and the bottom-left y
        // reads back as 4.
        RoundedBox elliptic = RoundRectUtils.createRoundRectFromPackedRadius(1f, 2f, 11f, 12f, RadiusFactory.create(3f, 4f));

        assertTrue(RoundRectUtils.hasUniformCornerRadii(uniform));
        assertFalse(RoundRectUtils.hasUniformCornerRadii(elliptic));
        assertEquals(4f, PackedRadius.getY(elliptic.getBottomLeftRadius()), 0f);
        assertEquals(new Bounds(1f, 2f, 11f, 12f), RoundRectUtils.toRect(uniform));
    }

    @Test
    public void packedOffsetUnpacksSignedHalves() {
        // Y goes to the high half and x to the low half. Masking -7 to 32 bits stops its sign
        // extension from overwriting y, so unpacking must sign-extend each half.
        long packed = ((long) -5 << 32) | (-7 & 0xFFFFFFFFL);

        assertEquals(-7, PackedOffset.unpackX(packed));
        assertEquals(-5, PackedOffset.unpackY(packed));
    }
}
