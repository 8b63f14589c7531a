/*
 * Result of security-question verification that adds a verificationToken, which is null until the
 * response sets it, to OpMpResult.
 */
package my.com.dorrevia.user.rpc

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

@StabilityInferred(parameters = 0)
class VerifyQuestionResult : OpMpResult() {
  var verificationToken: String? = null
}
