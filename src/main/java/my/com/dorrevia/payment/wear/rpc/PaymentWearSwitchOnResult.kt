/*
 * Result of the wear switch-on call; it adds nothing to ApRiskChallengeResult.
 */
package my.com.dorrevia.payment.wear.rpc

import my.com.dorrevia.common.model.ApRiskChallengeResult

class PaymentWearSwitchOnResult : ApRiskChallengeResult()
