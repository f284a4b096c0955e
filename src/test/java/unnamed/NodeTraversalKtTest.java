/*
 * Checks which nodes traverseChildren descends into, using fake semantics nodes that log each
 * getChildren call into one shared list. Children that are excluded, carry the exclude or stop
 * key, or have bounds with no area are skipped along with their subtrees. The rest are visited
 * depth first, last child first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NodeTraversalKtTest {
    /**
     * Shared by all nodes of a test, so its order is the order of descent.
     */
    final List<String> descended = new ArrayList<>();

    final class Node implements SemanticsTreeNode {
        final String name;
        final boolean excluded;
        final Bounds bounds;
        final List<Node> children;
        final SemanticsConfig config = new SemanticsConfig();

        Node(String name, boolean excluded, Bounds bounds, Node... children) {
            this.name = name;
            this.excluded = excluded;
            this.bounds = bounds;
            this.children = List.of(children);
        }

        /**
         * Marks a semantics key as set in this node's config and returns the node, so it can be
         * chained inside the tree literal.
         */
        Node with(Object key) {
            config.values.put(key, true);
            return this;
        }

        @Override public boolean isExcluded() { return excluded; }
        @Override public SemanticsConfig getConfig() { return config; }
        @Override public LayoutCoordinator getCoordinator() { return () -> new LayoutHandle(bounds); }

        @Override
        public List getChildren(boolean a, boolean b, boolean c) {
            descended.add(name);
            return children;
        }
    }

    @Test
    public void visitsWhatShouldTraverseAdmits() {
        Bounds box = new Bounds(0f, 0f, 10f, 10f);
        Node root = new Node("root", false, box,
                new Node("excluded", true, box, new Node("x", false, box)),
                new Node("excludeKey", false, box, new Node("y", false, box)).with(SemanticsKeys.INSTANCE.getExcludeKey()),
                new Node("stopKey", false, box, new Node("z", false, box)).with(SemanticsKeys.INSTANCE.getStopKey()),
                new Node("noArea", false, new Bounds(5f, 5f, 5f, 9f), new Node("w", false, box)),
                new Node("first", false, box, new Node("leafA", false, box)),
                new Node("last", false, box, new Node("leafB", false, box)));

        NodeTraversalKt.traverseChildren(root, 0, node -> null);

        // depth first, last child first; skipped nodes are never descended into
        assertEquals(List.of("root", "last", "leafB", "first", "leafA"), descended);
    }
}
