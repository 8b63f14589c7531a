/*
 * Carries the category ids for an RPC check request, empty by default.
 */
package my.com.dorrevia.user.model.preferencesetting.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class NotificationPreferenceCheckRequest : RpcRequest() {
    var categoryIds: List<String> = listOf()
}
