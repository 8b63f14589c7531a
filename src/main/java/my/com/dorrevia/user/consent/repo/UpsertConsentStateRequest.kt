/*
 * Carries every field a consent upsert writes: owner, giver and the giver's relation, type,
 * category, consent status and status.
 */
package my.com.dorrevia.user.consent.repo

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class UpsertConsentStateRequest(
    val ownerId: String,
    val giverId: String,
    val type: String,
    val category: String,
    val consentStatus: String,
    val status: String,
    val giverRelation: String
) : RpcRequest()
