// Stands in for Compose ui-unit's TextUnitType (unit in bits 32..39 of a packed TextUnit).
package unnamed;

public final class UnitType {
    public static final Companion Companion = new Companion();

    public static boolean isSame(long a, long b) {
        return a == b;
    }

    public static final class Companion {
        public long getSp() {
            return 0x100000000L;
        }
    }
}
