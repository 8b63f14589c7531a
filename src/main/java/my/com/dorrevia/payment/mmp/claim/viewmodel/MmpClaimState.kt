/*
 * Holds a claim's activity participant id or an error code.
 */
package my.com.dorrevia.payment.mmp.claim.viewmodel

import java.io.Serializable

class MmpClaimState(
    var activityParticipantId: String? = null,
    var errorCode: String? = null
) : Serializable
