/*
 * Shows the user's borrow records in a list filtered by one of three status values, and carries
 * out each row's next step. initView reads the starting status from the intent and wires the tab
 * view. initNetData asks BorrowListPresenter for that status, and the presenter calls back into
 * set_data, which builds a BorrowListAdapter whose row buttons go to handleNextStep, applyOneKey
 * or applySelectAmount. Those paths open a form screen, request a repayment page, create an order
 * or start liveness capture; an accepted liveness upload continues through signConfirm,
 * submitAfterSign and backToMainTab. The shared userVerifyId field carries the current verify id
 * along that chain, and batteryLevel, kept up to date by a receiver, is posted with each new
 * order.
 */
package com.selnelor.adwkod.ppqzst.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Build;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnelor.adwkod.ppqzst.MainActivity;
import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.datas.ApplyType;
import com.selnelor.adwkod.ppqzst.datas.MainDatas;
import com.selnelor.adwkod.ppqzst.datas.MakeOrderData;
import com.selnelor.adwkod.ppqzst.datas.MyBorrowDatas;
import com.selnelor.adwkod.ppqzst.fragment.MainTab;
import com.selnelor.adwkod.ppqzst.myview.BorrowListSelectTab;
import com.callalor.common.L;
import com.callalor.common.MacUtils;
import com.callalor.common.SystemUtil;
import com.callalor.common.Tools;
import com.callalor.common.selfview.TiShiDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccelerometerReader;
import unnamed.ApiUrls;
import unnamed.BorrowListAdapter;
import unnamed.BorrowListPresenter;
import unnamed.BorrowListView;
import unnamed.HttpRequester;
import unnamed.ImageCaptureBuilder;
import unnamed.LivenessDetector;
import unnamed.MainTabNavigator;
import unnamed.RequestParam;

/**
 * 借款列表，按状态（10、60、81）分为三个标签页。
 */
public class BorrowListActivity extends MainActivity implements BorrowListView {

    /**
     * Holds this activity itself and is set in initView; the request callbacks use it to build
     * intents and dialogs, so it must be set before any response arrives.
     */
    public Context context;

    public RecyclerView recyclerView;
    public BorrowListSelectTab selectTab;
    /**
     * The current list filter: taken from the intent (10 when the extra is missing), then 10, 60
     * or 81 after a tab click. initNetData reloads the list with this value.
     */
    public int status;
    /**
     * Tab labels in index order 0 to 2, which onTabSelected maps to statuses 10, 60 and 81, so the
     * order here must match that mapping.
     */
    public List<String> tabNames = new ArrayList<>();

    /**
     * Loads the list for a status and answers through set_data on this activity.
     */
    public BorrowListPresenter presenter;

    /**
     * Verify id of the row last acted on. handleNextStep, applyOneKey and applySelectAmount set it
     * before any step runs, and a created order replaces it with its own. The liveness upload,
     * signConfirm and submitAfterSign post it, so it must be set before those run. It stays empty
     * until a row button is pressed.
     */
    public String userVerifyId = "";

    /**
     * 电池电量，在 BroadcastReceiver 中实时更新。
     */
    public int batteryLevel;

    /**
     * Whether batteryReceiver is registered: initNetData registers it once, onDestroy unregisters it.
     */
    public boolean batteryRegistered;

    @Override
    public int getLayout() {
        return R.layout.activity_my_borrow;

    }


    @Override
    public void initNetData() {
        // The list load runs on every call, the receiver registration on the first only. The
        // loading dialog is dismissed in set_data.
        showLoadingDialog();
        presenter.loadList(String.valueOf(status));

        //注册电池ACTION_BATTERY_CHANGED广播（Android 14+ 要求显式声明监听的系统广播）
        if (batteryRegistered) return;
        // Set before registering, so a later initNetData call returns at the check above instead
        // of registering the same receiver a second time.
        batteryRegistered = true;
        // On API 34 and up, the overload that takes an export flag is used. Older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked so that an activity destroyed before initNetData ran does not unregister a
        // receiver it never registered, which Android rejects with an IllegalArgumentException.
        if (batteryRegistered) unregisterReceiver(batteryReceiver);
    }

    @Override
    public void initView() {
        super.initView();
        // The presenter must exist before any loadList call from initNetData or onTabSelected.
        presenter = new BorrowListPresenter(this, this);
        Intent intent = getIntent();
        status = intent.getIntExtra("status", 10);
        context = this;
        // Both views must be looked up before the tab setup below uses selectTab and before
        // set_data fills recyclerView.
        selectTab = findViewById(R.id.tbProductType);
        recyclerView = findViewById(R.id.rvProduct);

        // 10, 60 and 81 preselect their tab. Any other value keeps the tab view's own default,
        // while initNetData still loads the list for that value.
        if (status == 10) {
            selectTab.setDefaultSelectTag(0);
        } else if (status == 60) {
            selectTab.setDefaultSelectTag(1);
        } else if (status == 81) {
            selectTab.setDefaultSelectTag(2);
        }

        tabNames.add("Dalam\npengajuan");
        tabNames.add("Menunggu\npembayaran");
        tabNames.add("  Selesai  ");
        selectTab.setTabItems(tabNames, "", "");

        // Each tab click passes the tab's label and index to onTabSelected.
        selectTab.setItemViewClick(this::onTabSelected);

    }

    /**
     * For example, tab index 2 sets status 81 and reloads with "81". Any
     * other index changes nothing and starts no request.
     */
    public final void onTabSelected(String tabName, int index) {
        if (index == 0) {
            status = 10;
            showLoadingDialog();
            presenter.loadList("10");

        } else if (index == 1) {
            status = 60;
            showLoadingDialog();
            presenter.loadList("60");
        } else if (index == 2) {
            status = 81;
            showLoadingDialog();
            presenter.loadList("81");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the capture result started by startLiveness. RESULT_CANCELED restarts capture.
        // Any other code opens LiveNessActivity under 1001.
        if (requestCode == 1002) {
            if (resultCode == RESULT_CANCELED) {
                startLiveness();
            } else {
                // A capture that returns any result other than cancel moves on to the liveness
                // screen, whose result comes back here as 1001.
                startActivityForResult(new Intent(context, LiveNessActivity.class), 1001);
            }
        } else if (requestCode == 1001) {
            // The frame is read only when the detector reports one is ready. Otherwise capture
            // starts again from 1002, so the user repeats the capture until a frame exists.
            if (LivenessDetector.isAvailable()) {
                Bitmap bitmap = LivenessDetector.getInstance().getBitmap();
                uploadLivenessPhoto(bitmap);
            } else {
                startLiveness();
            }
        }
    }

    public final void startLiveness() {
        // Opens the capture screen in the app's main color. Its result arrives in onActivityResult
        // under request code 1002.
        ImageCaptureBuilder.with(BorrowListActivity.this).setColor(getResources().getColor(R.color.main_coloe)).setRequestCode(1002).start();
    }

    /**
     * 活体图片上传
     *
     * @param bitmap 活体图片
     */
    public final void uploadLivenessPhoto(Bitmap bitmap) {

        showLoadingDialog();
        List<RequestParam> params = new ArrayList<>();
        // Posts the current userVerifyId, so the row or new order that led here must already have
        // set it.
        params.add(new RequestParam("user_verify_id", this.userVerifyId));
        // The photo goes into the form as a Base64 string.
        params.add(new RequestParam("ocr_picture", Tools.BitmapToBase64(bitmap)));

        HttpRequester httpClient = new HttpRequester();
        httpClient.sendPostWithParams(context, ApiUrls.OCR_UPLOAD_URL, params);
        httpClient.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                L.log("活体上传结果：" + response);

                try {
                    JSONObject jObject = new JSONObject(response);
                    int code = jObject.getInt("code");
                    // Only code 200 goes on to signConfirm, and any other code sends the user back
                    // to capture. A body that is not JSON, or that has no integer code, is only
                    // logged, and the flow stops with the dialog already closed.
                    if (code == 200) {
                        signConfirm();
                    } else {
                        startLiveness();
                    }
                } catch (JSONException e) {
                    L.log("JSONException：" + e.getMessage());
                }
            }

            @Override
            public void onError(String response) {
                dismissLoadingDialog();
                // Shows the raw error text, and closing the dialog starts capture again.
                TiShiDialog tishiDialog = new TiShiDialog(context);
                tishiDialog.ShowDialog(response);
                tishiDialog.setOnGuanBi(new TiShiDialog.GuanBi() {
                    @Override
                    public void GuanBi() {
                        startLiveness();
                    }
                });
            }
        });

    }

    @Override
    public void set_data(List<MyBorrowDatas> datas) {
        dismissLoadingDialog();
        // A null list leaves the previous rows on screen. An empty list installs an adapter with
        // no rows.
        if (datas == null) return;

        // A new adapter is built on each load, so switching tabs replaces the whole list rather
        // than merging into it.
        BorrowListAdapter adapter = new BorrowListAdapter(this, datas);

        adapter.setOnNextStepClick(this::handleNextStep);

        //点击一键申请中的申请按钮
        adapter.setOnApplyOneKeyClick(this::applyOneKey);

        //点击选择金额申请中的申请按钮
        adapter.setOnApplySelectAmountClick(this::applySelectAmount);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    /**
     * 处理下一步操作
     *
     * @param datas 数据（通过datas内获取到下一步要跳转的页面、用户验证id等）
     */
    public final void handleNextStep(MyBorrowDatas datas) {
        // Stored first so that a liveness upload, signConfirm or submitAfterSign started from this
        // row posts this row's id.
        this.userVerifyId = datas.getUser_verify_id();
        String code = datas.getNext_step();
        // A next_step value with no case here does nothing. For example, "jobinfo" opens
        // UserWorkMsgActivity with code "jobinfo" and the row's verify id as extras.
        switch (code) {
            case "repay":   //打开还款链接
                String sn = datas.getSn();
                // Repayment is looked up by the row's order number, not by its verify id.
                requestRepayUrl(sn);
                break;

            case "personalinfo": //个人信息
                Intent intent = new Intent(context, UserMsgActivity.class);
                intent.putExtra("code", code);
                intent.putExtra("verify_id", datas.getUser_verify_id());
                startActivity(intent);
                break;

            case "jobinfo": //工作信息
                Intent intent1 = new Intent(context, UserWorkMsgActivity.class);
                intent1.putExtra("code", code);
                intent1.putExtra("verify_id", datas.getUser_verify_id());
                startActivity(intent1);
                break;

            case "idnumber": //身份证信息
                Intent intent2 = new Intent(context, UserIdCardNewActivity.class);
                intent2.putExtra("code", code);
                intent2.putExtra("verify_id", datas.getUser_verify_id());
                startActivity(intent2);
                break;

            case "sign": //签名
                // The sign screen gets only the verify id and no code extra, unlike the other form
                // screens.
                Intent intent3 = new Intent(context, SigningNewActivity.class);
                intent3.putExtra("verify_id", datas.getUser_verify_id());
                startActivity(intent3);
                break;

            case "liveness": //活体识别
                // Capture results come back to onActivityResult, and the upload then posts the
                // userVerifyId stored above.
                startLiveness();
                break;

            case "emergency": //紧急联系人
                Intent intent5 = new Intent(context, ChoiceContactsActivity.class);
                intent5.putExtra("code", code);
                intent5.putExtra("verify_id", datas.getUser_verify_id());
                startActivity(intent5);
                break;
        }
    }

    /**
     * 按下一步跳转到对应页面
     *
     * @param code     下一步
     * @param verifyId 用户验证id
     */
    public final void dispatchNextStep(String code, String verifyId) {
        // Same mapping as handleNextStep, but it has no "repay" case and does not store verifyId
        // into userVerifyId. Its caller createOrder has already stored the new order's id there,
        // so a "liveness" step here uploads with that id.
        switch (code) {
            case "personalinfo": //个人信息
                Intent intent = new Intent(this, UserMsgActivity.class);
                intent.putExtra("code", code);
                intent.putExtra("verify_id", verifyId);
                startActivity(intent);
                break;

            case "jobinfo": //工作信息
                Intent intent1 = new Intent(this, UserWorkMsgActivity.class);
                intent1.putExtra("code", code);
                intent1.putExtra("verify_id", verifyId);
                startActivity(intent1);
                break;

            case "idnumber": //身份证信息
                Intent intent2 = new Intent(this, UserIdCardNewActivity.class);
                intent2.putExtra("code", code);
                intent2.putExtra("verify_id", verifyId);
                startActivity(intent2);
                break;

            case "sign": //签名
                Intent intent3 = new Intent(this, SigningNewActivity.class);
                intent3.putExtra("verify_id", verifyId);
                startActivity(intent3);
                break;

            case "liveness": //活体识别
                // Starts the same capture flow as handleNextStep, so its upload posts whatever
                // userVerifyId holds at that moment.
                startLiveness();
                break;

            case "emergency": //紧急联系人
                Intent intent5 = new Intent(this, ChoiceContactsActivity.class);
                intent5.putExtra("code", code);
                intent5.putExtra("verify_id", verifyId);
                startActivity(intent5);
                break;
        }
    }


    /**
     * 申请一键申请
     *
     * @param datas 数据
     */
    public final void applyOneKey(MyBorrowDatas datas) {
        // Stored before the order request; createOrder replaces it with the new order's id.
        this.userVerifyId = datas.getUser_verify_id();
        createOrder(datas, ApplyType.OneKeyApply);
    }

    /**
     * 选择金额申请
     *
     * @param datas 数据
     */
    public final void applySelectAmount(MyBorrowDatas datas) {
        // Same as applyOneKey, except that createOrder submits borrow_type 2 for this type.
        this.userVerifyId = datas.getUser_verify_id();
        createOrder(datas, ApplyType.SelectAmountApply);
    }

    /**
     * 创建订单
     *
     * @param datas 数据
     */
    public final void createOrder(MyBorrowDatas datas, ApplyType type) {
        // Builds a single form for CREATE_ORDER_URL from fixed loan values, device details, app
        // details, the row's code and a borrow type.
        List<RequestParam> params = new ArrayList<>();
        // 固定借款金额与天数
        params.add(new RequestParam("intention_borrow_amount", "10000000"));
        params.add(new RequestParam("intention_borrow_days", "60"));
        // 用户环境信息
        params.add(new RequestParam("device_imei", SystemUtil.getIMEI2(this)));
        params.add(new RequestParam("device_wifi_addr", MacUtils.getMacFromHardware(this)));
        params.add(new RequestParam("device_brand", SystemUtil.getDeviceBrand()));
        params.add(new RequestParam("device_model", SystemUtil.getSystemModel()));
        params.add(new RequestParam("device_ram", SystemUtil.getRam(this)));
        params.add(new RequestParam("device_rom", String.valueOf(SystemUtil.getRomMemory())));
        // The last level seen by batteryReceiver, or 0 if no battery broadcast has arrived since
        // the activity was created.
        params.add(new RequestParam("device_battery", String.valueOf(batteryLevel)));
        // 经纬度传空串
        params.add(new RequestParam("device_lat", ""));
        params.add(new RequestParam("device_lng", ""));
        // Current readings from the shared accelerometer reader, sent as decimal strings.
        params.add(new RequestParam("device_accelerationX",
                String.valueOf(AccelerometerReader.getInstance().getX())));
        params.add(new RequestParam("device_accelerationY",
                String.valueOf(AccelerometerReader.getInstance().getY())));
        params.add(new RequestParam("device_accelerationZ",
                String.valueOf(AccelerometerReader.getInstance().getZ())));
        // The package name, the numeric version code and the app_name string resource identify the
        // app to the server.
        params.add(new RequestParam("app_package_name", getPackageName()));
        params.add(new RequestParam("app_version",
                String.valueOf(Tools.getVersionCode(BorrowListActivity.this))));
        params.add(new RequestParam("app_name",
                getResources().getString(R.string.app_name)));

        // The row's code field, sent as its String.valueOf text.
        params.add(new RequestParam("code", String.valueOf(datas.getCode())));
        // FirstApply 与 OneKeyApply 都按类型 1 提交
        switch (type) {
            case FirstApply:
            case OneKeyApply:
                params.add(new RequestParam("borrow_type", "1"));
                break;
            case SelectAmountApply:
                params.add(new RequestParam("borrow_type", "2"));
                break;
        }
        showLoadingDialog();
        HttpRequester httpClient = new HttpRequester();
        // Posted with the application context, while the other requests in this class pass this
        // activity.
        httpClient.sendPostWithParams(getApplication(), ApiUrls.CREATE_ORDER_URL, params);
        httpClient.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                L.log("创建订单：" + response);
                MainDatas mainDatas = new MainDatas(response);
                // Any code other than "200" only shows the server message, and userVerifyId keeps
                // the row's id.
                if (mainDatas.getCode().equals("200")) {
                    MakeOrderData makeOrderData = new Gson().fromJson(mainDatas.getData(), MakeOrderData.class);
                    // The steps below post the new order's verify id, not the row's.
                    userVerifyId = makeOrderData.getUser_verify_id();
                    // Borrow types 2 and 3 go through dispatchNextStep, where "sign" opens
                    // SigningNewActivity. Any other type uses the switch below, where "sign" calls
                    // signConfirm directly without opening a screen.
                    if (makeOrderData.getBorrow_type() == 2 || makeOrderData.getBorrow_type() == 3) {
                        dispatchNextStep(makeOrderData.getNext_step(),
                                makeOrderData.getUser_verify_id());
                    } else {
                        String next_step = makeOrderData.getNext_step();
                        // For example, type 1 with next_step "liveness" starts capture, and a
                        // later accepted upload posts the new order's verify id stored above.
                        switch (next_step) {
                            case "personalinfo": //个人信息
                                Intent intent = new Intent(BorrowListActivity.this, UserMsgActivity.class);
                                intent.putExtra("code", makeOrderData.getNext_step());
                                intent.putExtra("verify_id", makeOrderData.getUser_verify_id());
                                startActivity(intent);
                                break;
                            case "jobinfo": //工作信息
                                Intent intent1 = new Intent(BorrowListActivity.this, UserWorkMsgActivity.class);
                                intent1.putExtra("code", makeOrderData.getNext_step());
                                intent1.putExtra("verify_id", makeOrderData.getUser_verify_id());
                                startActivity(intent1);
                                break;
                            case "idnumber": //身份证信息
                                Intent intent2 = new Intent(BorrowListActivity.this, UserIdCardNewActivity.class);
                                intent2.putExtra("code", makeOrderData.getNext_step());
                                intent2.putExtra("verify_id", makeOrderData.getUser_verify_id());
                                startActivity(intent2);
                                break;
                            case "sign": //签名
                                signConfirm();
                                break;
                            case "liveness": //活体识别
                                startLiveness();
                                break;
                            case "emergency": //紧急联系人
                                Intent intent5 = new Intent(BorrowListActivity.this, ChoiceContactsActivity.class);
                                intent5.putExtra("code", makeOrderData.getNext_step());
                                intent5.putExtra("verify_id", makeOrderData.getUser_verify_id());
                                startActivity(intent5);
                                break;
                        }
                    }
                } else {
                    TiShiDialog mTiShiDialog = new TiShiDialog(context);
                    mTiShiDialog.ShowDialog(mainDatas.getMessage());
                }
            }

            @Override
            public void onError(String response) {
                dismissLoadingDialog();
                // A network failure shows a fixed string resource, not the response text.
                TiShiDialog mTiShiDialog = new TiShiDialog(context);
                mTiShiDialog.ShowDialog(R.string.tishi_dialog);
            }
        });
    }

    /**
     * 请求H5还款链接
     *
     * @param sn 订单号
     */
    public final void requestRepayUrl(String sn) {
        showLoadingDialog();
        HttpRequester httpClient = new HttpRequester();
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("sn", sn));
        // Sent as a GET with sn as its only parameter.
        httpClient.sendGetWithParams(context, ApiUrls.GET_REPAY_H5_URL, params);
        httpClient.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                L.log("还款URL：" + response);
                MainDatas mainDatas = new MainDatas(response);
                // On code 200 the data field is passed as the page to load. A null data field
                // closes the dialog and opens nothing.
                if (mainDatas.getCode().equals("200")) {
                    if (mainDatas.getData() != null) {
                        Intent intent = new Intent(context, RepayWebActivity.class);
                        intent.putExtra("url", mainDatas.getData());
                        startActivity(intent);
                    }
                } else {
                    TiShiDialog mTiShiDialog = new TiShiDialog(context);
                    mTiShiDialog.ShowDialog(mainDatas.getMessage());
                }
            }

            @Override
            public void onError(String response) {
                dismissLoadingDialog();
                TiShiDialog mTiShiDialog = new TiShiDialog(context);
                mTiShiDialog.ShowDialog(R.string.tishi_dialog);
            }
        });
    }

    /**
     * 确认签约，成功后提交申请
     */
    public void signConfirm() {
        showLoadingDialog();
        List<RequestParam> params = new ArrayList<RequestParam>();
        // Uses whatever userVerifyId holds, either from a row button or from an order created by
        // createOrder.
        params.add(new RequestParam("user_verify_id", this.userVerifyId));

        HttpRequester httpClient = new HttpRequester();
        httpClient.sendPostWithParams(this.context, ApiUrls.SIGN_CONFIRM_V2_URL, params);
        httpClient.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                L.log("确认签约：" + response);
                dismissLoadingDialog();
                MainDatas mainDatas = new MainDatas(response);
                // Only a 200 reply goes on to submitAfterSign. Any other reply shows the message,
                // and closing it returns to the main tab.
                if (mainDatas.getCode().equals("200")) {
                    submitAfterSign();
                } else {
                    TiShiDialog mTiShiDialog = new TiShiDialog(context);
                    mTiShiDialog.setOnGuanBi(BorrowListActivity.this::backToMainTab);
                    mTiShiDialog.ShowDialog(mainDatas.getMessage());
                }
            }

            @Override
            public void onError(String response) {
                dismissLoadingDialog();
                // On a failed request the raw error text is shown, and closing it also returns to
                // the main tab.
                TiShiDialog mTiShiDialog = new TiShiDialog(context);
                mTiShiDialog.setOnGuanBi(new TiShiDialog.GuanBi() {
                    @Override
                    public void GuanBi() {
                        backToMainTab();
                    }
                });
                mTiShiDialog.ShowDialog(response);
            }
        });
    }

    /**
     * 提交申请
     */
    public final void submitAfterSign() {
        List<RequestParam> params = new ArrayList<>();
        // Posts the same verify id that signConfirm just confirmed, because nothing between the
        // two calls changes it.
        params.add(new RequestParam("user_verify_id", this.userVerifyId));
        // 经纬度传空串
        params.add(new RequestParam("sign_lat", ""));
        params.add(new RequestParam("sign_lng", ""));
        showLoadingDialog();
        HttpRequester httpClient = new HttpRequester();
        httpClient.sendPostWithParams(this.context, ApiUrls.SUBMIT_APPLY_URL, params);
        httpClient.setCallback(new HttpRequester.Callback() {
            @Override
            public void onSuccess(String response) {
                L.log("submitApply：" + response);
                dismissLoadingDialog();
                MainDatas mainDatas = new MainDatas(response);
                // A successful submit goes straight to the main tab with no dialog. A refused or
                // failed submit shows its message first and returns to the main tab once the
                // dialog is closed.
                if (mainDatas.getCode().equals("200")) {
                    BorrowListActivity.this.backToMainTab();
                } else {
                    TiShiDialog mTiShiDialog = new TiShiDialog(context);
                    mTiShiDialog.setOnGuanBi(BorrowListActivity.this::backToMainTab);
                    mTiShiDialog.ShowDialog(mainDatas.getMessage());
                }
            }

            @Override
            public void onError(String response) {
                dismissLoadingDialog();
                TiShiDialog mTiShiDialog = new TiShiDialog(context);
                mTiShiDialog.setOnGuanBi(BorrowListActivity.this::backToMainTab);
                mTiShiDialog.ShowDialog(response);
            }
        });
    }

    /**
     * 跳回主页
     */
    public final void backToMainTab() {
        showLoadingDialog();
        // The navigator reports its result through the callback, and the loading dialog stays up
        // until then.
        MainTabNavigator navigator = new MainTabNavigator(this);
        navigator.setCallback(new MainTabNavigator.NavigateCallback() {
            @Override
            public void onResult(String code) {
                dismissLoadingDialog();
                // A null code only closes the dialog and leaves this list open.
                if (code != null) {
                    Intent intent = new Intent(context, MainTab.class);
                    // CLEAR_TOP removes the activities above an existing MainTab in the task, and
                    // finish also closes this list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        navigator.start();
    }

    /**
     * 电量变化广播
     */
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the raw EXTRA_LEVEL value without scaling it. A broadcast that lacks the
            // extra stores 0.
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            }
        }
    };
}
