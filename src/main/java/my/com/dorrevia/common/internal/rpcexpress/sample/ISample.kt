/*
 * Contract for factories that each build an RpcExecutor for one SampleTask call. Each takes the
 * call's inputs and returns an executor typed by request, result and task. Every method declares
 * the reflection exceptions thrown by Class.newInstance, which SampleService.linkCard uses to
 * create its request object.
 */
package my.com.dorrevia.common.internal.rpcexpress.sample

import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor

interface ISample {

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun linkCard(
        programCode: String,
        cardId: String,
        name: String,
        securityId: String,
        eventLinkId: String
    ): RpcExecutor<LinkCardRequest, LinkCardResult, SampleTask>

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun pollingCashback(requestId: String): RpcExecutor<CashbackRequest, CashbackResult, SampleTask>

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun recognizeCard(cardNumber: String): RpcExecutor<CardRequest, CardResult, SampleTask>

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun scanQRCode(
        userId: String,
        code: String
    ): RpcExecutor<QRCodeRequest, QRCodeResult, SampleTask>
}
