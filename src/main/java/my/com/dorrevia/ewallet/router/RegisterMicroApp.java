/*
 * Opens registration for routes with at least two path segments. Any query parameters are passed
 * whole to the registration navigator, which picks the screen. With no parameters, registration
 * starts with its task cleared, but only for a user who is not logged in.
 */
package my.com.dorrevia.ewallet.router;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.util.JsonUtilsKt;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.member.ILoginStorage;
import my.com.dorrevia.user.IRegistrationMobileNavigator;

/**
 * 注册页面
 */
public class RegisterMicroApp extends BaseMicroAppImp {

    /**
     * This link has no query, so following it takes the empty-parameters branch.
     */
    public final static String REGISTRATION_URL = "tngdwallet://client/dl/register";

    @Override
    public void launch(@Nullable Activity fromActivity, @NonNull List<String> paths, @NonNull Map<String, String> parameters) {
        // The whole parameter map is serialized into the debug log before the path check.
        LogUtils.d("RegisterMicroApp Call" + JsonUtilsKt.toJson(parameters));
        Context context = fromActivity != null ? fromActivity : ClientHelper.INSTANCE.getClient().getContext();
        if (paths.size() >= 2) {
            IRegistrationMobileNavigator navigator = Hummingbird.INSTANCE.provide(IRegistrationMobileNavigator.class);
            if (!parameters.isEmpty()) {
                navigator.navigateByMap(context, parameters);
            } else {
                if (!Hummingbird.INSTANCE.provide(ILoginStorage.class).isLogin()) {
                    navigator.navigateToRegisterWithClearTask(context);
                }
            }
        }
    }

}
