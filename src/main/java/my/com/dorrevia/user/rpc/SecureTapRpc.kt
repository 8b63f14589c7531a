/*
 * Holds secure-tap type and decision strings and a TxnData onboarding test.
 */
package my.com.dorrevia.user.rpc

const val SECURE_TAP_TYPE_ONBOARDING = "ONBOARDING"

const val SECURE_TAP_DECISION_APPROVE = "APPROVE"
const val SECURE_TAP_DECISION_REJECT = "REJECT"

/**
 * True only on an exact, case-sensitive match, so a null txnType gives false.
 */
fun TxnData.isMerchantOnboarding() = txnType == SECURE_TAP_TYPE_ONBOARDING
