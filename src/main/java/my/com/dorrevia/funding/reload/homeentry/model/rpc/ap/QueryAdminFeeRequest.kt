/*
 * RPC request naming a cashier order, a channel and an amount, all as plain strings.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class QueryAdminFeeRequest(val cashierOrderId: String,
                           val channelIndex: String,
                           val amount: String) : RpcRequest()
