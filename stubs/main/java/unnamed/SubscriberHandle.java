// Stands in for Compose runtime's DerivedState (Pools).
package unnamed;

public interface SubscriberHandle {}
