package my.com.dorrevia.user.contract

import my.com.dorrevia.user.model.ResponseModel
import my.com.dorrevia.user.rpc.ChangePinRequest
import my.com.dorrevia.user.rpc.ResetPinRequest

/**
 * The Model interface of the functionality of rest PIN.
 */
interface IPinResetModel {
    /**
     * Reset PIN.
     * @param request [ResetPinRequest]
     * @param block [ResponseModel]
     */
    fun resetPin(request: ResetPinRequest, block: (ResponseModel) -> Unit)

    /**
     * Change PIN.
     * @param request [ChangePinRequest]
     * @param block [ResponseModel]
     */
    fun changePin(request: ChangePinRequest, block: (ResponseModel) -> Unit)
}
