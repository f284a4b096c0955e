// Stands in for CameraX's imagecapture ProcessingRequest (TaggedImageProxy).
package unnamed;

import java.util.List;

public interface PendingRequest {
    String getTag();
    List<Integer> getIds();
}
