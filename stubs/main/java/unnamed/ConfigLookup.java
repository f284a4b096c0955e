// Stands in for Compose ui's SemanticsConfiguration.getOrNull (NodeTraversalKt).
package unnamed;

public final class ConfigLookup {
    public static Object getOrNull(SemanticsConfig config, Object key) {
        return config.values.get(key);
    }
}
