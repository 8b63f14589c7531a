/*
 * Request for the account status RPC; it adds nothing to RpcRequest.
 */
package my.com.dorrevia.home.task

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class GoPlusStatusRequest: RpcRequest()
