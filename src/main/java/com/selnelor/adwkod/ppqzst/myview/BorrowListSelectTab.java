/*
 * Builds a horizontal row of selectable text tabs from a list of strings and highlights at most
 * one tab at a time. setTabItems prepares the padding and a layout-params object, then for a
 * non-empty list clears the row and calls addTabViews, which makes one TextView per item through
 * createTabView. Each tab's TabClickListener repaints every tab as unselected, highlights the
 * clicked one and reports the raw item text and index. Style setters and setDefaultSelectTag only
 * affect tabs built or clicked afterwards, so they must be called before setTabItems to change the
 * initial look.
 */
package com.selnelor.adwkod.ppqzst.myview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.selnelor.adwkod.ppqzst.R;
import com.callalor.common.Tools;

import java.util.ArrayList;
import java.util.List;

public class BorrowListSelectTab extends LinearLayout {

    public Context context;
    /**
     * These are resource IDs, not resolved values: backgrounds go through setBackgroundResource
     * and text colors through getResources().getColor each time a tab is painted.
     */
    public int noChoiceBackground = R.color.touming2;
    public int choiceTextColor = R.color.main_coloe;
    public int noChoiceTextColor = R.color.c_8E99AA;
    public int choiceBackground = R.drawable.borrow_select_bg;
    /**
     * Index of the tab highlighted when tabs are built; an index with no matching item leaves
     * every tab unselected at first.
     */
    public int defaultSelectTag = 0;
    public TabItemClickListener itemClickListener;
    public int paddingHorizontal, paddingVertical;
    /**
     * One params object shared by every tab; createTabView rewrites its height, margins and
     * gravity on each call, so all tabs end up with the same layout.
     */
    public LinearLayout.LayoutParams itemLayoutParams;
    public List<String> items = new ArrayList<>();
    public String prefix,suffix;
    public BorrowListSelectTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public interface TabItemClickListener {
        void onItemClick(String text, int index);
    }

    /**
     * Casts each child to TextView, which holds as long as children are added only by addTabViews.
     */
    public final void resetAllTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setBackgroundResource(noChoiceBackground);
            tv.setTextColor(context.getResources().getColor(noChoiceTextColor));
        }
    }

    public class TabClickListener implements OnClickListener {
        public String text;
        public int index;

        public TabClickListener(String text, int index) {
            this.text = text;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Clearing all tabs first is what keeps a single highlight, since the clicked tab is
            // then the only one with the selected style.
            resetAllTabs();
            TextView tv = (TextView) v;
            tv.setBackgroundResource(choiceBackground);
            tv.setTextColor(context.getResources().getColor(choiceTextColor));
            if (itemClickListener != null) {
                // The listener gets the item text without prefix and suffix, as captured when the
                // tab was created.
                itemClickListener.onItemClick(text, index);
            }
        }

    }

    public final TextView createTabView(String text, int index) {
        TextView tv = new TextView(context);
        tv.setText(prefix+text+ suffix);
        tv.setTag(index);
        // 设置默认选中项
        if (defaultSelectTag == 0) {
            if (index == 0) {
                tv.setBackgroundResource(choiceBackground);
                tv.setTextColor(context.getResources().getColor(choiceTextColor));
            } else {
                tv.setTextColor(context.getResources().getColor(noChoiceTextColor));
                tv.setBackgroundResource(noChoiceBackground);
            }
        } else {
            if (index == defaultSelectTag) {
                tv.setBackgroundResource(choiceBackground);
                tv.setTextColor(context.getResources().getColor(choiceTextColor));
            } else {
                tv.setTextColor(context.getResources().getColor(noChoiceTextColor));
                tv.setBackgroundResource(noChoiceBackground);
            }
        }
        // 初始化tab样式
        tv.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // These writes go to the shared params, replacing the zero margins set in setTabItems with
        // 5dp on every side and making each tab fill the row height.
        itemLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        itemLayoutParams.setMargins(Tools.diptopx(context, 5), Tools.diptopx(context, 5),
                Tools.diptopx(context, 5), Tools.diptopx(context, 5));
        itemLayoutParams.gravity = Gravity.CENTER;
        tv.setLayoutParams(itemLayoutParams);
        tv.setGravity(Gravity.CENTER);

        tv.setMinWidth(Tools.diptopx(context,110));
        tv.setOnClickListener(new TabClickListener(text, index));
        tv.setTextSize(11);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        return tv;
    }

    /**
     * 添加tab到tab选择栏
     */
    public final void addTabViews() {
        for (int i = 0; i < items.size(); i++) {
            TextView tv = createTabView(items.get(i), i);
            addView(tv);
        }
    }

    public void setDefaultSelectTag(int defaultSelectTag) {
        this.defaultSelectTag = defaultSelectTag;
    }

    public void setChoiceStyle(int choiceStyle) {
        this.choiceBackground = choiceStyle;
    }

    public void setNoChoiceStyle(int noChoiceStyle) {
        this.noChoiceBackground = noChoiceStyle;
    }

    public void setChoiceTextColor(@ColorRes int choiceTextColor) {
        this.choiceTextColor = choiceTextColor;
    }

    public void setNoChoiceTextColor(@ColorRes int noChoiceTextColor) {
        this.noChoiceTextColor = noChoiceTextColor;
    }

    public void setItemViewClick(TabItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Must run before any tab is built, because it creates itemLayoutParams and the padding values
     * that createTabView reads.
     */
    public void setTabItems(List<String> items,String prefix,String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
        paddingHorizontal = Tools.diptopx(context, 10);
        paddingVertical = Tools.diptopx(context, 5);
        itemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        itemLayoutParams.setMargins(Tools.diptopx(context, 0), 0, Tools.diptopx(context, 0), 0);
        // An empty list keeps the old items and views; only the prefix, suffix, padding and params
        // are refreshed.
        if (items.size() > 0) {
            this.items = items;
            removeAllViews();
            addTabViews();
        }
    }

    public BorrowListSelectTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
