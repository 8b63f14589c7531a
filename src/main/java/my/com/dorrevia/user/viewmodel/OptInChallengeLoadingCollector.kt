/*
 * Sets the opt-in challenge state to Loading, so observers show progress until a later update for
 * that flow replaces it.
 */
package my.com.dorrevia.user.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInChallengeResult

class OptInChallengeLoadingCollector(
    private val viewModel: PasskeyViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<PasskeyOptInChallengeResult>) {
        viewModel._optInChallengePasskeyStatus.value = CommonState.Loading
    }
}
