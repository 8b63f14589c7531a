/*
 * Runs the RPC on the calling thread and may show UI before returning. While the registered view
 * matches the class captured at construction and the processor claims the outcome, it posts the
 * processor's handling to the scheduler and blocks on a lock until the listener reports an event.
 * On RETRY, it sleeps and repeats the request. Any other outcome ends the loop: a non-retry event,
 * a view that declines the state, or a changed view. The latest result is then returned or its
 * exception thrown. The calling thread blocks until the posted work reports back, so it cannot be
 * the thread that runs that work.
 */
package my.com.dorrevia.common.view.network.interceptor

import android.os.SystemClock
import my.com.dorrevia.common.internal.RpcExceptionHandler
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcInterceptor
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpcexpress.AndroidScheduler
import my.com.dorrevia.common.internal.rpcexpress.Scheduler
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.common.view.network.INetworkHandleRegistry
import my.com.dorrevia.common.view.network.INetworkHandleView
import my.com.dorrevia.common.view.network.NetworkHandleRegistryImpl

/**
 * rpc请求全局网络处理拦截器(interceptor)
 * 处理当前界面与目标界面匹配的请求 提供拦截并兜底的全局网络显示
 */
internal class GeneralNetworkHandleInterceptor<T : RpcRequest, R : RpcResult, E : RpcTask>(
    private val scheduler: Scheduler = AndroidScheduler(),
    private val networkHandleRegistry: INetworkHandleRegistry = NetworkHandleRegistryImpl,
    private val processor: INetworkHandleProcessor<R> = CombinedProcessor(),
    private val retryDelayMillis: Long = 500L,
    private val postDelayMills: Long = 20L
) : RpcInterceptor<T, R, E> {

    /**
     * Captured once. It is cleared after the first intercept, so later calls on this instance
     * never match a view and return the plain outcome.
     */
    private var handleViewClass: Class<out INetworkHandleView>? =
        networkHandleRegistry.provide()?.javaClass // 这个必须要有 后续依赖

    private val lock = Object()

    /**
     * Set by notifyResult and cleared by waitForResult, so each wait consumes exactly one notify.
     */
    private var resultReady = false // guarded by lock

    /**
     * Never throws for Exception subclasses. On success it returns (result, null); on failure it
     * returns (null, exception), wrapping non-RPC exceptions through buildRpcApiException.
     */
    private fun doRequest(
        chain: RpcInterceptor.Chain<T, R, E>,
        delay: Long = 0
    ): Pair<R?, RpcApiException?> {
        var result: R? = null
        var e: RpcApiException?
        try {
            if (delay > 0) {
                SystemClock.sleep(delay)
            }
            result = chain.proceed(chain.wrapper)
            e = null // 请求成功
        } catch (ex: RpcApiException) {
            // 请求失败 后续处理失败情况
            e = ex
        } catch (ex: Exception) {
            e = RpcExceptionHandler.buildRpcApiException(ex)
        }
        return result to e
    }


    /**
     * 判断是否为匹配的界面类
     */
    private fun isTargetView(view: INetworkHandleView?): Boolean {
        // Requires an exact class match, so a subclass instance or a null view gives false, as
        // does a null captured class.
        val viewClass = handleViewClass
        return viewClass != null && viewClass == view?.javaClass
    }

    /**
     * wait and notify share one lock with a condition flag, so a notify that comes before wait is
     * still seen.
     */
    private fun waitForResult() {
        synchronized(lock) {
            // The loop covers spurious wakeups, and a notify that ran before this point is seen
            // through the flag, so wait is skipped.
            while (!resultReady) {
                lock.wait()
            }
            resultReady = false
        }
    }

    private fun notifyResult() {
        synchronized(lock) {
            resultReady = true
            lock.notify()
        }
    }


    override fun intercept(chain: RpcInterceptor.Chain<T, R, E>): R {
        try {
            var (result: R?, exception: RpcApiException?) = doRequest(chain)
            // Both checks are repeated each round, so a retry that succeeds, or that no processor
            // claims, ends the loop. needHandle also selects the processor whose state is read
            // below.
            while (isTargetView(networkHandleRegistry.provide()) && processor.needHandle(result, exception)
            ) {
                // 需要处理的错误，判断当前界面是否需要处理该状态 如果需要则显示通用错误界面
                val view = networkHandleRegistry.provide()
                // The view may decline the state for this particular request; the outcome is then
                // returned unchanged.
                if (view != null && view.needHandleRequestState(
                        state = processor.getNetworkState(),
                        request = chain.wrapper.request,
                        result = result,
                        e = exception
                    )
                ) {
                    // This is written on the scheduler's thread and read after waitForResult. Both
                    // sides pass through the lock, so the read sees the write.
                    var state: GeneralNetworkPopupEvent? = null // 弹窗返回的事件
                    scheduler.postDelayed(postDelayMills) {
                        val provideView = networkHandleRegistry.provide()
                        // (防止在请求返回到当前线程这段时间内router发生变化了) 如果目标view已变化(有可能被替换销毁了)
                        if (isTargetView(provideView)) {
                            processor.doHandle(provideView!!) { event ->
                                state = event
                                notifyResult()
                            }
                        } else {
                            state = null
                            notifyResult()
                        }
                    }
                    waitForResult()
                    // Only RETRY repeats the request. With the default 500 ms, this thread sleeps
                    // 500 ms, then re-requests and re-enters the loop with the new outcome.
                    if (state == GeneralNetworkPopupEvent.RETRY) {
                        doRequest(chain = chain, delay = retryDelayMillis)
                            .let { 
                                result = it.first
                                exception = it.second
                            }
                    } else {
                        break
                    }
                } else {
                    break
                }
            }
            handleViewClass = null
            // doRequest always fills one side of the pair, so when result is null the exception is
            // present.
            if (result != null) {
                return result!!
            } else {
                throw exception!!
            }
        } catch (e: RpcApiException) {
            // RpcApiException passes through unchanged, including the one thrown just above.
            // Anything else is logged and wrapped, for example an InterruptedException raised
            // while waiting.
            throw e
        } catch (e: Exception) {
            LogUtils.e(e, true)
            throw RpcExceptionHandler.buildRpcApiException(e)
        }


    }
}
