/*
 * Reuses HomeFragment's list, buttons and order parameters, and swaps ApplyViewModel for
 * VerifyViewModel by overriding the four hooks. Its observe leaves the parent's viewModel unset,
 * so every parent path that would use viewModel is overridden here. VerifyViewModel's calls also
 * take the activity.
 */
package com.selnelor.adwkod.ppqzst.fragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.selnelor.adwkod.ppqzst.datas.HomeLoginData;

import java.util.List;

import unnamed.RequestParam;
import unnamed.VerifyViewModel;

/**
 * The home of style 5 (index_no 5): HomeFragment's products and buttons, run by VerifyViewModel.
 */
public class VerifyHomeFragment extends HomeFragment {

    public VerifyViewModel verifyModel;

    @Override
    void observe(ViewModelProvider models, LifecycleOwner owner) {
        verifyModel = models.get(VerifyViewModel.class);
        verifyModel.homeData.observe(owner, data -> showProducts(((HomeLoginData) data).getProduct()));
        verifyModel.styleSaved.observe(owner, saved -> ((MainTab) requireActivity()).applyHomeStyle());
        verifyModel.makeOrderResult.observe(owner, this::openLoans);
        verifyModel.payUrl.observe(owner, this::openRepayPage);
        verifyModel.errorMessage.observe(owner, message -> ((MainTab) requireActivity()).showToast((String) message));
    }

    @Override
    public void initNetData() {
        // Always loads the logged-in home data, without the parent's token check.
        verifyModel.loadHomeData(requireActivity());
    }

    @Override
    void repay(String sn) {
        verifyModel.fetchPayUrl(requireActivity(), sn);
    }

    @Override
    void sendOrder(List<RequestParam> params) {
        verifyModel.createOrder(requireActivity(), params);
    }
}
