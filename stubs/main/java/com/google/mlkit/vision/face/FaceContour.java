// Stands in for ML Kit's com.google.mlkit.vision.face.FaceContour: the points of one face outline.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import java.util.List;

public class FaceContour {
    /** The lower edge of the upper lip, left to right. */
    public static final int UPPER_LIP_BOTTOM = 9;
    /** The upper edge of the lower lip, left to right. */
    public static final int LOWER_LIP_TOP = 10;

    private final int type;
    private final List<PointF> points;

    public FaceContour(int type, List<PointF> points) {
        // Public here; ML Kit creates contours only inside its detector.
        this.type = type;
        this.points = points;
    }

    public int getFaceContourType() {
        return type;
    }

    public List<PointF> getPoints() {
        return points;
    }
}
