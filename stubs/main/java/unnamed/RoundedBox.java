// Stands in for Compose ui-geometry's RoundRect, corner radii packed as CornerRadius longs (RoundRectUtils, Rotator).
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoundedBox {
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;
    private final long topLeft;
    private final long topRight;
    private final long bottomRight;
    private final long bottomLeft;

    public RoundedBox(float left, float top, float right, float bottom, long topLeft, long topRight, long bottomRight, long bottomLeft, DefaultConstructorMarker marker) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public long getTopLeftRadius() {
        return topLeft;
    }

    public long getTopRightRadius() {
        return topRight;
    }

    public long getBottomRightRadius() {
        return bottomRight;
    }

    public long getBottomLeftRadius() {
        return bottomLeft;
    }
}
