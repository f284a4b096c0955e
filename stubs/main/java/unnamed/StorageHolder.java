// Stands in for CameraX's ReadableConfig owner, giving StorageAccess its Config (ResourceRegistry).
package unnamed;

public interface StorageHolder {
    ResourceRegistry getRegistry();
}
