/*
 * Ties an RpcExecutor to an Android lifecycle. Once it is added as an observer, it cancels the
 * executor when the owner is destroyed.
 */
package my.com.dorrevia.common.internal.rpcexpress.sample

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor

class RpcLifecycleObserver(private val rpcExecutor: RpcExecutor<*, *, *>) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        rpcExecutor.cancel()
    }
}
