/*
 * Verified request asking to change a user's card to the given status string.
 */
package my.com.dorrevia.funding.visa.rpc

class VisaCardStatusUpdateRequest : AbsVerifiedRequest() {
    /**
     * 用户 ID
     */
    var userId = ""

    /**
     * 卡状态
     */
    var cardStatus = ""
}
