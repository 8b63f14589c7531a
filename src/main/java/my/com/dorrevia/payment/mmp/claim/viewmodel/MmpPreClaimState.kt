/*
 * Pre-claim outcome: an error status on failure, otherwise eligibility and merchant name.
 */
package my.com.dorrevia.payment.mmp.claim.viewmodel

import java.io.Serializable

class MmpPreClaimState : Serializable {
    var errorCode: String? = null
    var eligibleForMmp: Boolean = false

    var merchantName: String? = null
}
