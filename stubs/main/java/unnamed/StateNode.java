// Stands in for Compose runtime's StateRecord (AbstractStateNode's base).
package unnamed;

public abstract class StateNode {}
