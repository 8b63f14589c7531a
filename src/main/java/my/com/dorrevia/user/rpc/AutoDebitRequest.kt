/*
 * RpcRequest asking for the auto-debit entries of the given user id.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class AutoDebitRequest(val userId: String) : RpcRequest()
