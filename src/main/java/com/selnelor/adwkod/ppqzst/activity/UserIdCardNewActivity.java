/*
 * Supplies the identity card title to StepActivity, whose shared screen shows it with the verify
 * id.
 */
package com.selnelor.adwkod.ppqzst.activity;

import com.selnelor.adwkod.ppqzst.R;

/**
 * Identity card step (next_step "idnumber").
 */
public class UserIdCardNewActivity extends StepActivity {

    @Override
    public int getStepTitle() {
        return R.string.step_idnumber;
    }
}
