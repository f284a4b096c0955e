// Stands in for camera-mlkit-vision's MlKitAnalyzer: runs ML Kit detectors on each analysis frame.
package androidx.camera.mlkit.vision;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class MlKitAnalyzer implements ImageAnalysis.Analyzer {
    private final List<FaceDetector> detectors;
    private final Executor executor;
    private final Consumer<Result> consumer;

    /**
     * Only ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL is used here: the faces keep the frame's own
     * coordinates.
     */
    public MlKitAnalyzer(List<FaceDetector> detectors, int coordinateSystem, Executor executor,
            Consumer<Result> consumer) {
        this.detectors = detectors;
        this.executor = executor;
        this.consumer = consumer;
    }

    /**
     * Runs every detector on the frame, hands the results to the consumer on its executor, then
     * gives the frame back.
     */
    @Override
    public void analyze(ImageProxy image) {
        Map<FaceDetector, List<Face>> results = new HashMap<>();
        for (FaceDetector detector : detectors) {
            try {
                results.put(detector, detector.process(image));
            } catch (RuntimeException e) {
                // Only printed here; CameraX's Result keeps the failure for getThrowable.
                e.printStackTrace();
            }
        }
        Result frame = new Result(results);
        executor.execute(() -> consumer.accept(frame));
        image.close();
    }

    /** The detectors' answers for one frame. */
    public static final class Result {
        private final Map<FaceDetector, List<Face>> results;

        Result(Map<FaceDetector, List<Face>> results) {
            this.results = results;
        }

        /** The faces that detector found, or null if it failed on this frame. */
        public List<Face> getValue(FaceDetector detector) {
            return results.get(detector);
        }
    }
}
