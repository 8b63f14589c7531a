/*
 * Transfer failure event wrapping the RpcApiException that caused it.
 */
package my.com.dorrevia.funding.cbr.common.data

import my.com.dorrevia.common.internal.rpccore.RpcApiException

internal class CBRFailEvent(val e: RpcApiException) : CBRTransferEvent {
}
