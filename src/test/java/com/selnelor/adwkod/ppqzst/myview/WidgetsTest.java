/*
 * Builds the app's custom views on their own and checks what they measure, lay out and draw: the
 * progress arcs and ring, the numbered step circle, the full-width image, the wrapping layouts,
 * the chip and term rows, the slider captcha and the loan tab strip. Views that need their XML
 * attributes are taken from inflated layouts, and the rest get an empty attribute set. drawn()
 * then runs measure, layout and draw in that order. Most tests use LEGACY graphics, where
 * ShadowCanvas records the calls, while the ring-dot test switches to NATIVE to read real pixels.
 */
package com.selnelor.adwkod.ppqzst.myview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnelor.adwkod.ppqzst.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The widgets are built the way a layout inflates them (context + attribute set), then measured,
 * laid out and drawn; the canvas records what they drew.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class WidgetsTest {

    /**
     * A set-up AppCompatActivity supplies the themed context for building and inflating the views.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * An empty attribute set, so views built with it fall back to their defaults.
     */
    private final AttributeSet attrs = Robolectric.buildAttributeSet().build();

    /**
     * The width is always exact, and callers choose the height spec so that a view can size its
     * own height.
     */
    private static ShadowCanvas drawn(View view, int width, int heightSpec) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Bitmap.createBitmap rejects a zero height, so a view that measured 0 tall still gets a
        // canvas 1px tall.
        Canvas canvas = new Canvas(Bitmap.createBitmap(width, Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    @Test
    public void arcsDrawTheirProgress() {
        SeekArc seekArc = new SeekArc(activity, attrs);
        seekArc.setProgress(50);
        ShadowCanvas canvas = drawn(seekArc, 200, exactly(200));
        assertEquals(2, canvas.getArcPaintHistoryCount());
        // The first arc is the full 360° track and the second is the progress: 50 draws half of
        // the track, 180°.
        assertEquals(360f, canvas.getDrawnArc(0).sweepAngle, 0);
        assertEquals(180f, canvas.getDrawnArc(1).sweepAngle, 0);
        assertEquals(activity.getColor(R.color.main_coloe), canvas.getDrawnArc(1).paint.getColor());

        CircleProgressBar ring = new CircleProgressBar(activity, attrs);
        ring.setProgress(50);
        canvas = drawn(ring, 600, exactly(600));
        assertEquals(2, canvas.getCirclePaintHistoryCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ringDotSitsAtTheArcsStartAtZeroProgress() {
        CircleProgressBar ring = new CircleProgressBar(activity, attrs);
        ring.setProgress(0);
        ring.measure(exactly(600), exactly(600));
        ring.layout(0, 0, 600, 600);
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        // The arc runs on a 278px radius around (300, 300) from 135°, the lower left.
        assertEquals(0xFFFF7968, bitmap.getPixel(103, 497));
        assertEquals(0, bitmap.getPixel(5, 5));
    }

    @Test
    public void addressStepCircleDrawsItsNumberInTheMiddle() {
        // Inflating the dialog layout gives the step circle the attributes it has in that sheet.
        View sheet = LayoutInflater.from(activity).inflate(R.layout.dialog_choice_address, null);
        YuanView step = sheet.findViewById(R.id.id_d1);
        step.setText("1");
        ShadowCanvas canvas = drawn(step, 60, exactly(60));
        // A 60×60 view gives a radius of 30, half its side, and the number is drawn at x 30, the
        // horizontal centre.
        assertEquals(30f, canvas.getDrawnCircle(0).radius, 0);
        assertEquals("1", canvas.getDrawnTextEvent(0).text);
        assertEquals(30f, canvas.getDrawnTextEvent(0).x, 0);
    }

    @Test
    public void imageTakesTheFullWidthAndItsAspectRatio() {
        AttributeSet withSrc = Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@drawable/tab_home_on").build();
        MyImageView image = new MyImageView(activity, withSrc);
        // The height spec allows at most 50, yet the measured height is 300: the image takes its
        // height from the full 300 width through its drawable's proportions and goes past the cap.
        drawn(image, 300, MeasureSpec.makeMeasureSpec(50, MeasureSpec.AT_MOST));
        assertEquals(300, image.getMeasuredHeight());
    }

    @Test
    public void wrappingLayoutKeepsRowsInsideItsPadding() {
        ChangeLineLayout flow = new ChangeLineLayout(activity, attrs);
        flow.setPadding(20, 20, 20, 20);
        // Worked: 200 wide minus 20 padding on each side leaves 160. Two 60px children fit in a
        // row (120), and a third would end at 180 > 160, so it wraps. The first row's tallest
        // child is 40, so the second row starts at 20 + 40 = 60.
        int[][] sizes = {{60, 40}, {60, 20}, {60, 40}, {60, 20}};
        for (int[] size : sizes) {
            flow.addView(new View(activity), new LinearLayout.LayoutParams(size[0], size[1]));
        }
        // An UNSPECIFIED height lets the layout report the height its rows need.
        drawn(flow, 200, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        for (int i = 0; i < flow.getChildCount(); i++) {
            View child = flow.getChildAt(i);
            // 180 is the inner edge of the right padding: 200 − 20.
            assertTrue("child " + i + " right " + child.getRight(), child.getRight() <= 180);
            assertTrue("child " + i + " bottom " + child.getBottom(), child.getBottom() <= flow.getMeasuredHeight() - 20);
        }
        // The second row starts below the first row's tallest child.
        assertEquals(flow.getChildAt(0).getBottom(), flow.getChildAt(2).getTop());
    }

    private static List<Integer> textColors(LinearLayout row) {
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            colors.add(((TextView) row.getChildAt(i)).getCurrentTextColor());
        }
        return colors;
    }

    @Test
    public void chipRowsHighlightOneChoice() {
        ChangeLineTextView chips = new ChangeLineTextView(activity, attrs);
        chips.setData(Arrays.asList("Karyawan", "Wiraswasta", "Pelajar"));
        // setDef selects by text and highlights "Wiraswasta" at index 1. A click then moves the
        // single highlight to the tapped chip.
        chips.setDef("Wiraswasta");
        int on = activity.getColor(R.color.color_white);
        int off = activity.getColor(R.color.t_color);
        assertEquals(Arrays.asList(off, on, off), textColors(chips));
        chips.getChildAt(2).performClick();
        assertEquals(Arrays.asList(off, off, on), textColors(chips));
        drawn(chips, 400, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertTrue(chips.getMeasuredHeight() > 0);

        LongLinearLayout terms = new LongLinearLayout(activity, attrs);
        List<String> picked = new ArrayList<>();
        terms.setItemViewClick((text, index) -> picked.add(text + "@" + index));
        // The last argument is appended to each item's text, as "14 hari" shows. The click
        // callback still gets the bare item and its index.
        terms.setItems(Arrays.asList("7", "14"), "", " hari");
        TextView first = (TextView) terms.getChildAt(0);
        TextView second = (TextView) terms.getChildAt(1);
        assertEquals("14 hari", second.getText().toString());
        // The selected term carries a GradientDrawable background, and before any click the first
        // item is the selected one.
        assertTrue(first.getBackground() instanceof GradientDrawable);
        second.performClick();
        assertEquals(Arrays.asList("14@1"), picked);
        // Selection is exclusive: the item selected before loses its GradientDrawable.
        assertTrue(second.getBackground() instanceof GradientDrawable && !(first.getBackground() instanceof GradientDrawable));
        drawn(terms, 400, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertTrue(terms.getMeasuredHeight() > 0);
    }

    @Test
    public void captchaCutsItsPieceFromTheDefaultGridInsideTheImage() {
        View sheet = LayoutInflater.from(activity).inflate(R.layout.dialog_captcha, null);
        CaptchaView captcha = sheet.findViewById(R.id.captchaView);
        // Worked: in a 300×140 image the 60×35 piece starts at least 75 in, a quarter of the
        // width, and its right and bottom edges stay inside the image.
        drawn(captcha, 300, exactly(140));
        assertEquals(Arrays.asList(60, 35), Arrays.asList(captcha.pieceWidth, captcha.pieceHeight));
        assertTrue(captcha.puzzleX >= 75 && captcha.puzzleX + 60 <= 300 && captcha.puzzleY + 35 <= 140);
    }

    @Test
    public void loanTabStripPreselectsItsDefaultTabAndFitsItsRow() {
        View screen = LayoutInflater.from(activity).inflate(R.layout.activity_my_borrow, null);
        BorrowListSelectTab tabs = screen.findViewById(R.id.tbProductType);
        // Tag 1 is set before the items are added, and the second tab is the one shown as
        // selected.
        tabs.setDefaultSelectTag(1);
        tabs.setTabItems(Arrays.asList("Dalam pengajuan", "Menunggu pembayaran", "Selesai"), "", "");
        drawn(tabs, 720, exactly(48));
        int on = activity.getColor(R.color.main_coloe);
        int off = activity.getColor(R.color.c_8E99AA);
        assertEquals(Arrays.asList(off, on, off), textColors(tabs));
        // The 48px strip gives tabs 38px tall.
        assertEquals(38, tabs.getChildAt(1).getHeight());
    }
}
