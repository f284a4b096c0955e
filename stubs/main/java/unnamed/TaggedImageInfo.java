// Stands in for CameraX's CameraCaptureResults.EmptyCameraCaptureResult (TaggedImageProxy).
package unnamed;

public record TaggedImageInfo(TagBundle tagBundle, long timestamp) {}
