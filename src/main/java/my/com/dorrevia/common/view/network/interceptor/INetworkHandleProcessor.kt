/*
 * Contract that the interceptor relies on. needHandle decides whether to claim an outcome, and
 * getNetworkState names the claimed state. doHandle runs on the main thread and must eventually
 * call the listener, because the request thread waits until it does.
 */
package my.com.dorrevia.common.view.network.interceptor

import androidx.annotation.MainThread
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.common.view.network.INetworkHandleView

interface INetworkHandleProcessor<R : RpcResult> {

    /**
     * 是否处理
     */
    fun needHandle(result: R?, exception: RpcApiException?): Boolean

    /**
     * 处理实现
     */
    @MainThread
    fun doHandle(view: INetworkHandleView, listener: OnProcessCompleteListener)

    /**
     * 处理的是什么错误状态 网络状态
     */
    fun getNetworkState(): GeneralNetworkState


}
