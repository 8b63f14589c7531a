/*
 * TNGKit runner that holds its view weakly and runs its work and result hooks only while that view
 * is active. Success and failure each clear the reference after forwarding, so only the first of
 * them can reach the view.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import com.alipay.iap.android.common.errorcode.IAPError
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask.TNGKitRunner
import my.com.dorrevia.common.contract.IBase

abstract  class WeakTNGKitRunner<V : IBase.View, T>( view: V?) : TNGKitRunner<T>() {


    private val mRef: Reference<V> = WeakReference(view)

    final override fun execute(): T? {
        val view = mRef.get()
        // A gone or inactive view skips the abstract execute entirely and returns null.
        return if (view == null || !view.isActive()) {
            null
        } else execute(view)
    }

    final override fun onRPCSuccess(result: T) {
        val view = mRef.get()
        if (view != null) {
            if (view.isActive()) {
                onRPCSuccess(view, result)
            }
            mRef.clear()
        }
    }

    abstract fun execute(view: V): T?

    abstract fun onRPCSuccess(view: V, result: T)

    final override fun onRPCFailure(error: IAPError) {
        val view = mRef.get()
        if (view != null) {
            if (view.isActive()) {
                onRPCFailure(view, error)
            }
            mRef.clear()
        }
    }

    abstract fun onRPCFailure(view: V, error: IAPError)
}
