/*
 * Request to look up a receiver's account by account number, account type and bank, together with
 * the sending user; every field is optional.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class DuitnowQueryAccountRequest : RpcRequest() {
    var receiverAccountNo: String? = null
    var receiverAccountType: String? = null
    var receiverBank: String? = null
    var senderUserId: String? = null
}
