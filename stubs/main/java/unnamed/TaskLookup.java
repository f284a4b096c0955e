// Stands in for Compose ui's requireCoordinator(kind) and requireLayoutNode() (TaskControls).
package unnamed;

public final class TaskLookup {
    public interface Handle {
        void start();
    }

    public interface Controller {
        void stop();
    }

    /**
     * The kind is ignored in this stub, unlike Compose, where it can change which coordinator is
     * returned.
     */
    public static Handle findHandle(TaskNode node, int kind) {
        return node.getCoordinator();
    }

    public static Controller requireController(TaskNode node) {
        return node.getLayoutNode();
    }
}
