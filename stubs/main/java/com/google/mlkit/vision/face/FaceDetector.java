// Stands in for ML Kit's com.google.mlkit.vision.face.FaceDetector.
package com.google.mlkit.vision.face;

import androidx.camera.core.ImageProxy;

import java.util.List;

public interface FaceDetector {

    /**
     * The faces found in a camera frame (ML Kit answers through a Task; here the answer is direct).
     */
    List<Face> process(ImageProxy image);

    /** Releases the detector; this one holds nothing to release. */
    default void close() {
    }
}
