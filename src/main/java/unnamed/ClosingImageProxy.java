/*
 * Wraps a camera image so that only the first close call is forwarded to the wrapped image and
 * later calls do nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ClosingImageProxy extends androidx.camera.core.ForwardingImageProxy {
    public final AtomicBoolean closed = new AtomicBoolean(false);

    public ClosingImageProxy(androidx.camera.core.ImageProxy image) {
        super(image);
    }

    @Override // androidx.camera.core.ForwardingImageProxy, androidx.camera.core.ImageProxy, java.lang.AutoCloseable
    public void close() {
        // getAndSet flips the flag atomically, so if two threads race to close, only the one that
        // reads false goes on.
        if (this.closed.getAndSet(true)) {
            return;
        }
        super.close();
    }
}
