// Stands in for kotlinx.collections.immutable's internal assert (ArrayCursor).
package unnamed;

public final class Assertions {
    public static void check(boolean condition) {
        if (!condition) {
            throw new AssertionError();
        }
    }
}
