/*
 * Turns push events into analytics events sent through EventTrack: the push token lifecycle
 * (request, report, bind and unbind, each as success or failure), the notification permission
 * state, notification arrival and notification clicks. initSdk stores the channel, SDK
 * availability and SDK version in mutable fields. pushBehaviour reads the channel for success
 * events, and buildGeneralFailParams reads all three for failure events, so events sent before
 * initSdk carry empty values. Click handling copies the bundle extras into the event and passes
 * any scheme to trackMyVehicle, which decodes a deep link and reports My Vehicle clicks to
 * CleverTapTracker.
 */
package my.com.dorrevia.common.push

import android.net.Uri
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import java.net.URLDecoder
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.common.util.toValidString

// Placeholder for a missing notification value
private const val no_value = "_"

class PushTracker {

    private val keyNotificationStatus = "USER_NOTIFICATION_STATUS"
    private val keyNotificationServiceArrived = "MPPush_Notification_Arrived"
    private val keyNotificationClicked = "PUSH_NOTIFICATION_CLICKED"
    private val notificationBizType = "push_notification"
    private val notificationStatus = "notification_status"

    private val bizType = "PushToken"
    /**
     * These three fields are written only by initSdk and start empty. Before that call, success
     * events carry an empty channel, and failure params get no SDK keys because the empty channel
     * matches neither branch.
     */
    private var channel: String = "";
    private var valid: String = "";
    private var version: String = "";

    /**
     * Sends a one-parameter event under the push_notification biz type, with the value passed
     * through toValidString. The key defaults to "scheme"; behaviourNotificationEnable overrides
     * it with notification_status.
     */
    private fun behaviourNotification(spmId:String, scheme:String, key: String = "scheme"){
        EventTrack.behaviour(spmId, notificationBizType) {
            it[key] = scheme.toValidString()
        }
    }

    /**
     * Track whether notifications are enabled
     */
    fun behaviourNotificationEnable(enable: Boolean){
        // For example, enable = false sends USER_NOTIFICATION_STATUS with notification_status =
        // OFF.
        val param = if(enable) "ON" else "OFF"
        behaviourNotification(spmId = keyNotificationStatus, scheme = param, key = notificationStatus)
    }

    @VisibleForTesting
    fun buildGeneralFailParams(e: Exception, userId: String) =
            HashMap<String, String>(8).apply {
                put("Network", ClientHelper.client.context.isNetConnected().toString())
                put("userId", userId)
                put("exception", e.toString())
                when (channel) {
                    "Google Play" -> {
                        put("GmsAvailable", valid)
                        put("GmsVersion", version)
                    }
                    "HMS" -> {
                        put("HmsAvailable", valid)
                        put("HmsVersion", version)
                    }
                }
            }

    /**
     * Later calls overwrite the earlier values, and every tracking call made afterwards uses the
     * new ones.
     */
    fun initSdk(sdkValid: Boolean, sdkVersion: String, channel: String) {
        valid = sdkValid.toString()
        version = sdkVersion
        this.channel = channel
    }

    /**
     * Tracks the cached token when push is initialised
     */
    fun onInitPush(cachedToken: String, bindUserId: String, channel: String) {
        EventTrack.behaviour("token_init", bizType) {
            it["token"] = cachedToken
            it["userId"] = bindUserId
            it["channel"] = channel
        }
    }

    /**
     * the click on the Kyc verification notification
     */
    fun onKycVerifyNotificationClick(page: Any) {
        EventTrack.spmClick(page, "a1191.b10312.c24606.d45860", "clicked")
    }

    /**
     * Tracks a push notification that arrived through the notification service
     */
    fun onServicePushReceived(info: TngdNotificationInfo, isCTPush: Boolean = false) {
        // A null title, content, channelId or sound becomes "_", so the event always has these
        // four keys. Entries from info.map are copied afterwards, so a map key such as title
        // replaces the fixed value.
        val m: MutableMap<String, String> = mutableMapOf()
        m["title"] = info.title ?: no_value
        m["content"] = info.content ?: no_value
        m["channelId"] = info.channelId ?: no_value
        m["sound"] = info.sound ?: no_value
        m["pushType"] = if (isCTPush) "CT" else "Others"
        info.map?.filter { entry -> entry.value!= null }?.forEach { (key, value) ->
            m[key] = value!!
        }

        EventTrack.behaviour(keyNotificationServiceArrived, notificationBizType, m)
    }

    /**
     * Tracks a clicked push notification opened through the splash activity
     *
     * @param extras bundle data of push notification.
     */
    fun onSplashActivityPushClicked(extras: Bundle?) {
        if (extras == null) return

        // CleverTap Push (wzrk_pn), msgId or scheme
        val isCTPush: Boolean = extras.containsKey("wzrk_pn")
        val isMyVehiclePush: Boolean = extras.containsKey("scheme")
        // A bundle with none of msgId, scheme or wzrk_pn produces no event at all.
        if (!extras.containsKey("msgId") && !isMyVehiclePush && !isCTPush) return

        // A scheme may point to a My Vehicle notification
        if (isMyVehiclePush) {
            trackMyVehicle(extras.getString("scheme"))
        }

        val m: MutableMap<String, String> = hashMapOf()
        // Extras whose value is null or not a String are recorded as "_", because getString
        // returns the default in those cases.
        extras.keySet().forEach { key -> m[key] = extras.getString(key, no_value) ?: no_value }
        // CleverTap fields overwrite any copied extras of the same name: nt becomes title, nm
        // becomes content, wzrk_cid becomes channelId and wzrk_sound becomes sound.
        if (isCTPush) {
            m["title"] = extras.getString("nt") ?: no_value
            m["content"] = extras.getString("nm") ?: no_value
            m["channelId"] = extras.getString("wzrk_cid") ?: no_value
            m["sound"] = extras.getString("wzrk_sound") ?: no_value
        }
        // Set after the extras are copied, so an extra named pushType is always overridden.
        m["pushType"] = if (isCTPush) "CT" else "Others"

        // track Push Notification open callback
        EventTrack.behaviour(keyNotificationClicked, notificationBizType, m)
    }

    fun onTokenBindFail(token: String, userId: String, cause: Exception) {
        val params: MutableMap<String, String> = buildGeneralFailParams(cause, userId)

        EventTrack.behaviour("token_bind_failed", bizType, params) {
            it["token"] = token
        }
    }

    fun onTokenBindSuccess(token: String, userId: String) {
        pushBehaviour("token_bind_success", token, userId)
    }

    fun onTokenObtainFail(e: Exception, userId: String) {
        val params: MutableMap<String, String> = buildGeneralFailParams(e, userId)

        EventTrack.behaviour("token_request_failed", bizType, params)
    }

    fun onTokenObtainSuccess(token: String, userId: String) {
        pushBehaviour("token_request_success", token, userId)
    }

    fun onTokenReportFail(cause: Exception, userId: String) {
        val params: MutableMap<String, String> = buildGeneralFailParams(cause, userId)

        EventTrack.behaviour("token_report_failed", bizType, params)
    }

    fun onTokenReportSuccess(token: String, userId: String) {
        pushBehaviour("token_report_success", token, userId)
    }

    fun onTokenUnBindFail(e: Exception, token: String, userId: String) {
        val params: MutableMap<String, String> = buildGeneralFailParams(e, userId)

        EventTrack.behaviour("token_unbind_failed", bizType, params) {
            it["token"] = token
        }
    }

    fun onTokenUnBindSuccess(token: String, userId: String) {
        pushBehaviour("token_unbind_success", token, userId)
    }

    /**
     * Success events use the stored channel field, while onInitPush uses the channel passed to it.
     */
    private fun pushBehaviour(name: String, token: String, userId: String) {
        EventTrack.behaviour(name, bizType) {
            it["userId"] = userId
            it["token"] = token
            it["channel"] = channel
        }
    }

    @VisibleForTesting
    fun trackMyVehicle(url: String?) {
        url ?: return

        val prefix = "tngdwallet://client/dl/webview?url="
        // A plain string check before any decoding: the url needs the prefix plus both parameter
        // names somewhere in the string.
        val isScheme = url.startsWith(prefix) and url.contains("taggingType")
                && url.contains("dropOffPoint")

        if (isScheme) {
            LogUtils.d("trackMyVehicle url = $url")
            try {
                // Removes the prefix, URL-decodes the embedded address and reads its query. For
                // example, an encoded tail ending in taggingType%3DMyVehicle%26dropOffPoint%3DA
                // decodes to taggingType=MyVehicle&dropOffPoint=A, so "A" is reported.
                Uri.parse(URLDecoder.decode(url.replace(prefix, ""), "UTF-8")).also {
                    val taggingType = it.getQueryParameter("taggingType")
                    val dropOffPoint = it.getQueryParameter("dropOffPoint")
                    if ("MyVehicle" == taggingType && !dropOffPoint.isNullOrEmpty()) {
                        CleverTapTracker.clickMyVehicleNotification(dropOffPoint)
                    }
                }
            } catch (e: Exception) {
                // Decoding or parsing errors, such as a malformed percent escape, are only logged,
                // so a bad link never breaks click tracking in the caller.
                LogUtils.e(e, true)
            }
        }
    }
}
