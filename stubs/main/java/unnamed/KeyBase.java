// Stands in for the key base of Lookup.Key (a CoroutineContext.Key look-alike).
package unnamed;

public interface KeyBase {}
