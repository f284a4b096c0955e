// Stands in for CameraX's CameraCaptureResultImageInfo (TaggedImageProxy).
package unnamed;

public final class ImageInfoWrapper implements ImageMetadata {
    public final TaggedImageInfo result;

    public ImageInfoWrapper(TaggedImageInfo result) {
        this.result = result;
    }

    @Override
    public long getTimestamp() {
        return result.timestamp();
    }
}
