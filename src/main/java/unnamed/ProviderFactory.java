/*
 * The static block reads ProviderRegistry.INSTANCE, so loading this class also forces that
 * registry's class to initialize.
 */
package unnamed;

import android.content.Context;

public abstract class ProviderFactory
{
    static
    {
        ProviderRegistry registry = ProviderRegistry.INSTANCE;
    }

    public static CacheHandle createProvider(DataSource source, Context context)
    {
        return null;
    }
}
