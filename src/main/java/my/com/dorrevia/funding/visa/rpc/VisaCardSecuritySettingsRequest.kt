/*
 * Verified request carrying only a user id for the security control query.
 */
package my.com.dorrevia.funding.visa.rpc

class VisaCardSecuritySettingsRequest : AbsVerifiedRequest(){
    /**
     * 用户id
     */
    var userId = ""
}
