// Stands in for the desugared default bodies of ImageCapture.OnImageSavedCallback (OutputFileCallback): no-ops.
package unnamed;

import android.graphics.Bitmap;

import androidx.camera.core.ImageCapture;

public final class SaveCallbackDefaults {
    public static void onBitmapReady(ImageCapture.SaveCallback callback, Bitmap bitmap) {}
    public static void onStart(ImageCapture.SaveCallback callback) {}
    public static void onProgress(ImageCapture.SaveCallback callback, int progress) {}
}
