/*
 * Shows the loan products and turns taps into backend calls through ApplyViewModel, whose LiveData
 * fields feed the results back to this screen. initView builds the list and subscribes, and
 * initNetData then loads the logged-out or logged-in home depending on whether a token is stored.
 * A product tap does one of three things: it sends a logged-out user to login, asks for a repay
 * URL, or builds an order request from the product and the device's facts. The view model's
 * answers open the loans list, the repay page or a toast. observe, repay and sendOrder are
 * package-private so that VerifyHomeFragment can swap in another view model and keep the rest.
 */
package com.selnelor.adwkod.ppqzst.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callalor.common.BaseFragment;
import com.callalor.common.MacUtils;
import com.callalor.common.SharePreferenceUtils;
import com.callalor.common.SystemUtil;
import com.callalor.common.Tools;
import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.activity.BorrowListActivity;
import com.selnelor.adwkod.ppqzst.activity.InputLoginPhoneActivity;
import com.selnelor.adwkod.ppqzst.activity.RepayWebActivity;
import com.selnelor.adwkod.ppqzst.datas.HomeLoginData;
import com.selnelor.adwkod.ppqzst.datas.HomeUnLoginData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccelerometerReader;
import unnamed.ApplyViewModel;
import unnamed.HomeProductAdapter;
import unnamed.RequestParam;

/**
 * The home tab: the loan products, logged out or with the user's order state. Applying creates
 * an order; its next step is then taken in the user's loans (BorrowListActivity), which routes
 * every step. A product being repaid opens its repay page.
 */
public class HomeFragment extends BaseFragment {

    public ApplyViewModel viewModel;
    public RecyclerView productList;

    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        productList = view.findViewById(R.id.rvHomeProduct);
        productList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Its own factory: the shared AndroidViewModelFactory keeps the first Application given.
        observe(new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())),
                getViewLifecycleOwner());
    }

    /**
     * Gets the home's view model and shows what it posts.
     */
    void observe(ViewModelProvider models, LifecycleOwner owner) {
        // viewModel is set only here, so initNetData, repay and sendOrder depend on observe having
        // run first. VerifyHomeFragment's override leaves viewModel null and replaces all three.
        viewModel = models.get(ApplyViewModel.class);
        // Both home answers end in showProducts, which builds a new adapter each time. Each
        // LiveData must post the type it is cast to here.
        viewModel.unloginHomeLiveData.observe(owner, data -> showProducts(((HomeUnLoginData) data).getProduct()));
        viewModel.loginHomeLiveData.observe(owner, data -> showProducts(((HomeLoginData) data).getProduct()));
        // A changed style goes to MainTab, which may switch to another home fragment, so the host
        // activity must be a MainTab.
        viewModel.homeStyleLiveData.observe(owner, changed -> ((MainTab) requireActivity()).applyHomeStyle());
        viewModel.orderLiveData.observe(owner, this::openLoans);
        viewModel.applyLiveData.observe(owner, this::openRepayPage);
        viewModel.toastLiveData.observe(owner, message -> ((MainTab) requireActivity()).showToast((String) message));
    }

    void openLoans(Object order) {
        // The order value itself is ignored; the status extra is for BorrowListActivity to read,
        // and the detail button below passes 81 instead.
        startActivity(new Intent(getContext(), BorrowListActivity.class).putExtra("status", 10));
    }

    void openRepayPage(Object url) {
        // applyLiveData must post a String, the URL of the repay page.
        startActivity(new Intent(getContext(), RepayWebActivity.class).putExtra("url", (String) url));
    }

    @Override
    public void initNetData() {
        // The request is chosen each time this runs, so a login made elsewhere takes effect on the
        // next load.
        if (isLoggedOut()) {
            viewModel.loadUnloginHome();
        } else {
            viewModel.loadHome();
        }
    }

    private boolean isLoggedOut() {
        // Reads "token" from the "user" prefs; an empty token or one never stored counts as logged
        // out.
        return ((String) new SharePreferenceUtils(requireContext(), "user").get("token", "")).isEmpty();
    }

    void showProducts(List<HomeLoginData.Product> products) {
        // A null list becomes an empty one, so the adapter always receives a list.
        HomeProductAdapter adapter = new HomeProductAdapter(getContext(), products == null ? new ArrayList<>() : products);
        adapter.setApplyListener(this::apply);
        // One-key goes straight to createOrder and skips apply's login and status checks.
        adapter.setOneKeyListener(this::createOrder);
        adapter.setDetailListener(product -> startActivity(
                new Intent(getContext(), BorrowListActivity.class).putExtra("status", 81)));
        productList.setAdapter(adapter);
    }

    private void apply(HomeLoginData.Product product) {
        if (isLoggedOut()) {
            startActivity(new Intent(getContext(), InputLoginPhoneActivity.class));
        } else if (product.getStatus() == 60 || product.getStatus() == 70) {
            // A product with status 60 or 70 is routed to repayment instead of a new order, with
            // its sn as the key of the repay request.
            repay(product.getSn());
        } else {
            createOrder(product);
        }
    }

    /**
     * Asks for the product's amount and days with the device's facts, as a first or one-key
     * application (borrow_type 1).
     */
    private void createOrder(HomeLoginData.Product product) {
        Context context = requireContext();
        // A null receiver reads the sticky battery broadcast without registering anything; if no
        // sticky intent exists, battery is null and a level of 0 is sent.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // getInstance registers the sensor on first use, so an early order may send 0 on every
        // axis if no reading has arrived yet.
        AccelerometerReader accelerometer = AccelerometerReader.getInstance();
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("intention_borrow_amount", String.valueOf(product.getCredit_amount())));
        params.add(new RequestParam("intention_borrow_days", product.getBorrow_days()));
        params.add(new RequestParam("device_imei", SystemUtil.getIMEI2(context)));
        params.add(new RequestParam("device_wifi_addr", MacUtils.getMacFromHardware(context)));
        params.add(new RequestParam("device_brand", SystemUtil.getDeviceBrand()));
        params.add(new RequestParam("device_model", SystemUtil.getSystemModel()));
        params.add(new RequestParam("device_ram", SystemUtil.getRam(context)));
        params.add(new RequestParam("device_rom", String.valueOf(SystemUtil.getRomMemory())));
        params.add(new RequestParam("device_battery",
                String.valueOf(battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0))));
        // Latitude and longitude are always sent empty.
        params.add(new RequestParam("device_lat", ""));
        params.add(new RequestParam("device_lng", ""));
        params.add(new RequestParam("device_accelerationX", String.valueOf(accelerometer.getX())));
        params.add(new RequestParam("device_accelerationY", String.valueOf(accelerometer.getY())));
        params.add(new RequestParam("device_accelerationZ", String.valueOf(accelerometer.getZ())));
        params.add(new RequestParam("app_package_name", context.getPackageName()));
        params.add(new RequestParam("app_version", String.valueOf(Tools.getVersionCode(context))));
        params.add(new RequestParam("app_name", getString(R.string.app_name)));
        params.add(new RequestParam("code", product.getCode()));
        // Both the apply path and the one-key path send borrow_type "1".
        params.add(new RequestParam("borrow_type", "1"));
        // sendOrder is the hook VerifyHomeFragment overrides, so the parameters built here serve
        // both homes.
        sendOrder(params);
    }

    void repay(String sn) {
        viewModel.requestRepaymentUrl(sn);
    }

    void sendOrder(List<RequestParam> params) {
        viewModel.createOrder(params);
    }
}
