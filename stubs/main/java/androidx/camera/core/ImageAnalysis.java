// Stands in for CameraX's ImageAnalysis use case: hands each frame of the bound camera to its analyzer.
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    /** Results in the coordinates of the analyzed frame itself. */
    public static final int COORDINATE_SYSTEM_ORIGINAL = 0;

    private Executor executor;
    private Analyzer analyzer;
    private volatile Size resolution;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** The size of the frames analyzed, null before the first one. */
    public Size getResolution() {
        return resolution;
    }

    /**
     * Runs the analyzer on a frame on the analyzer's executor; with no analyzer the frame goes back
     * to the camera at once.
     */
    public void analyze(ImageProxy frame) {
        resolution = new Size(frame.getWidth(), frame.getHeight());
        Analyzer current = analyzer;
        if (current == null) {
            frame.close();
            return;
        }
        // Every frame is queued; CameraX by default keeps only the latest frame while the analyzer
        // is busy.
        executor.execute(() -> current.analyze(frame));
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
