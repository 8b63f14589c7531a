/*
 * Extension helpers that build an RpcCallback from a creator lambda and enqueue it on an RpcCall,
 * calling the creator once per call.
 */
package my.com.dorrevia.common.internal.rpccore

inline fun <T : RpcRequest, R : RpcResult, E : RpcTask> RpcCall<T, R, E>.enqueue(creator: () -> RpcCallback<R>) {
  enqueue(creator())
}

/**
 * Marking the parameter noinline lets the lambda be passed on as a value instead of being inlined.
 */
inline fun <T : RpcRequest, R : RpcResult, E : RpcTask> RpcCall<T, R, E>.forwardEnqueue(noinline function: () -> RpcCallback<R>) {
  enqueue(function)
}

/**
 * Calls the creator once and enqueues the callback it returns.
 */
internal fun <T : RpcRequest, R : RpcResult, E : RpcTask> RpcCall<T, R, E>.enqueueFromFunction(creator: () -> RpcCallback<in R>) {
  enqueue(creator())
}

/**
 * The "in R" bound accepts a callback written for any supertype of R.
 */
internal fun <T : RpcRequest, R : RpcResult, E : RpcTask> enqueueFromCreator(call: RpcCall<T, R, E>, creator: () -> RpcCallback<in R>) {
  call.enqueue(creator())
}
