// Stands in for the singleton ProviderFactory initialises first (library unknown).
package unnamed;

public final class ProviderRegistry {
    public static final ProviderRegistry INSTANCE = new ProviderRegistry();
}
