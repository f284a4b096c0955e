/*
 * Supplies the work data title to StepActivity, whose shared screen shows it with the verify id.
 */
package com.selnelor.adwkod.ppqzst.activity;

import com.selnelor.adwkod.ppqzst.R;

/**
 * Work data step (next_step "jobinfo").
 */
public class UserWorkMsgActivity extends StepActivity {

    @Override
    public int getStepTitle() {
        return R.string.step_jobinfo;
    }
}
