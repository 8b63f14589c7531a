/*
 * Watches one View and calls exposureListener once at least half of its area has stayed on screen
 * for 500 ms. startMonitoringListener registers this object for global-layout and scroll
 * callbacks, plus a window-focus listener. Each callback reruns checkViewVisibility, which
 * compares the current state with the stored exposed flag and, on a change to exposed, schedules a
 * delayed notification on a main-thread Handler. Losing visibility or window focus clears the flag
 * and cancels a pending notification, so the view must stay exposed through the whole delay. With
 * reExposure false, the first notification stops monitoring; otherwise each new change to exposed
 * fires again.
 */
package com.alipay.plus.android.asap.base.common.tools

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewParent
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.ViewTreeObserver.OnScrollChangedListener
import android.view.ViewTreeObserver.OnWindowFocusChangeListener
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import kotlin.math.max

class AsapExposureMonitoring(
        private val reExposure: Boolean,
        private val exposureListener: (view: View) -> Unit,
) : OnGlobalLayoutListener, OnScrollChangedListener {
    private val tag: String = "GlobalExposureProvider"
    private var view: View? = null
    private var windowFocusListener: OnWindowFocusChangeListener? = null
    private var handler: Handler? = null
    private var checkRunnable: Runnable? = null
    /**
     * Last computed state; only changes act on it, so repeated layout or scroll callbacks while
     * exposed do not post again.
     */
    private var exposed: Boolean = false
    /**
     * Fraction of the view's area that must be visible: a 200x100 view needs at least 10000
     * visible pixels.
     */
    private val visibleRatio = 0.5f
    /**
     * A value of zero would make checkViewVisibility call the listener directly instead of
     * scheduling it.
     */
    private val delayMillis = 500L

    /**
     * Clearing exposed on focus loss makes regaining focus count as a fresh change, so exposure
     * can be reported again after the delay.
     */
    private fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            checkViewVisibility()
        } else {
            exposed = false
            checkRunnable?.let {
                handler?.removeCallbacks(it)
                checkRunnable = null
            }
        }
    }

    private fun checkViewVisibility() {
        kotlin.runCatching {
            // 检查视图可见性
            var nowExposed = false
            if (view == null || view?.visibility != View.VISIBLE) {
                exposed = false
                checkRunnable?.let {
                    handler?.removeCallbacks(it)
                    checkRunnable = null
                }
                return@runCatching
            }
            //确认父都是VISIBLE的
            var parent: ViewParent = view!!.parent
            // Walks up the ancestors until a parent that is not a View. A detached view with a
            // null parent throws here; runCatching catches that and the error is logged.
            while (parent is View) {
                if (parent.visibility != View.VISIBLE) {
                    exposed = false
                    checkRunnable?.let {
                        handler?.removeCallbacks(it)
                        checkRunnable = null
                    }
                    return@runCatching
                }
                parent = parent.parent
            }
            //检查本身是否可见以及可见区域
            val rect = Rect()
            // getLocalVisibleRect returns false when the view is fully clipped, which leaves
            // nowExposed false.
            if (view?.getLocalVisibleRect(rect) == true && view != null) {
                val width = max(0, rect.right - rect.left)
                val height = max(0, rect.bottom - rect.top)
                // Negative widths and heights are clamped to 0 above. For a 200x100 view, a
                // visible 200x60 rect (12000) counts as exposed and a 200x40 rect (8000) does not.
                if (width * height >= view!!.width * view!!.height * visibleRatio) {
                    nowExposed = true
                }
            }
            if (nowExposed != exposed) {
                exposed = nowExposed
                if (exposed) {
                    if (delayMillis == 0L) {
                        view?.let { this@AsapExposureMonitoring.exposureListener(it) }
                        if (!reExposure) {
                            stopMonitoringListener()
                        }
                    } else {
                        //延迟后再通知曝光
                        scheduleExposureCheck()
                    }
                } else {
                    checkRunnable?.let {
                        handler?.removeCallbacks(it)
                        checkRunnable = null
                    }
                }
            }
        }.getOrElse {
            // Errors are only logged, and only when a logger extension is registered; monitoring
            // continues.
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e(tag, "checkViewVisibility error:" + it.message, it)
        }
    }

    override fun onGlobalLayout() {
        checkViewVisibility()
    }

    override fun onScrollChanged() {
        checkViewVisibility()
    }

    /**
     * 启动监听
     */
    fun startMonitoringListener(view: View) {
        // Calling start for a new view first detaches every listener from the previous one.
        if (this.view != null) {
            stopMonitoringListener()
        }
        this.view = view
        // 创建全局布局监听器
        this.handler = Handler(Looper.getMainLooper())
        this.view?.viewTreeObserver?.addOnGlobalLayoutListener(this)
        this.view?.viewTreeObserver?.addOnScrollChangedListener(this)
        // Kept in a field so the same listener instance can be removed in stopMonitoringListener.
        windowFocusListener = OnWindowFocusChangeListener { hasFocus: Boolean -> this@AsapExposureMonitoring.onWindowFocusChanged(hasFocus) }
        this.view?.viewTreeObserver?.addOnWindowFocusChangeListener(windowFocusListener)
    }

    /**
     * 结束监听
     */
    fun stopMonitoringListener() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        view?.viewTreeObserver?.removeOnScrollChangedListener(this)
        windowFocusListener?.let {
            view?.viewTreeObserver?.removeOnWindowFocusChangeListener(it)
        }
        checkRunnable?.let {
            handler?.removeCallbacks(it)
            checkRunnable = null
        }
        // With view null, any callback still delivered takes the not-visible branch and does
        // nothing further.
        this.view = null
        this.handler = null
    }


    /**
     * A single Runnable is reused so that removeCallbacks can cancel the pending notification.
     */
    private fun scheduleExposureCheck() {
        if (checkRunnable == null) {
            checkRunnable = Runnable { notifyExposure() }
        }
        handler?.postDelayed(checkRunnable!!, delayMillis)
    }

    /**
     * If monitoring was stopped in the meantime, view is null and the listener is skipped.
     */
    private fun notifyExposure() {
        view?.let {
            exposureListener(it)
        }
        if (!reExposure) {
            stopMonitoringListener()
        }
    }
}
