// Stands in for CameraX's Preview use case.
package unnamed;

public final class PreviewUseCase extends UseCaseBase {
    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    /** The bound camera asks the provider for a surface to show its stream on. */
    void onBind() {
        if (surfaceProvider != null) {
            surfaceProvider.onSurfaceRequested(this);
        }
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(Object request);
    }

    public static final class Builder {
        public PreviewUseCase build() {
            return new PreviewUseCase();
        }
    }
}
