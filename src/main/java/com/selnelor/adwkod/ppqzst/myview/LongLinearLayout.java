/*
 * Shows a list of strings as a series of selectable TextView chips, with one chip highlighted at a
 * time. setItems stores the list with a prefix and suffix, rebuilds the children and marks index 0
 * as chosen. Each chip gets its own ItemClickListener that holds its text and index. A click
 * paints every child in the unchosen style, then paints the clicked chip in the chosen style and
 * passes the text and index to the registered OnItemClickListener. Style fields are read both when
 * chips are built and on each click, so the style setters must run before setItems to change the
 * initial look.
 */
package com.selnelor.adwkod.ppqzst.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnelor.adwkod.ppqzst.R;
import com.callalor.common.Tools;

import java.util.ArrayList;
import java.util.List;

public class LongLinearLayout extends LinearLayout {

    public Context context;
    /**
     * Raw list: addItemViews casts each element to String, so every entry must be a String.
     */
    public List items = new ArrayList();
    public LinearLayout.LayoutParams itemLayoutParams;
    /**
     * These are resource IDs, not colour values: backgrounds go to setBackgroundResource and text
     * colours are resolved through getResources().getColor.
     */
    public int noChoiceBackground = R.color.touming2;
    public int choiceTextColor = R.color.white;
    public int noChoiceTextColor = R.color.white;
    public int paddingHorizontal;
    public int paddingVertical;
    public OnItemClickListener itemClickListener;
    public int choiceBackground = R.drawable.view_yuanjiao_huang;
    public String prefix;
    public String suffix;

    public LongLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

    }

    public LongLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    public void setItemViewClick(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setChoiceStyle(int choiceStyle) {
        this.choiceBackground = choiceStyle;
    }

    public void setNoChoiceStyle(int noChoiceStyle) {
        this.noChoiceBackground = noChoiceStyle;
    }

    /**
     * Takes a colour resource ID such as R.color.white, not an ARGB int.
     */
    public void setChoiceTextColor(int color) {
        this.choiceTextColor = color;
    }

    public void setNoChoiceTextColor(int color) {
        this.noChoiceTextColor = color;
    }

    /**
     * prefix and suffix are joined to each item by plain string concatenation, so passing null
     * shows the word null in every chip.
     */
    public void setItems(List items, String prefix, String suffix) {

        this.prefix = prefix;
        this.suffix = suffix;

        paddingHorizontal = Tools.diptopx(context, 25);
        paddingVertical = Tools.diptopx(context, 5);

        itemLayoutParams =
            new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        itemLayoutParams.setMargins(Tools.diptopx(context, 2), 0,
            Tools.diptopx(context, 2), 0);

        // An empty list leaves the existing items and chips as they are, although prefix, suffix,
        // padding and layout params are still replaced.
        if (items.size() > 0) {
            this.items = items;
            // Clearing first keeps each chip's tag index equal to its child position when the list
            // is replaced.
            this.removeAllViews();
            addItemViews();
        }
    }

    public final TextView createItemView(String text, int index) {
        TextView itemView = new TextView(context);
        itemView.setText(prefix + text + suffix);
        itemView.setTag(index);
        // The first chip starts out selected, and no listener call is made for it.
        if (index == 0) {
            itemView.setBackgroundResource(choiceBackground);
            itemView.setTextColor(context.getResources()
                .getColor(choiceTextColor));
        } else {
            itemView.setTextColor(context.getResources()
                .getColor(noChoiceTextColor));
            itemView.setBackgroundResource(noChoiceBackground);
        }

        itemView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal,
            paddingVertical);
        itemView.setLayoutParams(itemLayoutParams);
        itemView.setGravity(Gravity.CENTER);
        itemView.setMinWidth(Tools.diptopx(context, 50));

        // Each chip gets its own listener holding the raw item text without prefix or suffix, so
        // callbacks receive the original list value.
        itemView.setOnClickListener(new ItemClickListener(text, index));

        return itemView;
    }

    public class ItemClickListener implements OnClickListener {
        public String text;
        public int index;

        public ItemClickListener(String text, int index) {
            super();
            this.text = text;
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            // Resetting every child before highlighting keeps exactly one chip selected, e.g.
            // clicking index 2 after index 0 clears 0 and marks 2.
            resetItemStyles();
            TextView selectedView = (TextView) view;
            selectedView.setBackgroundResource(choiceBackground);
            selectedView.setTextColor(context.getResources()
                .getColor(choiceTextColor));

            // The selection styling is applied even when no listener is registered.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(text, index);
            }
        }
    }

    public final void addItemViews() {
        for (int i = 0; i < items.size(); i++) {
            TextView view = createItemView((String) items.get(i), i);
            this.addView(view);
        }
    }

    public final void resetItemStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be a TextView, or this cast fails.
            TextView childView = (TextView) getChildAt(i);
            childView.setBackgroundResource(noChoiceBackground);
            childView.setTextColor(context.getResources()
                .getColor(noChoiceTextColor));
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(String text, int index);
    }
}
