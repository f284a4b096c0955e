/*
 * Lays out children left to right and wraps to a new line when the next child would pass the right
 * padding, like flowing text. onMeasure walks the visible children to find the widest line and the
 * summed line heights, and onLayout repeats the walk to place each child, so both must keep the
 * same wrapping rule. Children must carry LinearLayout.LayoutParams, which both casts rely on.
 */
package com.selnelor.adwkod.ppqzst.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * <p>名称：ChangeLineLayout</p>
 * <p>简述：<br>
 * 自动换行布局</p>
 */
public class ChangeLineLayout extends LinearLayout {
    public ChangeLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * 布局重写
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int line_height = 0;
        // Margins count toward the space a child takes, but the child itself is placed at x, y
        // without any margin offset.
        final int right = getWidth() - getPaddingRight();
        int x= getPaddingLeft();
        int y= getPaddingTop();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if(View.GONE == child.getVisibility()) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            int childWidth = width + lp.leftMargin + lp.rightMargin;
            int childHeight = height + lp.topMargin + lp.bottomMargin;
            // A child that would pass the edge starts a new line, lower by the tallest height in
            // the previous line; a first child wider than the layout still wraps with line_height
            // 0, so it stays on the top line.
            if (x + childWidth > right) {
                x = getPaddingLeft();// 坐标归零
                y += line_height;
                line_height = 0;
                child.layout(x, y, x + width, y + height);
                x += childWidth;
            } else {
                child.layout(x, y, x + width, y + height);
                x += childWidth;
            }
            // 换行时按上一行最高的子View的高度下移
            line_height = Math.max(line_height, childHeight);
        }
    }
    /**
     * 测量布局
     * */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int mWidth = 0;
        int mHeight = 0;
        //保存一行中所有的childView中最高的高度
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();
        //测量所有的子View
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if(View.GONE == child.getVisibility()) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            childWidth += (lp.leftMargin + lp.rightMargin);
            childHeight += (lp.topMargin + lp.bottomMargin);
            //如果加入当前childView，超出最大宽度，则将目前最大的宽度给width，累加当前LineHeight给height并重新开始新行的统计
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight())
            {
                mWidth = Math.max(mWidth, lineWidth);
                mHeight += lineHeight;
                lineHeight = childHeight;
                lineWidth = childWidth;
            } else
            //否则累加值lineWidth，lineHeight取最大高度
            {
                lineHeight = Math.max(lineHeight, childHeight);
                lineWidth += childWidth;
            }
            //如果是最后一个，则将当前记录的最大宽度和当前lineWidth做比较
            if (i == cCount - 1) {
                mWidth = Math.max(mWidth, lineWidth);
                mHeight += lineHeight;
            }
        }
        // EXACTLY keeps the parent's size; otherwise the measured content plus padding is used,
        // even beyond an AT_MOST limit.
        setMeasuredDimension(
                (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : mWidth + getPaddingLeft() + getPaddingRight(),
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : mHeight + getPaddingTop() + getPaddingBottom());

    }
    /**
     * 框架加载
     * */
    public ChangeLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
