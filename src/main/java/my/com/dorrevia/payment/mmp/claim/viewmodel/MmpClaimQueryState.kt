/*
 * Carries a claim result's display fields, or only an errorCode for pending, failed or errored
 * queries.
 */
package my.com.dorrevia.payment.mmp.claim.viewmodel

import java.io.Serializable

class MmpClaimQueryState(
    var merchantName: String? = null,
    var wish: String? = null,
    var amount: String? = null,
    var activityId: String? = null,
    var senderUserId: String? = null,
    var errorCode: String? = null,
) : Serializable
