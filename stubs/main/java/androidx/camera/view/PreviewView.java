// Stands in for CameraX's androidx.camera.view.PreviewView: the view a Preview use case shows its stream on.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Answers the bound camera's surface request; this stand-in has no real stream to draw.
     */
    public Preview.SurfaceProvider getSurfaceProvider() {
        // Never provides a surface, unlike CameraX's PreviewView, which answers the request with
        // one.
        return request -> {
        };
    }
}
