/*
 * Classifies an RpcApiException by status: weak connection when listed in weakNetworkStatus, rate
 * limit on "1002".
 */
package my.com.dorrevia.common.internal.rpccore

import my.com.dorrevia.common.model.weakNetworkStatus

fun RpcApiException.isConnectionWeak(): Boolean = status in weakNetworkStatus

fun RpcApiException.isRateLimit(): Boolean = status == "1002"
