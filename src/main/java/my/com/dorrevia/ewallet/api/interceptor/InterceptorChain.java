/*
 * Holds one process-wide set of request and response interceptors, ordered by integer rank, and
 * runs them for each network event. Each interceptor receives the chain itself, so its callbacks
 * can dispatch later events on the same instance, as the risk listeners do for
 * EVENT_BEFORE_RESPONSE.
 */
package my.com.dorrevia.ewallet.api.interceptor;

import android.os.Looper;
import androidx.annotation.MainThread;
import androidx.collection.SparseArrayCompat;

import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * 链式拦截器
 *
 */
public class InterceptorChain {

    /**
     * Kept sorted by rank, so valueAt walks interceptors from the lowest rank up; adding with a
     * rank already present replaces the earlier interceptor.
     */
    private SparseArrayCompat<IInterceptorProtocol> interceptors = new SparseArrayCompat<>();

    /**
     * 单例模式优雅地实现懒加载 Java 语言是支持多线程的，且类的加载是基于类加载器来实现的，所以这种方式线程安全。
     * 其次，SingletonHolder 类没有被主动使用，只有通过显式调用 getInstance() 方法时，才会显式装载 SingletonHolder
     * 类，从而实例化 INSTANCE 。该方法既实现了懒加载，又确保了线程安全。
     */
    private static class SingletonHolder {
        private static InterceptorChain INSTANCE = new InterceptorChain();
    }

    /**
     * 构造方法无参私有化
     */
    private InterceptorChain() {

    }

    public static InterceptorChain getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns this so registrations can be chained; e.g. adding rank 20 and then rank 10 still
     * runs the rank-10 interceptor first.
     */
    public InterceptorChain addInterceptor(int rank, IInterceptorProtocol interceptor) {
        if (interceptors == null) {
            return this;
        }
        LogUtils.info("InterceptorChain  = " + rank);
        interceptors.put(rank, interceptor);
        return this;
    }

    /**
     * 分发请求
     */
    @MainThread
    public boolean dispatch(TNGNetWorkEvent interceptType, RequestInfo requestInfo) throws Exception {
        // Any interceptor may claim the event by returning true, which stops the loop and makes
        // dispatch return true; if none does, or the chain is empty, the result is false.
        // Exceptions thrown by an interceptor are not caught here and reach the caller.
        boolean flag = false;
        int size = interceptors.size();
        switch (interceptType) {
            case EVENT_BEFORE_REQUEST:
                for (int i = 0; i < size; i++) {
                    IInterceptorProtocol interceptor = interceptors.valueAt(i);
                    flag = interceptor.onBeforeRequest(requestInfo, this);
                    if (flag) return true;
                }
                break;
            case EVENT_BEFORE_RESPONSE:
                for (int i = 0; i < size; i++) {
                    IInterceptorProtocol interceptor = interceptors.valueAt(i);
                    flag = interceptor.onBeforeResponse(requestInfo, this);
                    if (flag) return true;
                }
                break;
            case EVENT_AFTER_REQUEST:
                for (int i = 0; i < size; i++) {
                    IInterceptorProtocol interceptor = interceptors.valueAt(i);
                    flag = interceptor.onAfterRequest(requestInfo, this);
                    if (flag) return true;
                }
                break;
            case EVENT_AFTER_RESPONSE:
                for (int i = 0; i < size; i++) {
                    IInterceptorProtocol interceptor = interceptors.valueAt(i);
                    flag = interceptor.onAfterResponse(requestInfo, this);
                    if (flag) return true;
                }
                break;
        }
        return flag;
    }

    /**
     * 是否是主线程
     */
    public boolean isMainThread() {
        // myLooper is null on threads without a looper, so such threads count as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
