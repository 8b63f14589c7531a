/*
 * Records an error from the login challenge flow as a Failure on the view model's login challenge
 * state, keeping the throwable for observers.
 */
package my.com.dorrevia.user.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.user.model.passkey.model.PasskeyLoginChallengeResult

class LoginChallengeErrorCollector(private val viewModel: PasskeyViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<PasskeyLoginChallengeResult>,
        e: Throwable
    ) {
        viewModel._loginChallengeStatus.value = CommonState.Failure(e)
    }
}
