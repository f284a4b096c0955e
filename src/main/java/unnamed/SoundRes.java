package unnamed;

import com.jalnemex.widget.R;

/**
 * The spoken prompt played for each action.
 */
public final class SoundRes {
    public static final int MOUTH = R.raw.liveness_mouth;
    public static final int SHAKE = R.raw.liveness_shake;
    public static final int BLINK = R.raw.liveness_blink;

    private SoundRes() {
    }
}
