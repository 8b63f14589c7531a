/*
 * Open MpRequest with phone fields; strings default to empty except accessCode, which is null.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

open class CheckPhoneRequest : MpRequest() {
    var recipientNumber: String? = ""
    var accessCode: String? = null
    var mobileCountryCode: String? = ""
    var mobileNumber: String? = ""
}
