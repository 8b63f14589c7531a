package my.com.dorrevia.funding.visa.settings

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.visa.rpc.VisaCardQueryContactLessLimitRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardQueryContactLessLimitResult
import my.com.dorrevia.funding.visa.rpc.VisaCardUpdateSecuritySettingsRequest

/**
 * The card's security controls through the gateway: the contactless limit query and the update
 * of controls (overseas spending, recurring payments, click to pay).
 */
interface IVisaCardSecuritySettingsRepository {

    fun queryLessLimit(
        request: VisaCardQueryContactLessLimitRequest,
        onSuccess: (result: VisaCardQueryContactLessLimitResult) -> Unit,
        onFailure: (status: String, message: String) -> Unit
    )

    fun updateCardSecuritySettingsRequest(
        request: VisaCardUpdateSecuritySettingsRequest,
        success: (rpcResult: RpcResult?) -> Unit,
        failure: (status: String?, message: String?) -> Unit
    )
}
