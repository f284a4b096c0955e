/*
 * Dialog subclass that takes a layout resource at construction and inflates it in onCreate, so its
 * views exist only once show or create has run.
 */
package com.callalor.common.selfview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class MyDialog extends Dialog {

    private int layout;

    public MyDialog(Context context, int themeResId, int layout) {
        super(context, themeResId);
        this.layout = layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
    }

}
