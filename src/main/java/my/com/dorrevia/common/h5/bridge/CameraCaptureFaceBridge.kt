/*
 * Binds the tngdCaptureFace action to the shared camera capture flow with the front camera.
 * Returning true from useFrontCamera selects that camera and makes a missing bizScene default to
 * "face" instead of failing. exec and onAliBridge only delegate to the base class, and the
 * @ActionFilter on the onAliBridge override ties that path to this action name.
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

@JsBridgeCommand(name = CameraCaptureFaceBridge.EVENT_CAMERA_CAPTURE_FACE)
class CameraCaptureFaceBridge : CameraCaptureBridge() {

    companion object {
        const val EVENT_CAMERA_CAPTURE_FACE = "tngdCaptureFace"
    }

    /**
     * Both base entry points read this, so it changes the camera choice and also the bizScene
     * validation.
     */
    override fun useFrontCamera(): Boolean {
        return true
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        super.exec(params, callback)
    }

    @ActionFilter(EVENT_CAMERA_CAPTURE_FACE)
    override fun onAliBridge(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback bridgeCallback: BridgeCallback?,
        @BindingRequest param: JSONObject
    ) {
        super.onAliBridge(apiContext, bridgeCallback, param)
    }
}
