// Stands in for Compose runtime's SnapshotMutationPolicy (ContextHelpers).
package unnamed;

public interface ValueContext {}
