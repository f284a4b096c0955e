// Stands in for the element base of Lookup (a CoroutineContext.Element look-alike).
package unnamed;

public interface ElementBase {}
