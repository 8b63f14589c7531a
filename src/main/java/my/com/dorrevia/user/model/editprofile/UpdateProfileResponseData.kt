/*
 * Holds reply values, with consent flags as Booleans unlike the String ones in
 * UpdateProfileRequest. Only emailVerificationSent may stay null.
 */
package my.com.dorrevia.user.model.editprofile

class UpdateProfileResponseData {
    var sessionId: String? = null
    var avatarOssObjectPath: String? = null
    var avatarImage: String? = null
    var subscribedNews: Boolean = false
    var marketingConsent: Boolean = false
    var emailVerificationSent: Boolean? = null
}
