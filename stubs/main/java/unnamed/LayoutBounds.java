// Stands in for Compose ui's LayoutCoordinates.boundsInRoot() (NodeTraversalKt).
package unnamed;

public final class LayoutBounds {
    public static Bounds boundsOf(LayoutHandle layout) {
        return layout.boundsInRoot();
    }
}
