// Stands in for Compose runtime's SnapshotThreadLocal (Pools).
package unnamed;

public final class ValueSlot extends ThreadLocal<Object> {}
