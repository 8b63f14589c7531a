package my.com.dorrevia.user.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.common.internal.rpccore.RpcResult

class OptOutPasskeyCollector {

    /**
     * Unlike opt-in verify, no Loading state is published when opt-out starts.
     */
    suspend operator fun invoke(collector: FlowCollector<in RpcResult>) {
        // Nothing to do when the opt-out flow starts.
    }
}
