/*
 * Routing filter hook that sends each call through the shared RouterInterceptorManager chain and
 * returns the chain's answer unchanged. When nothing intercepts and the navigation is marked as
 * coming from a notification, it also logs and records a page-open tracking event built from the
 * URL.
 */
package my.com.dorrevia.ewallet.intercept;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.sellania.android.product.microapp.api.IFilterInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.utils.LogUtils;

/******************************************************************
 - Function : 自定义跳转拦截器
 ******************************************************************/

public class ImplFilterInterceptor implements IFilterInterceptor {


    private HashMap<String, Integer> counts = new HashMap<>();

    @Override
    public boolean a(@Nullable Activity activity, @NonNull List<String> paths,
                     @NonNull Map<String, String> parmaps, @NonNull String url) {

        boolean isIntercept = false;

        // The activity doubles as the manager's context, which only takes effect on the call that
        // first creates the singleton.
        isIntercept = RouterInterceptorManager.getInstance(activity).execute(activity, paths, parmaps, url);

        String source = parmaps.get("source");
        // Tracking fires only for navigations that went through, and only when the source
        // parameter is exactly "notification"; an absent parameter yields null and does not match.
        if (!isIntercept && TextUtils.equals(source, "notification")) {
            // 通知打开页面埋点
            LogUtils.info(" notification \u901a\u77e5\u57cb\u70b9 KEY_NOTIFICATION_PAGE_OPEN  " + url);
            EventTracking.trackEvent(activity, "KEY_NOTIFICATION_PAGE_OPEN", EventTracking.urlToProperties(url));
        }
        return isIntercept;
    }
}
