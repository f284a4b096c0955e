package unnamed;

public abstract class TaskControls {
    public static final void startNow(TaskNode node) {
        // Starts the handle found for the node with flags built from 2.
        TaskLookup.findHandle(node, TaskFlags.of(2)).start();
    }

    /**
     * Only stop is called on the required controller.
     */
    public static final void pauseAndClose(TaskNode node) {
        TaskLookup.requireController(node).stop();
    }
}
