/*
 * Wraps the init RPC with a fresh AES key. The key bytes are Base64-encoded into the request's
 * random field, which the request then encrypts with the EncryptManager. After the call, the
 * response's seed and server time are decrypted with the same key. A failure in either step is
 * thrown as an RpcApiException, and a failure not already of that type is first reported as a
 * tracking event.
 */
package my.com.dorrevia.payment.wear.rpc

import android.util.Base64
import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.internal.RpcExceptionHandler
import my.com.dorrevia.common.internal.encrypt.EncryptManager
import my.com.dorrevia.common.internal.encrypt.encryptManager
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcInterceptor
import my.com.dorrevia.common.util.createAesKey
import my.com.dorrevia.common.util.decrypteByAes
import my.com.dorrevia.common.util.toValidString

class PaymentWearDecrypteInterceptor(private val manager: EncryptManager = encryptManager) :
        RpcInterceptor<PaymentWearInitRequest, PaymentWearInitResult, PaymentWearTask> {

    @VisibleForTesting
    fun trackError(request: PaymentWearInitRequest, e: java.lang.Exception): RpcApiException {
        if (e !is RpcApiException) {
            val map = mapOf<String, String>("type" to request.encryptType,
                    "msg" to toValidString(e.message))
            val item = EventReportItem(spmId = "TNGAPP.NETWORK.ENCRYPT", appData = map)
            EventTrack.behaviour(item)
        }
        return RpcExceptionHandler.buildRpcApiException(e)
    }

    override fun intercept(chain: RpcInterceptor.Chain<PaymentWearInitRequest, PaymentWearInitResult, PaymentWearTask>): PaymentWearInitResult {
        // A new key is made for each call and kept local, so decryption after proceed uses the
        // very key sent in this request.
        val key = createAesKey()
        val realRequest = chain.wrapper.request
        // This must come before encrypt, which replaces random with its encrypted form.
        realRequest.random = Base64.encodeToString(key.encoded, Base64.DEFAULT)
        try {
            realRequest.encrypt(manager)
        } catch (e: Exception) {
            throw trackError(realRequest, e)
        }
        val result = chain.proceed(chain.wrapper)
        try {
            // Both fields are forced non-null, so a missing one throws NullPointerException, which
            // the catch turns into a tracked RpcApiException.
            result.otpSeed = decrypteByAes(key, result.otpSeed!!)
            result.serverTime = decrypteByAes(key, result.serverTime!!)
            return result
        } catch (e: java.lang.Exception) {
            throw trackError(realRequest, e)
        }
    }
}
