// Stands in for ML Kit's com.google.mlkit.vision.face.FaceDetection: works without Play services.
package com.google.mlkit.vision.face;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraFrame;

public final class FaceDetection {

    private FaceDetection() {
    }

    /**
     * A detector that reports the faces a frame shows, leaving out those narrower than the options'
     * minimum face size (a share of the frame's width).
     */
    public static FaceDetector getClient(FaceDetectorOptions options) {
        return image -> {
            List<Face> faces = new ArrayList<>();
            // Any image other than a CameraFrame yields no faces, whereas ML Kit analyzes the
            // image's pixels.
            if (image instanceof CameraFrame) {
                for (Face face : ((CameraFrame) image).getFaces()) {
                    if (face.getBoundingBox().width() >= options.getMinFaceSize() * image.getWidth()) {
                        faces.add(face);
                    }
                }
            }
            return faces;
        };
    }
}
