/*
 * Provides two independent tests for one frame of the liveness check: one compares the face box
 * with the analysis resolution, the other checks the head angles.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;

import com.google.mlkit.vision.face.Face;

/**
 * Pose checks of the liveness check: is there a whole face in the frame, and does it look straight
 * at the camera.
 */
public final class FacePoseChecker {
    /** Largest head angle, in degrees, still counted as facing the camera. */
    private static final float MAX_FRONT_ANGLE = 10f;

    /**
     * True when there is a face and its box lies wholly inside the analyzed frame.
     */
    public boolean isStable(ImageAnalysis analysis, Face face) {
        if (analysis == null || face == null) {
            return false;
        }
        Size size = analysis.getResolution();
        // Rect.contains also accepts a box that touches the frame's edges. A box spanning x
        // 600..660 in a 640-pixel-wide frame fails.
        return size != null && new Rect(0, 0, size.getWidth(), size.getHeight()).contains(face.getBoundingBox());
    }

    /**
     * True when the face's yaw, pitch and roll are all within MAX_FRONT_ANGLE degrees.
     */
    public boolean isFacingFront(Face face) {
        // Example: yaw -8, pitch 3 and roll 12 fails on the roll alone.
        return face != null
                && Math.abs(face.getHeadEulerAngleY()) <= MAX_FRONT_ANGLE
                && Math.abs(face.getHeadEulerAngleX()) <= MAX_FRONT_ANGLE
                && Math.abs(face.getHeadEulerAngleZ()) <= MAX_FRONT_ANGLE;
    }
}
