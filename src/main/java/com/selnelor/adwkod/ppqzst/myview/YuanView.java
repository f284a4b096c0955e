/*
 * A text view that paints a filled circle, sized by its width, with its own centred label, and
 * then lets normal TextView drawing run on top. Colours, size and label come from layout
 * attributes, and setColor or setText redraw with new values.
 */
package com.selnelor.adwkod.ppqzst.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.AttrIds;

public class YuanView extends AppCompatTextView {
	public int color;
	public int textColor;
	public Paint paint;
	/**
	 * Label drawn by onDraw, kept apart from the TextView's own text; it is null when the
	 * attribute is missing.
	 */
	public String text;
	public float textSize;
	
	public YuanView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		color = 0x00000000;
		textColor = 0xFFFFFFFF;
		text="";
		readAttributes(context, attrs);
		initPaint();
	}
	
	public YuanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		color = 0x00000000;
		textColor=0xFFFFFFFF;
		text="";
		readAttributes(context, attrs);
		initPaint();
	}
	
	private void initPaint() {
		paint=new Paint();
		paint.setAntiAlias(true);//设置抗锯齿
	}
	
	public final void readAttributes(Context context, AttributeSet set) { 
        TypedArray a = context.obtainStyledAttributes(set, AttrIds.yuanViewAttrs);
        color = a.getColor(0, 0x00000000);
        textColor=a.getColor(2, 0xFFFFFFFF);
        // 40 pixels when the attribute is absent.
        textSize = a.getDimension(3, 40);
        text = a.getString(1);
        a.recycle();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Height is never consulted: the square and the circle both use the width, so the circle
		// is centred at (r, r).
		Rect rect = new Rect(0, 0, getWidth(), getWidth());
		
		int r=getWidth()/2;
		paint.setColor(color);
        canvas.drawCircle(r,r,r,paint);
        
        if(text !=null && !text.isEmpty()) {
	        paint.setColor(textColor);
	        paint.setTextAlign(Paint.Align.CENTER);
	        paint.setTextSize(textSize);
	
			Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
			// Centres the glyphs in that square. Width 200 with font top -40 and bottom 10 gives
			// (200 - 10 + (-40)) / 2 - (-40) = 115, so the text spans 75 to 125 around 100.
			int baseline = rect.top + (rect.bottom-rect.top-fontMetrics.bottom+fontMetrics.top)/2-fontMetrics.top;
			canvas.drawText(text, r, baseline, paint);
        }
		super.onDraw(canvas);
	}
	
	public void setColor(int color) {
		this.color=color;
        invalidate();
	}
	
	public void setText(String text) {
		this.text=text;
        invalidate();
	}
}
