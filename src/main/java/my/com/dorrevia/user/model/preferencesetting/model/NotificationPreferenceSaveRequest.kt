/*
 * Scope constants plus the request that saves preference selections as one string; scope defaults
 * to ALL_SCOPE and type matches the query request's default.
 */
package my.com.dorrevia.user.model.preferencesetting.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

const val ALL_SCOPE = "ALL"
const val GOREWARDS_ID = "GOREWARDS"
const val SINGLE_SCOPE = "SINGLE"

class NotificationPreferenceSaveRequest() : RpcRequest() {
    var sceneType: String? = null
    var selections: String? = null
    var scope: String? = ALL_SCOPE
    var type: String? = "NOTIFICATION_INTEREST_CATEGORY"
}
