// Stands in for Compose ui-unit's Rect.roundToIntRect() (NodeTraversalKt).
package unnamed;

public final class RectConversions {
    public static BoundsRect toRect(Bounds r) {
        return new BoundsRect(Math.round(r.left()), Math.round(r.top()), Math.round(r.right()), Math.round(r.bottom()));
    }
}
