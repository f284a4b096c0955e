// Reads ActionBarContainer's package-private background fields for unnamed.ActionBarBackgroundDrawable.
package androidx.appcompat.widget;

import android.graphics.drawable.Drawable;

/**
 * Each getter returns the field as it is at the moment of the call, so a caller must call again
 * after the container changes its backgrounds or its split and stacked flags.
 */
public final class ActionBarContainerAccess {
    public static boolean isSplit(ActionBarContainer c) { return c.mIsSplit; }
    public static boolean isStacked(ActionBarContainer c) { return c.mIsStacked; }
    public static Drawable background(ActionBarContainer c) { return c.mBackground; }
    public static Drawable stackedBackground(ActionBarContainer c) { return c.mStackedBackground; }
    public static Drawable splitBackground(ActionBarContainer c) { return c.mSplitBackground; }
}
