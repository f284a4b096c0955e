/*
 * Image view that loads its picture from the android:src resource given in the layout attributes,
 * decoding it into a bitmap during construction. It sizes itself so that its height follows its
 * width by the image's aspect ratio. Both constructors run the same steps: read the resource ID,
 * decode it through loadBitmap, then set the bitmap. loadBitmap also keeps the decoded bitmap and
 * its pixel size in fields.
 */
package com.selnelor.adwkod.ppqzst.myview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

public class MyImageView extends AppCompatImageView {

    public Bitmap bitmap;
    public int width;
    public int height;

    public void setImg(int res)
    {

    }

    public MyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int resourceId;

        // Reads the resource ID of android:src in the platform namespace, with 0 as the default
        // when the attribute is absent; attrs must not be null.
        resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);

        setImageBitmap(loadBitmap(getResources(), resourceId));

        init();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            // 按图片宽高比根据宽度计算高度
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height follows the width spec by aspect ratio, rounded up, e.g. width 1080 with a
            // 400x300 image gives 810; the height spec is not used.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int resourceId;

        resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);

        setImageBitmap(loadBitmap(getResources(), resourceId));

        init();
    }

    public final Bitmap loadBitmap(Resources resources, int resourceId) {
        // try-with-resources closes the raw stream even if decoding throws.
        try (InputStream stream = resources.openRawResource(resourceId)) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stores the decoded pixel dimensions, replacing the values from any earlier load.
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        return bitmap;
    }

    public final void init() {

    }

}
