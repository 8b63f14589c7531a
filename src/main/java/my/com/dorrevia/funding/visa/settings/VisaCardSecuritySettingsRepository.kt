/*
 * Wraps two card security RPC calls in callback style. Each method packs its request, result class
 * and task class into an RpcPackage, attaches the optional mock, and enqueues the package through
 * RpcExpress. The anonymous RpcListener logs start, finish and special-status events itself and
 * hands only success and failure on to the caller's lambdas. The contactless limit query returns a
 * typed result, while the settings update returns a bare RpcResult.
 */
package my.com.dorrevia.funding.visa.settings

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.internal.rpcexpress.logFinish
import my.com.dorrevia.common.internal.rpcexpress.logSpecialStatus
import my.com.dorrevia.common.internal.rpcexpress.logStart
import my.com.dorrevia.funding.visa.rpc.VisaCardContactLessLimitTask
import my.com.dorrevia.funding.visa.rpc.VisaCardQueryContactLessLimitRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardQueryContactLessLimitResult
import my.com.dorrevia.funding.visa.rpc.VisaCardSecuritySettingsTask
import my.com.dorrevia.funding.visa.rpc.VisaCardUpdateSecuritySettingsRequest

/**
 * The single mock, which may be null, is attached to the package of both calls this repository
 * makes.
 */
class VisaCardSecuritySettingsRepository(private val mock: Mock? = null)
    : IVisaCardSecuritySettingsRepository {

    override fun queryLessLimit(request: VisaCardQueryContactLessLimitRequest,
                                onSuccess: (result: VisaCardQueryContactLessLimitResult) -> Unit,
                                onFailure: (status: String, message: String) -> Unit){

        val rp = RpcPackage(request,VisaCardQueryContactLessLimitResult::class.java,
                VisaCardContactLessLimitTask::class.java)
        // addMock runs before pack, so the mock is already part of the package when it is
        // enqueued.
        rp.addMock(mock)
        RpcExpress.pack(rp).enqueue(object :RpcListener<VisaCardQueryContactLessLimitResult>{
            override fun onFinish() {
                logFinish(this)
            }

            override fun onSpecialStatus(e: RpcApiException) {
                logSpecialStatus(this,e)
            }

            override fun onStart() {
                logStart(this)
            }

            override fun onFailure(cause: RpcApiException) {
                // orEmpty turns a null exception message into an empty string, so the caller's
                // non-null onFailure always receives two strings.
                onFailure.invoke(cause.status,cause.message.orEmpty())
            }

            override fun onSuccess(result: VisaCardQueryContactLessLimitResult) {
                onSuccess.invoke(result)
            }
        })
    }
    override fun updateCardSecuritySettingsRequest(request: VisaCardUpdateSecuritySettingsRequest,
                                                   success: (rpcResult: RpcResult?) -> Unit,
                                                   failure: (status: String?, message: String?) -> Unit) {
        // This package uses the plain RpcResult class as its result type, so the success callback
        // gets no card-specific fields.
        val rp = RpcPackage(request,RpcResult::class.java, VisaCardSecuritySettingsTask::class.java)
        rp.addMock(mock)
        RpcExpress.pack(rp).enqueue(object :RpcListener<RpcResult>{
            override fun onFinish() {
                logFinish(this)
            }

            override fun onSpecialStatus(e: RpcApiException) {
                logSpecialStatus(this,e)
            }

            override fun onStart() {
                logStart(this)
            }

            override fun onFailure(cause: RpcApiException) {
                // Unlike queryLessLimit, the message is passed through unchanged and may be null,
                // which fits the nullable failure lambda.
                failure.invoke(cause.status,cause.message)
            }

            override fun onSuccess(result: RpcResult) {
                success.invoke(result)
            }

        })
    }

}
