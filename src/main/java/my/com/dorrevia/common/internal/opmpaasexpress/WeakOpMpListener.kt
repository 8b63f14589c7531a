/*
 * Adapts OpMpListener callbacks to view-aware hooks while holding the view only weakly. Each
 * callback first runs its handle function with this listener, then forwards to the view overload
 * only if the view is still reachable and active. Finishing drops the reference, so callbacks
 * after onFinish never reach the view. The default hooks only log, so subclasses override the ones
 * they need.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import java.lang.ref.Reference
import java.lang.ref.WeakReference
import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.util.LogUtils

abstract class WeakOpMpListener<V : IBase.View, R>(view: V?) : OpMpListener<R> {
    /**
     * A weak reference, so a pending request does not keep a destroyed view in memory.
     */
    private val mRef: Reference<V> = WeakReference(view)

    final override fun onStart() {
        handleStart(this)
        val view = mRef.get()
        if (view != null && view.isActive()) {
            onStart(view)
        }
    }

    final override fun onSuccess(result: R) {
        handleSuccess(this, result)
        val view = mRef.get()
        if (view != null && view.isActive()) {
            onSuccess(view, result)
        }
    }

    final override fun onFailure(cause: OpMpException) {
        handleFailure(this, cause)
        val view = mRef.get()
        if (view != null && view.isActive()) {
            onFailure(view, cause)
        }
    }

    final override fun onSpecialStatus(cause: OpMpException) {
        handleSpecialStatus(this, cause)
        val view = mRef.get()
        if (view != null && view.isActive()) {
            onSpecialStatus(view, cause)
        }
    }

    final override fun onFinish() {
        handleFinish(this)
        val view = mRef.get()
        if (view != null) {
            if (view.isActive()) {
                onFinish(view)
            }
            // Cleared even when the view is inactive, so no later callback reaches it.
            mRef.clear()
        }
    }

    open fun onStart(view: V) {
        LogUtils.i("onStart")
    }

    open fun onSuccess(view: V, result: R) {
        LogUtils.i("onSuccess")
    }

    open fun onFailure(view: V, cause: OpMpException) {
        LogUtils.i("onFailure")
    }

    open fun onSpecialStatus(view: V, cause: OpMpException) {
        LogUtils.i("onSpecialStatus")
    }

    open fun onFinish(view: V) {
        LogUtils.i("onFinish")
    }

}
