/*
 * Offers one shared instance whose method tints a drawable resource and can fix its bounds, plus a
 * static variant that fills in a default size.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Loads an icon and tints it with one colour.
 */
public final class IconTintHelper {
    public static final IconTintHelper INSTANCE = new IconTintHelper();

    private IconTintHelper() {
    }

    /**
     * The icon tinted with color; sizePx above 0 sets its bounds to that square, 0 keeps its own
     * size.
     */
    public Drawable tintIcon(Context context, int resId, int color, int sizePx) {
        // mutate keeps the tint from reaching other drawables loaded from the same resource.
        Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId).mutate());
        DrawableCompat.setTint(icon, color);
        if (sizePx > 0) {
            icon.setBounds(0, 0, sizePx, sizePx);
        }
        return icon;
    }

    /**
     * tintIcon with the parameters whose bit is set in mask left at their defaults (bit 8: sizePx 0).
     */
    public static Drawable tintIcon$default(IconTintHelper helper, Context context, int resId, int color, int sizePx,
            int mask, Object marker) {
        // Example: mask 8 turns a sizePx of 48 into 0, so the icon keeps its own bounds.
        if ((mask & 8) != 0) {
            sizePx = 0;
        }
        return helper.tintIcon(context, resId, color, sizePx);
    }
}
