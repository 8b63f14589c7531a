/*
 * Opens reload home for a page and answers that page once a ReloadForResultEvent arrives on
 * EventBus. Each entry point stores its own callback in one field and clears the other, so only
 * the latest caller receives the reply. The bridge registers with EventBus in onInitialized and
 * unregisters in onFinalized, and receives events only in between. Because the subscription is
 * sticky, an event posted before registration is still delivered when registering.
 */
package my.com.dorrevia.funding.bridge

import androidx.compose.runtime.internal.StabilityInferred
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.funding.reload.IReloadNavigator
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@JsBridgeCommand(name = StartReloadForResultBridge.EVENT_RELOAD_RESULT)
@StabilityInferred(parameters = 0)
class StartReloadForResultBridge : BaseBridge() {

    companion object {
        const val EVENT_RELOAD_RESULT = "startReloadForResult"
    }

    @ActionFilter
    fun startReloadForResult(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_RELOAD_RESULT)
        // A callback is required here, while the context and param checks are passed null instead
        // of it.
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, null) || !isParamValid(param, null)) {
            return
        }
        // Keeps the callback for the later EventBus reply and drops any container callback, so
        // this caller alone gets the response.
        h5BridgeContext = callback
        h5TngdContainerBridgeContext = null
        // Uses the application context when the container has no activity, and passes 3 to the
        // navigator.
        provider(IReloadNavigator::class.java)
            .navigateToReloadHome(apiContext?.activity ?: ClientHelper.client.context, 3)
    }

    private var h5TngdContainerBridgeContext: TngdBridgeCallback? = null

    private var h5BridgeContext: BridgeCallback? = null
    override fun onInitialized() {
        super.onInitialized()
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onFinalized() {
        EventBus.getDefault().unregister(this)
        super.onFinalized()
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        callback ?: return
        h5BridgeContext = null
        h5TngdContainerBridgeContext = callback
        provider(IReloadNavigator::class.java)
            .navigateToReloadHome(TopActivityProvider.getInstance().currentActivity, 3)
    }

    /**
     * Runs on the main thread; the reply is an empty JSON object, so the page learns only that the
     * event arrived.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(reloadForResultEvent: ReloadForResultEvent?) {
        reloadForResultEvent ?: return
        val response = JSONObject()
        h5BridgeContext?.sendJSONResponse(response)
        h5TngdContainerBridgeContext?.sendJSONResponse(response)
    }
}
