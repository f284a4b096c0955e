/*
 * Collects a title colour and a request code through chained setters, then start launches
 * UserGuideActivity for a result. Both values stay 0 if they are not set. The two static methods
 * return fixed values and do not depend on any instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.jalnemex.liveness.api.UserGuideActivity;

/**
 * Starts a liveness check: the guide screen first, for a result under the given request code. Also
 * holds the check's time limit per step and its capture size.
 */
public final class ImageCaptureBuilder {
    private final Activity activity;
    private int color;
    private int requestCode;

    private ImageCaptureBuilder(Activity activity) {
        this.activity = activity;
    }

    public static ImageCaptureBuilder with(Activity activity) {
        return new ImageCaptureBuilder(activity);
    }

    /** Time allowed for each step, in milliseconds. */
    public static int timeoutMillis() {
        return 10000;
    }

    /** Side of the square images captured, in pixels. */
    public static int sizePx() {
        return 480;
    }

    /** Colour of the guide screen's title and back icon. */
    public ImageCaptureBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public ImageCaptureBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, UserGuideActivity.class);
        // The colour is passed as the int extra title_color.
        intent.putExtra("title_color", color);
        // The result comes back to this activity's onActivityResult with the same request code.
        activity.startActivityForResult(intent, requestCode);
    }
}
