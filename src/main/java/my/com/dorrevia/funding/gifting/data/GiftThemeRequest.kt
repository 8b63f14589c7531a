/*
 * Request for the gift themes available to one user.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class GiftThemeRequest(val userId: String) : RpcRequest()
