/*
 * Request for notification preferences whose scene and type default to fixed values, so callers
 * need not set them.
 */
package my.com.dorrevia.user.model.preferencesetting.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class NotificationPreferenceQueryRequest : RpcRequest() {
    var sceneType: String = "NOTIFICATION_PREFERENCE_SETTINGS"
    var type: String = "NOTIFICATION_INTEREST_CATEGORY"
}
