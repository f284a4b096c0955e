/*
 * Draws an action bar container's background by reading the container's drawables through
 * ActionBarContainerAccess on every call rather than keeping copies of them. In split mode only
 * the split background is drawn and outlined. Otherwise the main background is drawn first, then
 * the stacked background over it when the container is stacked. The outline follows the same split
 * check but never uses the stacked background.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarContainerAccess;

public class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    public ActionBarBackgroundDrawable(ActionBarContainer actionBarContainer) {
        this.container = actionBarContainer;
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.container;
        // Split mode returns early, so the main and stacked backgrounds are skipped even when they
        // are present.
        if (ActionBarContainerAccess.isSplit(actionBarContainer)) {
            Drawable splitBackground = ActionBarContainerAccess.splitBackground(actionBarContainer);
            if (splitBackground != null) {
                splitBackground.draw(canvas);
            }
            return;
        }
        Drawable background = ActionBarContainerAccess.background(actionBarContainer);
        if (background != null) {
            background.draw(canvas);
        }
        Drawable stackedBackground = ActionBarContainerAccess.stackedBackground(actionBarContainer);
        // The stacked drawable is painted only when it exists and the container reports stacked;
        // painting it after the main background puts it on top.
        if (stackedBackground != null && ActionBarContainerAccess.isStacked(actionBarContainer)) {
            stackedBackground.draw(canvas);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // The opacity depends on whichever backgrounds are drawn.
        return PixelFormat.UNKNOWN;
    }

    @Override // android.graphics.drawable.Drawable
    public void getOutline(Outline outline) {
        ActionBarContainer actionBarContainer = this.container;
        if (ActionBarContainerAccess.isSplit(actionBarContainer)) {
            // When the chosen background is null, the Outline is left as the caller passed it.
            if (ActionBarContainerAccess.splitBackground(actionBarContainer) != null) {
                OutlineHelper.applyOutline(ActionBarContainerAccess.splitBackground(actionBarContainer), outline);
            }
        } else {
            Drawable drawable = ActionBarContainerAccess.background(actionBarContainer);
            if (drawable != null) {
                OutlineHelper.applyOutline(drawable, outline);
            }
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
    }

    public abstract static class OutlineHelper {
        /**
         * Delegates to the drawable's own getOutline, so the shape matches whatever that
         * background reports.
         */
        public static void applyOutline(Drawable drawable, Outline outline) {
            drawable.getOutline(outline);
        }
    }
}
