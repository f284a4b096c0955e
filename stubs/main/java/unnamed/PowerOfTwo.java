// Stands in for RxJava 2's Pow2.roundToPowerOfTwo (SingleProducerQueue).
package unnamed;

public final class PowerOfTwo {
    public static int roundUp(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
