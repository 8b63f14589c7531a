/*
 * Handles push tokens over Huawei Mobile Services on top of AbsPushManager. initToken reports the
 * HMS SDK version and turns on HMS auto-init. tryReportToken fetches a token through the wrapper
 * and hands a changed one to reportToken. Login, logout and token changes keep CleverTap's HMS
 * token registration in step.
 */
package my.com.dorrevia.hmspush

import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.push.AbsPushManager
import my.com.dorrevia.common.push.IPushStorage
import my.com.dorrevia.common.push.PushTracker
import my.com.dorrevia.common.push.report.PushReportRequest
import my.com.dorrevia.common.push.rpc.IPush
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.ThreadPoolProvider

class HmsPushManager(
    private val wrapper: HmsPushTokenWrapper,
    tracker: PushTracker,
    service: IPush,
    storage: IPushStorage
) : AbsPushManager(tracker, service, storage) {


    override val channel: String get() {
        return "HMS"
    }

    override fun initToken() {
        super.initToken()
        // The tracker is told whether a version came back, plus that version as text and the
        // channel name.
        wrapper.getHmsVersion().run {
            this@HmsPushManager.tracker.initSdk(
                this != null,
                this.toString(),
                channel
            )
        }
        wrapper.enableAutoInit(true)
    }

    override fun onTokenChange(token: String) {
        CleverTapTracker.registerHmsToken(token)
    }

    override fun onUserLogin(userId: String) {
        super.onUserLogin(userId)
        onTokenChange(currentToken)
    }

    override fun onUserLogout(userId: String) {
        super.onUserLogout(userId)
        CleverTapTracker.unregisterHmsToken()
    }

    override fun setChannel(request: PushReportRequest) {
        // Both device-identifier fields carry the delivery token itself, and the request is marked
        // with the HMS channel.
        request.imsi = request.deliveryToken
        request.imei = request.deliveryToken
        request.thirdChannel = "5"
        request.channel = "HMS"
    }

    @VisibleForTesting
    @WorkerThread
    fun startReportToken(): String? {
        // This is a blocking call. Any exception, including HMS ApiException, is logged and sent
        // to the tracker with the stored user id, and null is returned.
        return try {
            val hmsPushToken = wrapper.getToken()
            LogUtils.d(logTag + " getHmsTokenSuccess-> token = " + hmsPushToken)
            hmsPushToken
        } catch (e: Exception) {
            LogUtils.d(logTag + " getHmsTokenFail-> exception = " + e)
            tracker.onTokenObtainFail(e, storage.getUserId())
            null
        }
    }


    override fun tryReportToken() {
        // Fetch the token off the main thread and report it only when it changed
        ThreadPoolProvider.getInstance().execute {
            startReportToken()?.apply {
                // A failed fetch gives null and skips this block. An empty token, or one equal to
                // the current token, is not reported.
                if (isNotEmpty() && currentToken != this) {
                    reportToken(this, storage.getUserId())
                }
            }
        }
    }
}
