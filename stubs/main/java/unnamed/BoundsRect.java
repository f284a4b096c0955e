// Stands in for Compose ui-unit's IntRect (NodeTraversalKt).
package unnamed;

public record BoundsRect(int left, int top, int right, int bottom) {
    public boolean isEmpty() {
        return left >= right || top >= bottom;
    }
}
