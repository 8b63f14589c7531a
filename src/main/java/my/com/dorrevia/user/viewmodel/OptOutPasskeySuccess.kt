/*
 * Sets the view model's opt-out status to CommonState.Success, wrapping the RpcResult returned by
 * the opt-out call.
 */
package my.com.dorrevia.user.viewmodel

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CommonState

class OptOutPasskeySuccess(private val model: PasskeyViewModel) {

    suspend operator fun invoke(result: RpcResult) {
        model._optOutPasskeyStatus.value = CommonState.Success(result)
    }
}
