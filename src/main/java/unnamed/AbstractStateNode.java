/*
 * Abstract StateNode subtype that declares no members of its own.
 */
package unnamed;

public abstract class AbstractStateNode extends StateNode {}
