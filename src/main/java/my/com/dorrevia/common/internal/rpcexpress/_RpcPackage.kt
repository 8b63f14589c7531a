/*
 * Creates an RpcPackage from the reified types and applies build to it. Unlike RpcExpress.pack, it
 * neither resolves an invoker nor creates an executor. T needs a no-argument constructor for
 * newInstance.
 */
package my.com.dorrevia.common.internal.rpcexpress

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

inline fun <reified T : RpcRequest, reified R : RpcResult, reified E : RpcTask> rpcPackage(build: RpcPackage<T, R, E>.() -> Unit)
        : RpcPackage<T, R, E> {
    return RpcPackage(T::class.java.newInstance(), R::class.java, E::class.java).also(build)
}
