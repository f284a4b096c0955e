/*
 * Supplies the emergency contacts title to StepActivity, whose shared screen shows it with the
 * verify id.
 */
package com.selnelor.adwkod.ppqzst.activity;

import com.selnelor.adwkod.ppqzst.R;

/**
 * Emergency contacts step (next_step "emergency").
 */
public class ChoiceContactsActivity extends StepActivity {

    @Override
    public int getStepTitle() {
        return R.string.step_emergency;
    }
}
