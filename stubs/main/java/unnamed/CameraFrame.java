// Stands in for a CameraX camera frame (an ImageProxy from the analysis stream): its size and the faces in view.
package unnamed;

import android.graphics.Rect;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.face.Face;

import java.util.List;

public class CameraFrame implements ImageProxy {
    private final int width;
    private final int height;
    private final List<Face> faces;
    private final long timestamp = System.nanoTime();
    private volatile boolean closed;

    public CameraFrame(int width, int height, List<Face> faces) {
        this.width = width;
        this.height = height;
        this.faces = faces;
    }

    /** The faces this frame shows. */
    public List<Face> getFaces() {
        return faces;
    }

    /** Whether the frame was handed back to the camera. */
    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Nothing reads a crop here: detection looks at the whole frame.
     */
    @Override
    public void setCropRect(Rect rect) {
    }

    @Override
    public Rect getCropRect() {
        // Always the whole frame, because setCropRect stores nothing; CameraX's ImageProxy returns
        // the crop last set.
        return new Rect(0, 0, width, height);
    }

    @Override
    public ImageMetadata getImageInfo() {
        return () -> timestamp;
    }
}
