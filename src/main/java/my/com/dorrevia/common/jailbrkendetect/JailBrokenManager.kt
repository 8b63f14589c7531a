/*
 * Decides whether to warn about a rooted device. detectJailBroken first runs the local su probe
 * when static checking is enabled; a rooted result goes straight to the callback with a localized
 * default. Otherwise it asks the server, caches the first response in memory and logs it as an
 * event. The callback runs only for a jailbroken result while the emergency flag is on.
 */
package my.com.dorrevia.common.jailbrkendetect

import androidx.annotation.VisibleForTesting
import java.util.HashMap

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.ApSecuritySdkWrapper
import my.com.dorrevia.common.aliservice.amcs.utdidForSDK
import my.com.dorrevia.common.aliservice.amcs.isSecurityCheckEmergency
import my.com.dorrevia.common.aliservice.amcs.isStaticCheckOpen
import my.com.dorrevia.common.aliservice.amcs.isUsedJailBrokenCache
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.LogUtils

object JailBrokenManager {

    private val provider = CommonMultiLangProvider()

    /**
     * Holds the last server result; it is read back only when isUsedJailCache is true.
     */
    private var jailBrokenResult: JailBrokenResult? = null

    @VisibleForTesting
    var isUsedJailCache = false

    /**
     * Read once when the object starts up, and can be replaced, for example with a mocked
     * implementation.
     */
    var api: JailBrokenApi = JailBrokenApi.api

    private fun getDefaultResult(): JailBrokenResult {
        return JailBrokenResult().apply {
            checkStatusFlag = true
            success = true
            statusTitle = provider.jailBrokenTitle
            statusMessage = provider.jailBrokenMsg
        }
    }

    private fun rpcCheck(callback: (result: JailBrokenResult) -> Unit) {
        val token = ApSecuritySdkWrapper.getResultToken(ClientHelper.getClient().context)
        // With no token, nothing is sent and the callback is never called.
        if (token.isEmpty()) {
            LogUtils.d("JailBroken onEmptyToken")
            return
        }
        // A cache hit needs the remote switch, a previous response and a stored result; it skips
        // the RPC and the event tracking.
        if (isUsedJailBrokenCache && isUsedJailCache && jailBrokenResult != null) {
            LogUtils.d("JailBroken used memory cache")
            if (jailBrokenResult!!.isJailBroken() && showPopupEmergency()) {
                callback(jailBrokenResult!!)
            }
            return
        }
        // The lambda parameter shadows the field, which is why the assignment uses this.
        api.rpcCheckJailBroken(token) { jailBrokenResult ->
            isUsedJailCache = true
            this.jailBrokenResult = jailBrokenResult
            val checkStatusFlag = jailBrokenResult.checkStatusFlag
            trackResult(token, checkStatusFlag)
            if (jailBrokenResult.isJailBroken()) {
                if (showPopupEmergency()) {
                    callback(jailBrokenResult)
                } else {
                    LogUtils.d("JailBroken onShowPopupDisable")
                }
            } else {
                LogUtils.d("JailBroken onRpcCheckValid")
            }
        }
    }

    private fun showPopupEmergency(): Boolean {
        return isSecurityCheckEmergency
    }

    private fun staticCheck(): Boolean {
        // Returns true when the device passes or the check is switched off, so true means go on to
        // the server check.
        if (isStaticCheckOpen) return !isRoot()
        LogUtils.d("JailBroken onBlockStaticCheck")
        return true
    }

    private fun trackResult(token: String, statusFlag: Boolean) {
        val params: MutableMap<String, String> = HashMap()
        params[APDIDTOKEN] = token
        params[STATUSFLAG] = statusFlag.toString()
        params[DEVICEID] = utdidForSDK
        EventTrack.behaviour(SECURITY_CHECK, values = params)
    }

    fun isRoot(): Boolean {
        return api.isRoot()
    }


    fun detectJailBroken(callback: (result: JailBrokenResult) -> Unit) {
        // For example, if /sbin/su exists with static checking on, the callback gets the default
        // result with no RPC.
        if (staticCheck()) {
            rpcCheck(callback)
        } else {
            callback(getDefaultResult())
        }
    }

    private const val APDIDTOKEN = "ApdidToken"
    private const val STATUSFLAG = "StatusFlag"
    private const val DEVICEID = "DeviceId"
    private const val SECURITY_CHECK = "Security_Check"
}
