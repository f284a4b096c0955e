// Stands in for Compose ui-geometry's Size.Companion.Unspecified (DensityConversions).
package unnamed;

public final class SizeValues {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public long getUnspecified() {
            return 0x7FC000007FC00000L;
        }
    }
}
