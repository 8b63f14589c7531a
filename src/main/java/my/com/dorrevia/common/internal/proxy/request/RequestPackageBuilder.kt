/*
 * Extension helpers that attach a typed package-builder lambda to a request and return the same
 * request, so calls can be chained.
 */
package my.com.dorrevia.common.internal.proxy.request

import my.com.dorrevia.common.internal.mpaascore.MpRequest
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage

/**
 *  Kotlin 可处理两种类型的 SAM 转换：匿名函数和函数引用
 * 这里我们实现PackageBuilder的匿名作为扩展函数,所以加上了 crossinline
 */
inline fun <Q: MpRequest, R: OpMpResult> Q.addPkgBuilder(
    crossinline requestPackageBuilder: (OpMpPackage<MpRequestInfo, R>) -> Unit
): Q {
    // Wraps the caller's lambda so it receives the package cast to OpMpPackage with the caller's
    // result type. Only the class is checked at runtime, not its type arguments.
    packageBuilder = {
        requestPackageBuilder.invoke(it as OpMpPackage<MpRequestInfo, R>)
    }
    return this
}

inline fun <Q: RpcRequest, R: RpcResult, S: RpcTask> Q.addPkgBuilder(
    crossinline requestPackageBuilder: (RpcPackage<Q, R, S>) -> Unit
): Q {
    // Same wrapping for RPC requests, built through the PackageBuilder SAM interface.
    packageBuilder = RpcRequest.PackageBuilder { rp->
        requestPackageBuilder.invoke(rp as RpcPackage<Q, R, S>)
    }
    return this
}
