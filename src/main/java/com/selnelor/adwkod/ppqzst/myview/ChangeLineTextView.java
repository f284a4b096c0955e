/*
 * Extends the wrapping layout with a single-choice list of text chips. setData discards old chips
 * and builds one TextView per string through createItemView, which also records it in textViews;
 * clicking a chip repaints every recorded chip grey and the clicked one blue. setDef applies the
 * same highlight by matching text, so it only works after setData has built the chips.
 */
package com.selnelor.adwkod.ppqzst.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnelor.adwkod.ppqzst.R;
import com.callalor.common.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>名称：ChangeLineTextView</p>
 * <p>简述：<br>
 * 带换行的文字布局</p>
 */

public class ChangeLineTextView extends ChangeLineLayout {
    public Context context;
    public List<TextView> textViews = new ArrayList<>();
    /**
     * Shared by every chip: 10dp top and right margins, none on the left or bottom, which the
     * parent's wrapping counts as spacing.
     */
    public LinearLayout.LayoutParams itemLayoutParams;

    public ChangeLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs, 0);
    }

    public interface ItemClickListener {

    }

    public void setOnItemClick(ItemClickListener itemClickListener) {

    }


    public class ItemSelectListener implements OnClickListener {
        public String text;

        public ItemSelectListener(String text) {
            this.text = text;
        }

        @Override
        public void onClick(View view) {
            // Resetting every chip before painting the clicked one keeps at most one chip in the
            // blue style.
            for (int i = 0; i < textViews.size(); i++) {
                TextView tv = textViews.get(i);
                tv.setBackgroundResource(R.drawable.view_yj_hui);
                tv.setTextColor(context.getResources().getColor(R.color.t_color));
            }
            view.setBackgroundResource(R.drawable.view_yj_blue);
            ((TextView) view).setTextColor(context.getResources().getColor(R.color.color_white));
        }
    }

    public final TextView createItemView(String name) {
        TextView tView = new TextView(context);
        tView.setText(name);
        tView.setBackgroundResource(R.drawable.view_yj_hui);
        int paddingHorizontal = Tools.diptopx(context, 10);
        int paddingVertical = Tools.diptopx(context, 5);
        tView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        tView.setLayoutParams(itemLayoutParams);
        tView.setTextColor(context.getResources().getColor(R.color.t_color));
        tView.setOnClickListener(new ItemSelectListener(name));
        // textViews must mirror the children, since clicks and setDef only repaint chips found in
        // this list; setData clears both together.
        textViews.add(tView);
        return tView;
    }

    public void setData(List<String> data) {
        removeAllViews();
        textViews.clear();
        for (int i = 0; i < data.size(); i++) {
            TextView tView = createItemView(data.get(i));
            addView(tView);
        }
    }

    public void setDef(String val) {
        for (int i = 0; i < textViews.size(); i++) {
            // Compares the trimmed label with val exactly; when no chip matches, all are shown
            // unselected, and several equal labels would all turn blue.
            if (textViews.get(i).getText().toString().trim().equals(val)) {
                textViews.get(i).setBackgroundResource(R.drawable.view_yj_blue);
                textViews.get(i).setTextColor(context.getResources().getColor(R.color.color_white));
            } else {
                textViews.get(i).setBackgroundResource(R.drawable.view_yj_hui);
                textViews.get(i).setTextColor(context.getResources().getColor(R.color.t_color));
            }
        }
    }

    public final void initLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // context is stored here because createItemView and the click handler read it; both
        // constructors call this right after super.
        this.context = context;
        itemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        itemLayoutParams.setMargins(0, Tools.diptopx(context, 10), Tools.diptopx(context, 10), 0);
    }

    public ChangeLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs, defStyleAttr);
    }
}
