/*
 * Carries a full bank card number and a user id as an RPC request.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class CardRecognizeRequest(val bankCardNo: String, val userId: String) : RpcRequest()
