/*
 * Draws a slide-to-fit image captcha over the view's drawable. On the first draw after
 * construction or reset, onDraw scales the drawable to the view size, sizes the piece from the row
 * and column counts when no size was given, picks a random target with randomizePosition and cuts
 * the slot pixels there. Each draw then paints the piece image at the target and the cut piece,
 * shaped by the shade image, at the horizontal offset moveDistance, which the host sets through
 * setMoveDistance, for example from a seek bar using getUnitMoveDistance. verify reports success
 * when that offset lies within tolerance pixels of the target.
 */
package com.selnelor.adwkod.ppqzst.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.selnelor.adwkod.ppqzst.R;

import unnamed.AttrIds;

/**
 * <p>名称：CaptchaView</p>
 * <p>简述：<br>
 * 简单的滑动验证码</p>
 */
public class CaptchaView extends AppCompatImageView {

    public int pieceWidth;
    public int pieceHeight;
    public int rowCount;
    public int columnCount;
    public boolean randomRotation;

    public Bitmap pieceImage;
    public Bitmap shadeImage;
    /**
     * Degrees applied to the piece and shade images when randomRotation is set; always 0, 90 or
     * 180, since (int) (Math.random() * 3) is 0, 1 or 2.
     */
    public int rotation;
    public int tolerance;
    public int puzzleY;
    public float moveDistance = 0;
    public Bitmap baseBitmap;
    public Paint paint;
    public int puzzleX;
    public Bitmap slotBitmap;
    /**
     * Forces onDraw to rebuild the base bitmap, piece size, position and slot; set by reset and
     * cleared after each draw.
     */
    public boolean needsReload = true;
    public boolean touchEnabled = true;
    public PuzzleListener puzzleListener;

    public CaptchaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 图片缩放
     *
     * @param bitmap 源位图
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float dstWidth, float dstHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Separate factors per axis make the result exactly dstWidth by dstHeight without keeping
        // the aspect ratio; 100x50 to 60x60 scales by 0.6 and 1.2.
        float scaleWidth = dstWidth / width;
        float scaleHeight = dstHeight / height;
        matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public void reset() {
        needsReload = true;
        moveDistance = 0;
        if (randomRotation)
            rotation = (int) (Math.random() * 3) * 90;
        else
            rotation = 0;
        invalidate();
    }
    /**
     * 位图旋转
     *
     * @param degree 角度
     * @param bitmap 位图
     */
    public Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 位图旋转之后进行大小缩放
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public final Bitmap buildPieceBitmap() {
        Bitmap pieceBitmap = pieceImage != null ?
                scaleBitmap(pieceImage, pieceWidth, pieceHeight) :
                scaleBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.puzzle_show), pieceWidth, pieceHeight);
        if (randomRotation)
            pieceBitmap = scaleBitmap(rotateBitmap(rotation, pieceBitmap), pieceWidth, pieceHeight);
        return pieceBitmap;
    }
    /**
     * drawable转化为bitmap
     *
     * @param drawable dra
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;
        // A BitmapDrawable's own bitmap is returned directly; other drawables are rendered once
        // into a new bitmap at their intrinsic size.
        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 基本图片裁剪缩放
     */
    public  Bitmap getBaseBitmap() {
        // Requires the view to have a drawable, as the result is used without a null check; the
        // scale stretches it to exactly the view's current width and height.
        Bitmap bitmap = drawableToBitmap(getDrawable());
        float scaleWidth = getWidth() * 1.0f / bitmap.getWidth();
        float scaleHeight = getHeight() * 1.0f / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public float getUnitMoveDistance(int seekMax) {
        // For example, base width 300, piece 60 and seekMax 120 give 240 / 120, 2 base pixels per
        // step of the seek bar.
        return (float) (baseBitmap.getWidth() - pieceWidth) / (float) seekMax;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsReload) {
            //基础图片初始化
            baseBitmap = getBaseBitmap();
            //拼图设置
            if (pieceWidth == 0)
                pieceWidth = baseBitmap.getWidth() / columnCount;
            if (pieceHeight == 0)
                pieceHeight = baseBitmap.getHeight() / rowCount;
            //随机位置
            randomizePosition();

            //遮罩
            slotBitmap = Bitmap.createBitmap(baseBitmap, puzzleX, puzzleY, pieceWidth, pieceHeight);
        }
        needsReload = false;
        // The piece image marks the target spot, while the composed piece slides along the same
        // row at moveDistance.
        canvas.drawBitmap(buildPieceBitmap(), puzzleX, puzzleY, paint);
        canvas.drawBitmap(buildShadowBitmap(slotBitmap), moveDistance, puzzleY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled)
            return false;
        return super.onTouchEvent(event);
    }

    //旋转遮罩
    public final Bitmap buildShadowBitmap(Bitmap slotBitmap) {
        Bitmap shadowBitmap = shadeImage != null ?
                scaleBitmap(shadeImage, pieceWidth, pieceHeight) :
                scaleBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.puzzle_shade), pieceWidth, pieceHeight);
        if (randomRotation)
            shadowBitmap = scaleBitmap(rotateBitmap(rotation, shadowBitmap), pieceWidth, pieceHeight);
        // The shade is drawn first and the slot pixels are multiplied onto it; with MULTIPLY both
        // alpha and color are products, so transparent parts of the shade stay transparent and the
        // piece takes the shade's outline.
        Bitmap pieceBitmap = Bitmap.createBitmap(pieceWidth, pieceHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(pieceBitmap);
        canvas.drawBitmap(shadowBitmap, new Rect(0, 0, pieceWidth, pieceHeight), new Rect(0, 0, pieceWidth, pieceHeight), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(slotBitmap, new Rect(0, 0, pieceWidth, pieceHeight), new Rect(0, 0, pieceWidth, pieceHeight), paint);
        return pieceBitmap;
    }
    /**
     *
     * @attr ref AttrIds#captchaViewAttrs
     */
    public CaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.captchaViewAttrs);
        // Indices address entries of AttrIds.captchaViewAttrs; defaults are 4 rows, 5 columns,
        // rotation on and a tolerance of 10, and a zero piece size is filled in later by onDraw.
        pieceWidth = array.getDimensionPixelOffset(2, 0);
        pieceHeight = array.getDimensionPixelOffset(2, 0);
        rowCount = array.getInteger(3, 4);
        columnCount = array.getInteger(7, 5);
        pieceImage = drawableToBitmap(array.getDrawable(5));
        shadeImage = drawableToBitmap(array.getDrawable(4));
        randomRotation = array.getBoolean(1, true);
        tolerance = array.getInteger(0, 10);
        array.recycle();
        //基本画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        //随机角行
        if (randomRotation)
            rotation = (int) (Math.random() * 3) * 90;
        else
            rotation = 0;
    }

    public final void randomizePosition() {
        // x is drawn from [0, width - pieceWidth) and pushed right by a quarter width when in the
        // left half; with a 300-wide base and a 60-wide piece, 100 becomes 175 and 230 stays.
        puzzleX = (int) (Math.random() * (baseBitmap.getWidth() - pieceWidth));
        puzzleY = (int) (Math.random() * (baseBitmap.getHeight() - pieceHeight));
        if (puzzleX <= baseBitmap.getWidth() / 2) {
            puzzleX = puzzleX + baseBitmap.getWidth()/4;
        }
        // If the pushed piece would pass the view's right edge, the whole pick is repeated, y
        // included; with width 300, 150 becomes 225 and 225 + 60 fits.
        if (puzzleX + pieceWidth > getWidth()) {
            randomizePosition();
        }
    }

    public void setPuzzleListener(PuzzleListener puzzleListener) {
        this.puzzleListener = puzzleListener;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setMoveDistance(float moveDistance) {
        this.moveDistance = moveDistance;
        // Only the upper end is clamped, to the last offset where the piece still lies inside the
        // base image.
        if (this.moveDistance > baseBitmap.getWidth() - pieceWidth) {
            this.moveDistance = baseBitmap.getWidth() - pieceWidth;
        }
        invalidate();
    }

    public void verify() {
        // With tolerance 10 and a target of 175, offsets from 165 to 185 pass.
        if (Math.abs(moveDistance - puzzleX) <= tolerance) {
            if (puzzleListener != null)
                puzzleListener.onSuccess();
        } else {
            if (puzzleListener != null)
                puzzleListener.onFail();
        }
    }

    public interface PuzzleListener {
        void onSuccess();

        void onFail();
    }

}
