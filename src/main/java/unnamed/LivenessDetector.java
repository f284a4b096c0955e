/*
 * Keeps one process-wide instance; static methods write its three fields, and isAvailable reads
 * two of them. The fields are volatile, so a write on one thread is seen by reads on another.
 * reset must run before a new check so that an earlier image cannot satisfy isAvailable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * Holds the outcome of the last liveness check: whether it passed, why it failed, and the frontal
 * face image taken during it.
 */
public final class LivenessDetector {
    private static final LivenessDetector INSTANCE = new LivenessDetector();

    private volatile boolean success;
    private volatile String failureReason;
    private volatile Bitmap bitmap;

    private LivenessDetector() {
    }

    public static LivenessDetector getInstance() {
        return INSTANCE;
    }

    /** Forgets the last check before a new one. */
    public static void reset() {
        INSTANCE.success = false;
        INSTANCE.failureReason = null;
        INSTANCE.bitmap = null;
    }

    public static void setLivenessResult(boolean success) {
        INSTANCE.success = success;
    }

    /** Same flag as setLivenessResult, as the guide screen names it. */
    public static void setSuccess(boolean success) {
        INSTANCE.success = success;
    }

    public static void setFailureReason(String reason) {
        INSTANCE.failureReason = reason;
    }

    /** Records a step of the user's way through the check in the log. */
    public static void trackEvent(String event) {
        // Only logs the event; nothing is stored.
        Log.i("LivenessDetector", "event " + event);
    }

    /** True once a check has passed and its face image is here. */
    public static boolean isAvailable() {
        // Example: success true with no saved image still returns false; failureReason plays no
        // part.
        return INSTANCE.success && INSTANCE.bitmap != null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
