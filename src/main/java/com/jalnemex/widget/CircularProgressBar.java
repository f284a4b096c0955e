/*
 * A custom View that draws a full track circle and a progress arc, both inset by half the stroke
 * so neither is clipped. Each setter stores its value and calls invalidate(), and onDraw
 * recomputes the oval from the size and padding every time.
 */
package com.jalnemex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows the time left: a grey track and, from the top, an arc for progress out of max,
 * drawn counter-clockwise (TO_LEFT) or clockwise (TO_RIGHT).
 */
public class CircularProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progressMax = 100;
    private int progress;
    private Direction direction = Direction.TO_LEFT;

    public enum Direction {
        TO_LEFT, TO_RIGHT
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp stroke: on a density-3 screen that is 12 pixels.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.GREEN);
    }

    public void setProgressMax(int progressMax) {
        this.progressMax = progressMax;
        invalidate();
    }

    /** Clamped to 0..max. */
    public void setProgress(int progress) {
        // Clamped against the max at the time of the call; a later, smaller setProgressMax does
        // not clamp again, so progress 80 followed by max 50 leaves 80.
        this.progress = Math.max(0, Math.min(progress, progressMax));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgressBarColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressDirection(Direction direction) {
        this.direction = direction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so each edge moves in by half of it; a 12 px stroke
        // moves each edge in by 6 px.
        float half = trackPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // On a view that is not square, this draws an ellipse.
        canvas.drawOval(oval, trackPaint);
        // Guards the division; a max of 0 or less draws only the track.
        if (progressMax > 0) {
            // For example, progress 25 of 100 gives a sweep of 90 degrees.
            float sweep = 360f * progress / progressMax;
            // A start angle of -90 is 12 o'clock, and a negative sweep goes counter-clockwise, so
            // TO_LEFT at 25 percent ends at 9 o'clock.
            canvas.drawArc(oval, -90f, direction == Direction.TO_LEFT ? -sweep : sweep, false, progressPaint);
        }
    }
}
