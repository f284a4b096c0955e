/*
 * Tabbed activity that builds a bottom bar and swaps fragments into R.id.id_tab_frame. initView
 * finds the bar and calls addTab, where subclasses call setResData or setItemData once per tab.
 * Each call inflates an item view tagged with its index, stores its on and off colors and images
 * in an ItemTab, and appends the fragment. show then highlights the start tab and shows its
 * fragment, and a click restyles the bar, calls choice_num and switches the fragment. Tab indexes
 * and fragment indexes line up only while every fragment is added with a nonzero on_img.
 */
package com.callalor.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.callalor.common.datas.ItemTab;
import com.callalor.common.selfview.NoNetWorkDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTab extends BaseActivity {

    private List<ItemTab> tab_list = new ArrayList<ItemTab>();

    private LayoutInflater inflater;
    private LinearLayout idBottomLay;
    /**
     * 当前的fragment
     */
    public BaseFragment now_fragment;
    /**
     * 起始tab
     */
    private int start_num = 0;
    /**
     * Indexed in step with tab_list, except that a fragment added with on_img 0 gets no tab.
     */
    public ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * 首页样式
     */
    private int home_style = 0;

    public abstract void addTab();


    public abstract void choice_num(int num);

    public abstract void changeTab(int num);

    /**
     * The tag is the tab index set in setItemData. Tag 1 always shows the last fragment, and every
     * other tag is passed to changeTab, which picks the fragment itself.
     */
    public class ItemClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            change_item((Integer) view.getTag());
            choice_num((Integer) view.getTag());
            if ((Integer) view.getTag() == 1) {
                chang_tab(fragments.size() - 1);
            } else {
                changeTab((Integer) view.getTag());
            }
        }

    }

    /**
     * Resets every tab to its off color and image, then gives the chosen tab its on style; an
     * index past the last tab changes nothing. An image is loaded from its URL through Glide when
     * the URL is non-empty and from the resource id otherwise.
     */
    private void change_item(int tag) {
        if (tab_list.size() <= tag) {
            return;
        }
        for (int i = 0; i < tab_list.size(); i++) {
            ItemTab item = tab_list.get(i);
            item.getTextView().setTextColor(getResources().getColor(item.getOf_text_color()));
            if (item.getOf_img_url().isEmpty()) {
                item.getImageView().setImageResource(item.getOf_img());
            } else {
                Glide.with(this).asBitmap().load(item.getOf_img_url()).into(item.getImageView());
            }
        }
        ItemTab item = tab_list.get(tag);
        item.getTextView().setTextColor(getResources().getColor(item.getOn_text_color()));
        if (item.getOn_img_url().isEmpty()) {
            item.getImageView().setImageResource(item.getOn_img());
        } else {
            Glide.with(this).asBitmap().load(item.getOn_img_url()).into(item.getImageView());
        }
    }

    /**
     * addTab must already have run and start_num must be a valid index into fragments, otherwise
     * get throws IndexOutOfBoundsException.
     */
    private void setDefaultFragment() {
        change_item(start_num);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.id_tab_frame, fragments.get(start_num));
        transaction.commit();

    }

    public void chang_tab(int num) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // now_fragment follows whichever fragment is placed in the frame.
        now_fragment = fragments.get(num);
        transaction.replace(R.id.id_tab_frame, now_fragment);
        transaction.commit();
    }

    public void clear_fragment() {
        fragments.clear();
    }

    public void clear_tab() {
        tab_list.clear();
        if (idBottomLay != null) {
            idBottomLay.removeAllViews();
        }
    }

    public void setItemData(BaseFragment fragment, String title, int ontextcolor, int offtextcolor, String onimgUrl, String offimgUrl, int on_img, int off_img) {
        if (on_img != 0) {
            // An on_img of 0 adds no tab view, but the fragment is still appended below.
            View view = inflater.inflate(R.layout.item_tab, null);//实例化一个View
            // The tag is the index the new tab will have, and ItemClick reads it back.
            view.setTag(tab_list.size());
            ImageView imageView = view.findViewById(R.id.id_img);
            if (onimgUrl.isEmpty()) {
                // Only the tab whose index equals start_num starts in its on style. For example,
                // with start_num 2 the third tab added is highlighted, which means start_num has
                // to be set before addTab for this to take effect.
                if (tab_list.size() == start_num) {
                    imageView.setImageResource(on_img);
                } else {
                    imageView.setImageResource(off_img);
                }
            } else {
                if (tab_list.size() == start_num) {
                    Glide.with(this).asBitmap().load(onimgUrl).into(imageView);
                } else {
                    Glide.with(this).asBitmap().load(offimgUrl).into(imageView);
                }
            }
            TextView textView = view.findViewById(R.id.id_text);
            if (title.isEmpty()) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
            textView.setText(title);
            if (tab_list.size() == start_num) {
                textView.setTextColor(getResources().getColor(ontextcolor));
            } else {
                textView.setTextColor(getResources().getColor(offtextcolor));
            }
            // A width of 0 with weight 1 shares the bar's width equally among all tabs.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            view.setLayoutParams(layoutParams);
            idBottomLay.addView(view);
            view.setOnClickListener(new ItemClick());
            ItemTab itemTab = new ItemTab();
            itemTab.setNum(tab_list.size());
            itemTab.setImageView(imageView);
            itemTab.setOf_img(off_img);
            itemTab.setOn_img(on_img);
            itemTab.setOf_img_url(offimgUrl);
            itemTab.setOn_img_url(onimgUrl);
            itemTab.setTextView(textView);
            itemTab.setOf_text_color(offtextcolor);
            itemTab.setOn_text_color(ontextcolor);
            tab_list.add(itemTab);
        }
        // The fragment added at index start_num becomes now_fragment.
        if (fragments.size() == start_num) {
            now_fragment = fragment;
        }
        fragments.add(fragment);
    }

    /**
     * 添加一个使用默认文字颜色的tab
     */
    public void setResData(BaseFragment fragment, String title, int on_img, int off_img) {
        // R.color.texhei is used as the on color and R.color.texhui as the off color.
        setResData(fragment, title, R.color.texhei, R.color.texhui, on_img, off_img);
    }

    /**
     * 添加一个使用本地图片的tab
     */
    public void setResData(BaseFragment fragment, String title, int ontextcolor, int offtextcolor, int on_img, int off_img) {
        // The empty URLs make setItemData and change_item use the resource ids.
        setItemData(fragment, title, ontextcolor, offtextcolor, "", "", on_img, off_img);
    }

    /**
     * 展示首页到对应的位置界面
     */
    public void show() {
        setDefaultFragment();
    }

    /**
     * 展示首页到对应的位置界面
     */
    public void show(int num) {
        // Overrides the start index before showing, so the screen can open at a given tab.
        this.start_num = num;
        setDefaultFragment();
    }

    /**
     * 设置首页样式并切换到对应的fragment
     */
    public void setHomeStyle(int style) {
        this.home_style = style;
        L.log("zzzzzzz首页数值：" + style);
        // Style 4 shows fragment 1 and any other style shows the fragment at that index, so the
        // style must be a valid index. Only style 0 also restyles the bar.
        if (style == 4) {
            chang_tab(1);
        } else {
            chang_tab(style);
        }
        if (style == 0) {
            change_item(style);
        }
    }

    @Override
    public void initView() {
        inflater = LayoutInflater.from(this);
        idBottomLay = findViewById(R.id.id_bottom_lay);
        addTab();
    }

    @Override
    public void initNetData() {

    }

    private NoNetWorkDialog noNetWorkDialog;

    @Override
    public void network_on() {
        if (noNetWorkDialog != null) {
            noNetWorkDialog.dismiss();
        }
    }

    @Override
    public void network_off() {
        if (noNetWorkDialog == null) {
            // The dialog uses the activity stored in BaseApplication.nowActicity as its context.
            noNetWorkDialog = new NoNetWorkDialog(BaseApplication.nowActicity);
        }
        noNetWorkDialog.ShouDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Switches off BaseActivity's own dialog, so on disconnect only network_off here shows
        // one.
        open_no_network_dialog = false;
        super.onCreate(savedInstanceState);
    }

    public void setStartNum(int start_num) {
        this.start_num = start_num;
    }

}
