/*
 * Sends the PIN RPCs and adapts their listener callbacks to the caller's lambdas. Each call wraps
 * its request in an RpcPackage with the mock and an EncryptInterceptor, then enqueues it through
 * RpcExpress, and failures pass the exception's status and message on. setPin also stores the
 * returned card status before it reports success. updatePin runs in two steps: first risk
 * verification through the executor, then startUpdatePin once the verified id is copied into the
 * request. A failure in either step reaches the same failure lambda.
 */
package my.com.dorrevia.funding.visa.pin

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.encrypt.EncryptInterceptor
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.visa.isFaceEnableWithVisaCard
import my.com.dorrevia.funding.visa.model.VisaCardStatusStorageImpl
import my.com.dorrevia.funding.visa.rpc.VisaCardPinTask
import my.com.dorrevia.funding.visa.rpc.VisaCardPinValidateRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardSetPinRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardSetPinResult
import my.com.dorrevia.funding.visa.rpc.VisaCardUpdatePinRequest
import my.com.dorrevia.user.model.IUapVerifyExecutor
import my.com.dorrevia.user.rpc.RiskInitVerifyResult

/**
 * By default the executor comes from Hummingbird and no mock is given; the mock is handed on to
 * the parent class.
 */
class VisaCardPinRepository(private val executor: IUapVerifyExecutor = Hummingbird.provide(IUapVerifyExecutor::class.java),
                            mock: Mock? = null)
    : VisaCardStatusStorageImpl(mock), IVisaCardPinRepository {

    override fun pinValidate(request: VisaCardPinValidateRequest, success: (RpcResult) -> Unit,
                             fail: (String, String?) -> Unit) {
        val pack = RpcPackage(request, RpcResult::class.java, VisaCardPinTask::class.java).apply {
            addMock(mock)
            // Each call adds a new interceptor to its own package, so no interceptor instance is
            // shared between calls.
            interceptors.add(EncryptInterceptor())
        }
        RpcExpress.pack(pack).enqueue(object : RpcListener<RpcResult> {
            override fun onSuccess(result: RpcResult) {
                success(result)
            }

            override fun onFailure(cause: RpcApiException) {
                fail(cause.status, cause.message)
            }
        })
    }

    override fun setPin(request: VisaCardSetPinRequest, success: (VisaCardSetPinResult) -> Unit,
                        failure: (String, String?) -> Unit) {
        val pack = RpcPackage(request, VisaCardSetPinResult::class.java, VisaCardPinTask::class.java).apply {
            addMock(mock)
            interceptors.add(EncryptInterceptor())
        }
        RpcExpress.pack(pack).enqueue(object : RpcListener<VisaCardSetPinResult> {
            override fun onSuccess(result: VisaCardSetPinResult) {
                // The status is saved before success runs, so code in the success lambda that
                // reads the stored status already sees the new value.
                saveVisaCardStatus(result.cardStatus)
                success(result)
            }

            override fun onFailure(cause: RpcApiException) {
                failure(cause.status, cause.message)
            }
        })
    }

    /**
     * This is the second step of updatePin. Calling it directly skips risk verification and sends
     * whatever verifyId the request already holds.
     */
    @VisibleForTesting
    fun startUpdatePin(request: VisaCardUpdatePinRequest, success: (RpcResult) -> Unit,
                       failure: (String, String?) -> Unit) {
        val pack = RpcPackage(request, RpcResult::class.java, VisaCardPinTask::class.java).apply {
            addMock(mock)
            interceptors.add(EncryptInterceptor())
        }
        RpcExpress.pack(pack).enqueue(object : RpcListener<RpcResult> {
            override fun onSuccess(result: RpcResult) {
                success(result)
            }

            override fun onFailure(cause: RpcApiException) {
                failure(cause.status, cause.message)
            }
        })
    }

    override fun updatePin(request: VisaCardUpdatePinRequest, success: (RpcResult) -> Unit,
                           failure: (String, String?) -> Unit) {
        executor.riskInitVerify("PREPAID_CARD_RESET_PIN", isFaceEnableWithVisaCard(),
                { result: RiskInitVerifyResult ->
                    request.verifyId = result.verifiedId.toValidString()
                    // The request is changed in place, so the same object the caller passed
                    // carries the verify id when it is sent.
                    startUpdatePin(request, success, failure)
                }, failure)
    }
}
