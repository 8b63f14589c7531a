/*
 * Gives the page the home bottom navigation bar's theme and tab list. Both entry points log the
 * event, check the callback and delegate to call. The classic action wraps its BridgeCallback in
 * APlusBridgeCallbackWrapper so that one code path serves both. call reads a visibility flag from
 * TngdMemoryCache and the tabs from HomeBottomBarAmcsCenter. If the bar is not marked visible, or
 * there are no tabs, the reply holds the theme and an empty dataList.
 */
package my.com.dorrevia.home.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.home.bottombar.HomeBottomBarAmcsCenter
import my.com.dorrevia.webView.bridge.APlusBridgeCallbackWrapper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * 首页底导配置桥接.
 */
@JsBridgeCommand(name = "tngdHomeBottomBarData")
class HomeBottomBarBridge : BaseBridge() {

    private fun call(callback: TngdBridgeCallback?) {
        // Only a stored Boolean true counts as visible. A missing key, false or a value of another
        // type all lead to the empty reply.
        val isBottomNavBarVisible = TngdMemoryCache.getValue("SECTION_BOTTOM_NAVI") as? Boolean
        if (isBottomNavBarVisible != true) {
            sendEmptyRespose(callback)
            return
        }

        val tabs = HomeBottomBarAmcsCenter.getBottomBarTabs()
        if (tabs.isEmpty()) {
            sendEmptyRespose(callback)
        } else {
            // Middle-icon tabs are left out, so five tabs with one midIcon give four entries. Each
            // entry carries id, deeplink, titleKey, title, imageUrl and selectedImageUrl.
            val dataList = tabs.filter { !it.midIcon }.map { tab ->
                val tabJsonObject = JSONObject()
                tabJsonObject.put("id", tab.id)
                tabJsonObject.put("deeplink", tab.deeplink)
                tabJsonObject.put("titleKey", tab.multiLanguageKey)
                tabJsonObject.put("title", tab.name)
                tabJsonObject.put("imageUrl", tab.imageUrl)
                tabJsonObject.put("selectedImageUrl", tab.selectedImageUrl)
                tabJsonObject
            }
            val response = getResponse(dataList)
            // addMicConfig runs before sending, so any change it makes to the response object is
            // part of the reply.
            HomeBottomBarAmcsCenter.addMicConfig(response)
            callback?.sendJSONResponse(response)
        }
    }

    /**
     * The empty default means even an empty reply carries the theme, e.g. {"theme": ...,
     * "dataList": []}.
     */
    private fun getResponse(dataList: List<JSONObject> = emptyList()): JSONObject {
        return JSONObject().apply {
            put("theme", HomeBottomBarAmcsCenter.getTheme())
            put("dataList", dataList)
        }
    }

    private fun sendEmptyRespose(callback: TngdBridgeCallback?) {
        callback?.sendJSONResponse(getResponse())
    }

    /**
     * from BaseBridge command
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        logEvent("tngdHomeBottomBarData")
        // With a null callback the tabs are not read at all.
        if (callback == null){
            return
        }
        call(callback)
    }

    /**
     * Asks the engine to run this action on its UI executor.
     */
    @ThreadType(ExecutorType.UI)
    @ActionFilter("tngdHomeBottomBarData")
    fun getHomeBottomBarData(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent("tngdHomeBottomBarData")

        if (!isCallBackValid(callback)){
            return
        }

        // The wrapper is passed where call expects a TngdBridgeCallback, so the classic
        // BridgeCallback can use the same code as exec.
        val bridgeCallback = APlusBridgeCallbackWrapper(callback)
        call(bridgeCallback)
    }
}
