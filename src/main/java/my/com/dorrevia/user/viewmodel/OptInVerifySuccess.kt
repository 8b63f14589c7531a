/*
 * Stores a completed opt-in verify RpcResult in the view model's verify status, wrapped as
 * CommonState.Success.
 */
package my.com.dorrevia.user.viewmodel

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CommonState

class OptInVerifySuccess(private val model: PasskeyViewModel) {

    suspend operator fun invoke(result: RpcResult) {
        model._optInPasskeyVerifyStatus.value = CommonState.Success(result)
    }
}
