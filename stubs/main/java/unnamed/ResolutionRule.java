// Stands in for CameraX's ResolutionStrategy: a bound size and what to do when the camera lacks it.
package unnamed;

import android.util.Size;

public final class ResolutionRule {
    final Size boundSize;

    /**
     * This camera can take any size, so the bound itself is chosen and the fallback rule (2: the
     * closest size above) never applies.
     */
    public ResolutionRule(Size boundSize, int fallbackRule) {
        this.boundSize = boundSize;
    }
}
