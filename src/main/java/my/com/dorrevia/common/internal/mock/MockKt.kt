/*
 * Lets a nullable Mock be attached to either an OpMpPackage or an RpcPackage in one call, so
 * callers need no null check of their own.
 */
@file:JvmName("MockKt")

package my.com.dorrevia.common.internal.mock

import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage

/**
 * A null receiver does nothing; otherwise the package's own addMock receives the mock.
 */
internal fun <R : MpResult> Mock?.addMock(opMpPackage: OpMpPackage<MpRequestInfo, R>) {
    this?.let { opMpPackage.addMock(it) }
}

internal fun <T : RpcRequest, R : RpcResult, E : RpcTask> Mock?.addMock(rpcPackage: RpcPackage<T, R, E>) {
    this?.let { rpcPackage.addMock(it) }
}
