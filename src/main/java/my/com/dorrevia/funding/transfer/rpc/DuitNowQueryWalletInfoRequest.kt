/*
 * Request body for queryWalletInfo; both fields stay empty strings until the caller sets them.
 */
package my.com.dorrevia.funding.transfer.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class DuitNowQueryWalletInfoRequest : RpcRequest() {
	
	var receiverAccountNo:String = ""
	var userId:String = ""
}
