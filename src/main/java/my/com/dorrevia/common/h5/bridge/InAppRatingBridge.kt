/*
 * Exposes one bridge command, tngdInAppRating, through two entry points: the exec override and the
 * @ActionFilter method of the same name. Both ignore every argument and only call showInAppReview,
 * so callers never get a response.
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
import my.com.dorrevia.common.util.showInAppReview
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = InAppRatingBridge.EVENT_IN_APP_RATING)
class InAppRatingBridge : BaseBridge() {

    companion object {
        const val EVENT_IN_APP_RATING = "tngdInAppRating"
    }

    /**
     * Neither params nor callback is read, so nothing is ever sent back to the caller.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        showInAppReview()
    }

    @ActionFilter
    fun tngdInAppRating(@BindingApiContext apiContext: ApiContext?, @BindingCallback callback: BridgeCallback?, @BindingRequest param: JSONObject?) {
        showInAppReview()
    }
}
