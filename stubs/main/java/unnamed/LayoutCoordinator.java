// Stands in for Compose ui's NodeCoordinator (NodeTraversalKt).
package unnamed;

public interface LayoutCoordinator {
    LayoutHandle getLayout();
}
