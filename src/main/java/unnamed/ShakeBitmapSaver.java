package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.jalnemex.widget.LivenessPreview;

/**
 * Takes the head-turn image of a liveness check; the file itself is what the check keeps, so the
 * image is only logged.
 */
public final class ShakeBitmapSaver implements ImageCallback {

    public ShakeBitmapSaver(LivenessPreview preview) {
    }

    @Override
    public void onImageSaved(Bitmap bitmap) {
        Log.d("LivenessPreview", bitmap == null ? "shake image unreadable" : "shake image " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
