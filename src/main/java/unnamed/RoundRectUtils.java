/*
 * Helpers that build a RoundedBox from edges plus radii, test whether its corners are uniform, and
 * strip the radii to plain Bounds. Packed radii go through PackedRadius and RadiusFactory.
 */
package unnamed;

public abstract class RoundRectUtils {
   public static final boolean hasUniformCornerRadii(RoundedBox box) {
      // True only when all eight components, the x and y of each corner, equal the top-left x
      // under ==. One mismatch, such as top-left (4, 4) against bottom-left (4, 3), gives false.
      return PackedRadius.getX(box.getTopLeftRadius()) == PackedRadius.getY(box.getTopLeftRadius()) && PackedRadius.getX(box.getTopLeftRadius()) == PackedRadius.getX(box.getTopRightRadius()) && PackedRadius.getX(box.getTopLeftRadius()) == PackedRadius.getY(box.getTopRightRadius()) && PackedRadius.getX(box.getTopLeftRadius()) == PackedRadius.getX(box.getBottomRightRadius()) && PackedRadius.getX(box.getTopLeftRadius()) == PackedRadius.getY(box.getBottomRightRadius()) && PackedRadius.getX(box.getTopLeftRadius()) == PackedRadius.getX(box.getBottomLeftRadius()) && PackedRadius.getX(box.getTopLeftRadius()) == PackedRadius.getY(box.getBottomLeftRadius());
   }

   public static final RoundedBox createRoundRectFromRadii(float left, float top, float right, float bottom, float radiusX, float radiusY) {
      // One packed radius is built and shared by all four corners.
      long radius = RadiusFactory.create(radiusX, radiusY);
      return new RoundedBox(left, top, right, bottom, radius, radius, radius, radius, null);
   }

   public static final Bounds toRect(RoundedBox box) {
      // Copies the four edges only and drops every corner radius.
      return new Bounds(box.getLeft(), box.getTop(), box.getRight(), box.getBottom());
   }

   public static final RoundedBox createRoundRectFromPackedRadius(float left, float top, float right, float bottom, long radius) {
      // Unpacks the radius into x and y and rebuilds the box through createRoundRectFromRadii.
      return createRoundRectFromRadii(left, top, right, bottom, PackedRadius.getX(radius), PackedRadius.getY(radius));
   }
}
