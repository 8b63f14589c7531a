/*
 * Sends each face-to-face pay result either to a one-time override callback or to the default
 * callback, and wraps one F2FPayExecutor that is created on first use. The shared handler reads
 * the lateinit defaultHandler and defaultActivity, so initDefaultHandler must run before any
 * result arrives. setOneTimeOverrideHandler calls it when no executor exists yet. Once an override
 * has fired or been cleared, the executor's host activity goes back to the default activity.
 */
package my.com.dorrevia.payment.tpa.f2f

import android.app.Activity
import android.app.Application
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.payment.api.IF2FPayClientProcessor

class F2FPayClientProcessorImpl : IF2FPayClientProcessor {
    private var executor: F2FPayExecutor? = null
    private var overrideHandler: ((Boolean) -> Unit)? = null
    private lateinit var defaultHandler: ((Boolean) -> Unit)
    private lateinit var defaultActivity: Activity

    /**
     * This is the executor's completion callback. An override is used for one result only and then
     * dropped, so later results go to defaultHandler again.
     */
    private val handler: ((Boolean) -> Unit) = {
        if (overrideHandler != null) {
            overrideHandler?.invoke(it)
            overrideHandler = null
            executor?.updateHostActivity(defaultActivity)
        } else {
            defaultHandler.invoke(it)
        }
    }

    /**
     * Stores the default callback and activity before building the executor, because handler reads
     * them when a result comes back.
     */
    override fun initDefaultHandler(activity: Activity,f2fDoneHandler: (Boolean) -> Unit,app :Application) {
        defaultActivity = activity
        defaultHandler = f2fDoneHandler
        val exe = F2FPayExecutor(
            app,
            activity,
            handler
        )
        exe.init()
        // UI state codes emitted by the executor
        exe.uiLiveData.observeForever {
            // Any state code other than these four is ignored.
            when (it.state) {
                152976 -> exe.showLoading()
                152977 -> exe.hideLoading()
                152978 -> exe.checkStateFailed(it.error)
                152979 -> exe.checkAuthProductToF2FPaySwitchOn(it.verifyIdForCheckOut)
                else -> {}
            }
        }
        executor = exe
    }

    /**
     * Restores the default host activity only when an override was pending. With no override set,
     * this does nothing.
     */
    override fun clearOverrideHandler() {
        if (overrideHandler != null) {
            overrideHandler = null
            executor?.updateHostActivity(defaultActivity)
        }
    }

    /***
     * 为将要执行的面对面授权设置回调，支持在多页面的时候自动切换页面执行结果回调的页面。
     */
    override fun setOneTimeOverrideHandler(activity: Activity, f2fDoneHandler: (Boolean) -> Unit) {
        overrideHandler = f2fDoneHandler
        // With no executor yet, the override callback and this activity also become the defaults,
        // so they keep getting later results.
        if (executor == null) {
            initDefaultHandler(activity, f2fDoneHandler, ClientHelper.getClient().context)
        }
        // Moves the executor to the calling activity so that page gets this result; handler moves
        // it back afterwards.
        executor?.updateHostActivity(activity)
    }
}
