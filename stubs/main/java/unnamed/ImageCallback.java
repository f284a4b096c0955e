// Stands in for the liveness SDK's saved-image callback (LivenessPreview.kt, OutputFileCallback).
package unnamed;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onImageSaved(Bitmap bitmap);
}
