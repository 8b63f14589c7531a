/*
 * Handles the H5 call that starts an NFC product purchase. It runs the callback, activity and
 * parameter checks, requires the purchase fields, and requires value to parse as an Int. It then
 * opens NFCScanActivity with a ProductPurchase payload. The result comes back later as a
 * CardTapEvent over EventBus and is sent through the stored callback. Events reach this bridge
 * only between onInitialized and onFinalized, where it registers and unregisters. NfcBridgeTracker
 * logs both the raw request and the response.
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

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.transportation.card.bridge.common.invalidParam
import my.com.dorrevia.transportation.card.data.model.ProductPurchase
import my.com.dorrevia.transportation.card.ui.tap.CardTapEvent
import my.com.dorrevia.transportation.card.ui.tap.transit.NFCScanActivity
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

const val EVENT_TNGD_NFC_PRODUCT_PURCHASE = "tngdNFCProductPurchase"

@JsBridgeCommand(name = EVENT_TNGD_NFC_PRODUCT_PURCHASE)
class NFCProductPurchaseBridge internal constructor(
    private val tracker: NfcBridgeTracker = NfcBridgeTracker(BaseBridge)
) :
    BaseBridge() {

    /**
     * Holds the callback from the latest request that passed the checks. A later request replaces
     * it, so an event answers only the most recent caller.
     */
    private var h5Callback: BridgeCallback? = null

    @ActionFilter(EVENT_TNGD_NFC_PRODUCT_PURCHASE)
    @ThreadType(ExecutorType.UI)
    fun tngdNFCProductPurchase(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest params: JSONObject?
    ) {
        logEvent(EVENT_TNGD_NFC_PRODUCT_PURCHASE)
        if (!isCallBackValid(callback)) return
        if (!isActivityValid(apiContext, callback)) return
        if (!isParamValid(params, callback)) return

        // Set only after the three checks pass, so a request they reject does not replace an
        // earlier callback.
        h5Callback = callback

        productPurchase(apiContext, params, callback)
    }

    private fun productPurchase(
        apiContext: ApiContext?,
        params: JSONObject?,
        callback: BridgeCallback?
    ) {
        // Null params are logged as an empty string. Logging happens before field validation, so
        // rejected requests are tracked too.
        val request = params?.toJSONString().orEmpty()
        tracker.productPurchaseBridgeRequest(request)

        val mfgNumber = JSONUtils.getString(params, "mfgNumber")
        val transactionId = JSONUtils.getString(params, "transactionId")
        val value = JSONUtils.getString(params, "value")
        val productId = JSONUtils.getString(params, "productId")
        val productRef = JSONUtils.getString(params, "productRef")

        // productRef is only checked for presence here, since it is force-unwrapped below.
        if (mfgNumber.isNullOrBlank() || transactionId.isNullOrBlank() || value.isNullOrBlank() || productId.isNullOrBlank() || productRef == null) {
            // Uses the same code "10" as the non-numeric value case below. Only the message
            // differs.
            callback?.sendJSONResponse(invalidParam("Mandatory Parameter(s) Missing!", "10"))
            return
        }

        // value must be a decimal integer string; anything else is answered as an invalid parameter.
        val amount = value.toIntOrNull()
        // For example, "150" gives 150, while "1.50" or "12a" give null and are rejected here.
        if (amount == null) {
            callback?.sendJSONResponse(invalidParam("Invalid Parameter(s)!", "10"))
            return
        }
        val bridgeIntent = NFCScanActivity.getStartIntent(
            getActivity(apiContext),
            5, // scan mode for product purchase
            mfgNumber,
            ProductPurchase(
                transactionId,
                amount,
                productId,
                productRef!!
            )
        )
        // The purchase result does not return from this method. It arrives through
        // onEventBusReceive once the scan activity posts a CardTapEvent.
        if (apiContext != null) {
            apiContext.startActivity(bridgeIntent)
        }
    }

    /**
     * Requests are served by the annotated tngdNFCProductPurchase, and this override does nothing.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }

    /**
     * Delivered on the main thread. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: CardTapEvent?) {
        event?.let {
            // Sends the error response when one is attached, otherwise the event itself.
            val webResponse = event.errorResponse ?: event
            val response = webResponse.toJson()
            // The string form is what gets tracked, and this converted form is what the page
            // receives.
            val json = response.toJson()
            tracker.productPurchaseBridgeResponse(response)
            h5Callback?.sendJSONResponse(json)
        }
    }

    override fun onFinalized() {
        EventBus.getDefault().unregister(this)
        super.onFinalized()
    }

    override fun onInitialized() {
        // The guard is needed because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onInitialized()
    }
}
