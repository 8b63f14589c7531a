/*
 * Picks one processor from an array, checked in order. needHandle stores the first processor that
 * claims the outcome, and doHandle and getNetworkState then delegate to it, so needHandle must
 * have returned true first. A false result leaves any earlier choice in place. With the default
 * order, an outcome that matches both the weak-connection and server-error checks is treated as
 * weak connection.
 */
package my.com.dorrevia.common.view.network.interceptor

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.common.view.network.INetworkHandleView

internal class CombinedProcessor<R : RpcResult>(
    private val processors: Array<INetworkHandleProcessor<R>> = arrayOf(
        ConnectionWeakProcessor(),
        RateLimitProcessor(),
        UnknownServerErrorProcessor()
    )
) : INetworkHandleProcessor<R> {


    /**
     * Set only by needHandle; read by doHandle and getNetworkState.
     */
    private var currentProcessor: INetworkHandleProcessor<R>? = null

    override fun needHandle(result: R?, exception: RpcApiException?): Boolean {
        for (i in processors) {
            if (i.needHandle(result, exception)) {
                currentProcessor = i
                return true
            }
        }
        return false
    }

    override fun doHandle(
        view: INetworkHandleView,
        listener: OnProcessCompleteListener
    ) {
        val processor = currentProcessor
        if (processor != null) {
            processor.doHandle(view, listener)
        } else {
            // With nothing chosen, the listener is completed at once with null, so whoever waits
            // on it is not blocked, and the misuse is logged.
            listener.onProcessComplete(null)
            LogUtils.e(
                IllegalStateException("processor is null"),
                true
            )
        }
    }

    override fun getNetworkState(): GeneralNetworkState {
        val processor = currentProcessor
        if (processor == null) {
            LogUtils.e(
                IllegalStateException("Can not perform getNetworkState when currentProcessor is null"),
                true
            )
            // Fallback state that is reported when no processor has been chosen.
            return GeneralNetworkState.UNKNOWN_SERVER_ERROR
        } else {
            return processor.getNetworkState()
        }
    }
}
