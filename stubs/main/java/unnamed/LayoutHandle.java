// Stands in for Compose ui's LayoutCoordinates: here just the bounds in the root.
package unnamed;

public record LayoutHandle(Bounds boundsInRoot) {}
