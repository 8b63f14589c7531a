/*
 * Keeps a device's push token reported to a server and bound to the logged-in user, for a push
 * channel that the subclass names. initToken loads the cached token and the bound user id from
 * IPushStorage. New tokens go through reportToken, which sends a report RPC; on success the token
 * becomes currentToken and is saved. Login and logout send bind and unbind RPCs, and their success
 * updates bindUserId and bindUser. Each outcome is passed to PushTracker, and the RPC callbacks
 * change this state only when a reply arrives, so until then it still shows the old values.
 */
package my.com.dorrevia.common.push

import android.os.Build

import androidx.annotation.CallSuper
import androidx.annotation.VisibleForTesting

import java.util.LinkedList

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.logFinish
import my.com.dorrevia.common.internal.rpcexpress.logSpecialStatus
import my.com.dorrevia.common.internal.rpcexpress.logStart
import my.com.dorrevia.common.push.bind.PushBindRequest
import my.com.dorrevia.common.push.report.PushReportRequest
import my.com.dorrevia.common.push.rpc.IPush
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.getNetworkType
import my.com.dorrevia.common.util.toValidString

abstract class AbsPushManager(
    protected val tracker: PushTracker,
    private val service: IPush,
    protected val storage: IPushStorage
) :
    IPushTokenManager {
    protected val logTag = "Push Token"
    /**
     * Last token the server accepted, or the cached one loaded by initToken; empty before that, so
     * any first token counts as changed.
     */
    protected var currentToken = ""
    /**
     * 是否绑定用户
     */
    private var bindUser = false
    /**
     * Id from the last successful bind, or empty after an unbind; bindUser follows it.
     */
    private var bindUserId = ""
    /**
     * 缓存上报过程中的token
     */
    protected val tokenList = LinkedList<String>()

    @CallSuper
    open fun initToken() {
        currentToken = storage.getCachedToken()
        bindUserId = storage.getBindUserId()
        // Bound only if the stored id is non-empty and matches the current user, e.g. stored "A"
        // with current user "B" gives false, so a later login as "B" binds again.
        bindUser = bindUserId.isNotEmpty() && bindUserId == storage.getUserId()
        LogUtils.d("$logTag onInit->  cache token =$currentToken")
        tracker.onInitPush(currentToken, bindUserId, channel)
    }

    override fun isUserBound(): Boolean {
        return bindUser
    }

    /**
     * Hook called just before a changed token is reported; here it only logs.
     */
    open fun onTokenChange(token: String) {
        LogUtils.i("onTokenChange")

    }

    override fun handlePushTokenChanged(token: String?, type: String) {
        LogUtils.d("$logTag onGetNewToken->  token=$token type=$type")
        // Tokens from other channels are ignored, and a token already in tokenList is skipped
        // because its report is still awaiting a reply.
        if (channel == type && !token.isNullOrEmpty() && !tokenList.contains(token)) {
            reportToken(token, storage.getUserId())
        }
    }

    abstract val channel: String

    @CallSuper
    override fun onUserLogin(userId: String) {
        LogUtils.d("$logTag onUserLogin-> userId=$userId cachedId=$bindUserId")
        bindUser(userId)
    }

    @CallSuper
    override fun onUserLogout(userId: String) {
        LogUtils.d("$logTag onUserLogout->  userId=$userId cachedId=$bindUserId")
        unBindUser(userId)
    }

    /**
     * Reports only when token differs from currentToken. The token sits in tokenList until the
     * reply arrives, whatever the outcome, but currentToken and storage change only on success. A
     * token equal to currentToken is passed to the tracker as a report failure instead.
     */
    fun reportToken(token: String, userId: String) {
        tracker.onTokenObtainSuccess(token, userId)
        LogUtils.d("$logTag onReportToken->  token= $token currentToken= $currentToken")
        //如果不等于 则重新请求上报
        if (token != currentToken) {
            onTokenChange(token)
            tokenList.add(token)
            val reportRequest = getReportRequest(token, storage.getDeviceId())
            val future = service.reportToken(reportRequest)
            future.enqueue(object : RpcListener<RpcResult> {
                override fun onSuccess(result: RpcResult) {
                    LogUtils.d("$logTag onReportTokenSuccess->  token is $token")
                    tracker.onTokenReportSuccess(token, userId)
                    currentToken = token
                    storage.saveToken(token)
                    tokenList.remove(token)
                }

                override fun onFailure(cause: RpcApiException) {
                    LogUtils.d("$logTag onReportTokenFail->  $cause")
                    tracker.onTokenReportFail(cause, userId)
                    tokenList.remove(token)
                }

                override fun onStart() {
                    logStart(this)
                }

                override fun onSpecialStatus(e: RpcApiException) {
                    logSpecialStatus(this, e)
                }

                override fun onFinish() {
                    logFinish(this)
                }
            })
        } else {
            tracker.onTokenReportFail(Exception("Token was reported"), userId)
        }
    }

    @VisibleForTesting
    fun getReportRequest(token: String, deviceId: String): PushReportRequest {
        val request = PushReportRequest()
        request.appId = ClientHelper.tngBuildConfig.appId
        request.workspaceId = ClientHelper.tngBuildConfig.workspaceId
        request.deliveryToken = deviceId
        request.osType = "1"
        request.imei = ""
        request.imsi = ""
        request.appVersion = ClientHelper.client.context.let { it.packageManager.getPackageInfo(it.packageName, 0).versionCode.toString() }
        request.connectType = getNetworkType(ClientHelper.client.context)
        request.model = Build.MODEL
        request.thirdChannelDeviceToken = token
        setChannel(request)
        return request
    }

    abstract fun setChannel(request: PushReportRequest)

    /**
     * The default empty id means unbound: bindUser becomes false and the empty id is stored.
     */
    private fun saveBindUserId(userId: String = "") {
        bindUserId = userId
        bindUser = userId.isNotEmpty()
        storage.saveBindUserId(userId)
    }

    @VisibleForTesting
    fun bindUser(userId: String?) {
        // Binds only a non-empty id when not yet bound or bound to another id; e.g. bound to "A",
        // a login as "A" is blocked and reported as a bind failure, while "B" sends a bind.
        // Success stores the new id; failure sets bindUser false but keeps the old bindUserId.
        if (!userId.isNullOrEmpty() && (!bindUser || userId != bindUserId)) {
            val deviceId = storage.getDeviceId()
            val request = getBindRequest(userId, deviceId)
            val future = service.bindToken(request)
            future.enqueue(object : RpcListener<RpcResult> {
                override fun onSuccess(result: RpcResult) {
                    LogUtils.d("$logTag onBindUserSuccess->  deviceId = $deviceId , userId = $userId, token = $currentToken")
                    tracker.onTokenBindSuccess(currentToken, userId)
                    saveBindUserId(userId)
                }

                override fun onFailure(cause: RpcApiException) {
                    LogUtils.d("$logTag onBindUserFail->  $cause")
                    tracker.onTokenBindFail(currentToken, userId, cause)
                    bindUser = false
                }

                override fun onStart() {
                    logStart(this)
                }

                override fun onSpecialStatus(e: RpcApiException) {
                    logSpecialStatus(this, e)
                }

                override fun onFinish() {
                    logFinish(this)
                }
            })
        } else {
            LogUtils.d("$logTag onBindUserBlock->  isBind=$bindUser userId= $userId  token= $currentToken")
            tracker.onTokenBindFail(
                currentToken, userId.toValidString(),
                Exception("BindToken is block,bindUser=$bindUser,bindUserId= $bindUserId")
            )
        }
    }

    @VisibleForTesting
    fun getBindRequest(userId: String, deviceId: String): PushBindRequest {
        val request = PushBindRequest()
        request.appId = ClientHelper.tngBuildConfig.appId
        request.workspaceId = ClientHelper.tngBuildConfig.workspaceId
        request.userId = userId
        request.deliveryToken = deviceId
        request.osType = "1"
        return request
    }

    @VisibleForTesting
    fun unBindUser(userId: String?) {
        // Any non-empty id sends an unbind, whether or not it equals bindUserId. Only success
        // clears the bind state; failure leaves it unchanged, and null or empty ids are only
        // logged.
        if (!userId.isNullOrEmpty()) {
            val deviceId = storage.getDeviceId()
            val bindRequest = getBindRequest(userId, deviceId)
            val future = service.unbindToken(bindRequest)
            future.enqueue(object : RpcListener<RpcResult> {
                override fun onSuccess(result: RpcResult) {
                    LogUtils.d("$logTag onUnbindUserSuccess->  deviceId = $deviceId , userId = $userId, token = $currentToken")
                    tracker.onTokenUnBindSuccess(currentToken, userId)
                    saveBindUserId()
                }

                override fun onFailure(cause: RpcApiException) {
                    LogUtils.d("$logTag onUnbindUserFail-> $cause")
                    tracker.onTokenUnBindFail(cause, currentToken, userId)
                }

                override fun onStart() {
                    logStart(this)
                }

                override fun onSpecialStatus(e: RpcApiException) {
                    logSpecialStatus(this, e)
                }

                override fun onFinish() {
                    logFinish(this)
                }
            })
        } else {
            LogUtils.d("$logTag onUnbindUserBlock->  isBind=$bindUser userId= $userId")
        }
    }
}
