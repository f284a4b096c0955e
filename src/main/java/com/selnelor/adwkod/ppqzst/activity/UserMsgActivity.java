package com.selnelor.adwkod.ppqzst.activity;

import com.selnelor.adwkod.ppqzst.R;

/**
 * Personal data step (next_step "personalinfo").
 */
public class UserMsgActivity extends StepActivity {

    @Override
    public int getStepTitle() {
        return R.string.step_personalinfo;
    }
}
