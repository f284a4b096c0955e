/*
 * Static helpers that each forward one storage operation to the registry returned by the holder's
 * getRegistry(). The registry is fetched again on every call and nothing is cached here, so these
 * helpers always act on whatever registry the holder currently returns. A null holder fails with a
 * NullPointerException before the registry is reached. getPolicy and resolveWithPolicy use the
 * same Policy type, so a policy read for one descriptor can be passed straight back in to resolve
 * it.
 */
package unnamed;

import java.util.Set;

public abstract class StorageAccess {
    public static Object putValue(StorageHolder storageHolder, ResourceRegistry.Descriptor descriptor, Object value) {
        return storageHolder.getRegistry().store(descriptor, value);
    }

    public static Set getChildren(StorageHolder storageHolder, ResourceRegistry.Descriptor descriptor) {
        return storageHolder.getRegistry().getDependencies(descriptor);
    }

    public static boolean containsKey(StorageHolder storageHolder, ResourceRegistry.Descriptor descriptor) {
        return storageHolder.getRegistry().isDefined(descriptor);
    }

    public static Object getValue(StorageHolder storageHolder, ResourceRegistry.Descriptor descriptor) {
        return storageHolder.getRegistry().resolve(descriptor);
    }

    public static ResourceRegistry.Policy getPolicy(StorageHolder storageHolder, ResourceRegistry.Descriptor descriptor) {
        return storageHolder.getRegistry().getPolicy(descriptor);
    }

    public static Object resolveWithPolicy(StorageHolder storageHolder, ResourceRegistry.Descriptor descriptor, ResourceRegistry.Policy policy) {
        return storageHolder.getRegistry().resolveWithPolicy(descriptor, policy);
    }

    public static void registerListener(StorageHolder storageHolder, String name, ResourceRegistry.Filter filter) {
        storageHolder.getRegistry().registerListener(name, filter);
    }

    public static Set getPolicies(StorageHolder storageHolder) {
        return storageHolder.getRegistry().getPolicies();
    }
}
