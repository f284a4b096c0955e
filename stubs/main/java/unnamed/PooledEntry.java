// Stands in for Compose runtime's DerivedStateObserver (Pools).
package unnamed;

public interface PooledEntry {}
