// Stands in for CameraX's ImageCapture; here only its saved-file callback types (OutputFileCallback).
package unnamed;

import android.graphics.Bitmap;

public class ImageSaver {
    public interface SaveCallback {
        void saveToFile(SaveOutput output);
        void onError(ExceptionInfo e);
        void onStart();
        void onProgress(int progress);
        void onBitmapReady(Bitmap bitmap);
    }

    public static class SaveOutput {}
}
