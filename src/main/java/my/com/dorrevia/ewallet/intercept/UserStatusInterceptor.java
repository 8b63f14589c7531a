/*
 * Login gate for navigation: when the stored session id is missing or auto-login is off, it blocks
 * the route and keeps its URL in pendingUrl, then replays that URL when a successful HandlerEvent
 * arrives. init must run first, since it stores the context that intercept reads and subscribes
 * this object to EventBus.
 */
package my.com.dorrevia.ewallet.intercept;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.sellania.android.product.microapp.URIDispatcher;

import java.util.List;
import java.util.Map;

import my.com.dorrevia.ewallet.event.HandlerEvent;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/******************************************************************
 - Function : 用户状态拦截器（登录拦截）
 ******************************************************************/
public class UserStatusInterceptor implements IInterceptor {

    private Context context;

    /**
     * 保存被拦截的跳转地址，用于重新调用
     */
    private String pendingUrl;

    private InterceptCallback callback;


    @Override
    public void init(Context context) {
        this.context = context;
        // The isRegistered check keeps repeated init calls from registering the same subscriber
        // twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean intercept(@Nullable Activity activity, @NonNull List<String> paths, @NonNull Map<String, String> parmaps, @NonNull String url) {
        String ignore = parmaps.get("login_ignore");
        // Any non-empty value other than "false", such as "true", skips the login check; an absent
        // value or "false" keeps it.
        if (!(TextUtils.isEmpty(ignore) || TextUtils.equals("false", ignore))) {
            //登录状态忽略，直接放行
            return false;
        }

        String sessionId = TngSecurityStorage.getString(context, "sessionId");
        // A missing auto-login flag counts as false, so the route is blocked even when a session
        // id exists.
        boolean autoLogin = TngSecurityStorage.getBooleanOrDefault(context, "isAutoLogin", false);
        LogUtils.info("UserStatusInterceptor  sessionId empty = " + TextUtils.isEmpty(sessionId) + " isAutoLogin = " + autoLogin);
        if (TextUtils.isEmpty(sessionId) || !autoLogin) {
            //全局拦截登录
            this.pendingUrl = url;
            return true;
        }

        return false;
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBusReceive(HandlerEvent event) {
        // Sticky delivery also hands over an event posted before registration. The pending URL is
        // cleared after one event either way, and it is replayed only on success with a present,
        // unfinished activity.
        if (null != event && !TextUtils.isEmpty(this.pendingUrl)) {
            if (event.getSuccess()) {
                if (null != event.getActivity() && !event.getActivity().isFinishing()) {
                    URIDispatcher.getInstance().dispatch(event.getActivity(), this.pendingUrl);
                }
                this.pendingUrl = null;
            } else {
                this.pendingUrl = null;
            }
        }
    }

}
