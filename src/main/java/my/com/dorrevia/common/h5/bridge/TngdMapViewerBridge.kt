/*
 * Opens a map screen for a web page and reports the user's choice back to it. Both the exec
 * command path and the tngdMapViewer action filter store their callback in a field and pass the
 * parameters to call. call builds a single MapServiceProvider on first use and asks it to open the
 * map. Results arrive later: an open failure comes through the provider callback, and a selection
 * comes as a MapSelectionEvent over EventBus, which reaches this object only between onInitialized
 * and onFinalized. Each result is sent to both stored callbacks, so the caller gets it whichever
 * entry point it used.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.maps.IMapServiceCallback
import my.com.dorrevia.common.maps.MapServiceProvider
import my.com.dorrevia.common.maps.MapServiceRequest
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.plugin_service_provider.maps.model.MapSelectionEvent
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

@JsBridgeCommand(name = "tngdMapViewer")
class TngdMapViewerBridge : BaseBridge() {
    /**
     * Callbacks stay stored after a result is sent, so a later event also goes to a callback from
     * an earlier call until that callback is replaced.
     */
    private var tngdCallback: TngdBridgeCallback?=null
    private var mapServiceProvider: MapServiceProvider? = null
    private var aPlusCallback: BridgeCallback? = null

    companion object {
        const val EVENT_TNGD_MAP_VIEWER = "tngdMapViewer"
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        if(!isJsParamsValid(params, callback)){
            return
        }
        tngdCallback = callback

        val topActivity = TopActivityProvider.getInstance().currentActivity
        call(params, topActivity);
    }

    private fun call(param: JSONObject?, activity: Activity) {
        // The provider is bound to the activity seen on the first call, and later calls reuse it.
        // onFinalized clears it, so the next call builds a fresh one.
        if (mapServiceProvider === null) {
            mapServiceProvider = MapServiceProvider(activity)
            mapServiceProvider?.addMapServiceCallback(mapServiceCallback())
        }
        val request = MapServiceRequest(toValidString(param))
        mapServiceProvider?.openMap(request)
    }


    override fun onFinalized() {
        EventBus.getDefault().unregister(this)
        mapServiceProvider = null
        super.onFinalized()
    }

    override fun onInitialized() {
        super.onInitialized()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @ActionFilter(EVENT_TNGD_MAP_VIEWER)
    fun tngdMapViewer(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?,
    ) {
        logEvent(EVENT_TNGD_MAP_VIEWER)
        // Without a callback there is nowhere to report to, so the request is ignored.
        if (callback  == null) return
        if(!isActivityValid(apiContext, callback)){
            return
        }
        if(!isParamValid(param, callback)){
            return
        }

        aPlusCallback = callback;

        val topActivity = TopActivityProvider.getInstance().currentActivity
        call(param, topActivity);
    }

    private fun mapServiceCallback(): IMapServiceCallback {
        return object : IMapServiceCallback {
            override fun onMapOpenSuccess() {

            }

            override fun onMapOpenFailed(errorCode: String, errorMessage: String) {
                sendErrorResult(errorCode, errorMessage)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSelectionReceive(event: MapSelectionEvent) {
        val id = event.id
        // A null id yields an empty extra map, and an id of "42" yields {id: "42"}.
        val extraResultMap = if (id == null) {
            mapOf()
        } else {
            mapOf("id" to id)
        }
        sendSuccessToBothCallbacks(extraResultMap);
    }

    /**
     * Null callbacks are skipped, so the error reaches only the entry points that stored one.
     */
    private fun sendErrorResult(errorCode:String, errorMessage: String){
        val jsonObject = JSONObject()
        jsonObject.put("success", false)
        jsonObject.put("errorCode", errorCode)
        jsonObject.put("errorMessage", errorMessage);
        aPlusCallback?.sendJSONResponse(jsonObject)
        tngdCallback?.sendJSONResponse(jsonObject)
    }

    private fun sendSuccessToBothCallbacks(extraResultMap: Map<String, Any?>) {
        sendSuccessResult(aPlusCallback, tngdCallback, extraResultMap)
    }
}
