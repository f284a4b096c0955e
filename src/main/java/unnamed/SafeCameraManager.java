/*
 * Delegates camera queries and opening to the base class and its cameraManager field, turning
 * failures into CameraException where they fit. A CameraAccessException from openCamera becomes a
 * CameraException through CameraException.from. On Android 9 only, a plain RuntimeException whose
 * innermost stack frame is _enableShutterSound becomes a CameraException that carries it as the
 * cause. IllegalArgumentException, SecurityException and any other runtime exception pass through
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import java.util.concurrent.Executor;

public class SafeCameraManager extends CameraManagerBase {

    public SafeCameraManager(Context context) {
        super(context, null);
    }

    // A plain RuntimeException raised from _enableShutterSound
    public static boolean isShutterSoundBug(Throwable e) {
        // Uses exact class equality, so subclasses such as IllegalStateException never match. Only
        // elements[0], the frame where the exception was thrown, is checked.
        if (e.getClass().equals(RuntimeException.class)) {
            StackTraceElement[] elements = e.getStackTrace();
            if (elements != null && elements.length > 0) {
                return "_enableShutterSound".equals(elements[0].getMethodName());
            }
        }
        return false;
    }

    public static SafeCameraManager createInstance(Context context) {
        return new SafeCameraManager(context);
    }

    public final boolean isShutterSoundError(Throwable e) {
        // Both conditions must hold; the same exception on any other API level is left as it is.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.P && isShutterSoundBug(e);
    }

    @Override
    public CameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraException {
        try {
            return super.getCameraCharacteristics(cameraId);
        } catch (RuntimeException e) {
            if (isShutterSoundError(e)) {
                // rethrowAsCameraException always throws, so the throw e below runs only when the
                // check fails.
                rethrowAsCameraException(e);
            }
            throw e;
        }
    }

    @Override
    public void unregisterAvailabilityCallback(CameraManager.AvailabilityCallback callback) {
        cameraManager.unregisterAvailabilityCallback(callback);
    }

    public final void rethrowAsCameraException(Throwable cause) throws CameraException {
        // Wraps the cause with the fixed code 10001, keeping the original exception reachable as
        // the cause.
        throw new CameraException(10001, cause);
    }

    @Override
    public void registerAvailabilityCallback(
            Executor executor,
            CameraManager.AvailabilityCallback callback) {
        cameraManager.registerAvailabilityCallback(executor, callback);
    }

    @Override
    public void openCamera(
            String cameraId,
            Executor executor,
            CameraDevice.StateCallback callback)
            throws CameraException {
        try {
            cameraManager.openCamera(cameraId, executor, callback);
        } catch (CameraAccessException e) {
            throw CameraException.from(e);
        } catch (IllegalArgumentException | SecurityException e) {
            // Do not convert this exception to CameraException
            throw e;
        } catch (RuntimeException e) {
            if (isShutterSoundError(e)) {
                rethrowAsCameraException(e);
            }
            throw e;
        }
    }
}
