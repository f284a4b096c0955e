// Stands in for CameraX's androidx.camera.core.ImageProxy (CameraX is not served).
package androidx.camera.core;

import android.graphics.Rect;

import unnamed.ImageMetadata;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();
    /**
     * Lacks CameraX's getFormat, getPlanes and getImage.
     */
    int getWidth();
    int getHeight();
    void setCropRect(Rect rect);
    Rect getCropRect();
    ImageMetadata getImageInfo();
}
