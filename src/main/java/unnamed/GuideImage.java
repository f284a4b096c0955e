/*
 * Maps each liveness action to the drawable of its guide animation; the private constructor
 * prevents instances.
 */
package unnamed;

import com.jalnemex.widget.R;

/**
 * The animated guide shown for each action.
 */
public final class GuideImage {
    public static final int MOUTH = R.drawable.guide_mouth;
    public static final int SHAKE = R.drawable.guide_shake;
    public static final int BLINK = R.drawable.guide_blink;

    private GuideImage() {
    }
}
