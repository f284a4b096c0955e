/*
 * Wraps another ImageSource, forwarding format, size, surface, close and flush to it, and turns
 * each image it hands out into a CropImageProxy whose info carries a tag bundle and the original
 * timestamp. A caller sets one pending request before the image it belongs to is acquired. The
 * next acquired image takes that request's tag and first id and clears it, so later images get an
 * empty bundle until another request is set. Listeners registered through the wrapper are handed
 * the wrapper, so their acquire calls also go through the tagging.
 */
package unnamed;

import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.ImageProxy;
import androidx.core.util.Preconditions;

import java.util.concurrent.Executor;

/**
 * An {@link ImageSource} that tags each acquired image with the pending request's tag and first id.
 */
public class TaggedImageProxy implements ImageSource {
    public final ImageSource delegate;
    public PendingRequest pendingRequest;

    public TaggedImageProxy(ImageSource delegate) {
        this.delegate = delegate;
    }

    public void setPendingRequest(PendingRequest pendingRequest) {
        // Only one request may be pending: setting another before an image consumes it throws
        // IllegalStateException.
        Preconditions.checkState(this.pendingRequest == null, "Pending request should be null");
        this.pendingRequest = pendingRequest;
    }

    public void clearPendingRequest() {
        this.pendingRequest = null;
    }

    @Override
    public int getFormat() {
        return this.delegate.getFormat();
    }

    @Override
    public int getPlaneCount() {
        return this.delegate.getPlaneCount();
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public Surface getSurface() {
        return this.delegate.getSurface();
    }

    @Override
    public int getHeight() {
        return this.delegate.getHeight();
    }

    @Override
    public int getWidth() {
        return this.delegate.getWidth();
    }


    @Override
    public void addOnImageAvailableListener(ImageSource.OnImageAvailableListener listener, Executor executor) {
        // The listener is given this wrapper rather than the delegate, so images it acquires are
        // tagged.
        this.delegate.addOnImageAvailableListener((imageSource) -> {
            listener.onImageAvailable(this);
        }, executor);
    }


    @Override
    public ImageProxy acquireLatestImage() {
        return wrapImage(this.delegate.acquireLatestImage());
    }


    @Override
    public ImageProxy acquireNextImage() {
        return wrapImage(this.delegate.acquireNextImage());
    }

    public final ImageProxy wrapImage(final ImageProxy image) {
        if (image == null) {
            return null;
        } else {
            // getIds() must hold at least one id; only its first entry is recorded, paired with
            // the request's tag.
            TagBundle tagBundle = this.pendingRequest == null ? TagBundle.empty() : TagBundle.of(new Pair<>(this.pendingRequest.getTag(), this.pendingRequest.getIds().get(0)));
            // One-shot: the request tags only this image.
            this.pendingRequest = null;
            // The crop size equals the full image size, so the image keeps its dimensions while
            // its info is replaced.
            return new CropImageProxy(image, new Size(image.getWidth(), image.getHeight()), new ImageInfoWrapper(new TaggedImageInfo(tagBundle, image.getImageInfo().getTimestamp())));
        }
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

}
