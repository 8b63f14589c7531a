/*
 * Asks the email verification repository for the state of a given email and answers the web caller
 * with JSON. exec launches a coroutine on a scope owned by the bridge and built on first use. That
 * coroutine collects the repository's flow, sending success true with the emitted data, or success
 * false with any server error code and message. onFinalized cancels that scope and clears it, so a
 * later exec builds a fresh one.
 */
package my.com.dorrevia.user.bridge

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.user.model.IEmailVerificationRepository
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@StabilityInferred(parameters = 0)
@JsBridgeCommand(name = GetEmailStatusBridge.GET_EMAIL_STATUS)
class GetEmailStatusBridge : BaseBridge() {

    companion object {
        const val GET_EMAIL_STATUS = "getEmailStatus"
    }

    /**
     * Null until the coroutineScope getter first runs; set back to null by cancelCoroutineScope.
     */
    private var bridgeScope: CoroutineScope? = null

    /**
     * Cancels only a still-active scope, but always clears the field, so the getter never hands
     * out a cancelled scope that would not start new launches.
     */
    private fun cancelCoroutineScope() {
        bridgeScope?.run {
            if (isActive) {
                cancel()
            }
        }
        bridgeScope = null
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // Null when the key is absent; it is passed on unchanged.
        val email = params.getString("email")

        coroutineScope.launch {
            provider<IEmailVerificationRepository>()
                .queryEmailVerificationState(email)
                .catch {
                    // Every failure reply carries success false; a data object is added only for
                    // OpMpException.
                    val failJsonData = JSONObject().apply { put("success", false) }
                    if (it is OpMpException) {
                        val failData = JSONObject().apply {
                            put("errorCode", it.status)
                            put("errorMessage", it.message)
                        }
                        failJsonData.put("data", failData)
                    } else if (it is Exception) LogUtils.e(it, true)
                    callback?.sendJSONResponse(failJsonData)
                }.collectLatest {
                    // Each value the flow emits produces its own success reply.
                    val successJsonData = JSONObject().apply {
                        put("data", it)
                        put("success", true)
                    }
                    callback?.sendJSONResponse(successJsonData)
                }
        }
    }

    @VisibleForTesting
    val coroutineScope: CoroutineScope
        get() {
            bridgeScope.let {
                if (it == null) {
                    // SupervisorJob keeps one failed launch from cancelling the others;
                    // Dispatchers.Main runs the callbacks on the main thread.
                    val newScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
                    bridgeScope = newScope
                    return newScope
                }
            }
            return bridgeScope as CoroutineScope
        }

    override fun onFinalized() {
        super.onFinalized()
        // Runs after the base finalization and stops any query still in flight.
        cancelCoroutineScope()
    }
}
