/*
 * Records a failed opt-in verify call by storing its throwable in the view model's verify status
 * as CommonState.Failure.
 */
package my.com.dorrevia.user.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CommonState

class OptInVerifyFailure(private val model: PasskeyViewModel) {

    suspend operator fun invoke(collector: FlowCollector<in RpcResult>, e: Throwable) {
        model._optInPasskeyVerifyStatus.value = CommonState.Failure(e)
    }
}
