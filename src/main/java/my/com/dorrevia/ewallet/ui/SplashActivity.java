/*
 * Splash entry screen that decides where a launch goes. onCreate installs the system splash,
 * caches any NFC tap link and starts service setup on a pool thread. It then runs initViews at
 * once or, with the branch-integration switch on, from onStart. initViews sorts hot from cold
 * starts and may hand off to push handling; initView then either finishes at once or records
 * launch data and checks OS decommission. A decom screen started for a result resumes navigation
 * in onDecomResult, and SplashRouterManager gets the launch intent in onDestroy and new intents in
 * onNewIntent.
 */
package my.com.dorrevia.ewallet.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.splashscreen.SplashScreen;

import my.com.dorrevia.common.TopActivityProvider;
import my.com.dorrevia.common.aliservice.ApSecuritySdkWrapper;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter;
import my.com.dorrevia.common.aliservice.eventtrack.BranchSdkWrapper;
import my.com.dorrevia.common.aliservice.eventtrack.FireBaseLogEventProvider;
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider;
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioAppLaunchEntry;
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface;
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory;
import my.com.dorrevia.common.internal.rpccore.RpcApiException;
import my.com.dorrevia.common.multilingual.LanguagePresenter;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.multilingual.listener.QueryLanguageListener;
import my.com.dorrevia.common.push.PushManagerProxy;
import my.com.dorrevia.common.push.PushTracker;
import my.com.dorrevia.common.push.TngdPushNotificationManager;
import my.com.dorrevia.common.util.AndroidUtilsKt;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.common.view.BaseActivity;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.growthmap.AppLaunchTimeMonitor;
import my.com.dorrevia.ewallet.library.utils.ThreadPoolProvider;
import my.com.dorrevia.ewallet.router.RouterParams;
import my.com.dorrevia.funding.reload.IReloadNavigator;
import my.com.dorrevia.home.ui.HomeListActivityKt;
import my.com.dorrevia.home.utils.SplashRouterManager;
import my.com.dorrevia.nfc.NfcModel;
import my.com.dorrevia.payment.api.IBlueTapNavigator;
import my.com.dorrevia.update.os_decom.AndroidOsDecomActivity;
import my.com.dorrevia.update.os_decom.AndroidOsDecomManager;
import my.com.dorrevia.update.os_decom.AndroidOsDecomUtil;
import my.com.dorrevia.user.ILoginNavigator;
import my.com.dorrevia.user.model.FirstLaunchUserInfoStorage;
import my.com.dorrevia.user.router.UserRouter;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {

    /**
     * Set in initView before checkOsDecom and read by handleNavigation, also after the decom
     * screen returns.
     */
    private boolean isAutoLogin;
    public static final int defaultValue = 0;
    private final String latitudeKey = "device_gps_lat";
    private final String longitudeKey = "device_gps_long";
    private final FirstLaunchUserInfoStorage userInfoStorage = new FirstLaunchUserInfoStorage();
    //是否是热启动
    private boolean isHotStart;
    //跳转blue-tap 连接
    private String nfcLink = "";
    /**
     * Taken from the launch intent's extra_splash_source; a matching source in handleNavigation
     * sends the user to reload instead of home.
     */
    private String splashSource;
    private SplashRouterManager routerManager;
    private Intent launchIntent;
    private final AndroidOsDecomManager decomManager = AndroidOsDecomManager.Companion.getInstance();
    private boolean decomLaunched = false;
    private Intent routedIntent;

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; results go to onDecomResult.
     */
    final ActivityResultLauncher<Intent> osDecomActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onDecomResult);

    private void checkOsDecom() {
        // Once a decom screen has launched, later calls neither launch another nor navigate;
        // onDecomResult drives navigation from there.
        if (decomLaunched) {
            return;
        }

        // Decom is shown only on pre-decom devices that have not completed it; all others navigate
        // directly.
        if (isPreOsDecom() && !AndroidOsDecomManager.Companion.getInstance().isDecomCompleted()) {
            decomLaunched = true;
            launchOsDecomActivity(false);
        } else {
            handleNavigation();
        }
    }

    private boolean shouldShowDeviceBio() {
        return DeviceBioAmcsCenter.INSTANCE.isDeviceBioEnabled() &&
                DeviceBioManager.INSTANCE.displayDeviceBioForAppLaunchIfNeeded(DeviceBioAppLaunchEntry.FIRST_TIME_APP_LAUNCH, this);
    }

    private void navigateToBlueTapIfNeeded() {
        NfcModel.Companion.saveNfcCache(nfcLink);
        // The cache is written even when the link is empty. Navigation needs all five conditions:
        // a link, auto-login without device bio, the blue-tap switch on, its contingency off, and
        // deep links not blocked after login. The link passed on is read back from the cache.
        if (!nfcLink.isEmpty() && isAutoLoginWithoutBio() && AMCSConfigCenterUtilsKt.getBlueTapSwitch()
                && !AMCSConfigCenterUtilsKt.getBlueTapContingency() && !RouterParams.INSTANCE.getBlockDeepLinkAfterLogin()) {
            String nfcLinkCache = NfcModel.Companion.getNfcCache();
            LogUtils.Companion.i("attribute checkGotoBlueTap nfcLinkCache = " + nfcLinkCache);
            Hummingbird.INSTANCE.provide(IBlueTapNavigator.class).navigateToConsolidateBlueTap(this, nfcLinkCache);
        } else {
            LogUtils.Companion.i("attribute checkGotoBlueTap nfcLink is empty");
        }
    }

    /**
     * Returns true when it has taken over the flow, and the caller must then stop. Example: a push
     * on a hot start is handled, blue-tap is checked and the splash finishes (true); on a cold
     * start the push is handled and false lets normal startup continue.
     */
    private boolean handleNotificationPush() {
        Bundle bundle = launchIntent.getExtras();
        if (TngdPushNotificationManager.INSTANCE.isNotificationPush(bundle)) {
            LogUtils.Companion.i("attribute isNeedOpenSplash  true");
            // The push waits while decom is pending; after a successful decom, onDecomResult calls
            // this method again.
            if (isPreOsDecom() && !AndroidOsDecomManager.Companion.getInstance().isDecomCompleted()) {
                checkOsDecom();
                return true;
            }
            TngdPushNotificationManager.INSTANCE.handlerNotificationData(this, bundle, isHotStart);
            if (isHotStart) {
                navigateToBlueTapIfNeeded();
                finish();
                return true;
            }
        }
        return false;
    }

    private void putLocationFromSecureStore(Bundle bundle) {
        SecurityStoreProvider debugProvider = new SecurityStoreProvider();
        bundle.putString(latitudeKey, debugProvider.getString("latitude"));
        bundle.putString(longitudeKey, debugProvider.getString("longitude"));
    }

    private void putLocationFromPrefs(Bundle bundle) {
        ISharedPreferencesInterface sharedPreferencesInterface = SharedPreferencesFactory.INSTANCE.
                getSharedPreferencesDelegate(this, "BACKGROUND_LOCATION_SP");
        bundle.putString(latitudeKey,sharedPreferencesInterface.getString("latitude", ""));
        bundle.putString(longitudeKey,sharedPreferencesInterface.getString("longitude", ""));
    }

    private boolean isPreOsDecom() {
        return AndroidOsDecomUtil.INSTANCE.isPreDecom();
    }

    /**
     * Both must hold: an auto-login user, and no device-bio prompt for first app launch.
     */
    private boolean isAutoLoginWithoutBio() {
        boolean isAutoLogin = userInfoStorage.checkIsAutoLogin();
        boolean showDeviceBio = shouldShowDeviceBio();
        return isAutoLogin && !showDeviceBio;
    }

    /**
     * 主要是进行对服务的初始化
     */
    private void initServices() {
        ApSecuritySdkWrapper.INSTANCE.reportDeviceApi(getApplication());
        AMCSConfigCenter.INSTANCE.initConfig();
        PushManagerProxy.INSTANCE.tryReportToken();//上报推送token

        Intent intent = this.getIntent();
        if (intent != null) {
            // 解析消息
            PushTracker pushTracker = new PushTracker();
            pushTracker.onSplashActivityPushClicked(intent.getExtras());
        }

    }

    /**
     * On RESULT_OK the waiting push is checked first. Any other result relaunches decom without
     * animation for as long as it is still pending; once it is done or not needed, navigation
     * proceeds.
     */
    private void onDecomResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (handleNotificationPush()) {
                return;
            }
            handleNavigation();
        } else {
            if (isPreOsDecom() && !AndroidOsDecomManager.Companion.getInstance().isDecomCompleted()) {
                launchOsDecomActivity(true);
            } else {
                handleNavigation();
            }
        }
    }

    /**
     * Service setup runs off the main thread, so onCreate does not wait for it.
     */
    private void initServicesAsync() {
        ThreadPoolProvider.getInstance().execute(this::initServices);
    }

    private void navigateToHomeOrLogin(boolean isAutoLogin) {
        LogUtils.d("attribute = 正常启动");
        if (isAutoLogin) {
            // When device bio is to be shown, the NFC link is cached and the splash finishes
            // without starting home or login.
            if (shouldShowDeviceBio()) {//处理指纹识别跳转
                NfcModel.Companion.saveNfcCache(nfcLink);
                finish();
                return;
            }
            // A non-empty region URL from the launch intent opens the consolidated-bill home
            // instead of the regular home.
            String cbHomeUrl = routerManager.getCbhColdStartRegion(launchIntent);
            if (!cbHomeUrl.isEmpty()) {//consolidate bill home
                HomeListActivityKt.startCbHomeActivity(this, cbHomeUrl);
            }else {
                LogUtils.Companion.i("attribute HomeListActivity ---------------------------- ");
                HomeListActivityKt.startHomeActivity(this, "INTENT_SPLASH");
            }

        } else {
            // Logged-out launches drop any cached NFC link, then show the guide on first launch or
            // login otherwise; the first-launch flag is cleared either way.
            NfcModel.Companion.clean();
            if (userInfoStorage.isFirstLaunch(true)) {
                UserRouter.INSTANCE.navigateToGuide(this);
            } else {
                Hummingbird.INSTANCE.provide(ILoginNavigator.class).navigateToLogin(this, true);
            }
            userInfoStorage.saveFirstLaunch(false);
        }
        finish();
    }

    private void launchOsDecomActivity(boolean isSilence) {
        Intent intent = new Intent(this, AndroidOsDecomActivity.class);
        if (isSilence) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // A silent relaunch suppresses both the intent animation and the pending transition.
            overridePendingTransition(0, 0);
        }
        osDecomActivityLauncher.launch(intent);
    }

    private void cacheNfcIntent() {
        if (getIntent() == null){
            return;
        }
        String sessionLink = getIntent().getAction();
        // Only actions containing the NFC action prefix count as a blue-tap launch; the processed
        // link is kept in nfcLink and cached.
        boolean hasBlueTap = !TextUtils.isEmpty(sessionLink) && sessionLink.contains("android.nfc.action");
        if (hasBlueTap) {
            nfcLink = NfcModel.Companion.processNfcIntent(getIntent());
            NfcModel.Companion.saveNfcCache(nfcLink);
            LogUtils.Companion.i("attribute processBlueTap: " + nfcLink);
        }
    }

    /**
     * True when decom does not apply or is completed; it gates intent routing in onDestroy and
     * onNewIntent.
     */
    private boolean isDecomFinished() {
        return !isPreOsDecom() || AndroidOsDecomManager.Companion.getInstance().isDecomCompleted();
    }

    private void handleNavigation() {
        // A matching splash source, ignoring case, goes to reload for auto-login users and
        // otherwise to login carrying the same deep link; either way the splash finishes.
        if ("Google".equalsIgnoreCase(splashSource)) {
            if (isAutoLogin) {
                Hummingbird.INSTANCE.provide(IReloadNavigator.class).navigateToReloadTopup(this, "tngdwallet://client/dl/reload?extra_intent_flag=5");
            } else {
                Hummingbird.INSTANCE.provide(ILoginNavigator.class).navigateToLoginWithUrl(this, "tngdwallet://client/dl/reload?extra_intent_flag=5", 5);
            }
            finish();
        } else {
            navigateToHomeOrLogin(isAutoLogin);
        }

    }

    private void initView() {
        // Stops if the activity is already finishing, so no navigation starts from a closing
        // splash.
        if (isFinishing()) {
            return;
        }
        // For these launches the splash just finishes, and onDestroy routes the launch intent once
        // decom is finished.
        if (isHotStart || routerManager.isRegisterRouter(launchIntent)) { //如果是HOT start直接完成
            navigateToBlueTapIfNeeded();
            finish();
        } else {
            /**
             * 启动结束时，标记启动结束
             */
            AppLaunchTimeMonitor.INSTANCE.setLaunchStartUp(true);
            String userId = userInfoStorage.getAccountId();
            FireBaseLogEventProvider.INSTANCE.setUserId(userId);
            saveGeoLocation(userId);
            loadMultiLangBackground();
            // Set before checkOsDecom because that call may navigate at once through
            // handleNavigation.
            isAutoLogin = userInfoStorage.checkIsAutoLogin();

            checkOsDecom();
        }
    }

    /**
     * 初始化
     */
    private void initViews() {

        LogUtils.Companion.i("attribute initViews ");
        routerManager = new SplashRouterManager();
        launchIntent = getIntent();
        // The is_hot_start extra wins; without it, more than one tracked activity counts as a hot
        // start.
        isHotStart = launchIntent.getBooleanExtra("is_hot_start", TopActivityProvider.getInstance().getActivityCount() > 1);
        LogUtils.Companion.i("attribute isHotStart " + isHotStart);

        boolean isDecomFinished = isPreOsDecom() && decomManager.isDecomCompleted();
        // True for any hot start or on devices not before decom; cold starts on pre-decom devices
        // skip push handling here, and if decom is then shown, onDecomResult checks the push on
        // success.
        boolean needHandleNotification = isDecomFinished && isHotStart || isHotStart || !isPreOsDecom();

        if (needHandleNotification && handleNotificationPush()) {
            return;
        }
        // Read only after push handling, so a launch taken over by a push never sets it.
        splashSource = launchIntent.getStringExtra("extra_splash_source");
        initView();
    }


    /**
     * 多语言等语言信息
     */
    public void loadMultiLangBackground() {
        // Fire-and-forget: both outcomes are only logged and startup never waits for the result.
        LanguagePresenter.INSTANCE.queryLanguage(TNGLanguageStoreManager.Companion.getCurrentLanguage(), TNGLanguageStoreManager.Companion.getCurrentLanguageVersion(), new QueryLanguageListener() {
            @Override
            public void queryLanguageFail(RpcApiException rpcApiException) {
                LogUtils.Companion.i("queryLanguageFail");
            }

            @Override
            public void queryLanguageSuccess() {
                LogUtils.Companion.i("queryLanguageSuccess");
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The compat splash is installed only on API 23 and later, before super.onCreate as the
        // library requires.
        SplashScreen splashScreen = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? SplashScreen.installSplashScreen(this) : null;

        super.onCreate(savedInstanceState);
        cacheNfcIntent();

        if (splashScreen != null) {
            // The condition never turns false, so the system splash stays over this screen until
            // it finishes.
            splashScreen.setKeepOnScreenCondition(() -> true);
        }

        setContentView(R.layout.activity_splash);

        LogUtils.Companion.i("attribute onCreate ");
        //开启异步线程初始化服务
        initServicesAsync();
        // With the switch on, initViews runs from onStart instead, after the branch SDK receives
        // the intent.
        if (!AMCSConfigCenterUtilsKt.branchIntegrationEnable()) {//不打开Branch
            initViews();
        }

    }

    @Override
    protected void onDestroy() {
        LogUtils.Companion.i("SplashActivity  ----- ondDestroy ");
        // Routes the current intent unless it is the very instance onNewIntent already routed;
        // routerManager is null if initViews never ran.
        if (isDecomFinished() && routerManager != null && getIntent() != routedIntent) {
            routerManager.handleIntent(this, getIntent(), isHotStart);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent() to the newest intent; one routed here is not routed again in onDestroy.
        setIntent(intent);
        LogUtils.d("Splash onNewIntent");
        if (isDecomFinished() && routerManager != null) {
            routerManager.handleIntent(this, intent, isHotStart);
            routedIntent = intent;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.Companion.d("SplashOnStart");
        // Runs on each onStart, so with the switch on initViews may run more than once.
        if (AMCSConfigCenterUtilsKt.branchIntegrationEnable()) {//打开Branch
            BranchSdkWrapper.INSTANCE.onStart(this, getIntent());
            initViews();
        }
    }

    /**
     * Builds an app_open analytics event with device, network and user id and the current time in
     * milliseconds, then sends it through Firebase.
     */
    public void saveGeoLocation(String userId) {
        Context context = this.getApplicationContext();
        Bundle event = new Bundle();
        event.putString("device_id", AMCSConfigCenterUtilsKt.getUtdidForSDK());
        event.putString("device_network_type", AndroidUtilsKt.getNetworkType(context));
        event.putString("device_network_carrier", AndroidUtilsKt.getOperatorName(context));
        event.putString("event_timestamp", String.valueOf(System.currentTimeMillis()));
        event.putString("event_name", "app_open");
        event.putString("device_network_ip", AndroidUtilsKt.getIPAddress(context));
        event.putString("user_id", userId);

        // The contingency switch picks where the last location is read from: the secure store, or
        // the background-location preferences with "" as the default.
        if (AMCSConfigCenterUtilsKt.isLocationSwitchSpContingency()) {
            putLocationFromSecureStore(event);
        } else {
            putLocationFromPrefs(event);
        }

        FireBaseLogEventProvider.INSTANCE.event("app_open", event);
    }

}
