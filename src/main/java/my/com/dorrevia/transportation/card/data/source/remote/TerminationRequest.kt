/*
 * Request body for terminating a card: loginId is non-null, while remarks, reason, security and
 * tag ids default to null.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class TerminationRequest: MpRequest() {
    var loginId : String = ""
    var terminationRemarks : String? = null
    var terminationReasonId : String? = null
    var bizSecurityId : String? = null
    var rfidTagId : String? = null
}
