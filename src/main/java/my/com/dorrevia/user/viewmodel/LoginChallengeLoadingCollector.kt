/*
 * Sets the login challenge state to Loading, so observers show progress until the result or error
 * collector for that flow replaces it.
 */
package my.com.dorrevia.user.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.user.model.passkey.model.PasskeyLoginChallengeResult

class LoginChallengeLoadingCollector(private val viewModel: PasskeyViewModel) {

    suspend operator fun invoke(collector: FlowCollector<PasskeyLoginChallengeResult>) {
        viewModel._loginChallengeStatus.value = CommonState.Loading
    }
}
