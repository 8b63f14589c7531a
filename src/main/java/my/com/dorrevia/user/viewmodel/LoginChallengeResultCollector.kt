/*
 * Publishes a fetched login challenge as a Success on the view model's login challenge state,
 * passing the result object through unchanged.
 */
package my.com.dorrevia.user.viewmodel

import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.user.model.passkey.model.PasskeyLoginChallengeResult

class LoginChallengeResultCollector(
    val viewModel: PasskeyViewModel
) {

    suspend operator fun invoke(result: PasskeyLoginChallengeResult) {
        viewModel._loginChallengeStatus.value = CommonState.Success(result)
    }
}
