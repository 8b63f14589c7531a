/*
 * Proxy enquiry result holding the returned proxy entries.
 */
package my.com.dorrevia.funding.transfer.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class ProxyEnquiryResponse : RpcResult() {
	var userNadEnqDTOList: List<UserNadEnqDTO>? = null
	fun getFirstUserNadEnqDTO(): UserNadEnqDTO? {
		try {
			// Returns null when the list is null, or, through the catch, when first finds no
			// flagged MOBILE entry.
			return userNadEnqDTOList?.first { it.tngdMobileNumberFlag && DuitNowProxyType.MOBILE == it.proxyType }
		}
		catch(ex: Exception){
			return null
		}
	}
}
