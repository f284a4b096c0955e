// Stands in for ProviderFactory's result type (library unknown).
package unnamed;

public interface CacheHandle {}
