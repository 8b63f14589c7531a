/*
 * A stand-alone ApiContext for bridge calls made outside any page. It supplies the current top
 * activity and the client's application context, and startActivity goes through that activity.
 * Every other member returns an empty string, zero, null, false or an empty bundle, or does
 * nothing.
 */
package my.com.dorrevia.common.h5.bridge.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.ariver.engine.api.Render
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback
import com.alibaba.ariver.engine.api.resources.Resource
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider

class TngBridgeApiContext : ApiContext {

    override fun getActivity(): Activity? {
        return TopActivityProvider.getInstance().getTopActivity()
    }

    override fun getAppId(): String {
        return ""
    }

    override fun getAppContext(): Context {
        return ClientHelper.getClient().context
    }

    override fun getSourceProcess(): String {
        return ""
    }

    override fun getBizType(): String = ""

    override fun setBizType(bizType: String?) {
        // do nothing now
    }

    /**
     * Calls are ignored and the callback is never invoked, so a caller waiting on it gets no
     * reply.
     */
    override fun callBridgeApi(
        callContext: NativeCallContext<*>?,
        callback: SendToNativeCallback?,
        priority: Boolean
    ) {
        // do nothing now
    }

    override fun getContent(name: String?): Resource? {
        return null
    }

    override fun getStartParams(): Bundle {
        // Bundle.EMPTY is a shared read-only instance, so callers must copy it before adding
        // values.
        return Bundle.EMPTY
    }

    override fun getRenderId(): Int {
        return 0
    }

    override fun getPageId(): Int {
        return 0
    }

    /**
     * If there is no top activity, the intent is dropped without error.
     */
    override fun startActivity(intent: Intent?) {
        getActivity()?.startActivity(intent)
    }

    override fun getBridgeId(): String? {
        return null
    }

    override fun getRender(): Render? {
        return null
    }

    override fun getPluginId(): String? {
        return null
    }

    override fun getInternalView(): View? {
        return null
    }

    override fun isFromRemote(): Boolean = false
    /**
     * Events are discarded and sendToPageCallback is never called.
     */
    override fun sendEvent(
        eventName: String?,
        params: JSONObject?,
        sendToPageCallback: SendToRenderCallback?
    ) {
    }
}
