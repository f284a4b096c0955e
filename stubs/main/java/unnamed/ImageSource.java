// Stands in for CameraX's ImageReaderProxy (TaggedImageProxy).
package unnamed;

import android.view.Surface;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

public interface ImageSource {
    ImageProxy acquireLatestImage();
    ImageProxy acquireNextImage();
    void close();
    int getHeight();
    int getWidth();
    int getFormat();
    int getPlaneCount();
    Surface getSurface();
    void addOnImageAvailableListener(OnImageAvailableListener listener, Executor executor);
    void flush();

    interface OnImageAvailableListener {
        void onImageAvailable(ImageSource source);
    }
}
