/*
 * Sets the view model's verification-start state to Loading, so observers see progress until the
 * result or error collector replaces it.
 */
package my.com.dorrevia.user.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.member.RiskInitVerifyResult

class BizChallengeLoadingCollector(private val viewModel: PasskeyViewModel) {

    suspend operator fun invoke(collector: FlowCollector<RiskInitVerifyResult>) {
        viewModel._initPasskeyVerifyState.value = CommonState.Loading
    }
}
