/*
 * Serves the H5 action that opens an NFC scan screen for a given card number and later replies
 * with the scan result. The action checks the callback, activity and params, stores the callback
 * in a field, tracks the request and starts NFCScanActivity in scan mode 4 with the mfgNumber. The
 * reply arrives asynchronously through EventBus. onInitialized registers the bridge,
 * onEventBusReceive forwards each CardTapEvent to the stored callback, and onFinalized unregisters
 * it. H5 gets an answer only if an event is posted while the bridge is registered and after a
 * callback has been stored.
 */
package my.com.dorrevia.transportation.card.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.ariver.kernel.common.utils.JSONUtils
import com.alibaba.fastjson.JSONObject

import org.greenrobot.eventbus.EventBus

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.transportation.card.bridge.common.invalidParam
import my.com.dorrevia.transportation.card.ui.tap.CardTapEvent
import my.com.dorrevia.transportation.card.ui.tap.transit.NFCScanActivity
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description： This is nfc extension for H5 , to precheck the nfc product of a card by its mfgNumber.
 */
@JsBridgeCommand(name = "tngdNFCProductPrecheck")
class NFCProductPrecheckBridge(
    private val tracker: NfcBridgeTracker = NfcBridgeTracker(BaseBridge),
) : BaseBridge() {

    /**
     * Holds the most recent request's callback. A second call overwrites it, and it is never
     * cleared, so every later event goes to the latest caller.
     */
    private var h5Callback: BridgeCallback? = null

    @ActionFilter(EVENT_TNGD_NFC_PRODUCT_PRECHECK)
    @ThreadType(ExecutorType.UI)
    fun tngdNFCProductPrecheck(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest params: JSONObject?
    ) {
        logEvent(EVENT_TNGD_NFC_PRODUCT_PRECHECK)

        if (!isCallBackValid(callback)) return

        if (!isActivityValid(apiContext, callback)) return

        if (!isParamValid(params, callback)) return

        // The callback is stored before the scan screen starts, so a result posted by that screen
        // has somewhere to go.
        h5Callback = callback

        productPreCheck(apiContext, params, callback)
    }

    private fun productPreCheck(
        apiContext: ApiContext?,
        params: JSONObject?,
        callback: BridgeCallback?
    ) {
        // Tracks the raw request params, or an empty string when they are null.
        tracker.productPrecheckBridgeRequest(params?.toJSONString() ?: "")

        val mfgNumber = JSONUtils.getString(params, "mfgNumber")
        // A missing or blank mfgNumber gets an invalid-param reply with code "11", and no scan
        // screen is started.
        if (mfgNumber.isNullOrBlank()) {
            callback?.sendJSONResponse(invalidParam("mfgNumber is Mandatory!", "11"))
            return
        }

        val scanMode = 4
        val intent = NFCScanActivity.getStartIntent(
            getActivity(apiContext),
            scanMode,
            mfgNumber.ifEmpty { null }
        )
        apiContext?.startActivity(intent)

    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }

    /**
     * EventBus delivers this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: CardTapEvent?) {
        event?.let {
            // An event with a non-null errorResponse sends only that object. Otherwise the whole
            // event is serialised, then converted again into the JSON form the callback expects.
            val responseParam = (it.errorResponse ?: it).toJson()
            val responseJson = responseParam.toJson()
            //Track the event
            tracker.productPrecheckBridgeResponse(responseParam)
            h5Callback?.sendJSONResponse(responseJson)
        }
    }

    override fun onFinalized() {
        // Unregistering stops events from reaching a bridge that has been finalised.
        EventBus.getDefault().unregister(this)
        super.onFinalized()
    }

    override fun onInitialized() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onInitialized()
    }

}
