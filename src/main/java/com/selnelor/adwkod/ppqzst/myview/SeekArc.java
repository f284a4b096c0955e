/*
 * Draws a full or partial arc with a progress segment and a draggable thumb, and turns touches
 * around the centre into a progress value. initialize reads attributes and clamps progress, sweep
 * and start angle. onMeasure derives the centre, radius, bounds and touch radius from the view
 * size. updateProgress turns progress into progressAngle and thumb offsets, and onDraw paints from
 * those fields. Touches run through onTouchEvent, handleTouch, getTouchAngle, toProgress and
 * updateProgress, and all of this angle math counts 0 degrees from the top of the arc.
 */
package com.selnelor.adwkod.ppqzst.myview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selnelor.adwkod.ppqzst.R;

import unnamed.AttrIds;

public class SeekArc extends View {
	public static final String TAG = "SeekArc";
	
    /**
     * Sentinel returned by toProgress for angles outside the arc; updateProgress ignores it.
     */
    public static int INVALID = -1;
    
    /**
     * Shifts canvas angles, where 0 points right, so that an arc angle of 0 is drawn at the top.
     */
    public final int angleOffset = -90;

    public int startAngle = 0;
    public boolean clockwise = true;
    public int radius = 0;
    public float progressAngle = 0;
    public RectF arcBounds = new RectF();
    public Paint arcPaint;
    public Paint progressPaint;
    public int arcWidth = 20;
    public int progressWidth = 14;
    public int sweepAngle = 360;
    public int arcRotation = 0;
    /**
     * Thumb offset from the centre, which onDraw subtracts. For example, progressAngle 0 gives
     * thumbX 0 and thumbY equal to radius, so the thumb sits straight above the centre.
     */
    public int thumbX;
    public int thumbY;
    public float touchRadius;
    public int max = 100;
    public int progress = 0;
    public boolean roundedEdges = false;
    public boolean touchInside = true;
    public Drawable thumb;
    public boolean enabled = true;
    public double touchAngle;
    public int centerX;
    public int centerY;

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, R.attr.seekArcStyle);
    }
	
	public SeekArc(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs, defStyle);
	}
	
	public final void initialize(Context context, AttributeSet attrs, int defStyle) {
		Log.d(TAG, "Initialising SeekArc");
        
        Resources resources = getResources();
        float density = context.getResources().getDisplayMetrics().density;
        int arcColor = resources.getColor(R.color.progress_gray);
        int progressColor = resources.getColor(R.color.main_coloe);
        thumb = resources.getDrawable(R.drawable.seek_arc_control_selector);
        // Scaled to pixels before attributes are read, so the default of 14 becomes 28 at density
        // 2, while an attribute value replaces it as given.
        progressWidth = (int) (progressWidth * density);
        
		if (attrs != null) {
		    TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.seekArcAttrs, defStyle, 0);
		    
		    // Indices follow the positions in AttrIds.seekArcAttrs. A missing thumb attribute
		    // keeps the resource drawable.
		    Drawable thumb = a.getDrawable(12);
		    if (thumb != null) {
			    this.thumb = thumb;
		    }
		    
		    int thumbHalfHeight = this.thumb.getIntrinsicHeight() / 2;
		    int thumbHalfWidth = this.thumb.getIntrinsicWidth() / 2;
		    // Centring the bounds on the origin lets onDraw place the thumb with one translate.
		    // These bounds are set only when attributes are supplied.
		    this.thumb.setBounds(-thumbHalfWidth, -thumbHalfHeight, thumbHalfWidth, thumbHalfHeight);
		    
		    max = a.getInteger(4, max);
		    progress = a.getInteger(5, progress);
		    progressWidth = (int) a.getDimension(7, progressWidth);
		    arcWidth = (int) a.getDimension(1, arcWidth);
		    startAngle = a.getInt(10, startAngle); 
		    sweepAngle = a.getInt(11, sweepAngle);
		    arcRotation = a.getInt(8, arcRotation);
		    roundedEdges = a.getBoolean(9, roundedEdges);
		    touchInside = a.getBoolean(14, touchInside);
		    clockwise = a.getBoolean(2, clockwise);
		    enabled = a.getBoolean(3, enabled);
		    
		    arcColor = a.getColor(0, arcColor);
		    progressColor = a.getColor(6, progressColor);

		    a.recycle();
		}
		
        progress = (progress > max) ? max : progress;
        progress = (progress < 0) ? 0 : progress;
        
        sweepAngle = (sweepAngle > 360) ? 360 : sweepAngle;
        sweepAngle = (sweepAngle < 0) ? 0 : sweepAngle;
        
        // For example, progress 25 of max 100 on a 270-degree sweep gives 67.5 degrees of filled
        // arc.
        progressAngle = progress / (float) max * sweepAngle;

        // Start angles outside 0..360 fall back to 0 rather than wrapping.
        startAngle = (startAngle > 360) ? 0 : startAngle;
        startAngle = (startAngle < 0) ? 0 : startAngle;
        
        arcPaint = new Paint();
        arcPaint.setColor(arcColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);

        if (roundedEdges) {
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }
	}
	
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        
        // Passes the pressed state, which handleTouch sets, into a stateful thumb selector.
        if (thumb != null && thumb.isStateful()) {
            int[] state = getDrawableState();
            thumb.setState(state);
        }
        
        invalidate();
    }
	
    public interface OnSeekArcChangeListener {
    }

	public void setOnSeekArcChangeListener(OnSeekArcChangeListener l) {
	}
     
    public final float getUnitsPerDegree() {
    	// Max 100 over a 360-degree sweep gives about 0.278 units per degree; a sweep of 0 makes
    	// this infinite.
    	return max / ((float) sweepAngle);
    }
    
	public final int toProgress(double degree) {
		// With those numbers, 90 degrees rounds to 25. Negative angles and results above max, such
		// as 370 degrees giving 103, both become INVALID.
		int ret = (int) Math.round(degree * getUnitsPerDegree());
		ret = ret < 0 ? INVALID : ret;
		return ret > max ? INVALID : ret;
	}
    
	public final void onStartTrackingTouch() {
	}

    public final void updateThumbPosition() {
        // The extra 90 degrees, together with the subtraction in onDraw, puts angle 0 at the top.
        // For progressAngle 90 the angle is 180, which gives thumbX of -radius and thumbY of 0, so
        // onDraw places the thumb right of the centre, where a clockwise quarter arc from the top
        // ends.
        int thumbAngle = (int) (startAngle + progressAngle + arcRotation + 90);
        thumbX = (int) (radius * Math.cos(Math.toRadians(thumbAngle)));
        thumbY = (int) (radius * Math.sin(Math.toRadians(thumbAngle)));
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        if (!clockwise) {
            // Counter-clockwise mode mirrors everything drawn after this point, thumb included,
            // around the arc centre instead of changing any angles.
            canvas.scale(-1, 1, arcBounds.centerX(), arcBounds.centerY());
        }
	    
        int arcStart = startAngle + angleOffset + arcRotation;
        int arcSweep = sweepAngle;

        canvas.drawArc(arcBounds, arcStart, arcSweep, false, arcPaint);
        canvas.drawArc(arcBounds, arcStart, progressAngle, false, progressPaint);

        if (enabled) {
            canvas.translate(centerX - thumbX, centerY - thumbY);
            thumb.draw(canvas);
        }
    }

	public final void updateProgress(int progress, boolean fromUser) {
        // A touch that maps outside the arc leaves progress and the thumb unchanged.
        if (progress == INVALID) {
            return;
        }

        progress = (progress > max) ? max : progress;
        progress = (progress < 0) ? 0 : progress;

        this.progress = progress;

        progressAngle = (progress / (float) max) * sweepAngle;

        updateThumbPosition();

        invalidate();
	}
	
	public final void applyTouchProgress(int progress, boolean fromUser) {
		updateProgress(progress, fromUser);
	}

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(width, height);
        centerX = (int) (width * 0.5f);
        centerY = (int) (height * 0.5f);
        // Only the left padding is subtracted, and only from the smaller side. For example, a
        // 400x300 view with 20 left padding gives diameter 280, radius 140, centre (200, 150) and
        // bounds from (60, 10) to (340, 290).
        int diameter = min - getPaddingLeft();
        radius = diameter / 2;
        float top = height / 2 - radius;
        float left = width / 2 - radius;
        arcBounds.set(left, top, left + diameter, top + diameter);

        // Same formula as updateThumbPosition except that progressAngle is truncated first; it
        // refreshes the thumb for the new radius.
        int thumbAngle = (int) progressAngle + startAngle + arcRotation + 90;
        thumbX = (int) (radius * Math.cos(Math.toRadians(thumbAngle)));
        thumbY = (int) (radius * Math.sin(Math.toRadians(thumbAngle)));
        // Must come after the radius update, because the touch radius is derived from it.
        setTouchInSide(touchInside);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

	public void setTouchInSide(boolean isEnabled) {
		int thumbHalfheight = thumb.getIntrinsicHeight() / 2;
		int thumbHalfWidth = thumb.getIntrinsicWidth() / 2;
		touchInside = isEnabled;
		if (touchInside) {
			// With radius 140, touchInside leaves a 35-pixel dead zone in the middle. The other
			// branch, with a 40x40 thumb, ignores everything within 120 pixels, so only the ring
			// near the arc responds.
			touchRadius = ((float) radius / 4);
		} else {
			touchRadius = (radius - Math.min((float)thumbHalfWidth, (float)thumbHalfheight));
		}
	}
	
	public final boolean isInsideTouchRadius(float x, float y) {
		float xPow = (float) Math.pow((x - centerX), 2);
		float yPow = (float) Math.pow((y - centerY), 2);
		return (float) Math.sqrt(xPow + yPow) < touchRadius;
	}
	
    public final double getTouchAngle(float touchX, float touchY) {
        // Mirroring x in counter-clockwise mode matches the horizontal flip applied in onDraw.
        double xPos = clockwise ? (touchX - centerX) : -(touchX - centerX);
        double yPos = touchY - centerY;

        // rotate by a quarter turn so that 0 degrees lies at the top of the arc
        double angle = Math.toDegrees(Math.atan2(yPos, xPos) + Math.PI / 2 - Math.toRadians(arcRotation));
        // A touch straight right of the centre has atan2 0, and adding 90 gives 90 degrees. A
        // touch straight above gives -90 + 90 = 0. Subtracting startAngle can make the result
        // negative again, which toProgress turns into INVALID.
        angle = angle < 0 ? angle + 360 : angle;
        return angle - startAngle;
    }

    public final void handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Touches in the dead zone are dropped before anything changes, including the pressed
        // state.
        if (isInsideTouchRadius(x, y)) return;

        setPressed(true);
        touchAngle = getTouchAngle(x, y);
        int progress = toProgress(touchAngle);
        applyTouchProgress(progress, true);
    }
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
        if (enabled) {
            // Stops a scrolling parent from taking over the drag; the hold is released again on up
            // or cancel.
            getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onStartTrackingTouch();
                    handleTouch(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleTouch(event);
                    break;
                case MotionEvent.ACTION_UP:
                    onStopTrackingTouch();
                    setPressed(false);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    onStopTrackingTouch();
                    setPressed(false);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Consuming every event while enabled keeps the whole gesture coming to this view;
            // when disabled, events pass on to other handlers.
            return true;
        } else {
            return false;
        }
    }
    
	public final void onStopTrackingTouch() {
	}

	public void setProgress(int progress) {
		updateProgress(progress, false);
	}

    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
        progressPaint.setStrokeWidth(progressWidth);
    }

	public void setArcWidth(int arcWidth) {
		this.arcWidth = arcWidth;
        arcPaint.setStrokeWidth(arcWidth);
	}
	
    public int getArcWidth() {
		return arcWidth;
	}

    public void setArcColor(int arcColor) {
        arcPaint.setColor(arcColor);
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        progressPaint.setColor(progressColor);
        invalidate();
    }

    public int getArcColor() {
        return arcPaint.getColor();
    }

    public int getProgressColor() {
        return progressPaint.getColor();
    }

	public int getProgressWidth() {
		return progressWidth;
	}

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

	public  void setRoundedEdges(boolean isEnabled) {
		roundedEdges = isEnabled;
		if (roundedEdges) {
			arcPaint.setStrokeCap(Paint.Cap.ROUND);
			progressPaint.setStrokeCap(Paint.Cap.ROUND);
		} else {
			arcPaint.setStrokeCap(Paint.Cap.SQUARE);
			progressPaint.setStrokeCap(Paint.Cap.SQUARE);
		}
	}

    public void setClockwise(boolean isClockwise) {
        clockwise = isClockwise;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        updateThumbPosition();
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        updateThumbPosition();
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    public void setArcRotation(int arcRotation) {
        this.arcRotation = arcRotation;
        updateThumbPosition();
    }

    public int getArcRotation() {
        return arcRotation;
    }
	
    @Override
    public void setEnabled(boolean enabled) {
        // onDraw and onTouchEvent read this field to hide the thumb and ignore touches.
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
