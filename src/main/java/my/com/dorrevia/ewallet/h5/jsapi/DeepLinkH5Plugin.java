/*
 * Lets a web page ask the app to open a deep link through the startDeepLink bridge action.
 * handleEvent claims that action, and openDeepLink reads the scheme parameter and hands it, with
 * the page's activity, to URIDispatcher. The boolean that comes back is only logged.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;
import com.sellania.android.product.microapp.URIDispatcher;

import my.com.dorrevia.ewallet.utils.LogUtils;

public class DeepLinkH5Plugin extends H5SimplePlugin {

    private static final String startDeepLinkAction = "startDeepLink";
    private static final String logTag = "DeepLinkH5Plugin";

    @Override
    public void onPrepare(H5EventFilter filter) {
        filter.addAction(startDeepLinkAction);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin   " + action);
        // The action is claimed with true even when openDeepLink returns early, and no bridge
        // result is ever sent back to the page.
        if (startDeepLinkAction.equals(action)) {
            H5Log.d(logTag, "handle " + logTag + " action");
            openDeepLink(event);
            return true;
        }
        return false;
    }

    /**
     * A null event, activity or params, or an empty scheme, ends the call silently.
     */
    private void openDeepLink(H5Event event) {
        if (event == null) {
            return;
        }
        final Activity activity = event.getActivity();
        if (activity == null) {
            return;
        }
        JSONObject jsonObject = event.getParam();
        if (jsonObject == null) {
            return;
        }
        String deeplink = jsonObject.getString("scheme");
        if (!TextUtils.isEmpty(deeplink)) {
            boolean result = URIDispatcher.a().a(activity, deeplink);
            // if handle deeplink, result would be true
            LoggerWrapper.d(logTag, "Deeplink " + deeplink + " handled = " + result);
        }
    }
}
