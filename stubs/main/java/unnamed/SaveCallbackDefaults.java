// Stands in for the desugared default bodies of ImageCapture.OnImageSavedCallback (OutputFileCallback): no-ops.
package unnamed;

import android.graphics.Bitmap;

import androidx.camera.core.ImageCapture;

public final class SaveCallbackDefaults {
    public static void onPostviewBitmapAvailable(ImageCapture.OnImageSavedCallback callback, Bitmap bitmap) {}
    public static void onCaptureStarted(ImageCapture.OnImageSavedCallback callback) {}
    public static void onCaptureProcessProgressed(ImageCapture.OnImageSavedCallback callback, int progress) {}
}
