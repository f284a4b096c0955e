// Stands in for CameraX's ImageCapture: the bound camera takes a picture and writes it as a JPEG file.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Size;

import androidx.camera.core.resolutionselector.ResolutionSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    private final int mode;
    private final ResolutionSelector resolution;

    ImageCapture(int mode, ResolutionSelector resolution) {
        this.mode = mode;
        this.resolution = resolution;
    }

    /**
     * Takes a picture at the selected size (640x480 without a selector) and writes it to the
     * options' file, at JPEG quality 100 when maximizing quality and 95 otherwise. The callback
     * hears on the executor: onCaptureStarted, then onImageSaved, or onError when the use case is
     * not bound or the file cannot be written.
     */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        executor.execute(() -> {
            callback.onCaptureStarted();
            if (getCamera() == null) {
                callback.onError(error(new IllegalStateException("Not bound to a valid Camera")));
                return;
            }
            Size size = resolution != null && resolution.getResolutionStrategy() != null
                    ? resolution.getResolutionStrategy().getBoundSize() : new Size(640, 480);
            Bitmap picture = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
            // A gray bitmap of the chosen size; CameraX saves what the camera captured.
            picture.eraseColor(Color.GRAY);
            try (FileOutputStream out = new FileOutputStream(options.file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, mode == CAPTURE_MODE_MAXIMIZE_QUALITY ? 100 : 95, out);
            } catch (IOException e) {
                callback.onError(error(e));
                return;
            }
            // Empty here; CameraX's results carry the saved file's Uri.
            callback.onImageSaved(new OutputFileResults());
        });
    }

    private static ImageCaptureException error(Exception cause) {
        ImageCaptureException error = new ImageCaptureException();
        error.initCause(cause);
        return error;
    }

    /**
     * Every method must be implemented here; in CameraX only onImageSaved and onError are
     * abstract.
     */
    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults output);
        void onError(ImageCaptureException e);
        void onCaptureStarted();
        void onCaptureProcessProgressed(int progress);
        void onPostviewBitmapAvailable(Bitmap bitmap);
    }

    public static class OutputFileResults {}

    /** Where a picture goes. */
    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class Builder {
        /**
         * Defaults to 0, maximize quality; CameraX's builder defaults to minimize latency.
         */
        private int mode;
        private ResolutionSelector resolution;

        public Builder setCaptureMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setResolutionSelector(ResolutionSelector resolution) {
            this.resolution = resolution;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(mode, resolution);
        }
    }
}
