/*
 * Decides whether a link passed in the request parameters may be opened, starts an activity for
 * it, and replies with a JSON object holding one boolean "success". The annotated actions and exec
 * both funnel into realOpenAppLink. It uses the executor's remote whitelist check for mini
 * programs when the switch is on, and the local host blacklist otherwise. Each branch ends in
 * sendCallBack.
 */
package my.com.dorrevia.common.h5.bridge

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject

import kotlin.ReplaceWith

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.mPApplinkWhitelistEnable
import my.com.dorrevia.common.aliservice.amcs.openAppLinkBlockDomain
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils
import my.com.dorrevia.ewallet.mprisk.MPCheckApplinkResult
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "openAppLink")
class AppLinkBridge(private val executor: MpCheckAppLinkExecutor = MpCheckAppLinkExecutor()) :
    BaseBridge() {

    /**
     * True only when the link's host equals a blacklist entry, ignoring case; a link that parses
     * with no host is never blocked.
     */
    private fun blockUrl(appLink: String): Boolean {
        val uri = Uri.parse(appLink)
        val host = uri.host
        if (!host.isNullOrEmpty()) {
            // A null or empty remote value falls back to the build-config default.
            val blockDomainStr = openAppLinkBlockDomain?.ifEmpty {
                ClientHelper.tngBuildConfig.defaultBlockDomain
            } ?: ClientHelper.tngBuildConfig.defaultBlockDomain
            // Entries are matched whole and untrimmed: host "Pay.Example.com" matches
            // "pay.example.com", but "m.pay.example.com" does not.
            val domainArray = blockDomainStr.split(",")
            for (domain in domainArray) {
                if (host.equals(domain, ignoreCase = true)) {
                    //Host is in the blacklist
                    return true
                }
            }
        }
        return false
    }

    /**
     * Blocked links are refused without a launch; other links are launched and then reported as
     * success.
     */
    private fun checkHostBlacklist(
        appLink: String,
        context: Context,
        callback: BridgeCallback?,
        tngdBridgeCallback: TngdBridgeCallback? = null
    ) {
        if (blockUrl(appLink)) {
            sendCallBack(false, callback, tngdBridgeCallback)
        } else {
            openActivity(context, appLink)
            sendCallBack(true, callback, tngdBridgeCallback)
        }
    }

    private fun openActivity(context: Context, appLink: String) {
        try {
            val intent = TngPackageUtils.getActionViewIntent(Uri.parse(appLink))
                .apply {
                    // Required when context is the application context rather than an Activity;
                    // the assignment also drops any flags the intent already had.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            // The exception stops here, so callers go on as after a successful start.
            Toast.makeText(
                context,
                CommonMultiLangProvider().browserNotFound,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun realOpenAppLink(
        callback: BridgeCallback?,
        apiContext: ApiContext?,
        param: JSONObject,
        tngdBridgeCallback: TngdBridgeCallback? = null
    ) {
        // exec passes no apiContext, so that path always uses the client context.
        val context = apiContext?.activity ?: ClientHelper.client.context
        // The key follows whether a TngdBridgeCallback is present: exec with a callback reads
        // "targetUrl", while exec with a null callback reads "url" like the annotated actions.
        val appLink = if (tngdBridgeCallback != null) param.getString("targetUrl") else param.getString("url")

        if (appLink.isNullOrBlank()) {
            sendCallBack(false, callback, tngdBridgeCallback)
        } else {
            // Needs an appId that is non-empty and lacks the text "null", plus the remote switch;
            // exec never qualifies, and this path skips the blacklist.
            if (apiContext != null && !apiContext.appId.isNullOrEmpty() && !apiContext.appId.contains(
                    "null"
                ) && mPApplinkWhitelistEnable
            ) {
                // A null isWhitelisted counts as false; a failure with status LIMIT_CODE ("1100")
                // shows the limit dialog before replying false.
                executor.execute(
                    mpAppId = apiContext.appId,
                    appLink = appLink,
                    success = { res: MPCheckApplinkResult ->
                        val isInWhitelist = res.isWhitelisted == true
                        if (isInWhitelist) {
                            openActivity(context, appLink)
                        }
                        sendCallBack(isInWhitelist, callback, tngdBridgeCallback)
                    }, failure = { error: RpcApiException ->
                        if (error.status == LIMIT_CODE) {
                            LimitDialogProvider.showLimit(context, null)
                        }
                        sendCallBack(false, callback, tngdBridgeCallback)
                    }
                )
            } else {
                //block url when url domain is in black list
                checkHostBlacklist(appLink, context, callback, tngdBridgeCallback)
            }
        }
    }

    /**
     * Older action name differing only in case; delegating keeps validation and error handling
     * identical.
     */
    @Deprecated(message = "Use openAppLink instead", replaceWith = ReplaceWith("openAppLink"))
    @ActionFilter
    fun openApplink(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        openAppLink(apiContext, callback, param)
    }

    /**
     * Every non-null callback receives the same {"success": isSuccess} object after it is logged.
     */
    private fun sendCallBack(
        isSuccess: Boolean,
        callback: BridgeCallback?,
        tngdBridgeCallback: TngdBridgeCallback? = null
    ) {
        val message = JSONObject()
        message["success"] = isSuccess
        LogUtils.d("AppLinkBridge ${message.toJson()}")
        callback?.sendJSONResponse(message)
        tngdBridgeCallback?.sendJSONResponse(message)
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        realOpenAppLink(null, null, params, callback)
    }

    @ActionFilter
    fun openAppLink(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // On a failed check this method returns without replying itself.
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback) || !isParamValid(
                param,
                callback
            )
        ) {
            return
        }

        try {
            // Any exception here, including one from a !! on a null that passed the checks,
            // becomes a success-false reply.
            realOpenAppLink(callback!!, apiContext!!, param!!)
        } catch (e: Exception) {
            LogUtils.e(e)
            sendCallBack(false, callback)
        }
    }
}
