/*
 * Intercepts three bridge actions of the base plugin. Before handing each one to the base
 * implementation on the UI thread, it sets a fixed Hummer config path inside the request's
 * bizParam object. setBizParams edits bizParam, and getBindParams writes it back into the same
 * params object, which is then passed on.
 */
package my.com.dorrevia.common.h5.extension

import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSONObject
import com.ap.drabelio.hummer.biz.HummerConstants
import com.drabelio.builder.plugin.ZLZCommonH5PluginImpl

class CustomZLZCommonH5PluginImpl : ZLZCommonH5PluginImpl() {

    @ActionFilter
    @ThreadType(ExecutorType.UI)
    override fun hummerFoundation(@BindingNode(Page::class) page: Page?, @BindingRequest params: JSONObject?, @BindingCallback callback: BridgeCallback?) {

        val setParams = getBindParams(params, setBizParams(params))
        super.hummerFoundation(page, setParams, callback)
    }

    /**
     * 該方法是把zlz的參數套入新的模板
     * 模板 { "bizParam" : { AnyKEy : AnyValue }}
     */
    @VisibleForTesting
    fun getBindParams(@BindingRequest params: JSONObject?, bizParams: JSONObject?) : JSONObject {
        // Returns the caller's params itself, not a copy. A null params becomes a new empty
        // object, so a null request reaches the base plugin as {}.
        val combineNewParams: JSONObject = params ?: JSONObject()
        // Writing bizParam back matters because fastjson's getJSONObject can return a new object
        // when the stored value is a plain map or JSON text, and the edit would then not reach
        // params. A null bizParams leaves params unchanged.
        bizParams?.let { biz-> combineNewParams["bizParam"] = biz }
        return combineNewParams
    }

    @VisibleForTesting
    fun setBizParams(params: JSONObject?): JSONObject? {
        // Null when params is null or has no bizParam, in which case no config path is added.
        val bizParam = params?.getJSONObject("bizParam")
        bizParam?.put(HummerConstants.HUMMER_CONFIG_PATH,"DrabelioUIConfig20230130.zip")
        return bizParam
    }

    @ActionFilter
    @ThreadType(ExecutorType.UI)
    override fun zimIdentity(@BindingNode(Page::class) page: Page?, @BindingRequest params: JSONObject?, @BindingCallback callback: BridgeCallback?) {
        val setParams = getBindParams(params, setBizParams(params))
        super.zimIdentity(page, setParams, callback)
    }

    @ActionFilter
    @ThreadType(ExecutorType.UI)
    override fun drabelioFoundation(@BindingNode(Page::class) page: Page?, @BindingRequest params: JSONObject?, @BindingCallback callback: BridgeCallback?) {
        val setParams = getBindParams(params, setBizParams(params))
        super.drabelioFoundation(page, setParams, callback)
    }
}
