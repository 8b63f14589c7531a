/*
 * Binds the tngdCaptureDocument action to the shared camera capture flow. It keeps the base
 * useFrontCamera value of false, so the rear camera is used and a request without bizScene is
 * rejected. Both overrides delegate to the base class, and the @ActionFilter on onAliBridge ties
 * the Ariver path to this action name.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = CameraCaptureIdBridge.EVENT_CAMERA_CAPTURE_DOCUMENT)
class CameraCaptureIdBridge : CameraCaptureBridge() {

    companion object {
        const val EVENT_CAMERA_CAPTURE_DOCUMENT = "tngdCaptureDocument"
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        super.exec(params, callback)
    }

    @ActionFilter(EVENT_CAMERA_CAPTURE_DOCUMENT)
    override fun onAliBridge(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback bridgeCallback: BridgeCallback?,
        @BindingRequest param: JSONObject
    ) {
        super.onAliBridge(apiContext, bridgeCallback, param)
    }
}
