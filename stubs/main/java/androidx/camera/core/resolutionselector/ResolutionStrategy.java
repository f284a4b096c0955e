// Stands in for CameraX's ResolutionStrategy: a bound size and what to do when the camera lacks it.
package androidx.camera.core.resolutionselector;

import android.util.Size;

public final class ResolutionStrategy {
    /** Without the bound size, the closest size above it. */
    public static final int FALLBACK_RULE_CLOSEST_HIGHER = 2;

    private final Size boundSize;

    /**
     * This camera can take any size, so the bound itself is chosen and the fallback rule never
     * applies.
     */
    public ResolutionStrategy(Size boundSize, int fallbackRule) {
        // fallbackRule is dropped; CameraX's keeps it for getFallbackRule.
        this.boundSize = boundSize;
    }

    public Size getBoundSize() {
        return boundSize;
    }
}
