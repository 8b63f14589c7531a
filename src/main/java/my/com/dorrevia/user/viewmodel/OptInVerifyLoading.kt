/*
 * Sets the view model's opt-in verify status to CommonState.Loading; the same holder later
 * receives the success or failure state.
 */
package my.com.dorrevia.user.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CommonState

class OptInVerifyLoading(private val model: PasskeyViewModel) {

    suspend operator fun invoke(collector: FlowCollector<in RpcResult>) {
        model._optInPasskeyVerifyStatus.value = CommonState.Loading
    }
}
