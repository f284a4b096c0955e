/*
 * Base of the step screens, where each subclass gives only a title resource and this class fills
 * the shared layout with that title, the "verify_id" extra and a close button. getLayout, initView
 * and initNetData are the hooks of MainActivity. initNetData is empty here, so a step that needs a
 * request, as UserMsgActivity does, starts it itself.
 */
package com.selnelor.adwkod.ppqzst.activity;

import android.widget.TextView;

import com.selnelor.adwkod.ppqzst.MainActivity;
import com.selnelor.adwkod.ppqzst.R;

/**
 * A step of the application that the app opens by the server's next_step: it shows the step's
 * title and the verify id ("verify_id") it was opened for, and closes.
 */
public abstract class StepActivity extends MainActivity {

    /**
     * The step's title, a string resource.
     */
    public abstract int getStepTitle();

    @Override
    public int getLayout() {
        return R.layout.activity_step;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.id_step_title)).setText(getStepTitle());
        ((TextView) findViewById(R.id.id_step_order))
                .setText(getString(R.string.step_order, getIntent().getStringExtra("verify_id")));
        // Closing only finishes this activity and sets no result for the screen that opened it.
        findViewById(R.id.id_step_close).setOnClickListener(v -> finish());
    }

    @Override
    public void initNetData() {
    }
}
