/*
 * Builds and runs the home screen's service grid. setupViews attaches a four-column
 * GridLayoutManager and a ServiceAdapter whose header and footer slots are keyed by small integer
 * constants. Some of the same container views are also handed to the fragment. updateServices
 * refills the shared services list with visible entries. onItemClick records the tap, clears the
 * tile's corner mark and dispatches by name tag to transit, postpaid, prepaid, bills, RFID,
 * deep-link, web and parking destinations. setTopView, clearTopView, showReminder and hideReminder
 * swap the optional top header and reminder footer at runtime.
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
import android.widget.LinearLayout;

import com.alipay.plus.android.cdp.CdpDataManager;
import com.sellania.android.product.microapp.URIDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.ServiceAdapter;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.constant.HomeListConstants;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.Permission;
import my.com.dorrevia.ewallet.model.ServicesBean;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.tracker.HomeTracker;
import my.com.dorrevia.ewallet.tracker.RFIDTracker;
import my.com.dorrevia.ewallet.ui.home.my.MysHomeFragment;
import my.com.dorrevia.ewallet.ui.newpaybills.PayBillsServiceSortActivity;
import my.com.dorrevia.ewallet.ui.newpaybills.PaybillsServiceActivity;
import my.com.dorrevia.ewallet.ui.newpostpaid.PostpaidServiceActivity;
import my.com.dorrevia.ewallet.ui.newprepaid.PrepaidListActivity;
import my.com.dorrevia.ewallet.ui.newprepaid.PrepaidServiceActivity;
import my.com.dorrevia.ewallet.ui.newrfid.NewRfidActivity;
import my.com.dorrevia.ewallet.ui.newtransit.NewTransitActivity;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class HomeServiceManagement implements OnItemClickListener {

    public MysHomeFragment fragment;
    public BaseActivity activity;
    public RecyclerView recyclerView;
    /**
     * Handed to the adapter in setupViews and refilled in place by updateServices, so tap
     * positions index this filtered list.
     */
    public List<ServicesBean> services = new ArrayList<>();
    private ServiceAdapter serviceAdapter;
    private int spanCount = 4;
    /**
     * Keys passed to the adapter's header and footer methods. Header key TYPE_HEADER is left for
     * setTopView, and footer key TYPE_REMINDER is used for the reminder view.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_REMINDER = 3;
    private HomeTracker tracker;

    /**
     * Sixteen dp converted to pixels for the current screen density, computed once at
     * construction.
     */
    private int itemSpacing;
    /**
     * Inflated once in setupViews and reused by every showReminder call.
     */
    private View reminderView;
    private static final int SPAN_FULL = 1;
    private static final int SPAN_HALF = 2;

    public HomeServiceManagement(MysHomeFragment fragment, RecyclerView recyclerView, BaseActivity activity, HomeTracker tracker) {
        this.fragment = fragment;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.tracker = tracker;
        // The density conversion needs the activity, so it runs after the fields are assigned and
        // before setupViews.
        itemSpacing = TngDenstityUtils.dpToPx(activity,16);
        setupViews();
    }


    private void setupViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
        layoutManager.b(1);
        recyclerView.setLayoutManager(layoutManager);
        serviceAdapter = new ServiceAdapter(activity, services);
        View santa = activity.getLayoutInflater().inflate(R.layout.view_home_santa, null);
        reminderView = activity.getLayoutInflater().inflate(R.layout.view_home_reminder_my, null);
        // Two empty vertical containers that fill the width. linearLayout2 and linearLayout become
        // adapter footers under keys 1 and 2 and are also given to the fragment below.
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout linearLayout2 = new LinearLayout(activity);
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout2.setOrientation(LinearLayout.VERTICAL);

        View share = activity.getLayoutInflater().inflate(R.layout.item_home_services_text, null);
        // The services text view takes header key 2, which leaves header key 1 free for
        // setTopView.
        serviceAdapter.addHeaderView(TYPE_FOOTER, share);
        serviceAdapter.addFooterView(TYPE_HEADER, linearLayout2);
        serviceAdapter.addFooterView(TYPE_FOOTER, linearLayout);

        // These calls require fragment to be non-null. santa and reminderView are handed to the
        // fragment here, and showReminder later adds reminderView as an adapter footer as well.
        fragment.attachHeaderView(santa);
        fragment.attachFooterView(linearLayout);
        fragment.attachHeaderView(linearLayout2);
        fragment.attachFooterView(reminderView);

        recyclerView.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(this);

        // Two exposure events are reported every time setupViews runs, which is once per
        // construction.
        EventTracking.trackExposure((Object) activity, "a896.b7985.c19185", "exposure", (Map) null);
        EventTracking.trackExposure((Object) activity, "a896.b7985.c19185.d34800", "exposure", (Map) null);
    }

    /**
     * Keeps only entries whose isShow is true, in their original order. For example, four entries
     * flagged false, true, true, false leave two entries at positions 0 and 1. A null argument
     * throws on size().
     */
    public void updateServices(List<ServicesBean> mServicesBeanList) {
        services.clear();
        for (int i = 0; i < mServicesBeanList.size(); i++) {
            if (mServicesBeanList.get(i).isShow) {
                services.add(mServicesBeanList.get(i));
            }
        }
        serviceAdapter.setData(services);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rejects positions outside 0..size-1. For example, with three services, position 3
        // returns without any effect.
        if (services == null || services.size() < 1 || position < 0 || position >= services.size()) {
            return;
        }
        ServicesBean mServicesBean = services.get(position);
        if (mServicesBean == null) {
            return;
        }
        String mNametagList = mServicesBean.mNametagList;
        Intent intent = new Intent();
        //点击之后会刷新角标
        CdpDataManager.getInstance().addFatigueAction("HOME_PAGE_CORNERMARK", mServicesBean.contentId, "CLICK");
        // The click is recorded as a corner-mark fatigue action for the tile's content id before
        // the badge is hidden locally and all tiles are redrawn.
        mServicesBean.isShowCornerMark = false;
        serviceAdapter.notifyDataSetChanged();

        // A null name tag is treated as empty, and tags not listed are ignored
        // after the corner mark has been cleared.
        switch (mNametagList == null ? "" : mNametagList) {
            case "TRANSIT": //transit
                EventTracking.startPage(activity, "C_HomePage_Transit");
                tracker.trackButtonClick("TRANSIT_BTN");
                // Transit and postpaid reuse the empty intent created above, setting only its
                // target class.
                intent.setClass(activity, NewTransitActivity.class);
                activity.startActivity(intent);
                break;
            case "POSTPAID": //post_paid
                EventTracking.startPage(activity, "C_HomePage_PostPaid");
                tracker.trackButtonClick("POSTPAID_BTN");
                intent.setClass(activity, PostpaidServiceActivity.class);
                activity.startActivity(intent);
                break;
            case "PREPAID": //prepaid
                EventTracking.startPage(activity, "C_HomePage_Prepaid");
                tracker.trackButtonClick("PREPAID_BTN");
                // With the prepaid second-phase switch on, the service screen opens; with it off,
                // the list screen opens.
                if (!ConfigCenterUtils.isPrepaidSecondPhaseOn()) {
                    PrepaidListActivity.start(activity);
                } else {
                    PrepaidServiceActivity.launch(activity);
                }
                break;
            case "BILLS": //bills
                tracker.trackButtonClick("BILLS_BTN");
                // With this switch on, only the button click is tracked and no page event is
                // recorded.
                if (ConfigCenterUtils.isTmPhase1SwitchOn()) {
                    intent.setClass(activity, PayBillsServiceSortActivity.class);
                } else {
                    EventTracking.startPage(activity, "C_HomePage_Bills");
                    intent.setClass(activity, PaybillsServiceActivity.class);
                }
                activity.startActivity(intent);
                break;
            case "RFID": //rfid
                EventTracking.startPage(activity, "C_HomePage_RFID");
                tracker.trackButtonClick("RFID_BTN");
                // The RFID screen intent is built with a true flag, and a tracker for the fragment
                // is created after the screen starts.
                activity.startActivity(NewRfidActivity.createIntent(activity,true));
                new RFIDTracker(fragment);
                break;
            case "MOVIES": //movie
                EventTracking.startPage(activity, "C_HomePage_Movies");
                tracker.trackButtonClick("MOVIES_BTN");
                // Movies and flight each pass a fixed in-app deep-link string to URIDispatcher.
                String url10 = "walletapp://client/dl/movie";
                URIDispatcher.a().a(activity, url10);
                break;
            case "FLIGHT": //flight
                EventTracking.startPage(activity, "C_HomePage_Flight");
                tracker.trackButtonClick("FLIGHT_BTN");
                String url11 = "walletapp://client/dl/flight";
                URIDispatcher.a().a(activity, url11);
                break;
            case "PAYDIRECT": //paydirect
                // Pay direct records a click event instead of a page event, then opens a fixed
                // page in the web view container.
                EventTracking.trackClick((Object) activity, "a897.b10685.c25607.d48087", "clicked", (Map) null);
                tracker.trackButtonClick("PAYDIRECT_BTN");
                WebViewMicroApp.splicingContainerParameters(activity, "https://cdn.wallet.example/promotion/pay_direct.html#");
                break;
            case "PARKING": //parking
                LogUtils.info("Home.Parking.Clicked");
                tracker.trackButtonClick("PARKING_BTN");
                // A new random UUID on each tap gives every launch its own parking-session value.
                String parkingUrl = "https://parking.wallet.example?parking-session=" + UUID.randomUUID().toString();
                LogUtils.info("Home.Parking.url: " + parkingUrl);
                String[] permissions = {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                };
                // On a true return, the page opens if location services are on; otherwise the user
                // is asked to turn them on. The callback opens the page on code 201. On -1 it
                // shows the settings dialog only when the system shows a rationale for neither
                // location permission, and otherwise opens the page anyway. Other codes do
                // nothing, and the callback path skips the location-service check.
                if (Permission.requestPermissions(activity, permissions, 201, new Permission.MRequestPermissionsResult() {
                    @Override
                    public void onPermissionResult(int requestCode) {
                        LogUtils.info("PERMISSION_CODE: " + requestCode);
                        if (requestCode == 201) {
                            WebViewMicroApp.splicingContainerParameters(activity, parkingUrl);
                        } else if (requestCode == -1) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                showLocationPermissionDialog();
                            } else {
                                WebViewMicroApp.splicingContainerParameters(activity, parkingUrl);
                            }
                        }
                    }
                })) {
                    if (LocationHelper.getInstance().isLocationEnabled(activity)) {
                        WebViewMicroApp.splicingContainerParameters(activity, parkingUrl);
                    } else {
                        showLocationServiceDialog();
                    }
                }
                break;
            case "PARKINGM": //parkingm
                LogUtils.info("Home.ParkingM.Clicked");
                LogUtils.info("Home.ParkingM.url: https://parking.wallet.example");
                // Repeats the PARKING flow, but without a tracker call and with the base URL, so
                // no session value is attached.
                String[] permissionsM = {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                };
                if (Permission.requestPermissions(activity, permissionsM, 201, new Permission.MRequestPermissionsResult() {
                    @Override
                    public void onPermissionResult(int requestCode) {
                        LogUtils.info("PERMISSION_CODE: " + requestCode);
                        if (requestCode == 201) {
                            WebViewMicroApp.splicingContainerParameters(activity, "https://parking.wallet.example");
                        } else if (requestCode == -1) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                showLocationPermissionDialog();
                            } else {
                                WebViewMicroApp.splicingContainerParameters(activity, "https://parking.wallet.example");
                            }
                        }
                    }
                })) {
                    if (LocationHelper.getInstance().isLocationEnabled(activity)) {
                        WebViewMicroApp.splicingContainerParameters(activity, "https://parking.wallet.example");
                    } else {
                        showLocationServiceDialog();
                    }
                }
                break;
            case "LAZADA":
                // Opens the campaign URL from HomeListConstants without any tracking call.
                WebViewMicroApp.splicingContainerParameters(activity, HomeListConstants.lazadaCampaignUrl);
                break;
        }
    }


    /**
     * Any previous top header is removed first, so at most one view sits under header key
     * TYPE_HEADER. The whole list is then redrawn.
     */
    public void setTopView(View view) {
        if(serviceAdapter.hasHeaderView(TYPE_HEADER)) {
            serviceAdapter.removeHeaderView(TYPE_HEADER);
        }
        serviceAdapter.addHeaderView(TYPE_HEADER, view);
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * When the adapter reports more than one footer, hideReminder removes the key-3 footer before
     * the reminder is added again. Both paths redraw the list.
     */
    public void showReminder(){
        if(serviceAdapter.getFooterCount() > 1){
            hideReminder();
        }
        serviceAdapter.addFooterView(TYPE_REMINDER,reminderView);
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws only when a top header was actually present and removed.
     */
    public void clearTopView(){
        if(serviceAdapter.hasHeaderView(TYPE_HEADER)){
            serviceAdapter.removeHeaderView(TYPE_HEADER);
            serviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the key-3 footer and redraws, whether or not a reminder was showing.
     */
    public void hideReminder(){
        serviceAdapter.removeFooterView(TYPE_REMINDER);
        serviceAdapter.notifyDataSetChanged();
    }


    /**
     * Used after location permission is denied with no rationale left. Settings opens the app's
     * details page, and Not now still opens the parking page at the base URL, without a session
     * value.
     */
    private void showLocationPermissionDialog() {
        activity.showTwoButtonDialog(R.string.location_permission_dialog_title,
                R.string.location_permission_dialog_message,
                R.string.service_settings,
                R.string.service_not_now,
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {
                        //打开应用设置页
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(),
                                        null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }, new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {
                        WebViewMicroApp.splicingContainerParameters(activity, "https://parking.wallet.example");
                    }
                }, false);


    }

    /**
     * Used when permission is held but location is off. Settings opens the system location
     * settings, and Not now opens the base parking URL.
     */
    private void showLocationServiceDialog() {
        activity.showTwoButtonDialog(R.string.location_service_dialog_title,
                R.string.location_service_dialog_message,
                R.string.service_settings,
                R.string.service_not_now,
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }, new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {
                        WebViewMicroApp.splicingContainerParameters(activity, "https://parking.wallet.example");
                    }
                }, false);
    }
}
