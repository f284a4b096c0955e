// Stands in for CameraX's Preview use case.
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    /** The bound camera asks the provider for a surface to show its stream on. */
    public void onBind() {
        if (surfaceProvider != null) {
            // Passes the Preview itself; CameraX passes a SurfaceRequest.
            surfaceProvider.onSurfaceRequested(this);
        }
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(Object request);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
