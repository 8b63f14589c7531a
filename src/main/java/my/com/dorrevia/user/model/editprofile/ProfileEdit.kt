/*
 * Mutable profile holder filled field by field, either directly or by copying from IPersonalInfo
 * and IMobileInfo sources; QueryProfileResponse carries it as its data.
 */
package my.com.dorrevia.user.model.editprofile

import my.com.dorrevia.member.IMobileInfo
import my.com.dorrevia.member.IPersonalInfo

class ProfileEdit {
    var walletLimit: String? = null
    var accountId: String? = null
    var sessionId: String? = null
    var name: String? = null
    var email: String? = null
    var idType: String? = null
    var idNumber: String? = null
    var avatarOssObjectPath: String? = null
    var avatarImage: String? = null
    var subscribedNews = false
    var tngPlusConsent: String? = null
    var marketingConsent = false
    var mobileCountryCode: String? = null
    var mobileNumber: String? = null

    /**
     * Overwrites the four identity fields together, and every other field keeps its value.
     */
    fun setPersonalInfo(info: IPersonalInfo) {
        name = info.getName()
        email = info.getEmail()
        idType = info.getIdType()
        idNumber = info.getIdNumber()
    }

    /**
     * Copies only the country code and mobile number.
     */
    fun setMobileInfo(mobileInfo: IMobileInfo) {
        mobileCountryCode = mobileInfo.queryCountryCode()
        mobileNumber = mobileInfo.queryMobileNumber()
    }
}
