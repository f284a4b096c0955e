// Stands in for Compose ui's SemanticsNode (NodeTraversalKt).
package unnamed;

import java.util.List;

public interface SemanticsTreeNode {
    boolean isExcluded();
    SemanticsConfig getConfig();
    List getChildren(boolean includeReplacedSemantics, boolean includeFakeNodes, boolean includeDeactivatedNodes);
    LayoutCoordinator getCoordinator();
}
