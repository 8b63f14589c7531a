/*
 * PIN validation request; it adds nothing to AbsVisaCardPinRequest and sends its card id, PIN and
 * user id.
 */
package my.com.dorrevia.funding.visa.rpc

class VisaCardPinValidateRequest : AbsVisaCardPinRequest() {

}
