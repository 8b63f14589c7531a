/*
 * RPC request whose card type defaults to "CC" when none is given.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class RecentCardListRequest(val cardType: String = "CC") : RpcRequest()
