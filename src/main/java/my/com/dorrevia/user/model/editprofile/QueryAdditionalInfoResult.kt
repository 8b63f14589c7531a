/*
 * Additional profile details returned by queryAdditionalInfo as an OpMpResult subclass; every
 * field is mutable and starts false for display and null otherwise.
 */
package my.com.dorrevia.user.model.editprofile

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

class QueryAdditionalInfoResult : OpMpResult() {
    var display = false
    var sessionId: String? = null
    var gender: String? = null
    var dateOfBirth: String? = null
    var maritalStatus: String? = null
    var natureOfBusiness: String? = null
    var occupationType: String? = null
    var address1: String? = null
    var address2: String? = null
    var postcode: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    /**
     * The only numeric field; it stays null until set.
     */
    var age: Int? = null
    var bizSecurityId: String? = null
    var notificationChannels: String? = null
}
