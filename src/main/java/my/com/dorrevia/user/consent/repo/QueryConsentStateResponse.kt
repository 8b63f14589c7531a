/*
 * Holds the queried consent status, category and type; each stays null until assigned.
 */
package my.com.dorrevia.user.consent.repo

import my.com.dorrevia.common.internal.rpccore.RpcResult

class QueryConsentStateResponse : RpcResult() {
    var consentStatus: String? = null
    var category: String? = null
    var type: String? = null
}
