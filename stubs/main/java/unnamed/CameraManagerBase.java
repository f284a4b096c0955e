// Stands in for CameraX camera2's CameraManagerCompatBaseImpl (SafeCameraManager).
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

public abstract class CameraManagerBase {
    protected final CameraManager cameraManager;

    public CameraManagerBase(Context context, Object params) {
        // The params argument is dropped, while CameraX's base implementation keeps it.
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public CameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraException {
        try {
            return cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw CameraException.from(e);
        }
    }

    /**
     * These are abstract here; CameraX's base implementation gives them bodies.
     */
    public abstract void registerAvailabilityCallback(Executor executor, CameraManager.AvailabilityCallback callback);
    public abstract void unregisterAvailabilityCallback(CameraManager.AvailabilityCallback callback);
    public abstract void openCamera(String cameraId, Executor executor, CameraDevice.StateCallback callback) throws CameraException;
}
