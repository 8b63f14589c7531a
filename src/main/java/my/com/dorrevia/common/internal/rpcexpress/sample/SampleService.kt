/*
 * Builds typed RPC executors for the four SampleTask operations. Each method fills a fresh request
 * from its arguments and sets any per-call options. It then binds an invoker that calls the
 * matching SampleTask method reflectively and hands the builder to RpcExpress.pack.
 */
package my.com.dorrevia.common.internal.rpcexpress.sample

import my.com.dorrevia.common.internal.rpccore.VerifyProcessor
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcCallBuilder
import my.com.dorrevia.common.util.ReflectionUtil

/**
 * Service provide class
 *
 */
class SampleService : ISample {

    /**
     * Only this operation attaches a VerifyProcessor, and its five arguments map one-to-one onto
     * LinkCardRequest fields.
     */
    override fun linkCard(
        programCode: String,
        cardId: String,
        name: String,
        securityId: String,
        eventLinkId: String
    ): RpcExecutor<LinkCardRequest, LinkCardResult, SampleTask> {
        // The request is created reflectively through its no-argument constructor, so each request
        // class must have one or this call throws.
        val call = RpcCallBuilder(LinkCardRequest::class.java.newInstance(), LinkCardResult::class.java, SampleTask::class.java)
        call.request.programCode = programCode
        call.request.cardId = cardId
        call.request.name = name
        call.request.securityId = securityId
        call.request.eventLinkId = eventLinkId
        call.verifyProcessor = VerifyProcessor()
        // Resolve the task method reflectively unless an invoker is already set
        if (!call.invokerInitialized) {
            // The lookup receives only SampleTask and the result and request classes, with no
            // method name.
            val method = ReflectionUtil.findMethod(SampleTask::class.java, LinkCardResult::class.java, LinkCardRequest::class.java)
            // The invoker receives the task instance and the request at call time and casts the
            // reflective return value to the typed result.
            call.invoker = { service, request -> method!!.invoke(service, request) as LinkCardResult }
        }
        return RpcExpress.pack(call)
    }

    override fun recognizeCard(cardNumber: String): RpcExecutor<CardRequest, CardResult, SampleTask> {
        val call = RpcCallBuilder(CardRequest::class.java.newInstance(), CardResult::class.java, SampleTask::class.java)
        call.request.bankCardNo = cardNumber
        // Only this call sets timeOut, to 2000, while the other builders keep whatever default
        // RpcCallBuilder holds.
        call.timeOut = 2000L
        // Resolve the task method reflectively unless an invoker is already set
        if (!call.invokerInitialized) {
            val method = ReflectionUtil.findMethod(SampleTask::class.java, CardResult::class.java, CardRequest::class.java)
            call.invoker = { service, request -> method!!.invoke(service, request) as CardResult }
        }
        return RpcExpress.pack(call)
    }


    /**
     * Maps the user id and scanned code onto a QRCodeRequest, with no verify or polling processor
     * and no timeout set.
     */
    override fun scanQRCode(userId: String, code: String): RpcExecutor<QRCodeRequest, QRCodeResult, SampleTask> {
        val call = RpcCallBuilder(QRCodeRequest::class.java.newInstance(), QRCodeResult::class.java, SampleTask::class.java)
        call.request.userId = userId
        call.request.code = code
        // Resolve the task method reflectively unless an invoker is already set
        if (!call.invokerInitialized) {
            val method = ReflectionUtil.findMethod(SampleTask::class.java, QRCodeResult::class.java, QRCodeRequest::class.java)
            call.invoker = { service, request -> method!!.invoke(service, request) as QRCodeResult }
        }
        return RpcExpress.pack(call)
    }

    override fun pollingCashback(requestId: String): RpcExecutor<CashbackRequest, CashbackResult, SampleTask> {
        val call = RpcCallBuilder(CashbackRequest::class.java.newInstance(), CashbackResult::class.java, SampleTask::class.java)
        call.request.requestId = requestId
        // The polling processor is handed each CashbackResult, and continuePolling returns true
        // while applyStatus is FAILED or PROCESSING.
        call.pollingProcessor = CashbackPollingProcessor()
        // Resolve the task method reflectively unless an invoker is already set
        if (!call.invokerInitialized) {
            val method = ReflectionUtil.findMethod(SampleTask::class.java, CashbackResult::class.java, CashbackRequest::class.java)
            call.invoker = { service, request -> method!!.invoke(service, request) as CashbackResult }
        }
        return RpcExpress.pack(call)
    }

}
