/*
 * Gives each subclass one shared handling step: the view shows its general network error for the
 * subclass's state, and the listener is passed along.
 */
package my.com.dorrevia.common.view.network.interceptor

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.view.network.INetworkHandleView

internal abstract class BaseNetworkHandleProcessor<R : RpcResult> : INetworkHandleProcessor<R> {
    override fun doHandle(view: INetworkHandleView, listener: OnProcessCompleteListener) {
        view.showGeneralNetworkError(getNetworkState(), listener)
    }
}
