/*
 * Personal data step that, once StepActivity has shown the title and verify id, asks
 * BankDataPresenter for the bank list and shows the names. The presenter calls set_bank_data with
 * the list and user_msg_status with the outcome of a submit. Only status "1" closes the screen;
 * any other status leaves the list in place for another tap.
 */
package com.selnelor.adwkod.ppqzst.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.datas.BankListData;
import com.selnelor.adwkod.ppqzst.datas.VerifyStepDatas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BankDataPresenter;
import unnamed.BankDataView;

/**
 * Personal data step (next_step "personalinfo"): lists the backend's banks, and a tap submits
 * that bank; a successful submit closes the step.
 */
public class UserMsgActivity extends StepActivity implements BankDataView {

    public BankDataPresenter presenter;

    @Override
    public int getStepTitle() {
        return R.string.step_personalinfo;
    }

    @Override
    public void initView() {
        // super runs first so the title and verify id are set before the list request goes out.
        super.initView();
        presenter = new BankDataPresenter(this, this);
        presenter.requestBankList();
    }

    @Override
    public void user_msg_status(String status, VerifyStepDatas data) {
        if ("1".equals(status)) {
            finish();
        }
    }

    @Override
    public void set_bank_data(List list) {
        if (list == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (Object bank : list) {
            names.add(((BankListData) bank).getName());
        }
        ListView banks = findViewById(R.id.id_step_list);
        banks.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // Submits the tapped entry from the original list rather than its name, so the whole
        // BankListData goes out; positions match because names were built in the same order.
        banks.setOnItemClickListener((parent, view, position, id) ->
                presenter.setBankList(Collections.singletonList(list.get(position))));
    }
}
