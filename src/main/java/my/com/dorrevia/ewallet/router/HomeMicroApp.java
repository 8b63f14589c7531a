/*
 * Routes deep links into the home screen. Checks run in a fixed order and the first match returns.
 * A third path segment of allservices opens a mini app. Next, an action parameter picks one of
 * several home intents, and a regionCode opens a region-specific home. Anything else saves or
 * blocks a pending deep link, then opens home with the reload-guide intent, so an action parameter
 * always wins over regionCode and deeplink.
 */
package my.com.dorrevia.ewallet.router;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter;
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils;
import my.com.dorrevia.common.util.StringUtilsKt;
import my.com.dorrevia.home.ekyc.KycHomepagePopUpManager;
import my.com.dorrevia.home.ui.HomeListActivityKt;

/**
 * 首页路由
 */
public class HomeMicroApp extends BaseMicroAppImp {

    private static final String ROUTE_ALL_SERVICE = "allservices";// 我的服务页面

    @Override
    public void launch(@Nullable Activity fromActivity, @NonNull List<String> paths, @NonNull Map<String, String> parameters) {
        // Routes with fewer than two path segments are ignored.
        if (paths.size() < 2) {
            return;
        }
        Context context;
        if (fromActivity != null) {
            context = fromActivity;
        } else {
            // With no caller activity, the application context is used, so the home launchers
            // below may receive a non-activity context.
            context = ClientHelper.INSTANCE.getClient().getContext();
        }
        if (paths.size() >= 3 && TextUtils.equals(ROUTE_ALL_SERVICE, paths.get(2))) {
            String miniAppId = "2171010082627392";
            // This passes fromActivity, not the resolved context, so this call can receive null
            // when no activity was supplied.
            PelnevanUtils.INSTANCE.openMiniApp(fromActivity, miniAppId);
            return;
        }

        // This only applies when device biometrics are enabled; otherwise this action falls
        // through the checks below and ends at the reload-guide launch.
        if (DeviceBioAmcsCenter.INSTANCE.isDeviceBioEnabled() && parameters.containsKey("action")
                && "fromDeviceBioAppLaunch".equals(parameters.get("action"))) {
            HomeListActivityKt.startHomeActivity(context, "INTENT_SPLASH");
            return;
        }

        // reload balance bottom sheet
        if (parameters.containsKey("action") && parameters.get("action").equals("popreloadsheet")) {
            HomeListActivityKt.startHomeActivity(context, "INTENT_SELECT_BALANCE_DIALOG");
            return;
        }

        // hide select balance bottom sheet
        if (parameters.containsKey("action") && "hideSelectBalance".equals(parameters.get("action"))) {
            HomeListActivityKt.startHomeActivity(context, "INTENT_HIDE_SELECT_BALANCE_DIALOG");
            return;
        }

        // A regionCode that yields a non-empty string opens the region home instead of the normal
        // one.
        String regionCode = StringUtilsKt.toValidString(parameters.get("regionCode"));
        if (!regionCode.isEmpty()) {
            HomeListActivityKt.startCbHomeActivity(context, regionCode);
            return;
        }
        String deeplinkUrl = parameters.get("deeplink");
        // The deeplink is not opened here. It is stored in RouterParams for later, except an eKYC
        // path, which instead sets the flag that blocks deep links after login.
        if (!TextUtils.isEmpty(deeplinkUrl)) {
            if (KycHomepagePopUpManager.INSTANCE.isEkycPath(deeplinkUrl)) {
                RouterParams.INSTANCE.setBlockDeepLinkAfterLogin(true);
            } else {
                RouterParams.INSTANCE.setSchemeUrl(deeplinkUrl);
            }
        }
        // This is the default for every route not handled above, including one that only recorded
        // a deeplink.
        HomeListActivityKt.startHomeActivity(context, "INTENT_RELOAD_GUIDE");
    }
}
