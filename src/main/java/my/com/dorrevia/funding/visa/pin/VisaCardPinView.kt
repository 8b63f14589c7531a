package my.com.dorrevia.funding.visa.pin

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.funding.visa.rpc.VisaCardSetPinResult

interface VisaCardPinView : IBase.View {

    /**
     * Called once the entered PIN has passed server validation.
     */
    fun onPinValidate()

    /**
     * set pin success
     */
    fun onSetPinSuccess(result: VisaCardSetPinResult)

    /**
     * update pin success
     */
    fun onUpdatePinSuccess()

    /**
     * weak pin fail
     */
    fun onWeakPinFail()

    /**
     * The message may be null, so callers should fall back to a text based on the code.
     */
    fun onRpcFail(code: String, msg: String?)
}
