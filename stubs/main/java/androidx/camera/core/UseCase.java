// Stands in for CameraX's UseCase: the common base of what ProcessCameraProvider binds.
package androidx.camera.core;

import androidx.camera.lifecycle.ProcessCameraProvider;

public abstract class UseCase {
    /** The camera this use case is bound to, null while unbound. */
    private volatile ProcessCameraProvider camera;

    public ProcessCameraProvider getCamera() {
        // CameraX's getCamera returns the bound camera, not a provider.
        return camera;
    }

    /** Set by the camera on binding, cleared on unbinding. */
    public void setCamera(ProcessCameraProvider camera) {
        this.camera = camera;
    }
}
