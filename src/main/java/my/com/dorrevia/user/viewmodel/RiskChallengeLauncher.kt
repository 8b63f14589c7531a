/*
 * Starts a verification through the shared UapWrapper instance for the given security id, handing
 * it a RiskChallengeVerifyCallback that writes the outcome into the view model's init verify
 * state.
 */
package my.com.dorrevia.user.viewmodel

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.common.aliservice.verifier.UapWrapper

class RiskChallengeLauncher(
    private val activity: Activity,
    private val securityId: String,
    private val model: PasskeyViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        UapWrapper.getInstance().startVerify(
            activity,
            securityId,
            RiskChallengeVerifyCallback(
                activity = activity,
                model = model,
                securityId = securityId
            )
        )
    }
}
