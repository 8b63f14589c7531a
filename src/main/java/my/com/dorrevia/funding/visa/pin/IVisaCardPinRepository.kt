package my.com.dorrevia.funding.visa.pin

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.visa.IVisaCardStatusStorage
import my.com.dorrevia.funding.visa.rpc.VisaCardPinValidateRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardSetPinRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardSetPinResult
import my.com.dorrevia.funding.visa.rpc.VisaCardUpdatePinRequest

/**
 * The card PIN through the gateway: checking a new PIN's strength, setting it on activation and
 * changing it (after a risk verification). Failures give the error code and message.
 */
interface IVisaCardPinRepository : IVisaCardStatusStorage {

    fun pinValidate(
        request: VisaCardPinValidateRequest,
        success: (RpcResult) -> Unit,
        fail: (String, String?) -> Unit
    )

    fun setPin(
        request: VisaCardSetPinRequest,
        success: (VisaCardSetPinResult) -> Unit,
        failure: (String, String?) -> Unit
    )

    fun updatePin(
        request: VisaCardUpdatePinRequest,
        success: (RpcResult) -> Unit,
        failure: (String, String?) -> Unit
    )
}
