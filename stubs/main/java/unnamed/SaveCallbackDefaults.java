// Stands in for the desugared default bodies of ImageCapture.OnImageSavedCallback (OutputFileCallback): no-ops.
package unnamed;

import android.graphics.Bitmap;

public final class SaveCallbackDefaults {
    public static void onBitmapReady(ImageSaver.SaveCallback callback, Bitmap bitmap) {}
    public static void onStart(ImageSaver.SaveCallback callback) {}
    public static void onProgress(ImageSaver.SaveCallback callback, int progress) {}
}
