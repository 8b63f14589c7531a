/*
 * Carries the owner, type and category that pick which consent state to query.
 */
package my.com.dorrevia.user.consent.repo

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class QueryConsentStateRequest(
    val ownerId: String,
    val type: String,
    val category: String
) : RpcRequest()
