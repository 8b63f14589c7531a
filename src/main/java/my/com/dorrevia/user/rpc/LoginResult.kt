/*
 * Holds the fields returned by the login call. It extends MpResult for the shared result envelope
 * and implements ILoginResult; tngPlusConsent is the only override shown. Every field is mutable
 * and has a default, so a field missing from the response stays null, false or 0. The class is
 * open, and LoginV4Result reuses all of its fields unchanged.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.member.ILoginResult

/**
 * 登录RPC结果
 */
open class LoginResult : MpResult(), ILoginResult {

    var cddRfiFlag: Boolean = false

    var postLoginActions: String? = null

    var name: String? = null

    var nationality: String? = null

    var oldMobileNo: String? = null

    var kyc: String? = null

    /**
     * Unlike pendingBalance, which is a nullable string, this is an Int, so a missing balance
     * reads as 0 rather than null.
     */
    var balance: Int = 0

    var pendingBalance: String? = null

    var lastTxnDateTimeOfPendingBalance: String? = null

    var accountId: String? = null

    var idNumber: String? = null

    var mobileCountryCode: String? = null

    var mobileNumber: String? = null

    var secretKey: String? = null

    var sessionId: String? = null

    var loginId: String? = null

    /**
     * Defaults to 0 when no expiry is given; nothing in this class sets its unit.
     */
    var sessionExpiry: Long = 0

    var programCode: String? = null

    var avatar_oss_object_path: String? = null

    var facebook_appid: String? = null

    var avatar_image: String? = null

    var accountExpiry: String? = null

    var idType: Int = 0

    var ccy: String? = null

    var lastTxnDateTime: String? = null

    var email: String? = null

    var fullEmail: String? = null

    var emailMasked: String? = null

    var emailVerificationStatus: String? = null

    var activationTime: String? = null

    var marketingConsent: Boolean = false

    var subscribedNews: Boolean = false

    var pdpaConsent: Boolean = false

    override var tngPlusConsent: String? = null

    var deviceModel: String? = null

    var deviceBrand: String? = null
    //JWT
    var iat: Int = 0

    var iss: String? = null

    var riskChallengeSuccess: Boolean = false
}
