/*
 * Reports an opt-out failure by setting the view model's opt-out status to CommonState.Failure
 * with the throwable; the success handler writes the same field.
 */
package my.com.dorrevia.user.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CommonState

class OptOutPasskeyFailure(private val model: PasskeyViewModel) {

    suspend operator fun invoke(collector: FlowCollector<in RpcResult>, e: Throwable) {
        model._optOutPasskeyStatus.value = CommonState.Failure(e)
    }
}
