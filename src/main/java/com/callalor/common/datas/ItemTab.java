/*
 * A mutable holder that pairs one tab's ImageView and TextView with two states for each look: an
 * off and on drawable resource, an off and on image URL, and an off and on text colour. It only
 * stores values. Whatever switches a tab reads the on or off fields and applies them to the views.
 */
package com.callalor.common.datas;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * One tab of BaseTab's bar: its views and its on/off images and text colours.
 */
public class ItemTab {

    private int num;
    private ImageView imageView;
    private TextView textView;
    /**
     * Resource ids for the off and on images; the two url fields hold the same pair as addresses.
     */
    private int of_img;
    private int on_img;
    private String of_img_url;
    private String on_img_url;
    /**
     * Colours are kept as the ints given; nothing here checks whether they are resource ids or
     * colour values.
     */
    private int of_text_color;
    private int on_text_color;

    public void setNum(int num) {
        this.num = num;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public int getOf_img() {
        return of_img;
    }

    public void setOf_img(int of_img) {
        this.of_img = of_img;
    }

    public int getOn_img() {
        return on_img;
    }

    public void setOn_img(int on_img) {
        this.on_img = on_img;
    }

    public String getOf_img_url() {
        return of_img_url;
    }

    public void setOf_img_url(String of_img_url) {
        this.of_img_url = of_img_url;
    }

    public String getOn_img_url() {
        return on_img_url;
    }

    public void setOn_img_url(String on_img_url) {
        this.on_img_url = on_img_url;
    }

    public int getOf_text_color() {
        return of_text_color;
    }

    public void setOf_text_color(int of_text_color) {
        this.of_text_color = of_text_color;
    }

    public int getOn_text_color() {
        return on_text_color;
    }

    public void setOn_text_color(int on_text_color) {
        this.on_text_color = on_text_color;
    }
}
