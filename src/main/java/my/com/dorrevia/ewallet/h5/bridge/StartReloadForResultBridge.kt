/*
 * Opens the wallet reload screen for an H5 page and answers the page once a ReloadTaskStackEvent
 * arrives on EventBus. startReloadForResult stores the page callback in h5BridgeContext and calls
 * ReloadTaskStackHelper.openAllReloadPageDestroy with the history source. It then starts
 * NewReloadWalletActivity. onEventBusReceive sends an empty JSON response through the stored
 * callback. The bridge registers with EventBus in onInitialized and unregisters in onFinalized.
 */
package my.com.dorrevia.ewallet.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.LogUtil
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackEvent
import my.com.dorrevia.funding.reload.common.util.stack.ReloadTaskStackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StartReloadForResultBridge : BaseBridge(){
    companion object {
        const val EVENT_RELOAD_RESULT = "startReloadForResult"
    }
    /**
     * Null until startReloadForResult runs. Each new call replaces it, so only the latest page
     * callback is answered.
     */
    private var h5BridgeContext: BridgeCallback? = null

    /**
     * Because the subscription is sticky, an event posted earlier is delivered as soon as the
     * bridge registers. At that point it is ignored, since no callback has been stored yet.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: ReloadTaskStackEvent?) {
        if (event != null && h5BridgeContext != null) {
            LogUtil.i("JSAddCardOtpPlugin  " + event.message)
            // The response is an empty object; the event's message is only logged, not passed to
            // the page.
            val response = JSONObject()
            if (h5BridgeContext != null) {
                h5BridgeContext!!.sendJSONResponse(response)
            }
        }
    }
    override fun onFinalized() {
        EventBus.getDefault().unregister(this)
        super.onFinalized()
    }

    override fun onInitialized() {
        super.onInitialized()
        // This check prevents a second registration if onInitialized runs again, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 阻塞打开充值(startReloadForResult)
     *
     * @param apiContext 桥接的上下文实例
     * @param callback   回调接口，用来回传 H5 需要的数据
     * @param param      H5 传递过来的参数
     */
    @ActionFilter
    fun startReloadForResult(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_RELOAD_RESULT)
        // 检测参数合法性
        if (!isCallBackValid(callback)) {
            return
        }

        // 检测 Activity 是否合法
        if (!isActivityValid(apiContext, null)) {
            return
        }

        // 检查 H5 传递过来的参数是否合法
        if (!isParamValid(param, null)) {
            return
        }
        val currentActivity = apiContext!!.activity
        // The callback is stored before the reload screen starts, so a result event can reach it.
        h5BridgeContext = callback
        ReloadTaskStackHelper.getInstance()
            .openAllReloadPageDestroy(ReloadTaskStackHelper.ReloadSource.HISTORY_RESOURCE)

        NewReloadWalletActivity.startNewReloadWalletActivity(currentActivity)
    }
}
