// Stands in for the receiver type of CameraX's no-op future default (FutureUtils).
package unnamed;

public interface FutureSource {}
