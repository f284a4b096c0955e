// Stands in for Compose ui-geometry's Rect (RoundRectUtils, Rotator, NodeTraversalKt).
package unnamed;

public record Bounds(float left, float top, float right, float bottom) {}
