// Stands in for Compose ui's SemanticsConfiguration: a key-value map (NodeTraversalKt).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SemanticsConfig {
    public final Map<Object, Object> values = new HashMap<>();

    public boolean contains(Object key) {
        return values.containsKey(key);
    }
}
