package unnamed;

import com.jalnemex.widget.R;

/**
 * View ids of the liveness guide screen.
 */
public final class IdRes {
    public static final int give_up_button = R.id.give_up_button;
    public static final int main_container = R.id.main_container;
    public static final int toolbar = R.id.toolbar;

    private IdRes() {
    }
}
