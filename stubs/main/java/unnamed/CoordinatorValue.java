// Stands in for the Compose semantics value NodeTraversalKt.findCoordinator casts to.
package unnamed;

public class CoordinatorValue {}
