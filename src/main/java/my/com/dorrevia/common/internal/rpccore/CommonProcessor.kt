/*
 * Contract for a step that changes an RPC request in place.
 */
package my.com.dorrevia.common.internal.rpccore

interface CommonProcessor<T : RpcRequest> {
    fun process(request: T)
}
