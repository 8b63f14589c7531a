/*
 * Card number query request: adds userId to the card id and verify id inherited from
 * AbsVerifiedRequest.
 */
package my.com.dorrevia.funding.visa.rpc

class VisaCardNumberQueryRequest : AbsVerifiedRequest() {

    var userId = ""

}
