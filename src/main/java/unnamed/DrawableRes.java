package unnamed;

import com.jalnemex.widget.R;

/**
 * Images of the liveness guide screen.
 */
public final class DrawableRes {
    public static final int ic_back = R.drawable.ic_back;

    private DrawableRes() {
    }
}
