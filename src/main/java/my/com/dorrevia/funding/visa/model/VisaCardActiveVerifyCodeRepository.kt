package my.com.dorrevia.funding.visa.model

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.funding.visa.CardActiveCodeVerifyResult
import my.com.dorrevia.funding.visa.rpc.VisaCardActiveCodeVerifyRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardActiveCodeVerifyTask

/**
 * Checks a card activation code (typed in or scanned from the card's QR) with the gateway; a
 * failure hands over the exception, whose status tells a wrong code from the other errors.
 */
class VisaCardActiveVerifyCodeRepository(private val mock: Mock? = null) {

    fun verifyCode(
        request: VisaCardActiveCodeVerifyRequest,
        success: (CardActiveCodeVerifyResult) -> Unit,
        fail: (RpcApiException) -> Unit
    ) {
        val rp = RpcPackage(request, CardActiveCodeVerifyResult::class.java, VisaCardActiveCodeVerifyTask::class.java)
        rp.addMock(mock)
        RpcExpress.pack(rp).enqueue(object : RpcListener<CardActiveCodeVerifyResult> {
            override fun onFailure(cause: RpcApiException) = fail(cause)

            override fun onSuccess(result: CardActiveCodeVerifyResult) = success(result)
        })
    }
}
