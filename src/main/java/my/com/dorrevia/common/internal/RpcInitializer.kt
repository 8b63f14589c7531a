/*
 * Wires the app's backend clients once, given the host IClient. An RpcClient with five
 * interceptors goes to RpcExpress with an AndroidScheduler, and an OpMpClient with four goes to
 * OpMpExpress with SchedulerImpl. The two proxy factories go to RpcTaskProxy and NetworkTaskProxy.
 * Each chain's order is fixed by the order of the addInterceptor calls here, so moving a call
 * changes which interceptor wraps which.
 */
package my.com.dorrevia.common.internal

import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.internal.networksdk.common.NetworkProxyInvokerFactoryImpl
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpClient
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExpress
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.SchedulerImpl
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.OpMpCaptchaInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.OpMpCheckResultInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.OpMpPollingInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.OpMpVerifyInterceptor
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.proxy.invoker.RpcProxyInvokerFactoryImpl
import my.com.dorrevia.common.internal.rpccore.CheckResultInterceptor
import my.com.dorrevia.common.internal.rpccore.CommonInterceptor
import my.com.dorrevia.common.internal.rpccore.DefaultCommonProcessor
import my.com.dorrevia.common.internal.rpccore.LogInterceptor
import my.com.dorrevia.common.internal.rpccore.PollingInterceptor
import my.com.dorrevia.common.internal.rpccore.RpcClient
import my.com.dorrevia.common.internal.rpccore.RpcFactoryImpl
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpccore.VerifyInterceptor
import my.com.dorrevia.common.internal.rpcexpress.AndroidScheduler
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress

/**
 * Sets up the app's three backend clients once the host client is known: the mPaaS RPC channel
 * (RpcExpress and the RpcTask proxies), the OpMp channel and the ApiSix REST proxies. A call's
 * own interceptors run first, then these, outermost first.
 */
fun initRpc(client: IClient) {
    // Added first, CommonInterceptor wraps everything after it with DefaultCommonProcessor on the
    // client's context. It is followed by logging, polling and the result check, and
    // VerifyInterceptor, added last, sits nearest the request. The last two get the client itself,
    // not only its context.
    RpcExpress.init(
        RpcClient(RpcFactoryImpl())
            .addInterceptor(CommonInterceptor<RpcRequest, RpcResult, RpcTask>(DefaultCommonProcessor(client.context)))
            .addInterceptor(LogInterceptor<RpcRequest, RpcResult, RpcTask>())
            .addInterceptor(PollingInterceptor<RpcRequest, RpcResult, RpcTask>())
            .addInterceptor(CheckResultInterceptor<RpcRequest, RpcResult, RpcTask>())
            .addInterceptor(VerifyInterceptor<RpcRequest, RpcResult, RpcTask>(client)),
        AndroidScheduler()
    )
    // Polling is outermost, then the result check, then verification, with the captcha nearest the
    // send. OpMpRealCall appends a call's mock and ExecuteInterceptor after these, so the captcha
    // interceptor sees every real send.
    OpMpExpress.init(
        OpMpClient(client)
            .addInterceptor(OpMpPollingInterceptor<OpMpRequest, OpMpResult>())
            .addInterceptor(OpMpCheckResultInterceptor<OpMpRequest, OpMpResult>(client))
            .addInterceptor(OpMpVerifyInterceptor<OpMpRequest, OpMpResult>(client))
            .addInterceptor(OpMpCaptchaInterceptor<OpMpRequest, OpMpResult>(client)),
        SchedulerImpl()
    )
    // The proxy factories are installed after both channels exist. NetworkTaskProxy has no import
    // because it is in this same package.
    RpcTaskProxy.init(RpcProxyInvokerFactoryImpl())
    NetworkTaskProxy.init(NetworkProxyInvokerFactoryImpl())
}
