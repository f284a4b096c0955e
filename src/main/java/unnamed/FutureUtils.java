/*
 * Returns FutureFactory.immediate(null), ignoring the source and both int arguments.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class FutureUtils {
    public static ListenableFuture noopFuture(FutureSource source, int i, int i2) {
        return FutureFactory.immediate(null);
    }
}
