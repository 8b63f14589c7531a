/*
 * Result of the applink check RPC; isWhitelisted stays null until assigned.
 */
package my.com.dorrevia.ewallet.mprisk

import my.com.dorrevia.common.internal.rpccore.RpcResult

class MPCheckApplinkResult : RpcResult() {
    var isWhitelisted: Boolean? = null
}
