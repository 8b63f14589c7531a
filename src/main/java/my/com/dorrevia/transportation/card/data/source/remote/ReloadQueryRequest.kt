/*
 * Request sent by queryReload for the transaction txnId; txnAction selects the query, and the two
 * action strings this file defines are held in the companion.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpUserRequest

class ReloadQueryRequest : MpUserRequest() {
    var txnId: String? = null
    var txnAction: String? = null

    companion object {
        const val TXN_ACTION_QUERY_RELOAD_STATUS = "QUERY_RELOAD_STATUS"
        const val TXN_ACTION_QUERY_SYNC_STATUS = "QUERY_SYNC_STATUS"
    }
}
