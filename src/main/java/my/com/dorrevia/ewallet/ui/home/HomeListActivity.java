/*
 * Runs the wallet home screen, which hosts one of two country home fragments and the overlays
 * around them. initViews runs its steps in order: initUserState loads loginId, sessionId and
 * nationality and creates the presenters, and only then can showHomeFragmentByCountry and onResume
 * use those values. Each onResume sends a name enquiry, and its reply can move the screen to the
 * other fragment through a confirmation dialog. The activity also shows the eKYC completion dialog
 * when the listener asks for it, and resizes both fragments around the announcement layout. It
 * uploads new push tokens, stores location fixes, and dispatches any pending scheme URL from two
 * entry points that share and clear one stored value.
 */
package my.com.dorrevia.ewallet.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.alipay.plus.android.cdp.ui.ICdpView;
import com.sellania.android.product.microapp.URIDispatcher;
import com.clevertap.android.geofence.CTGeofenceAPI;
import com.iap.ac.android.gradient.b1.c;
import com.iap.ac.android.gradient.b1.f;
import com.iap.ac.android.gradient.n2.l0;
import com.iap.ac.android.gradient.n2.u0;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import my.com.dorrevia.common.ActivityTracker;
import my.com.dorrevia.common.aliservice.cdp.CdpSwitch;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.AppManagerHolder;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.locationprompt.LocationPromptHelper;
import my.com.dorrevia.common.multilingual.LanguageSwitchEvent;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.common.version.VersionDialigActivity;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiHub;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.biz.cdp.CdpModule;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.title.TitleBarCompat;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.Permission;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.manager.fusedlocation.FusedLocationManager;
import my.com.dorrevia.ewallet.mvp.NameEnquiryMvp;
import my.com.dorrevia.ewallet.mvp.PlushTokenMvp;
import my.com.dorrevia.ewallet.notification.PlushTokenHelp;
import my.com.dorrevia.ewallet.tracker.HomeTracker;
import my.com.dorrevia.ewallet.ui.SplashActivity;
import my.com.dorrevia.ewallet.ui.home.my.MysHomeFragment;
import my.com.dorrevia.ewallet.ui.home.sg.SgHomeFragment;
import my.com.dorrevia.ewallet.ui.startrouter.StartRouterHelper;
import my.com.dorrevia.ewallet.utils.LocationHelper;
import my.com.dorrevia.ewallet.utils.LocationManager;
import my.com.dorrevia.member.MemberCheckAble;
import my.com.dorrevia.user.ILoginNavigator;
import my.com.dorrevia.user.model.MemberRepository;
import my.com.dorrevia.user.model.UserRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeListActivity extends BaseActivity implements NameEnquiryMvp, PlushTokenMvp, EkycCddListener {
    /**
     * Extra key for the launch purpose; onNewIntent reads it and acts only on
     * INTENT_SELECT_BALANCE_DIALOG.
     */
    public static final String INTENT_PURPOSE = "INTENT_PURPOSE";
    public static final String INTENT_LIMIT = "INTENT_LIMIT";
    public static final String INTENT_LIMIT_LEFT = "INTENT_LIMIT_LEFT";
    public static final String INTENT_LOGIN = "INTENT_LOGIN";
    public static final String INTENT_SPLASH = "INTENT_SPLASH";
    public static final String INTENT_TRANSFER_SUCCESS = "INTENT_TRANSFER_SUCCESS";
    public static final String INTENT_HEAVY_TRANSFER = "INTENT_HEAVY_TRANSFER";
    public static final String INTENT_TRANSFER_PENDING = "INTENT_TRANSFER_PENDING";
    public static final String INTENT_RELOAD_PAYWEB = "INTENT_RELOAD_PAYWEB";
    public static final String INTENT_SELECT_BALANCE_DIALOG = "INTENT_SELECT_BALANCE_DIALOG";
    public static final String INTENT_RELOAD_PAYRESULT = "INTENT_RELOAD_PAYRESULT";
    public static final String INTENT_RELOAD_AMOUNT = "INTENT_RELOAD_AMOUNT";
    public static final String INTENT_PROFILE = "INTENT_PROFILE";
    public static final String INTENT_PROFILE_EDITINFO = "INTENT_PROFILE_EDITINFO";
    public static final String INTENT_RELOAD_GUIDE = "INTENT_RELOAD_GUIDE";
    public static final String INTENT_NOTIFICATION_PROMOTION = "INTENT_NOTIFICATION_PROMOTION";
    public static final String INTENT_CRADLINK_GUIDE = "INTENT_CRADLINK_GUIDE";
    public static final String INTENT_CRADLINK_CARDLIST = "INTENT_CRADLINK_CARDLIST";
    public static final String INTENT_CRADLINK_ADDCARD = "INTENT_CRADLINK_ADDCARD";
    public static final String INTENT_CRADLINK_ADDCARD_SUCCESS = "INTENT_CRADLINK_ADDCARD_SUCCESS";
    public static final String INTENT_PPU_H5_BACK = "INTENT_PPU_H5_BACK";
    public static final String INTENT_TRANSFER_FAIL = "INTENT_TRANSFER_SUCCESS";
    public static final String INTENT_APP_LINK = "INTENT_APP_LINK";
    /**
     * Boolean extra set by existHomeActivity; when onNewIntent sees it true, this instance
     * finishes and the login screen opens.
     */
    public static final String ISEXIST = "isExist";
    public static final String INTENT_ISEXIST = "INTENT_ISEXIST";
    /**
     * Delimiter for splitting the eKYC dialog text; its four characters match the +4 span end in
     * showEkycAddFieldsDialog.
     */
    private static final String PERCENT_SPLIT = "100%";
    /**
     * Tag used to find the SG fragment in the FragmentManager; switchFragment and
     * showSelectBalanceDialog2 both depend on it.
     */
    private String sgFragmentTag = "sgHomeFragment";
    /**
     * Assigned only in switchFragment when no fragment with the SG tag exists yet, so it can stay
     * null while a fragment with that tag is present.
     */
    private SgHomeFragment sgFragment;
    private String mysFragmentTag = "mysHomeFragment";
    private MysHomeFragment mysFragment;
    /**
     * loginId and sessionId are read from storage once in initUserState and feed the name enquiry
     * and the push token payload.
     */
    private String loginId;
    private String sessionId;
    private l0 nameEnquiryPresenter;
    /**
     * Read once in initUserState and used only by showHomeFragmentByCountry; later name-enquiry
     * replies use their own nationality field instead.
     */
    private String nationality;
    private u0<HomeListActivity> plushTokenPresenter;
    /**
     * Created on the first switch that needs confirmation and reused after that; its callback
     * keeps the transaction and fragments from that first call.
     */
    private TNGDialog switchCountryDialog;
    private HomeTracker homeTracker = new HomeTracker(this);
    private CdpLayout cdpLayout;
    /**
     * Rebuilt on every showEkycAddFieldsDialog call, so it always refers to the most recently
     * inflated dialog.
     */
    private TNGDialog ekycDialog;
    /**
     * Filled asynchronously by the eKYC space-info callback and overwritten on each response.
     */
    private String cdpSpaceInfo;

    @Override
    protected int getLayout() {
        TitleBarCompat.compat(this);
        return R.layout.activity_home_list;
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initViews from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        com.iap.ac.android.gradient.t2.a_2.getInstance().resetHomePageBannerStatus();
        homeTracker.onHomeActivityCreate();
        cdpLayout = findViewById(R.id.cdp_layout);
        // Must run before showHomeFragmentByCountry, which reads nationality, and before onResume,
        // which uses nameEnquiryPresenter.
        initUserState();
        showHomeFragmentByCountry();
        showLocationPrompt();
        // Needs the cdpLayout looked up just above; if that lookup were skipped, the announcement
        // setup would dereference a null field.
        initStripeAnnouncement();

        try {
            // Reports "ON" or "OFF" from the system notification setting; any exception is
            // swallowed so that a tracking failure cannot stop the rest of initViews.
            com.iap.ac.android.gradient.c1.e.behaviorEventTracking(this, "USER_NOTIFICATION_STATUS", com.iap.ac.android.gradient.c1.e.getNotificationEnabled(NotificationManagerCompat.from(this).areNotificationsEnabled() ? "ON" : "OFF"));
        } catch (Exception e) {

        }
        registerPlushTokenListener();
        queryMemberInfoIfNeeded();
        VersionChecker.getHardVersionFromAMCS(this);
    }

    /**
     * Queries member info at most once while the repository's flag stays set: the flag is cleared
     * before the query starts, so later home screens skip it even if this query fails.
     */
    private void queryMemberInfoIfNeeded() {
        if (f.r.isHomeQueryMemberInfoOpen()) {//如果开关为开
            UserRepository userRepository = new UserRepository();
            if (userRepository.needQueryMemberInfo()) {//且没有首页调过接口
                userRepository.setQueryMemberInfo(false);
                queryMemberInfo2();
            }
        }
    }

    @Override
    public void showRayaLimitApi(String data) {
    }

    /**
     * Returns early when c.getCddEditProfile() is false or when the tracked current activity is
     * the version dialog activity. The finishing and destroyed check keeps the dialog from
     * attaching to a dead window. A fresh dialog is built on each call and shown only if it is not
     * already showing.
     */
    @Override
    public void showCddDialog() {
        if (!c.getCddEditProfile()) {//cdd开关关闭的时候，不走首页弹窗展示
            return;
        }
        Activity current = ActivityTracker.getInstance().getCurrentActivity();
        if (current instanceof VersionDialigActivity) { //在展示版本弹框情况下 ，不展示ekyc弹框
            return;
        }
        if (!this.isFinishing() && !this.isDestroyed()) {
            showEkycAddFieldsDialog();
            if (ekycDialog != null && !ekycDialog.isShowing()) {
                ekycDialog.show();
            }
        }
    }

    /**
     * Inflates the eKYC content, fills in multilingual text, and stores the result in ekycDialog
     * without leaving it visible, because showCddDialog does the actual show.
     */
    private void showEkycAddFieldsDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.home_ekyc_add_fields_dialog,
                null);
        ((ImageView) view.findViewById(R.id.img_secure)).setImageResource(R.drawable.ic_cdd_secure);
        // The same btn_right view is labelled again at 234, so the text set there is what the user
        // finally sees.
        TextView ekycComplteBtn = view.findViewById(R.id.btn_right);
        MultilingualHelper.INSTANCE.setStrInMultilingual("cdd.ekyc_dailog." +
                "right_btn", ResourceHelper.getString2(R.string.profile_ekyc_complete_now), ekycComplteBtn);
        // Dismisses the dialog, stores EKYC_CDD as false, and opens the web container with the
        // target from com.iap.ac.android.gradient.g1.b.u.
        ekycComplteBtn.setOnClickListener(v -> { //掉转的到CDD的WEBVIEW的页面地址
            ekycDialog.getBuilder().tag(Object.class);
            ekycDialog.dismiss();
            StorageHelper.putBoolean(App.getInstance(),
                    "EKYC_CDD", false);
            WebViewMicroApp.Companion.splicingContainerParameters(this, com.iap.ac.android.gradient.g1.b.u);
        });
        FontTextView ekycTitle = (FontTextView) view.findViewById(R.id.context);
        ekycTitle.setText(MultilingualHelper.INSTANCE.getCopyWritingString("cdd.home_complete_dailog.text1" +
                ".desc", ResourceHelper.getString2(R.string.home_ekyc_text2_desc)));
        TextView mannualInput = (FontTextView) view.findViewById(R.id.accordance);
        String ekycTitil2 = MultilingualHelper.INSTANCE.getCopyWritingString("cdd.home_complete_dailog.text2" +
                ".desc", ResourceHelper.getString2(R.string.home_ekyc_text2_desc));
        SpannableStringBuilder style = new SpannableStringBuilder();
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        style.clear();
        style.append(ekycTitil2);
        // String.split drops trailing empty pieces, so text that ends in "100%" gives one piece
        // and nothing is bolded. For "Get 100% done", split[0] is "Get ", and the bold span runs
        // from 4 to 8, which covers exactly "100%".
        String[] split = ekycTitil2.split(PERCENT_SPLIT);
        if (split.length > 1) {
            style.setSpan(styleSpan, split[0].length(), split[0].length() + 4,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mannualInput.setText(style);
        TextView completeBtn = (FontTextView) view.findViewById(R.id.btn_right);
        MultilingualHelper.INSTANCE.setStrInMultilingual("cdd.home_complete_dailog.btn",
                ResourceHelper.getString2(R.string.home_ekyc_complete_now), completeBtn);
        // DialogHelper.show displays the dialog as it builds it, and the next line dismisses it at
        // once. The method therefore only prepares ekycDialog, and showCddDialog re-shows it.
        ekycDialog = DialogHelper.show(this, view,
                R.drawable.bg_transparent, false, null,
                R.dimen.gn_dialog_margin);
        dismissIfShowing(ekycDialog);

        // Exceptions thrown while starting the request are logged, and the dialog stays ready to
        // be shown.
        try {
            // This fetches the space info asynchronously. The fatigue action is recorded once the
            // space info for this show has arrived.
            CdpModule.getEKYCCdpSpaceInfo(new CdpModule.EKYCCDPCallback() {
                @Override
                public void onSuccess(String cdpSpace) {
                    cdpSpaceInfo = cdpSpace;
                    // Exposure is recorded only if a dialog exists when the response arrives.
                    // onFail records nothing.
                    if (ekycDialog != null) {
                        CdpDataManager.getInstance().addFatigueAction("SHOW_CDD", cdpSpaceInfo, "EXPOSURE");
                    }
                }

                @Override
                public void onFail(IAPError error) {

                }
            });
        } catch (Exception e) {
            LogUtil.logger.e(e);
        }

    }

    /**
     * Uses the same c.getCddEditProfile() gate as showCddDialog, so while that check is false
     * neither showing nor dismissing happens here.
     */
    @Override
    public void dismissCddDialog() {
        if (!c.getCddEditProfile()) {//cdd开关关闭的时候，不移除当前弹窗展示
            return;
        }
        dismissEkycDialog();
    }

    /**
     * Chooses the SG fragment only when c.closeSGUserStatus() is true and nationality equals "SGP"
     * exactly. A null or any other nationality gives the MYS fragment.
     */
    private void showHomeFragmentByCountry() {
        if (c.closeSGUserStatus()
                && TextUtils.equals("SGP", nationality)) {
            switchFragment(sgFragmentTag);
        } else {
            switchFragment(mysFragmentTag);
        }

    }

    /**
     * Shows the fragment for the given tag, adding it on first use. Switching away from an
     * existing fragment waits for the user to confirm the dialog. Example: on first launch neither
     * fragment exists, so MYS is added and committed at once. A later reply with "SGP" adds SG,
     * finds MYS as compareFragment, and switches only after OK is tapped.
     */
    private void switchFragment(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        // Nothing to do when the requested fragment is already on screen.
        if (fragment != null && fragment.isVisible()) {
            return;
        }
        Fragment beforeFragment = fm.findFragmentByTag(sgFragmentTag);
        // A visible SG fragment is never replaced by a request for MYS, so once SG is shown it
        // stays shown.
        if (TextUtils.equals(tag, mysFragmentTag) && beforeFragment != null && beforeFragment.isVisible()) {
            return;
        }
        final FragmentTransaction transaction = fm.beginTransaction();
        final Fragment after;

        final Fragment compareFragment;
        if (TextUtils.equals(tag, sgFragmentTag)) {
            // The add only joins the transaction here; it is committed either at once below or
            // later from the dialog callback.
            if (fragment == null) {//当要显示的为空的时候，根据类型添加fragment
                sgFragment = new SgHomeFragment();
                transaction.add(R.id.home_ll, sgFragment, tag);
            }
            after = sgFragment;
            compareFragment = fm.findFragmentByTag(mysFragmentTag);
        } else if (TextUtils.equals(tag, mysFragmentTag)) {
            if (fragment == null) {
                mysFragment = new MysHomeFragment();
                transaction.add(R.id.home_ll, mysFragment, tag);
            }
            after = mysFragment;
            compareFragment = fm.findFragmentByTag(sgFragmentTag);
        } else {
            after = null;
            compareFragment = null;
        }

        // compareFragment is the other country's fragment. If it exists, the hide/show and any
        // pending add wait for the dialog button.
        if (compareFragment != null) {//如果比较Fragment不为空，说明要切换2个Fragment，先显示出弹窗再说。
            String title = MultilingualHelper.INSTANCE.getCopyWritingString("homepage.alert.title.lite_app_version", getString(R.string.home_switch_country_prompts_title));
            String content = MultilingualHelper.INSTANCE.getCopyWritingString("homepage.alert.content.lite_app_version", getString(R.string.home_switch_country_prompts_content));
            // The callback closes over the transaction, after and compareFragment from the first
            // call. Later calls only re-show the dialog, and the transactions they build are never
            // committed.
            if (switchCountryDialog == null) {
                switchCountryDialog = DialogHelper.show(this, title,
                        content,
                        getString(R.string.ok), null, new TNGDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                                if (switchCountryDialog != null && switchCountryDialog.isShowing()) {
                                    switchCountryDialog.dismiss();
                                }
                                if (after != null) {
                                    transaction.hide(compareFragment);//隐藏另一个fragment，显示当前的
                                    transaction.show(after);
                                    // commitAllowingStateLoss lets the commit go through even if
                                    // the tap arrives after the activity saved its state.
                                    transaction.commitAllowingStateLoss();
                                }
                            }
                        }, null, false);
            } else if (!switchCountryDialog.isShowing()) {
                switchCountryDialog.show();
            }
        } else if (after != null) {
            // Path with no other fragment present: show and commit immediately, with no prompt.
            transaction.show(after);
            transaction.commitAllowingStateLoss();
        }

    }

    /**
     * Defaults existTop to true, which clears the task.
     */
    public static void startHomeActivity(Context context, String purpose) {
        startHomeActivity(context, purpose, true);
    }

    public static void startHomeActivity(Context context, String purpose,
                                         boolean existTop) {
        Intent intent = new Intent(context, HomeListActivity.class);
        if (!(context instanceof Activity)) {
            // A non-Activity context has no task to launch into, so NEW_TASK is required there.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (existTop) {
            // setFlags replaces all flags, so when existTop is true the intent carries exactly
            // NEW_TASK and CLEAR_TASK, and the home screen becomes the only activity in its task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra(INTENT_PURPOSE, purpose);
        context.startActivity(intent);
    }

    /**
     * If a home instance is tracked, sends it an intent with ISEXIST set; the instance that
     * receives it in onNewIntent finishes and opens login. Otherwise login is opened directly.
     */
    public static void existHomeActivity(Context context, String purpose) {
        if (AppManagerHolder.getAppManager().isExistHomeActivity(HomeListActivity.class)) {
            Intent intent = new Intent(context, HomeListActivity.class);
            intent.putExtra(ISEXIST, true);
            intent.putExtra(INTENT_PURPOSE, purpose);
            context.startActivity(intent);
        } else {
            Hummingbird.INSTANCE.provide(ILoginNavigator.class).navigateToLogin(context);
        }
        LogUtil.logger.i("HomeListActivity --   existHomeActivity");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, including loss of focus, not only the first one.
        com.iap.ac.android.gradient.f2.c.markColdStartFinished(this);
    }

    /**
     * Each onResume name enquiry leads here. optString returns "" for a missing field, which
     * selects the MYS fragment, and malformed JSON throws JSONException to the caller.
     */
    @Override
    public void onNameEnquirySuccess(String data) throws JSONException {
        JSONObject jsonObj = new JSONObject(data);
        String curNationality = jsonObj.optString("nationality");
        if (c.closeSGUserStatus()
                && TextUtils.equals("SGP", curNationality)) {
            switchFragment(sgFragmentTag);
        } else {
            switchFragment(mysFragmentTag);
        }
    }

    @Override
    public void onNameEnquiryError(String data, String msg) throws JSONException {
    }

    private void queryMemberInfo2() {
        // The member check result is ignored; the callback only completes the Kotlin function
        // contract.
        new MemberRepository().queryMemberInfo(new MemberCheckAble() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                return Unit.INSTANCE;
            }
        }, null);
    }

    /**
     * As a sticky subscriber this also receives a router event posted before registration. The URL
     * comes from StartRouterHelper, not from the event. Clearing it before dispatch means that
     * whichever of this method or onResume runs second finds an empty scheme.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleRouterUrl(StartRouterHelper.RouterEvent event) {
        String mScheme = StartRouterHelper.INSTANCE.getSchemeUrl();
        LogUtil.logger.i(" attribute mScheme = " + mScheme);
        //防止重复分发
        StartRouterHelper.INSTANCE.setSchemeUrl("");
        URIDispatcher.getInstance().dispatchURI(this, mScheme);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logger.e("wq HomeListActivity onResume");
        // Re-queries the name on every resume, so a nationality change can switch fragments while
        // the app is open.
        String requestJson = ApiJsonBuilder.toNameEnquiryCacheJson(sessionId, loginId);
        nameEnquiryPresenter.toNamequirypost(this, ApiUrls.NAME_ENQUIRY, requestJson, true);

        String mScheme = StartRouterHelper.INSTANCE.getSchemeUrl();
        LogUtil.logger.i(" attribute mScheme = " + mScheme);
        //防止重复分发
        StartRouterHelper.INSTANCE.setSchemeUrl("");
        URIDispatcher.getInstance().dispatchURI(this, mScheme);
        // Runs after dispatch on each resume, but its body acts only while is_startup is set.
        trackAppLaunch();
    }

    private void trackAppLaunch() {
        // Sends the launch exposure at most once per time is_startup is set. The flag is cleared
        // even when the grayscale check is off, so no launch event is sent for that startup.
        if (StorageHelper.getBoolean("is_startup")) {
            if (c.isGrayScaleOpen("tng_new_spm_design_switch")) {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("eventName", "app_launch");
                homeTracker.spmExpose("TNGAPP.HOMESCREEN..Launch", argsMap, true);
            }
            StorageHelper.putBoolean("is_startup", false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initViews. Without it, EventBus would keep delivering
        // events to the destroyed activity.
        EventBus.getDefault().unregister(this);
        AppManagerHolder.getAppManager().finishActivity(SplashActivity.class);
        LocationManager.getInstance(App.getInstance()).removeLocationUpdatesListener();
        // Cancels outstanding network calls through ApiHub so their callbacks do not reach this
        // destroyed activity.
        ApiHub.cancalNet();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.logger.d("HomeListActivity ------  onNewIntent");
        if (intent != null) {
            String purpose = intent.getStringExtra(INTENT_PURPOSE);
            // Only this purpose is acted on here; other purpose values are ignored by this method.
            if (TextUtils.equals(purpose, HomeListActivity.INTENT_SELECT_BALANCE_DIALOG)) {
                showSelectBalanceDialog2();
            }
            boolean isExist = intent.getBooleanExtra(ISEXIST, false);
            LogUtil.logger.i("HomeListActivity --- 的到的boolean" + isExist);
            // Set by existHomeActivity: this instance closes itself and hands the user over to
            // login.
            if (isExist) {
                this.finish();
                Hummingbird.INSTANCE.provide(ILoginNavigator.class).navigateToLogin(this);
            }
        }
    }

    /**
     * Prefers the MYS fragment and falls back to SG. The cast throws ClassCastException if the
     * fragment found does not implement ISelectBalanceDialog.
     */
    private void showSelectBalanceDialog2() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(mysFragmentTag);
        if (fragment == null) {
            fragment = fm.findFragmentByTag(sgFragmentTag);
        }
        if (fragment != null) {
            ((ISelectBalanceDialog) fragment).showSelectBalanceDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchLanguage(LanguageSwitchEvent languageSwitchEvent) {
        // A hidden announcement is not rebuilt for the new language; only a visible one is
        // re-created.
        if (cdpLayout.getVisibility() == View.GONE) {//如果是当前显示的是关闭，就不需要刷新的
            return;
        }
        // Uses the same three checks as initStripeAnnouncement, so a language change rebuilds the
        // view only where it was first allowed.
        if (c.getCdpSwitchMaster() && c.getCdpSwitchHomePageStripeAnnouncement()) {
            try {
                if (CdpSwitch.Checker.isEnable("HOME_PAGE_STRIPE_ANNOUNCEMENT")) {
                    cdpLayout.createView("HOME_PAGE_STRIPE_ANNOUNCEMENT");
                }
            } catch (Exception e) {
                LogUtil.logger.e(e.toString());
            }
        }
    }

    /**
     * Builds the announcement and registers the listener only when both c checks pass. onShow and
     * onClose act only when visibility actually changes, which makes repeated callbacks no-ops.
     * They tell each added fragment to resize its app layout to match.
     */
    private void initStripeAnnouncement() {
        if (c.getCdpSwitchMaster() && c.getCdpSwitchHomePageStripeAnnouncement()) {
            try {
                if (CdpSwitch.Checker.isEnable("HOME_PAGE_STRIPE_ANNOUNCEMENT")) {
                    cdpLayout.createView("HOME_PAGE_STRIPE_ANNOUNCEMENT");
                }
            } catch (Exception e) {
                LogUtil.logger.e(e.toString());
            }
            cdpLayout.setCdpViewListener(new CdpLayout.CdpViewListener() {
                @Override
                public void onShow(@NonNull ICdpView view) {
                    if (cdpLayout.getVisibility()==View.GONE){
                        cdpLayout.setVisibility(View.VISIBLE);
                        if (mysFragment != null && mysFragment.isAdded()) {
                            mysFragment.changeAppLayoutHeight(true);
                        }

                        if (sgFragment != null && sgFragment.isAdded()) {
                            sgFragment.changeAppLayoutHeight(true);
                        }
                    }

                }

                @Override
                public void onClose(@NonNull ICdpView view) {
                    if (cdpLayout.getVisibility()==View.VISIBLE){
                        cdpLayout.setVisibility(View.GONE);
                        if (mysFragment != null && mysFragment.isAdded()) {
                            mysFragment.changeAppLayoutHeight(false);
                        }

                        if (sgFragment != null && sgFragment.isAdded()) {
                            sgFragment.changeAppLayoutHeight(false);
                        }
                    }
                }
            });
        }
    }

    private void initUserState() {
        // A missing loginId leaves push token upload skipped, because registerPlushTokenListener
        // checks it is non-empty.
        loginId = StorageHelper.getString(App.getInstance(), "loginId");
        sessionId = StorageHelper.getString(App.getInstance(), "sessionId");
        nationality = com.iap.ac.android.gradient.b1.a_2.Q1.getNationality();
        // Both presenters are created here and no earlier; onResume and the token callback use
        // them and would throw if initUserState had not run.
        nameEnquiryPresenter = new l0<>(this);
        plushTokenPresenter = new u0<>(this);
    }

    private void registerPlushTokenListener() {
        PlushTokenHelp.getPlushTokenHelp().onNewToken(new PlushTokenHelp.PlushTokenListener() {
            @Override
            public void onPlushTokenListener(String plushToken) {
                // The token callback can arrive after the activity starts finishing, and then it
                // does nothing.
                if (isFinishing()) {
                    return;
                }
                if (loginId != null && loginId.length() > 0
                        && HomeListActivity.this != null && !HomeListActivity.this.isFinishing()
                        && !TextUtils.isEmpty(plushToken) && !c.getPushMigratesSwitch()) {//防止token为空
                    // Payload format is loginId, token and "1" joined by commas; for loginId "u1"
                    // and token "abc" it is "u1,abc,1". The upload is skipped when it equals the
                    // stored push_token value.
                    String _token = loginId + "," + plushToken + ",1";
                    String pushTokenText = StorageHelper.getString(HomeListActivity.this, "push_token", "");
                    if (!TextUtils.equals(pushTokenText, _token)) {
                        plushTokenPresenter.plushToken(HomeListActivity.this, ApiUrls.PLUSH_TOKEN, _token);
                    }

                }
            }

            @Override
            public void onPlushTokenFailListener() {
            }
        });
    }


    private void showLocationPrompt() {
        // The helper gets the "homepage_location_prompt_is_show" key and the fragment manager; its
        // confirm callback starts the permission request.
        LocationPromptHelper.INSTANCE.showLocationDialogPrompt("homepage_location_prompt_is_show",
                getSupportFragmentManager(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        requestLocationPermission();
                        return Unit.INSTANCE;
                    }
                });
    }

    private void requestLocationPermission() {
        // Request code 201 must match the check in onCallBack. Both the callback path and the
        // already-granted path run the same three location start-ups.
        boolean granted = Permission.checkPermission(
                this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                201,
                new Permission.PermissionCall() {
                    @Override
                    public void onCallBack(int requestCode) {
                        if (requestCode == 201) {
                            initLocationHelper();
                            initFusedLocation();
                            CTGeofenceAPI.getInstance(HomeListActivity.this).initBackgroundLocationUpdates();
                        }
                    }
                });
        if (granted) {
            initLocationHelper();
            initFusedLocation();
            CTGeofenceAPI.getInstance(this).initBackgroundLocationUpdates();
        }
    }

    private void initFusedLocation() {
        FusedLocationManager.INSTANCE.initFusedLocation();
    }

    private void initLocationHelper() {
        // Current and last-known fixes are both saved when non-null; status changes are ignored.
        LocationManager.getInstance(App.getInstance()).initLocation(new LocationHelper() {

            @Override
            public void updateLocation(Location location) {
                if (null != location) {
                    saveLocation(location);
                }
            }

            @Override
            public void updateLastLocation(Location location) {
                if (null != location) {
                    saveLocation(location);
                }
            }

            @Override
            public void updateStatus(String provider, int status, Bundle extras) {

            }
        });
    }

    // 保存经纬度信息
    private void saveLocation(Location location) {
        // Location.getTime is UTC milliseconds since the epoch, so locationTime is stored as that
        // number in string form.
        LogUtil.logger.i(" HomeListActivity --" + "定位情况longitude" + location.getLongitude() + "latitude" + location.getLatitude() + "locationTime" + location.getTime());
        StorageHelper.putString(App.getInstance(), "longitude", String.valueOf(location.getLongitude()));
        StorageHelper.putString(App.getInstance(), "latitude", String.valueOf(location.getLatitude()));
        StorageHelper.putString(App.getInstance(), "locationTime", String.valueOf(location.getTime()));
        // The values go to storage as strings, and the same Location object is also passed on to
        // com.iap.ac.android.gradient.c1.b.a.
        com.iap.ac.android.gradient.c1.b.a.setLocation(location);
    }

    /**
     * Null-safe and idempotent: it dismisses only a dialog that exists and is showing.
     */
    private void dismissIfShowing(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Same guard as dismissIfShowing, but for the ekycDialog field, so dismissCddDialog is safe
     * before any dialog has been built.
     */
    private void dismissEkycDialog() {
        if (ekycDialog != null && ekycDialog.isShowing()) {
            ekycDialog.dismiss();
        }
    }

    @Override
    public void eKYC(String cddCont) {
    }
}
