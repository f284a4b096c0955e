/*
 * Two helpers that start a handle looked up for a task node, or stop the node's required
 * controller.
 */
package unnamed;

public abstract class TaskControls {
    public static final void startNow(TaskNode node) {
        TaskLookup.findHandle(node, TaskFlags.of(2)).start();
    }

    public static final void pauseAndClose(TaskNode node) {
        TaskLookup.requireController(node).stop();
    }
}
