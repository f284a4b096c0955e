/*
 * Checks that SafeCameraManager, when SDK_INT is Android P, turns a failure thrown by the
 * platform's getCameraCharacteristics into a CameraException with reason 10001, whose cause is the
 * very exception thrown. A Robolectric shadow makes every getCameraCharacteristics call throw one
 * prepared exception.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SafeCameraManagerTest.ShutterSoundCameraManager.class)
public class SafeCameraManagerTest {
    /**
     * One shared instance, so the test can check the cause by identity.
     */
    static final RuntimeException SHUTTER_SOUND_FAILURE = new RuntimeException("shutter sound");

    static {
        // The trace is cut to one frame naming android.hardware.Camera._enableShutterSound; line
        // -2 is StackTraceElement's mark for a native method.
        SHUTTER_SOUND_FAILURE.setStackTrace(new StackTraceElement[] {
                new StackTraceElement("android.hardware.Camera", "_enableShutterSound", null, -2)});
    }

    /** The platform camera manager failing the way Android P's did. */
    @Implements(CameraManager.class)
    public static class ShutterSoundCameraManager extends ShadowCameraManager {
        @Implementation
        @Override
        protected CameraCharacteristics getCameraCharacteristics(String cameraId) {
            throw SHUTTER_SOUND_FAILURE;
        }
    }

    @Test
    public void mapsTheShutterSoundFailureOnP() {
        SafeCameraManager manager = SafeCameraManager.createInstance(RuntimeEnvironment.getApplication());
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set by reflection only around the call and restored in finally, so later
        // tests in the same process see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            CameraException e = assertThrows(CameraException.class, () -> manager.getCameraCharacteristics("0"));

            assertEquals(10001, e.reason);
            assertSame(SHUTTER_SOUND_FAILURE, e.getCause());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
