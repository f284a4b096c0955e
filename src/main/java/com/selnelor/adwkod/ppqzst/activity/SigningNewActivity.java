/*
 * Supplies the signing step's title to StepActivity, whose shared screen shows it beside the
 * verify id.
 */
package com.selnelor.adwkod.ppqzst.activity;

import com.selnelor.adwkod.ppqzst.R;

/**
 * Contract signing step (next_step "sign").
 */
public class SigningNewActivity extends StepActivity {

    @Override
    public int getStepTitle() {
        return R.string.step_sign;
    }
}
