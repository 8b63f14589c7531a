/*
 * Non-null profile snapshot: every string starts empty and both flags start false, so readers need
 * no null checks.
 */
package my.com.dorrevia.user.model.editprofile

class ProfileInfo {
    var subscribedNews = false
    var marketingConsent = false
    var mobileCountryCode: String = ""
    var mobileNumber: String = ""

    var name: String = ""
    var email: String = ""
    var idType: String = ""
    var idNumber: String = ""
    var nationality: String = ""
    var walletLimit: String = ""
    var tngPlusConsent: String = ""
}
