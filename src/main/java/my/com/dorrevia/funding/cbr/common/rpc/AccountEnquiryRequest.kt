/*
 * Request for the account enquiry call. The account type is fixed, and the caller sets the other
 * fields.
 */
package my.com.dorrevia.funding.cbr.common.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class AccountEnquiryRequest: RpcRequest() {
    val receiverAccountType: String = "DFLT"
    var senderUserId = ""
    var receiverAccountNo = ""
    var receiverBank = ""
}
