/*
 * Holds the consent status returned by an upsert, null until assigned.
 */
package my.com.dorrevia.user.consent.repo

import my.com.dorrevia.common.internal.rpccore.RpcResult

class UpsertConsentStateResponse : RpcResult() {
    var consentStatus: String? = null
}
