/*
 * PIN-setting request that adds an activation code to AbsVisaCardPinRequest.
 */
package my.com.dorrevia.funding.visa.rpc

class VisaCardSetPinRequest : AbsVisaCardPinRequest() {

    /**
     * 激活码
     */
    var activationCode = ""
}
