/*
 * Walks the semantics subtree under a node using an explicit stack, popping the most recently
 * pushed node first. A node is skipped along with its subtree when it is excluded, when its config
 * has the exclude or stop key, or when its layout bounds are empty. A node that passes these
 * checks but has no coordinator is reported, and the walk ends with an exception. For each
 * remaining node, reportMissing chooses between invoking the callback with a TraversedNode at
 * depth + 1 and recursing, or pushing the node's children onto the same stack.
 */
package unnamed;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function1;

public abstract class NodeTraversalKt {
    /**
     * A node is traversable only when it is not flagged excluded and its config also lacks the
     * exclude key.
     */
    public static final boolean shouldTraverse(SemanticsTreeNode node) {
        if (!node.isExcluded()) {
            if (!node.getConfig().contains(SemanticsKeys.INSTANCE.getExcludeKey())) {
                return true;
            }
        }
        return false;
    }

    public static void traverseChildren$default(SemanticsTreeNode node, int depth, Function1 function, int mask, Object marker) {
        // Bit 2 set means the depth was omitted, so counting starts at 0.
        if ((mask & 2) != 0) {
            depth = 0;
        }
        traverseChildren(node, depth, function);
    }

    public static final CoordinatorValue findCoordinator(SemanticsTreeNode node) {
        // getOrNull gives null when the config has no coordinator entry.
        return (CoordinatorValue) ConfigLookup.getOrNull(node.getConfig(), LayoutKeys.INSTANCE.getCoordinatorKey());
    }

    /**
     * Looks up the coordinator and the report-key value, discards both, and returns false whatever
     * they hold.
     */
    public static final boolean reportMissing(SemanticsTreeNode node) {
        findCoordinator(node);
        ValueSink.consume(ConfigLookup.getOrNull(node.getConfig(), SemanticsKeys.INSTANCE.getReportKey()));
        return false;
    }

    public static final List getChildren(SemanticsTreeNode node) {
        return node.getChildren(false, false, false);
    }

    public static final void traverseChildren(SemanticsTreeNode node, int depth, Function1 function) {
        // The stack starts with a backing array of 16 and a size of 0.
        ArrayVector stack = new ArrayVector(new SemanticsTreeNode[16], 0);
        stack.addAll(stack.getSize(), getChildren(node));
        while (stack.isNotEmpty()) {
            // Popping from the end visits children in reverse order: children [A, B, C] pushed
            // together yield C first.
            SemanticsTreeNode child = (SemanticsTreeNode) stack.removeAt(stack.getSize() - 1);
            if (shouldTraverse(child) && !child.getConfig().contains(SemanticsKeys.INSTANCE.getStopKey())) {
                LayoutCoordinator coordinator = child.getCoordinator();
                if (coordinator == null) {
                    ErrorReporter.report("Expected semantics node to have a coordinator.");
                    // The thrown exception ends the walk right after reporting, so the code below
                    // never sees a null coordinator.
                    throw new KotlinNothingValueException();
                }
                LayoutHandle layout = coordinator.getLayout();
                BoundsRect bounds = RectConversions.toRect(LayoutBounds.boundsOf(layout));
                // A node with empty bounds is skipped, and since its children are never pushed,
                // its whole subtree is skipped too.
                if (bounds.isEmpty()) {
                    continue;
                }
                if (!reportMissing(child)) {
                    // not reported: descend into the children on the same stack
                    stack.addAll(stack.getSize(), getChildren(child));
                    continue;
                }
                int childDepth = depth + 1;
                function.invoke(new TraversedNode(child, childDepth, bounds, layout));
                traverseChildren(child, childDepth, function);
            }
        }
    }
}
