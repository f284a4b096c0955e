/*
 * Draws a 270° gauge: a thick ring with a colour gradient and an opening at the bottom, plus a
 * round marker placed along the ring according to progress. The constructor sets up the stroke
 * widths and paints. onSizeChanged records the view size and builds the rotated sweep gradient
 * that the ring paint uses. onDraw paints the ring and then the marker over it, and both use the
 * same inset bounds, 135° start and 270° sweep, so the marker sits on the ring's centre line.
 * setProgress stores a new value and requests a redraw.
 */
package com.selnelor.adwkod.ppqzst.myview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class CircleProgressBar extends View {
    public Paint ringPaint;
    public Paint dotPaint;
    /**
     * Percent of the arc: 0 puts the marker at the arc's start and 100 at the end of the 270°
     * sweep.
     */
    public float progress = 0; // 初始进度
    public int ringWidth;
    public int dotStrokeWidth;
    /**
     * Set in onSizeChanged, so they stay 0 until the first size change and any drawing before that
     * uses a zero-sized box.
     */
    public float viewWidth, viewHeight, centerX, centerY;
    public SweepGradient gradient;

    /**
     * The sweep gradient spreads these colour stops evenly around the full circle, starting where
     * the rotated gradient begins.
     */
    public int[] gradientColors = {
            Color.parseColor("#09F5E6"), Color.parseColor("#09F5E6"), Color.parseColor("#23F2A4"),
            Color.parseColor("#40EF59"), Color.parseColor("#7EED26"), Color.parseColor("#B7EC15"),
            Color.parseColor("#FFE300"), Color.parseColor("#FF0B00"), Color.parseColor("#FF0000")
    };

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ringWidth = dpToPx(20);
        dotStrokeWidth = dpToPx(2);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(Color.GRAY);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(ringWidth);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(dotStrokeWidth);
    }

    public int dpToPx(float dp) {
        // Scales by the system display density and rounds to the nearest pixel, e.g. 20 dp at
        // density 2.75 gives 55 + 0.5, truncated to 55 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is drawn first so the marker is painted over it.
        drawRing(canvas);
        drawDot(canvas);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = getWidth();
        viewHeight = getHeight();
        // The integer division happens before the result is widened to float, so an odd width such
        // as 301 gives a centre of 150.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // 创建渐变对象
        gradient = new SweepGradient(centerX, centerY, gradientColors, null);

        Matrix gradientMatrix = new Matrix();

        // 渐变的起始角度
        float angleInDegrees = 90;
        // A sweep gradient starts at 3 o'clock, and rotating it 90° about the centre moves its
        // seam to 6 o'clock, inside the arc's bottom gap, so the visible ring never shows the jump
        // from last colour to first.
        gradientMatrix.setRotate(angleInDegrees, centerX, centerY);

        // 应用旋转变换
        gradient.setLocalMatrix(gradientMatrix);

        // 将渐变 Shader 应用到画笔
        ringPaint.setShader(gradient);
    }

    public final void drawDot(Canvas canvas) {
        // 获取进度对应的小点位置
        Path dotPath = new Path();
        // Converts percent to degrees, e.g. progress 50 gives 135°, half of the sweep.
        float sweepAngle = (progress * 270) / 100;
        Log.e("CircleProgressBar-E", "sweepAngle = " + sweepAngle + ", progress = " + progress);
        // Builds the same arc that drawRing paints, so its length can be measured and a point
        // sampled along it.
        dotPath.addArc(ringWidth + dotStrokeWidth, ringWidth + dotStrokeWidth, viewWidth - ringWidth - dotStrokeWidth, viewHeight - ringWidth - dotStrokeWidth, 135f, 270f);
        PathMeasure dotMeasure = new PathMeasure(dotPath, false);
        float[] point = new float[2];
        // Takes the point 1px before the progress end on the whole 270° arc, which is where the dot
        // is centered; progress 0 pins it to the arc's start.
        dotMeasure.getPosTan(dotMeasure.getLength() * sweepAngle / 270 - 1, point, null);

        // 画小点
        dotPaint.setColor(Color.parseColor("#FF7968"));
        // A fill pass in the accent colour followed by a white stroke pass on the same circle
        // gives a dot with a white rim; afterwards the paint is back to white stroke, as the
        // constructor set it.
        dotPaint.setStyle(Paint.Style.FILL);
        // The radius is ringWidth - dotStrokeWidth, e.g. 20 dp and 2 dp give 18 dp, so the dot
        // overhangs the 20 dp band.
        canvas.drawCircle(point[0], point[1], ringWidth - dotStrokeWidth, dotPaint);

        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(point[0], point[1], ringWidth - dotStrokeWidth, dotPaint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate(); // 重新绘制视图
    }

    public final void drawRing(Canvas canvas) {
        // Bounds are inset by ringWidth + dotStrokeWidth on every side, which keeps the stroke's
        // half-width, its round caps and the marker inside the view.
        canvas.drawArc(ringWidth + dotStrokeWidth, ringWidth + dotStrokeWidth, viewWidth - ringWidth - dotStrokeWidth, viewHeight - ringWidth - dotStrokeWidth, 135f, 270f, false, ringPaint);
    }

}
