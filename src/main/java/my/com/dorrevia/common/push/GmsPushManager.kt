/*
 * Google Play channel of the push token manager. It fetches the token asynchronously through
 * GmsWrapper and reports it with the user id read when the fetch started. It mirrors token
 * changes, login and logout into CleverTapTracker, and on init it also tells the tracker whether
 * the wrapper is valid and which version it has.
 */
package my.com.dorrevia.common.push

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.push.report.PushReportRequest
import my.com.dorrevia.common.push.rpc.IPush
import my.com.dorrevia.common.push.sdkwraper.GmsWrapper
import my.com.dorrevia.common.util.LogUtils

class GmsPushManager(
    private val wrapper: GmsWrapper,
    tracker: PushTracker, service: IPush, storage: IPushStorage
) : AbsPushManager(tracker, service, storage) {
    override fun initToken() {
        super.initToken()
        tracker.initSdk(wrapper.isValid(), wrapper.getVersion(), channel)
    }

    override fun tryReportToken() {
        // Read before the async fetch, so a login during the fetch still reports under the earlier
        // id.
        val userId = storage.getUserId()
        LogUtils.d("$logTag  syncGetGms start")
        wrapper.getTokenAsync(
            success = {
                LogUtils.d("$logTag  getGmsTokenSuccess-> exception, token = $it")
                reportToken(it, userId)
            },
            fail = {
                LogUtils.d("$logTag getGmsTokenFail-> exception exception = $it")
                tracker.onTokenObtainFail(it, userId)
            }
        )
    }

    override fun onTokenChange(token: String) {
        super.onTokenChange(token)
        CleverTapTracker.registerGmsToken(token)
    }

    override fun onUserLogin(userId: String) {
        super.onUserLogin(userId)
        // super only starts the bind RPC, so this registers currentToken, the last token the
        // server accepted, not one still awaiting its reply.
        CleverTapTracker.registerGmsToken(currentToken)

    }

    override fun onUserLogout(userId: String) {
        super.onUserLogout(userId)
        CleverTapTracker.unregisterGmsToken()
    }

    override val channel: String
        get() = "Google Play"

    override fun setChannel(request: PushReportRequest) {
        request.thirdChannel = "6"
        request.channel = "Google Play"
    }
}
