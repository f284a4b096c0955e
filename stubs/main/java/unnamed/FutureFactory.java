// Stands in for CameraX's Futures.immediateFuture (FutureUtils).
package unnamed;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureFactory {
    public static ListenableFuture immediate(Object value) {
        ResolvableFuture<Object> future = ResolvableFuture.create();
        future.set(value);
        return future;
    }
}
