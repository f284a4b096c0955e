// Stands in for Compose ui's ScrollCaptureCandidate (NodeTraversalKt).
package unnamed;

public record TraversedNode(SemanticsTreeNode node, int depth, BoundsRect viewportBoundsInWindow, LayoutHandle coordinates) {}
