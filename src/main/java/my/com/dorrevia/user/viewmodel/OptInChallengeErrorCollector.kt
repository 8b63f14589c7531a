/*
 * Records an error from the opt-in challenge flow as a Failure on the view model's opt-in
 * challenge state, keeping the throwable for observers.
 */
package my.com.dorrevia.user.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInChallengeResult

class OptInChallengeErrorCollector(private val viewModel: PasskeyViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<PasskeyOptInChallengeResult>,
        e: Throwable
    ) {
        viewModel._optInChallengePasskeyStatus.value = CommonState.Failure(e)
    }
}
