/*
 * Wraps a camera image and reports its own width, height, crop rectangle and metadata instead of
 * those of the wrapped image. The size comes from an optional override fixed at construction, else
 * from the wrapped image; a crop is clipped to that size when set. The crop is the only field that
 * changes after construction, and a lock guards it so a reader on another thread sees a whole
 * rectangle. getCropRect returns a new Rect each time, and setCropRect stores a copy of any
 * non-null rectangle.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

public final class CropImageProxy extends androidx.camera.core.ForwardingImageProxy {

    /**
     * Null means no crop is set; otherwise it is already clipped to width by height.
     */
    public Rect cropRect;
    public final int height;
    /**
     * Guards cropRect, the only field written after construction.
     */
    public final Object cropLock = new Object();
    public final ImageMetadata imageInfo;
    public final int width;

    public CropImageProxy(androidx.camera.core.ImageProxy image, ImageMetadata imageInfo) {
        this(image, null, imageInfo);
    }

    @Override // androidx.camera.core.ForwardingImageProxy, androidx.camera.core.ImageProxy
    public ImageMetadata getImageInfo() {
        return this.imageInfo;
    }

    @Override // androidx.camera.core.ForwardingImageProxy, androidx.camera.core.ImageProxy
    public void setCropRect(Rect rect) {
        // A null rect skips clipping and is stored as is, so getCropRect falls back to the full
        // reported size.
        if (rect != null) {
            Rect clipped = new Rect(rect);
            // e.g. with a 40 by 30 size, (-10, 0, 50, 50) becomes (0, 0, 40, 30); a rect lying
            // wholly outside fails intersect and becomes empty, all zeros.
            if (!clipped.intersect(0, 0, getWidth(), getHeight())) {
                clipped.setEmpty();
            }
            rect = clipped;
        }
        synchronized (this.cropLock) {
            this.cropRect = rect;
        }
    }

    @Override // androidx.camera.core.ForwardingImageProxy, androidx.camera.core.ImageProxy
    public Rect getCropRect() {
        // A copy of the stored crop, or the whole reported size while none is set.
        synchronized (this.cropLock) {
            return this.cropRect == null ? new Rect(0, 0, getWidth(), getHeight()) : new Rect(this.cropRect);
        }
    }

    @Override // androidx.camera.core.ForwardingImageProxy, androidx.camera.core.ImageProxy
    public int getHeight() {
        return this.height;
    }

    @Override // androidx.camera.core.ForwardingImageProxy, androidx.camera.core.ImageProxy
    public int getWidth() {
        return this.width;
    }

    public CropImageProxy(androidx.camera.core.ImageProxy image, Size size, ImageMetadata imageInfo) {
        super(image);
        // A null size keeps the wrapped image's own size; any other size replaces it, and
        // setCropRect clips against whichever was chosen.
        if (size == null) {
            this.width = super.getWidth();
            this.height = super.getHeight();
        } else {
            this.width = size.getWidth();
            this.height = size.getHeight();
        }
        this.imageInfo = imageInfo;
    }
}
