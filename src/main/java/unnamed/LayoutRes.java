package unnamed;

import com.jalnemex.widget.R;

/**
 * Layouts of the liveness guide screen.
 */
public final class LayoutRes {
    public static final int user_guide_activity = R.layout.user_guide_activity;

    private LayoutRes() {
    }
}
