/*
 * RPC result holding the challenge, relying party and risk view for opt-in, every field nullable.
 */
package my.com.dorrevia.user.model.passkey.model

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CashierRiskChallengeView

class PasskeyOptInChallengeResult : RpcResult() {
  var challenge: String? = null
  /**
   * Held as a Set, so any duplicate credential id appears only once.
   */
  var excludeCredentials: Set<String>? = null
  var relyingPartyId: String? = null
  var eventLinkId: String? = null
  var businessChallengeType: String? = null
  var riskChallengeView: CashierRiskChallengeView? = null
}
