// Stands in for ML Kit's com.google.mlkit.vision.face.Face (ML Kit is not served): a face seen in a camera frame.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import java.util.List;

public class Face {
    private final Rect boundingBox;
    private final float eulerX;
    private final float eulerY;
    private final float eulerZ;
    private final Float leftEyeOpen;
    private final Float rightEyeOpen;
    private final List<FaceContour> contours;

    /**
     * A face as the camera sees it: its box in frame coordinates, head angles in degrees, eye-open
     * probabilities (null when not classified) and its contours.
     */
    public Face(Rect boundingBox, float eulerX, float eulerY, float eulerZ, Float leftEyeOpen, Float rightEyeOpen,
            List<FaceContour> contours) {
        // The constructor is public here, while ML Kit creates faces only inside its detector; the
        // contours list is kept by reference as passed.
        this.boundingBox = boundingBox;
        this.eulerX = eulerX;
        this.eulerY = eulerY;
        this.eulerZ = eulerZ;
        this.leftEyeOpen = leftEyeOpen;
        this.rightEyeOpen = rightEyeOpen;
        this.contours = contours;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** Pitch: positive when the face looks up. */
    public float getHeadEulerAngleX() {
        return eulerX;
    }

    /** Yaw: positive when the face turns toward the image's left. */
    public float getHeadEulerAngleY() {
        return eulerY;
    }

    /** Roll: the head's tilt in the image plane. */
    public float getHeadEulerAngleZ() {
        return eulerZ;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpen;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpen;
    }

    /**
     * The contour of that type, or null if the face has none.
     */
    public FaceContour getContour(int contourType) {
        for (FaceContour contour : contours) {
            if (contour.getFaceContourType() == contourType) {
                return contour;
            }
        }
        return null;
    }
}
