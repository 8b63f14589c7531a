package my.com.dorrevia.user.bridge

import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * takePhoto for the app's own web views: PhotoBridge's camera/library sheet, answered through the
 * container callback.
 */
@JsBridgeCommand(name = PhotoBridge.EVENT_PHOTO)
class TakePhotoBridge : BaseBridge() {

    private val photoBridge = PhotoBridge()

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        logEvent(PhotoBridge.EVENT_PHOTO)
        if (!isCallBackValid(callback)) return
        photoBridge.takePhoto(TopActivityProvider.getInstance().topActivity, null, callback)
    }
}
