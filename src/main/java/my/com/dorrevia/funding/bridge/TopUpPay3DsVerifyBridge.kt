/*
 * Runs 3-D Secure verification for a top-up and reports back whether the user cancelled. Either
 * entry stores its own callback and clears the other. topup3ds then reads title and
 * redirectUrlInfo from the params and starts APlusReload3dsVerifyActivity. The outcome arrives as
 * a sticky Verify3dsEvent on the main thread and is sent as {isCancel} to whichever callback is
 * stored. For that to happen, the bridge must already be registered with EventBus in
 * onInitialized.
 */
package my.com.dorrevia.funding.bridge

import android.app.Activity
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.optString
import my.com.dorrevia.funding.reload.homeentry.verification.eventbus.Verify3dsEvent
import my.com.dorrevia.funding.reload.homeentry.verification.model.Reload3dsVerifyBean
import my.com.dorrevia.common.verify3ds.model.RedirectUrlInfo
import my.com.dorrevia.funding.reload.homeentry.verification.ui.APlusReload3dsVerifyActivity
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@JsBridgeCommand(name = TopUpPay3DsVerifyBridge.EVENT_TOP_UP_3DS_VERIFY)
class TopUpPay3DsVerifyBridge : BaseBridge() {

    companion object {
        const val EVENT_TOP_UP_3DS_VERIFY = "tngdTopup3ds"
    }

    /**
     * After any entry call at most one of these two is non-null, because each entry resets the
     * other; a result therefore goes only to the latest caller.
     */
    private var h5BridgeContext: BridgeCallback? = null
    private var h5TngdContainerBridgeContext: TngdBridgeCallback? = null

    @ActionFilter
    fun tngdTopup3ds(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback) || !isParamValid(param, callback)) {
            return
        }
        h5TngdContainerBridgeContext = null
        h5BridgeContext = callback
        topup3ds(param, apiContext?.activity)
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // Unlike the annotated entry, this path skips param validation and checks only that a
        // callback exists.
        if (callback == null) {
            return
        }
        h5BridgeContext = null
        h5TngdContainerBridgeContext = callback
        topup3ds(params, TopActivityProvider.getInstance().getTopActivity())
    }

    private fun topup3ds(param: JSONObject?, activity: Activity?) {
        if (param != null) {
            val title = param.optString("title")
            // redirectUrlInfo is read as a string from the params and parsed a second time into
            // RedirectUrlInfo; title is read the same way.
            val redirectUrlInfo = JSON.parseObject(param.optString("redirectUrlInfo"), RedirectUrlInfo::class.java)
            if (activity != null) {
                val startIntent = APlusReload3dsVerifyActivity.getStartIntent(
                    activity,
                    Reload3dsVerifyBean(redirectUrlInfo,
                        title = title)
                )
                activity.startActivity(startIntent)
            } else {
                // With no Activity the error is only logged; the stored callback gets no response.
                LogUtils.e(NullPointerException("activity is null"), true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventBusReceive(verify3dsEvent: Verify3dsEvent?) {
        // A null event sends nothing; otherwise both callback fields are tried, and the one
        // cleared by the last entry call is skipped.
        if (verify3dsEvent != null) {
            val result = JSONObject()
            result.put("isCancel", verify3dsEvent.isCancel)
            h5BridgeContext?.sendJSONResponse(result)
            h5TngdContainerBridgeContext?.sendJSONResponse(result)
        }
    }

    override fun onInitialized() {
        // The isRegistered guard stops a second register call, which EventBus rejects for an
        // already registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onInitialized()
    }

    override fun onFinalized() {
        EventBus.getDefault().unregister(this)
        super.onFinalized()
    }
}
