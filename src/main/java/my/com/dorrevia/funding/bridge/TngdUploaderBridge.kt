/*
 * Starts the credit upload flow for the container's exec entry and reports the outcome through the
 * stored TngdBridgeCallback. exec parses the request into UploaderBridge.Param and requires
 * loanApplicationId. It then asks IGoCreditNavigator to open the upload screen with the source
 * list built by convertRequestToUploadInfo. The result arrives later as sticky EventBus events on
 * the main thread. These need the bridge registered in onInitialized and are turned into SUCCESS,
 * CANCEL or FAIL JSON, and unregistering in onFinalized ends delivery.
 */
package my.com.dorrevia.funding.bridge

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.funding.credits.IGoCreditNavigator
import my.com.dorrevia.funding.credits.model.AbsModel
import my.com.dorrevia.funding.credits.model.UploadError
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@JsBridgeCommand(name = TngdUploaderBridge.EVENT_UPLOADER)
class TngdUploaderBridge: BaseBridge() {

    companion object {
        const val EVENT_UPLOADER = "tngdUploader"
    }

    /**
     * Kept between exec and the EventBus handlers; each exec replaces it, so only the latest
     * caller gets upload results.
     */
    private var tngdBridgeCallback: TngdBridgeCallback? = null

    override fun exec(param: JSONObject, callback: TngdBridgeCallback?) {
        if (!isCallBackValid(callback)) return
        tngdBridgeCallback = callback

        val request: UploaderBridge.Param
        try {
            request = JSON.parseObject(param.toString(), UploaderBridge.Param::class.java)

            if (request.loanApplicationId == null) {
                callback?.sendJSONResponse(createFailResponse("Parameter missing 'loanApplicationId'"))
                return
            }
        } catch (e: Exception) {
            // A parse error is answered with the exception message as errorMessage; a null or
            // empty message leaves that field out, as createFailResponse shows.
            callback?.sendJSONResponse(createFailResponse(e.message))
            return
        }

        provider(IGoCreditNavigator::class.java).navigateToUpload(
                getActivity(null),
                request.loanApplicationId!!,
                request.ossOperationType,
                request.projectId,
                true,
                convertRequestToUploadInfo(request)
        )
    }

    /**
     * Being sticky, an upload event posted before this bridge registers is still delivered once it
     * does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventBusReceive(event: AbsModel.UploadSuccessModel) {
        val callback = tngdBridgeCallback
        val response = createSuccessResponse(event)
        callback?.sendJSONResponse(response)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventBusReceive(event: AbsModel.UploadFailureModel) {
        val callback = tngdBridgeCallback ?: return
        // Cancellation is reported as CANCEL; every other error type sends FAIL with the event's
        // message.
        if(event.error == UploadError.CancelError) {
            callback.sendJSONResponse(createCancelResponse())
            return
        }
        callback.sendJSONResponse(createFailResponse(event.errorMessage))
    }

    override fun onInitialized() {
        super.onInitialized()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onFinalized() {
        EventBus.getDefault().unregister(this)
        super.onFinalized()
    }
}
