/*
 * Passes each saved face image to the shared LivenessDetector; the constructor keeps nothing.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalnemex.widget.LivenessPreview;

/**
 * Takes the frontal face image of a liveness check and keeps it in LivenessDetector, where the
 * upload reads it.
 */
public final class FaceBitmapSaver implements ImageCallback {

    public FaceBitmapSaver(LivenessPreview preview) {
    }

    @Override
    public void onImageSaved(Bitmap bitmap) {
        // Each call replaces the previous image, so the last one saved wins.
        LivenessDetector.getInstance().setBitmap(bitmap);
    }
}
