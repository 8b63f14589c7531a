/*
 * Result of queryWalletInfo; every field stays null unless the response fills it, so callers must
 * null-check each one.
 */
package my.com.dorrevia.funding.transfer.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class DuitNowQueryWalletInfoResult : RpcResult(){
	var countryCode:String? = null
	var customerId:String? = null
	var mobileNumber:String? = null
	var name:String? = null
	var receiverAccountNumber:String? = null
}
