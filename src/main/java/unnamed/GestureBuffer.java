/*
 * Detects a mouth opening by measuring each face's lip gap relative to mouth width and keeping the
 * last ten readings in a deque. add compares each new reading only with those already buffered, so
 * the closed reading must come from an earlier frame than the open one.
 */
package unnamed;

import android.graphics.PointF;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;

import java.util.ArrayDeque;
import java.util.List;

/**
 * Keeps the mouth opening of the last frames to see the mouth open: a closed mouth, then a wide
 * one.
 */
public final class GestureBuffer {
    private static final int SIZE = 10;
    /** Lip gap over mouth width at or below which the mouth counts as closed. */
    private static final float CLOSED = 0.1f;
    /** Lip gap over mouth width at or above which the mouth counts as open. */
    private static final float OPEN = 0.35f;

    private final ArrayDeque<Float> openings = new ArrayDeque<>();

    /**
     * Adds one frame's face and returns true when its mouth is open after a closed mouth among the
     * buffered frames; the buffer then starts over. Faces without lip contours are skipped.
     */
    public synchronized boolean add(Face face) {
        Float opening = face == null ? null : mouthOpening(face);
        if (opening == null) {
            return false;
        }
        boolean wasClosed = false;
        for (float previous : openings) {
            // Any closed reading among the buffered frames qualifies, however far back it is.
            wasClosed |= previous <= CLOSED;
        }
        if (opening >= OPEN && wasClosed) {
            openings.clear();
            return true;
        }
        openings.addLast(opening);
        // Caps the buffer at SIZE by dropping the oldest reading, so a closed mouth more than ten
        // measured frames back no longer counts.
        if (openings.size() > SIZE) {
            openings.removeFirst();
        }
        return false;
    }

    /** The gap between the lips over the mouth's width, or null without lip contours. */
    private static Float mouthOpening(Face face) {
        FaceContour upper = face.getContour(FaceContour.UPPER_LIP_BOTTOM);
        FaceContour lower = face.getContour(FaceContour.LOWER_LIP_TOP);
        // Empty point lists would make meanY divide by zero.
        if (upper == null || lower == null || upper.getPoints().isEmpty() || lower.getPoints().isEmpty()) {
            return null;
        }
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        for (PointF point : upper.getPoints()) {
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
        }
        float width = maxX - minX;
        // Guards the division below; the width is zero when all upper-lip points share one x.
        if (width <= 0) {
            return null;
        }
        // Image y grows downward, so an open mouth gives a positive gap. Example: width 60 with
        // mean y values 200 and 206 gives 0.1 (closed); 200 and 224 gives 0.4 (open).
        return (meanY(lower.getPoints()) - meanY(upper.getPoints())) / width;
    }

    private static float meanY(List<PointF> points) {
        float sum = 0;
        for (PointF point : points) {
            sum += point.y;
        }
        return sum / points.size();
    }
}
