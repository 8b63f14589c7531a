/*
 * PIN-change request that adds a verification id to AbsVisaCardPinRequest.
 */
package my.com.dorrevia.funding.visa.rpc

class VisaCardUpdatePinRequest : AbsVisaCardPinRequest() {

    /**
     * 验证码
     */
    var verifyId = ""
}
