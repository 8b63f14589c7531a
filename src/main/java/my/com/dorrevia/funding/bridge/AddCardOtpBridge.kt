/*
 * Handles the addCardOtp call from a web page by opening a verification screen for a card OTP
 * redirect, then sends the user's result back to the page. The action checks its inputs and keeps
 * the caller's callback. It copies the redirectContext fields into a RedirectUrlInfo and starts
 * APlusReload3dsVerifyActivity with it. The result comes back as a Verify3dsEvent on EventBus. The
 * bridge registers for it in onInitialized and unregisters in onFinalized, so events reach it only
 * between those two calls.
 */
package my.com.dorrevia.funding.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.reload.homeentry.verification.eventbus.Verify3dsEvent
import my.com.dorrevia.funding.reload.homeentry.verification.model.Reload3dsVerifyBean
import my.com.dorrevia.common.verify3ds.model.RedirectUrlInfo
import my.com.dorrevia.funding.reload.homeentry.verification.ui.APlusReload3dsVerifyActivity
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class AddCardOtpBridge: BaseBridge() {
    companion object{
        const val EVENT_OTP = "addCardOtp"
    }

    /**
     * Each valid call overwrites this, so only the most recent caller receives the verification
     * result. It stays null until the first call that passes the checks.
     */
    private var h5BridgeContext: BridgeCallback? = null    /*Bridge调用的上下文*/

    @ActionFilter
    fun addCardOtp(@BindingApiContext apiContext: ApiContext?,
                  @BindingCallback callback: BridgeCallback?,
                  @BindingRequest param: JSONObject?,) {
        logEvent(EVENT_OTP)

        // Each check returns early in this order, which leaves the stored callback unchanged and
        // starts no screen.
        if(!isCallBackValid(callback)) return
        if(!isActivityValid(apiContext, callback))return
        if(!isParamValid(param, callback))return

        param?.let { paramJson ->
            h5BridgeContext = callback
            val title = paramJson.getString("title")
            // A missing redirectContext ends the call here, after the callback has already been
            // stored, and no screen is opened.
            val redirectContext = paramJson.getJSONObject("redirectContext") ?: return
            val targetUrl = redirectContext.getString("targetUrl")//跳转url
            val httpMethod = redirectContext.getString("httpMethod")//跳转请求方法
            val contentType = redirectContext.getString("contentType")//跳转请求头
            val paramMap = redirectContext.getString("param")//跳转请求参数

            debugLog("JSAddCardOtpPlugin  $paramJson")
            val redirectUrlInfo = RedirectUrlInfo().apply {
                url = targetUrl//跳转url
                method = httpMethod//跳转请求方法
                this.contentType = contentType//跳转请求头
                params = paramMap//跳转请求参数
            }
            //跳转页面显示Verification Code，验证后回调
            apiContext?.activity?.let { activity ->
                activity.startActivity(APlusReload3dsVerifyActivity.getStartIntent(activity,
                    Reload3dsVerifyBean(
                        redirectUrlInfo,
                        "",
                        title = title
                    ))
                )
            }
        }


    }

    //此方法标记为排除测试覆盖率
    @ExcludeFromGeneratedJacocoReport
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {}

    /**
     * 接收3ds验证回调
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN, sticky = true)
    fun onEventBusReceive(event: Verify3dsEvent?) {
        // The subscription is sticky, so an event posted before registration is still delivered
        // when the bridge registers. If no callback has been stored yet, the event is ignored.
        event?.also { reeive->
            h5BridgeContext?.also { callback->
                debugLog("AddCardOtpBridge  ${reeive.isCancel}")
                // The page receives only the cancel flag, for example {"isCancel":true} when the
                // user backs out.
                val response = JSONObject().apply {
                    put("isCancel", reeive.isCancel)
                }
                callback.sendJSONResponse(response)
            }
        }
    }
    override fun onFinalized() {
        // Unregistering first stops events from arriving at a bridge that is being torn down.
        EventBus.getDefault().unregister(this)
        super.onFinalized()
    }

    override fun onInitialized() {
        // EventBus throws if the same subscriber registers twice, so repeated initialisation must
        // be guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onInitialized()
    }
}
