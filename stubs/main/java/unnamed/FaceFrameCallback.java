// Stands in for androidx.core.util.Consumer as camera-mlkit's MlKitAnalyzer takes it (LivenessPreview.kt).
package unnamed;

public interface FaceFrameCallback<T> {
    void accept(T value);
}
