// Stands in for Compose ui's DelegatableNode, reduced to its coordinator and layout node (TaskControls).
package unnamed;

public interface TaskNode {
    TaskLookup.Handle getCoordinator();
    TaskLookup.Controller getLayoutNode();
}
