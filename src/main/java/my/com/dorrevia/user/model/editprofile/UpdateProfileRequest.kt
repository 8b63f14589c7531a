/*
 * Carries the values for a profile update on top of MpRequest: login and email, an avatar image,
 * consent and subscription flags held as Strings, occupation details, bizSecurityId and a display
 * flag. All fields are mutable and start as null, or false for display.
 */
package my.com.dorrevia.user.model.editprofile

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class UpdateProfileRequest : MpRequest(){

    var bizSecurityId: String? = null
    var display: Boolean = false
    var loginId: String? = null
    var avatar_image: String? = null
    var email: String? = null
    var marketingBlacklist: String? = null
    var marketingConsent: String? = null
    var pdpaConsent: String? = null
    var subscribedNews: String? = null
    var tngPlusConsent: String? = null
    var occupationType: String? = null
    var natureOfBusiness: String? = null

    /**
     * Only ten of the twelve fields appear here: occupationType and natureOfBusiness are left out.
     * A field shows in the string only if it is listed below.
     */
    override fun toString(): String {
        return "UpdateProfileRequest(" +
                "display=$display, " +
                "loginId=$loginId, " +
                "avatar_image=$avatar_image, " +
                "email=$email, " +
                "marketingBlacklist=$marketingBlacklist, " +
                "marketingConsent=$marketingConsent, " +
                "pdpaConsent=$pdpaConsent, " +
                "subscribedNews=$subscribedNews, " +
                "tngPlusConsent=$tngPlusConsent, " +
                "bizSecurityId=$bizSecurityId)"
    }


}
