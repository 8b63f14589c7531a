/*
 * Opens a camera OCR scanner for a web page and returns the recognized text to it. Both entry
 * points, the annotated action and exec, store their own callback and clear the other, so the text
 * goes only to whichever caller started a scan last. The camera permission is requested first; the
 * scanner launches only once it is granted. The scan result does not return through the launch
 * call; it arrives as an OcrResult on EventBus, which this bridge subscribes to between
 * onInitialized and onFinalized, and is forwarded as {"returnValue": text}.
 */
package my.com.dorrevia.funding.bridge

import android.Manifest
import android.app.Activity
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.funding.reload.ReloadDialogProvider
import my.com.dorrevia.kit.ocr.CommonOcrScannerActivity
import my.com.dorrevia.kit.ocr.OcrResult
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@JsBridgeCommand(name = OCRBridge.EVENT_OCR_OPEN)
class OCRBridge : BaseBridge() {

    companion object {
        const val TAG: String = "OCRBridge"

        const val EVENT_OCR_OPEN: String = "OCRopen"
    }

    private var bridgeCallback: BridgeCallback? = null

    private var tngdBridgeCallback: TngdBridgeCallback? = null


    @ActionFilter
    fun OCRopen(@BindingApiContext apiContext: ApiContext, @BindingCallback callback: BridgeCallback?) {
        logEvent(EVENT_OCR_OPEN)
        tngdBridgeCallback = null
        bridgeCallback = callback
        // The check gets no callback here, so if the activity is not valid the method returns
        // without launching anything.
        if (!isActivityValid(apiContext, null)) return
        val act: Activity = apiContext.activity
        requestPermissionAndEnterOcr(act)
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        logEvent(EVENT_OCR_OPEN)
        bridgeCallback = null
        tngdBridgeCallback = callback
        // The !! throws if no activity is on top, for example while the app is in the background.
        val act = TopActivityProvider.getInstance().topActivity!!
        requestPermissionAndEnterOcr(act)
    }


    /**
     * Grant and denial are asynchronous; the callback stored by the caller waits until the OCR
     * event arrives.
     */
    private fun requestPermissionAndEnterOcr(act: Activity) {
        RuntimePermissions.compatRequestPermissions(act, arrayOf(Manifest.permission.CAMERA), object : PermissionListener {
            override fun onAllGranted() {
                CommonOcrScannerActivity.launch(act, true)
            }

            // An ordinary denial does nothing, so the caller gets no response; only a permanent
            // denial shows the dialog that leads to system settings.
            override fun onDeniedOccur(granted: Array<String>, denied: Array<String>, permanentDenied: Array<String>) {
                if (permanentDenied.isNotEmpty()) {
                    ReloadDialogProvider.showEnableCameraViaSettingsDialog(act)
                }
            }
        })
    }


    //Event bus implement
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventBusReceive(h5OcrEvent: OcrResult?) {
        h5OcrEvent?.let {
            debugLog("OCRBridge ocr ok")
            val returnValue = JSONObject()
            returnValue["returnValue"] = it.text
            bridgeCallback?.sendJSONResponse(returnValue)
            tngdBridgeCallback?.sendJSONResponse(returnValue)
        }
    }


    override fun onFinalized() {
        EventBus.getDefault().unregister(this)
        bridgeCallback = null
        super.onFinalized()
    }

    override fun onInitialized() {
        // The guard avoids EventBus rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        super.onInitialized()
    }

}
