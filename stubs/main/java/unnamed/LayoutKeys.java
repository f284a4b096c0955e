// Stands in for Compose ui's SemanticsActions key that NodeTraversalKt.findCoordinator reads.
package unnamed;

public final class LayoutKeys {
    public static final LayoutKeys INSTANCE = new LayoutKeys();
    private final Object coordinator = new Object();

    public Object getCoordinatorKey() {
        return coordinator;
    }
}
