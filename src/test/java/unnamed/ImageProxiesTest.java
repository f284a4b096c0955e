/*
 * Tests three ImageProxy wrappers against a fake 640x480 image. ClosingImageProxy must pass close
 * through only once, however often it is called. CropImageProxy must clip crop rectangles to the
 * size it was given. TaggedImageProxy must attach its pending request's tag to the next wrapped
 * image only. Robolectric supplies working Rect and Size.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.util.Size;

import androidx.camera.core.ImageProxy;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageProxiesTest {
    /**
     * Counts close calls and ignores setCropRect, so any clipped crop read back from a wrapper
     * comes from the wrapper itself.
     */
    static final class FakeImage implements ImageProxy {
        int closes;

        @Override public void close() { closes++; }
        @Override public int getWidth() { return 640; }
        @Override public int getHeight() { return 480; }
        @Override public void setCropRect(Rect rect) {}
        @Override public Rect getCropRect() { return new Rect(0, 0, 640, 480); }
        @Override public ImageMetadata getImageInfo() { return () -> 1234L; }
    }

    @Test
    public void closingProxyClosesTheImageOnce() {
        FakeImage image = new FakeImage();
        ClosingImageProxy proxy = new ClosingImageProxy(image);
        proxy.close();
        proxy.close();

        assertEquals(1, image.closes);
    }

    @Test
    public void cropIsClippedToTheReportedSize() {
        CropImageProxy proxy = new CropImageProxy(new FakeImage(), new Size(100, 50), null);
        // Against 100x50, left -10 clips to 0 and right 200 clips to 100, while top 10 and bottom
        // 40 already fit.
        proxy.setCropRect(new Rect(-10, 10, 200, 40));
        assertEquals(new Rect(0, 10, 100, 40), proxy.cropRect);
        assertEquals(new Rect(0, 10, 100, 40), proxy.getCropRect());

        // Left 120 lies past the width of 100, so nothing of the rect survives the clip.
        proxy.setCropRect(new Rect(120, 0, 150, 10));
        assertTrue(proxy.cropRect.isEmpty());
    }

    @Test
    public void onlyTheNextImageCarriesThePendingTag() {
        TaggedImageProxy reader = new TaggedImageProxy(null);
        reader.setPendingRequest(new PendingRequest() {
            @Override public String getTag() { return "capture"; }
            @Override public List<Integer> getIds() { return List.of(7, 8); }
        });
        // The tag pairs with the first id, 7. The second wrap gets empty tags, so one wrap uses up
        // the request.
        ImageProxy first = reader.wrapImage(new FakeImage());
        ImageProxy second = reader.wrapImage(new FakeImage());

        assertEquals(Map.of("capture", 7), ((ImageInfoWrapper) first.getImageInfo()).result.tagBundle().tags);
        assertEquals(1234L, first.getImageInfo().getTimestamp());
        assertEquals(640, first.getWidth());
        assertTrue(((ImageInfoWrapper) second.getImageInfo()).result.tagBundle().tags.isEmpty());
    }
}
