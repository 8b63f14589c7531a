/*
 * Handles a verification-start response. Without a verified id it reports a failure. Otherwise it
 * hands the id to the view model, which runs the risk challenge against the given activity.
 */
package my.com.dorrevia.user.viewmodel

import android.app.Activity
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.member.RiskInitVerifyResult

class BizChallengeResultCollector(
    private val viewModel: PasskeyViewModel,
    private val activity: Activity
) {

    suspend operator fun invoke(
       result: RiskInitVerifyResult
    ) {
        val verifiedId = result.verifiedId
        // Null and empty ids are treated the same way.
        if (verifiedId.isNullOrEmpty()) {
            // No verification id returned: report a generic server failure
            viewModel._initPasskeyVerifyState.value =
                CommonState.Failure(RpcApiException("-5000", ""))
        } else {
            viewModel.riskChallenge(activity, verifiedId)
        }
    }
}
