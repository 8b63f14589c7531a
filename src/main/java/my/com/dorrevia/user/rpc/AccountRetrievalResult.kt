/*
 * Account lookup result. Every field is nullable and stays null unless the response sets it.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpResult

class AccountRetrievalResult : MpResult() {
    var emailVerificationStatus: String? = null
    var fullEmail: String? = null
    var oldMobileNo: String? = null
    var loginId: String? = null
    var emailMasked: String? = null
    var accountNo: String? = null
}
