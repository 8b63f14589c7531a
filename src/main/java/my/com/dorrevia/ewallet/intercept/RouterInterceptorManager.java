/*
 * Process-wide registry of navigation interceptors that are consulted in registration order.
 * addInterceptor initialises each interceptor with the stored context before adding it. execute
 * then asks each one in turn and stops at the first that claims the navigation.
 */
package my.com.dorrevia.ewallet.intercept;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import my.com.dorrevia.ewallet.utils.LogUtils;

/******************************************************************
 - Function : 拦截器管理
 ******************************************************************/

public class RouterInterceptorManager {

    private static RouterInterceptorManager instance;

    private Context context;



    private RouterInterceptorManager(Context context) {
        this.context = context;
    }



    /**
     * Lazily creates the single instance under the class lock; only the context from the first
     * call is kept, and context arguments on later calls are ignored.
     */
    public static synchronized RouterInterceptorManager getInstance(Context context) {
        if (instance == null) {
            instance = new RouterInterceptorManager(context);
        }
        return instance;
    }

    /**
     * 拦截器集合
     */
    public List<IInterceptor> interceptors = new ArrayList<>();

    /**
     * 添加拦截
     */
    public RouterInterceptorManager addInterceptor(IInterceptor interceptor) {
        if (interceptor == null) throw new IllegalArgumentException("interceptor == null");
        // Initialisation happens before the interceptor becomes visible to execute; the same
        // object added twice is initialised twice and consulted twice.
        interceptor.init(context);
        interceptors.add(interceptor);
        LogUtils.info("RouterInterceptorManager  mInterceptors size = " + interceptors.size());
        // Returns the singleton so registrations can be chained.
        return instance;
    }

    /**
     * 路由跳转时执行拦截动作
     */
    public boolean execute(@Nullable Activity activity, @NonNull List<String> paths, @NonNull Map<String, String> parmaps, @NonNull String url) {

        LogUtils.info("RouterInterceptorManager  execute " + url);

        // An empty or null url short-circuits to false without consulting any interceptor.
        if (!TextUtils.isEmpty(url)) {
            boolean interceptorFlag = false;
            IInterceptor interceptor;
            for (int i = 0; i < interceptors.size(); i++) {
                interceptor = interceptors.get(i);
                if (interceptor == null)
                    continue;

                interceptorFlag = interceptor.intercept(activity, paths, parmaps, url);

                // First true wins: later interceptors are not asked, so registration order sets
                // priority.
                if (interceptorFlag) {
                    return interceptorFlag;
                }
            }

        }

        return false;
    }
}
