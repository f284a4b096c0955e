// Stands in for Compose ui-unit's Density (DensityConversions).
package unnamed;

public interface DensityScope {
    float getDensity();
    float toPixels(float dp);
    float spToDp(long sp);
}
