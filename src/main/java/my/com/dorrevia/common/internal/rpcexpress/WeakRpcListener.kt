/*
 * Adapts RpcListener so that callbacks reach a view held only weakly. Each final override first
 * logs through the interface default. It then forwards to the view-taking overload only while the
 * view is still reachable and isActive() returns true. onFinish also clears the reference, so any
 * callback after it finds no view and forwards nothing. Subclasses override the view-taking
 * methods, not the parameterless ones.
 */
package my.com.dorrevia.common.internal.rpcexpress

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import java.lang.ref.Reference
import java.lang.ref.WeakReference

abstract class WeakRpcListener<V : IBase.View, T> constructor(view: V?) :
    RpcListener<T> {

    /**
     * A null view gives a reference that yields null, so nothing is ever forwarded.
     */
    private val mRef: Reference<V?> = WeakReference(view)

    open fun onStart(view: V) {
        LogUtils.i("onStart")
    }

    /**
     * 异步请求成功
     */
    open fun onSuccess(view: V, result: T) {
        LogUtils.i("onSuccess")
    }

    /**
     * 特殊状态码响应
     */
    open fun onSpecialStatus(view: V, cause: RpcApiException) {
        LogUtils.i("onSpecialStatus")
    }

    /**
     * 失败回调，用于做异常情况处理以及错误提示
     * 进入之前会判空还有view的actived状态
     */
    open fun onFailure(view: V, cause: RpcApiException) {
        LogUtils.i("onFailure")
    }

    /**
     *  将代码写在这里，无论请求成功或者失败都会被回调。 用于处理一些一定需要执行的逻辑，包括
     *  view关闭， toast等操作
     */
    open fun onFinish(view: V) {
        LogUtils.i("onFinish")
    }

    final override fun onStart() {
        super.onStart()
        val view = mRef.get()
        if (null != view && view.isActive()) {
            onStart(view)
        }
    }

    final override fun onSuccess(result: T) {
        super.onSuccess(result)
        val view = mRef.get()
        if (null != view && view.isActive()) {
            onSuccess(view, result)
        }
    }

    final override fun onSpecialStatus(cause: RpcApiException) {
        super.onSpecialStatus(cause)
        val view = mRef.get()
        if (null != view && view.isActive()) {
            onSpecialStatus(view, cause)
        }
    }

    final override fun onFailure(cause: RpcApiException) {
        super.onFailure(cause)
        val view = mRef.get()
        if (null != view && view.isActive()) {
            onFailure(view, cause)
        }
    }

    final override fun onFinish() {
        super.onFinish()
        val view = mRef.get()
        // The reference is cleared even when the view is inactive, but only if it was still
        // reachable.
        if (null != view) {
            if (view.isActive()) {
                onFinish(view)
            }
            mRef.clear()
        }
    }
}
