// Stands in for CameraX's ImageInfo (CropImageProxy, TaggedImageProxy).
package unnamed;

public interface ImageMetadata {
    long getTimestamp();
}
