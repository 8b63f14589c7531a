/*
 * Drives the home screen's row of quick-action tiles in a four-column grid. The constructor wires
 * a GridLayoutManager and FloatViewAdapter to the RecyclerView. updateServices refills the shared
 * services list with only the visible entries. onItemClick maps the tapped entry's name tag to
 * scan, pay, transfer or card-list navigation. The services list is what both the adapter and the
 * click handler index into, so a tap position refers to the filtered list. Camera and phone-state
 * permission requests report back through callbacks that either continue the action or, for the
 * camera, offer the app settings page.
 */
package my.com.dorrevia.ewallet.manager;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.alipay.plus.android.cdp.CdpDataManager;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.F2FPayClientImpl;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.Permission;
import my.com.dorrevia.ewallet.model.ServicesBean;
import my.com.dorrevia.ewallet.tracker.HomeTracker;
import my.com.dorrevia.ewallet.ui.card.CardListActivity;
import my.com.dorrevia.ewallet.ui.home.adapter.FloatViewAdapter;
import my.com.dorrevia.ewallet.ui.home.my.MysHomeFragment;
import my.com.dorrevia.ewallet.ui.newtransfer.NewTransferReceiveActivity;
import my.com.dorrevia.ewallet.ui.transfer.TransferReceiveEnhancementActivity;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.zxing.MipcaActivityCapture;

public class HomeFloatViewManagement implements OnItemClickListener {

    /**
     * Set once by the constructor; fragment is checked for null only in the card branch of
     * onItemClick.
     */
    public MysHomeFragment fragment;
    public BaseActivity activity;
    public RecyclerView recyclerView;

    private FloatViewAdapter adapter;
    /**
     * The list is handed to the adapter in setupList and is later refilled in place by
     * updateServices rather than replaced.
     */
    public List<ServicesBean> services = new ArrayList<>();
    private HomeTracker tracker;
    /**
     * Number of grid columns, so four tiles per row.
     */
    private int spanCount = 4;

    public HomeFloatViewManagement(MysHomeFragment fragment, RecyclerView recyclerView, BaseActivity activity, HomeTracker tracker) {
        this.fragment = fragment;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.tracker = tracker;
        // Runs last so that activity and recyclerView are already assigned when the grid and
        // adapter are built.
        setupList();
    }

    public void setupList() {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
        layoutManager.b(1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FloatViewAdapter(activity, services);
        recyclerView.setAdapter(adapter);
        // Registers this object so taps arrive in onItemClick with the tapped position.
        adapter.setOnItemClickListener(this);
    }

    /**
     * Keeps only entries whose isShow is true, in their original order. For example, five entries
     * flagged true, false, true, true, false leave three entries in services, at positions 0, 1
     * and 2. A null argument throws on size().
     */
    public void updateServices(List<ServicesBean> mServicesBeanList) {
        services.clear();
        for (int i = 0; i < mServicesBeanList.size(); i++) {
            if (mServicesBeanList.get(i).isShow) {
                services.add(mServicesBeanList.get(i));
            }
        }
        // The same list object that was cleared and refilled is passed to setData.
        adapter.setData(services);
    }

    //点击后的事件
    @Override
    public void onItemClick(View view, int position) {
        // Returns early on an empty list or a negative position, since the position is used as an
        // index into the filtered services list.
        if(services == null || services.size() < 1 || position < 0 ){
            return;
        }
        ServicesBean mServicesBean = services.get(position);
        if(mServicesBean == null){
            return;
        }
        String mNametagList = mServicesBean.mNametagList;
        Intent intent = new Intent();
        //点击之后会刷新角标
        CdpDataManager.getInstance().addFatigueAction("HOME_PAGE_CORNERMARK", mServicesBean.contentId, "CLICK");
        // The click is first recorded as a corner-mark fatigue action for the tile's content id.
        // Then the badge is hidden locally and every tile is redrawn.
        mServicesBean.isShowCornerMark = false;
        adapter.notifyDataSetChanged();

        int itemType = -1;
        // A null name tag is treated as empty; unknown tags leave itemType at -1 and fall to
        // default.
        switch (mNametagList == null ? "" : mNametagList) {
            case "SCAN":
                itemType = 0;
                break;
            case "PAY":
                itemType = 1;
                break;
            case "TRANSFER":
                itemType = 2;
                break;
            case "TNGCARD":
                itemType = 3;
                break;

        }

        // Dispatch happens in two steps: the tag string was mapped to a number above, so
        // "TRANSFER" gives 2 and selects the transfer branch.
        switch (itemType) {
            case 0: //扫码
                EventTracking.startPage(activity, "C_HomePage_Scan");
                tracker.trackButtonClick("SCAN_BTN");
                intent.setClass(activity, MipcaActivityCapture.class);
                // When requestPermission returns true, the scanner starts at once. Otherwise the
                // callback starts it when it reports request code 103, the same code passed here.
                if (Permission.requestPermission(activity, Manifest.permission.CAMERA, 103, new Permission.MRequestPermissionsResult() {
                    @Override
                    public void onPermissionResult(int requestCode) {
                        if (requestCode == 103) {
                            startIntentSafely(intent);
                        } else {
                            //点击拒绝并不再询问后，开授权置位
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                                LogUtils.info("HomeFloatViewManagement 没有权限");
                                showCameraPermissionDialog();
                            }
                        }
                    }
                })) {
                    startIntentSafely(intent);
                }
                break;
            case 1: //支付
                EventTracking.startPage(activity, "C_HomePage_Pay");
                tracker.trackButtonClick("PAY_BTN");
                // Same pattern with request code 110: the pay flow starts directly on a true
                // return, or from the callback on code 110. Any other code leaves the flow
                // unstarted. The loading indicator is hidden just before the pay flow starts.
                if (Permission.requestPermission(activity, Manifest.permission.READ_PHONE_STATE,
                        110, new Permission.MRequestPermissionsResult() {
                            @Override
                            public void onPermissionResult(int requestCode) {
                                if (requestCode == 110) {
                                    activity.setLoadingVisible(false);
                                    F2FPayClientImpl.getInstance().startF2FPay();
                                }
                            }
                        })) {
                    activity.setLoadingVisible(false);
                    F2FPayClientImpl.getInstance().startF2FPay();
                }
                break;
            case 2: //转账
                EventTracking.startPage(activity, "C_HomePage_Transfer");
                tracker.trackButtonClick("TRANSFER_BTN");
                // A config switch picks which transfer screen opens; both screens receive only the
                // activity.
                if (ConfigCenterUtils.isTransferEnhancementOn() ) {
                    TransferReceiveEnhancementActivity.start(activity);
                } else {
                    NewTransferReceiveActivity.start(activity);
                }
                break;
            case 3: //TNG card
                EventTracking.startPage(activity, "C_HomePage_TngCard");
                tracker.trackButtonClick("TNG_CARD_BTN");
                // The fragment's remembered card index is used only when the card list is neither
                // locked nor loading. It is then reset to 0, so index 2 opens card 2 once and
                // later taps open card 0 unless a new index is set. In every other case the list
                // opens at index 0.
                if(fragment != null && fragment.isCardListLocked() == false && fragment.isCardListLoading() == false){
                    int index = fragment.getCardIndex();
                    CardListActivity.launch(activity, Constantsutils.CARD_LIST_SOURCE_HOME, index, true);
                    fragment.setCardIndex(0);
                } else{
                    CardListActivity.launch(activity, Constantsutils.CARD_LIST_SOURCE_HOME, 0, true);
                }
                break;
            default:
                break;

        }

    }

    /**
     * Offers the app's own details page in system settings, where the camera permission can still
     * be granted after "don't ask again". The cancel button does nothing.
     */
    private void showCameraPermissionDialog() {
        LogUtils.info("HomeFloatViewManagement 没有权限");
        activity.showTwoButtonDialog(R.string.camera_permission_dialog_title,
                R.string.camera_permission_dialog_message,
                R.string.service_settings,
                R.string.service_dialog_cancel_small,
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {
                        //打开应用设置页
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(),
                                        null));
                        // The NEW_TASK flag lets the settings screen start in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startIntentSafely(intent);
                    }
                }, new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {

                    }
                }, false);


    }

    /**
     * Starts the intent only while activity is non-null. The scanner and settings launches in this
     * class go through here.
     */
    public void startIntentSafely(Intent intent) {
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

}
