// Stands in for CameraX camera2's CameraAccessExceptionCompat (SafeCameraManager).
package unnamed;

import android.hardware.camera2.CameraAccessException;

public class CameraException extends Exception {
    public final int reason;

    public CameraException(int reason, Throwable cause) {
        super(cause);
        this.reason = reason;
    }

    public static CameraException from(CameraAccessException e) {
        return new CameraException(e.getReason(), e);
    }
}
