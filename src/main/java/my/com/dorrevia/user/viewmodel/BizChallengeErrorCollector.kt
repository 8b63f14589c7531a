/*
 * Turns an error raised while starting risk verification into a failed state exposed by the view
 * model.
 */
package my.com.dorrevia.user.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.member.RiskInitVerifyResult

class BizChallengeErrorCollector(private val viewModel: PasskeyViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<RiskInitVerifyResult>,
        e: Throwable
    ) {
        // The throwable itself is stored, so observers can inspect its type.
        viewModel._initPasskeyVerifyState.value = CommonState.Failure(e)
    }
}
