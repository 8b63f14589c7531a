/*
 * RPC interface for card PINs: validate, set during activation, and update. All three are marked
 * @SignCheck and each maps to its own operation type. Only setPin returns a typed result; the
 * other two return a plain RpcResult.
 */
package my.com.dorrevia.funding.visa.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface VisaCardPinTask : RpcTask {

    @SignCheck
    @OperationType("ap.tngdwallet.finprod.card.pin.validate")
    fun pinValidate(request: VisaCardPinValidateRequest): RpcResult

    @SignCheck
    @OperationType("ap.tngdwallet.finprod.card.activation.set.pin")
    fun setPin(request: VisaCardSetPinRequest): VisaCardSetPinResult

    @SignCheck
    @OperationType("ap.tngdwallet.finprod.card.pin.update")
    fun updatePin(request: VisaCardUpdatePinRequest): RpcResult

}
