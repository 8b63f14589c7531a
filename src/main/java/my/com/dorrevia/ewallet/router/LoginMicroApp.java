/*
 * Opens the login screen from a route unless the server reports maintenance. Before navigating, it
 * clears the in-memory cache and resets the block-after-login deep link flag that HomeMicroApp may
 * set. If a user is still logged in, it records a logout event. It also URL-decodes the suspend
 * message so the login screen gets plain text. The parameters map is modified in place and then
 * handed to the login navigator.
 */
package my.com.dorrevia.ewallet.router;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import my.com.dorrevia.common.TopActivityProvider;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.maintenance.MaintenanceUtil;
import my.com.dorrevia.common.maintenance.OldMaintenanceUtil;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.ewallet.library.utils.EncodeUtils;
import my.com.dorrevia.member.ILoginStorage;
import my.com.dorrevia.user.ILoginNavigator;
import my.com.dorrevia.user.config.UserCleverTapTracker;

/**
 * 登录模块路由
 *
 */
public class LoginMicroApp extends BaseMicroAppImp {

    @Override
    public void launch(@Nullable Activity fromActivity, @NonNull List<String> paths, @NonNull Map<String, String> parameters) {
        LogUtils.d("LoginMicroApp call");
        if (paths.size() < 2) {
            return;
        }
        boolean isUnderMaintenance;
        // A config switch picks which maintenance check is used. The other check yields a Boolean,
        // and Boolean.TRUE.equals treats a null result as not under maintenance.
        if (AMCSConfigCenterUtilsKt.isStartupMaintenanceImproveContingency()) {
            isUnderMaintenance = OldMaintenanceUtil.isServerUnderMaintenance();
        } else {
            isUnderMaintenance = Boolean.TRUE.equals(MaintenanceUtil.isServerUnderMaintenance());
        }
        if (isUnderMaintenance) {
            // During maintenance the route is dropped silently, and none of the state reset below
            // happens.
            return;
        }

        TngdMemoryCache.INSTANCE.clear();
        // 清除登陆之后的 deeplink 标志位
        RouterParams.INSTANCE.setBlockDeepLinkAfterLogin(false);
        //如果跳转登录时用户是登录状态，上报userLogout
        ILoginStorage loginInfo = Hummingbird.INSTANCE.provide(ILoginStorage.class);
        if (loginInfo.isLogin()) {
            UserCleverTapTracker.INSTANCE.userLogout();
        }
        String message = parameters.get("INTENT_LOGIN_SHOW_SUSPEND_MSG");
        if (!TextUtils.isEmpty(message)) {
            // This writes back into the caller's map, so the map passed in must be mutable or put
            // will throw.
            parameters.put("INTENT_LOGIN_SHOW_SUSPEND_MSG", EncodeUtils.Companion.urlDecode(message));
        }
        ILoginNavigator navigator = Hummingbird.INSTANCE.provide(ILoginNavigator.class);

        // A finishing or destroyed activity cannot host a new screen, so the current top activity
        // is used instead.
        if (fromActivity == null || fromActivity.isFinishing() || fromActivity.isDestroyed()) {
            fromActivity = TopActivityProvider.getInstance().getTopActivity();
        }
        navigator.navigateToLogin(fromActivity, parameters);
    }
}
