/*
 * Publishes a successful opt-in challenge result by wrapping it in CommonState.Success on the view
 * model's challenge status holder.
 */
package my.com.dorrevia.user.viewmodel

import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInChallengeResult

class OptInPasskeyChallengeSuccess(private val model: PasskeyViewModel) {

    suspend operator fun invoke(result: PasskeyOptInChallengeResult) {
        model._optInChallengePasskeyStatus.value = CommonState.Success(result)
    }
}
