/*
 * Handles a JS bridge request that switches the app's display language. It can be reached through
 * exec, which takes a TngdBridgeCallback, or through the annotated tngdModifyMultiLanguage action,
 * which takes a BridgeCallback. Both entry points store their callback in a field and then call
 * callModifyLanguage. That method validates from and type, returns early when the language is
 * already active, logs an event, and then runs queryLanguage followed by updateLanguage as chained
 * coroutines. Each outcome ends in response, which sends the success flag to every stored callback
 * that is non-null, while bridgeContextProvider supplies the loading indicator shown during the
 * asynchronous steps.
 */
package my.com.dorrevia.user.bridge

import androidx.annotation.UiThread

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.launch

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.h5.bridge.utils.BridgeContextProvider
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.rpc.ILanguage
import my.com.dorrevia.common.multilingual.rpc.LanguageQueryRequest
import my.com.dorrevia.common.multilingual.rpc.LanguageService
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = ModifyMultiLanguageBridge.EVENT_MODIFY_MULTI_LANGUAGE)
class ModifyMultiLanguageBridge : BaseBridge() {

    companion object {
        const val EVENT_MODIFY_MULTI_LANGUAGE = "tngdModifyMultiLanguage"
        const val PARAM_FROM = "from"
        const val PARAM_TYPE = "type"
    }

    /**
     * Set only by the annotated action and read by response, so it must be assigned before
     * callModifyLanguage runs.
     */
    private var h5BridgeContext : BridgeCallback? = null
    /**
     * Set only by exec; response writes to it as well as to h5BridgeContext.
     */
    private var tngdBridgeCallback : TngdBridgeCallback? = null
    /**
     * Rebuilt for each request that passes validation; showLoading and hideLoading do nothing
     * while it is null.
     */
    private var bridgeContextProvider : BridgeContextProvider? = null
    /**
     * Performs both the version query and the language update, reporting through a success lambda
     * and a failure lambda that takes a message and an exception.
     */
    private var model: ILanguage = LanguageService()

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // With no callback, no result could be delivered, so the request is dropped without a
        // response.
        if(callback == null) {
            return
        }
        tngdBridgeCallback = callback
        // On this path apiContext and the BridgeCallback are null, so getActivity receives null.
        callModifyLanguage(params, null, null, callback)
    }

    @ActionFilter
    fun tngdModifyMultiLanguage(@BindingApiContext apiContext : ApiContext?,
                                @BindingCallback callback: BridgeCallback?,
                                @BindingRequest param: JSONObject?) {
        // The checks run in order and stop at the first failure; the callback is stored only after
        // all three pass.
        if(!isCallBackValid(callback)) return
        if(!isActivityValid(apiContext, callback)) return
        if(!isParamValid(param, callback)) return
        h5BridgeContext = callback
        callModifyLanguage(param, apiContext, callback)
    }

    private fun callModifyLanguage(param: JSONObject?,
                                   apiContext: ApiContext?,
                                   callback : BridgeCallback?,
                                   tngdBridgeCallback : TngdBridgeCallback? = null) {
        // A missing or blank from, such as "  ", becomes null and ends the request with success
        // false.
        val from = param?.getString(PARAM_FROM)?.run {
            if (this.isNotBlank() == true) this else null
        }
        if(from == null) {
            response(false)
            return
        }
        // Only the EN, MY and CN language strings are accepted; any other value, including null,
        // answers false before any loading or tracking happens.
        val type = when(param?.getString(PARAM_TYPE)) {
            TNGLanguageEnumType.EN.language -> TNGLanguageEnumType.EN
            TNGLanguageEnumType.MY.language -> TNGLanguageEnumType.MY
            TNGLanguageEnumType.CN.language -> TNGLanguageEnumType.CN
            else -> {
                response(false)
                return
            }
        }
        val activity = getActivity(apiContext)
        bridgeContextProvider = BridgeContextProvider(activity, callback, tngdBridgeCallback, param)
        val fromLang = TNGLanguageStoreManager.getCurrentLanguageType()
        // If the requested type is already current, success is reported at once, with no loading,
        // tracking or query.
        if(fromLang == type) {
            response(true)
            return
        }
        val eventLabel = mapOf(
                "from" to from,
                "fromLang" to fromLang,
                "toLang" to type
        )
        EventTrack.behaviour(
                EventReportItem(
                        this,
                        "TNGAPP.JSAPI.tngdModifyMultiLanguage",
                        null,
                        eventLabel
                )
        )
        queryLanguage(type)
    }

    private fun queryLanguage(languageType : TNGLanguageEnumType) {
        ClientHelper.clientScope.launch {
            // 显示loading
            showLoading()
            // 获取该语种的版本号
            val version = TNGLanguageStoreManager.getLanguageVersion(languageType.language)
            val request = LanguageQueryRequest().apply {
                this.localeId = languageType.language
                this.version = version
            }
            // On success the loading indicator stays visible until updateLanguage finishes,
            // because only the failure branch here hides it.
            model.queryLanguage(request, {
                // 请求成功新版本的，直接应用
                updateLanguage(languageType)
            }, { message, e ->
                // 请求失败的，直接报错
                response(false)
                hideLoading()
            })
        }
    }

    private fun updateLanguage(language : TNGLanguageEnumType) {
        ClientHelper.clientScope.launch {
            model.updateLanguage(language, {
                response(true)
                hideLoading()
            }, { message, exception ->
                response(false)
                hideLoading()
            })
        }
    }

    @UiThread
    private fun showLoading() {
        // Hides any indicator that is already showing before a new one is shown.
        hideLoading()
        bridgeContextProvider?.loadingDelegate?.showLoading()
    }

    @UiThread
    private fun hideLoading() {
        bridgeContextProvider?.loadingDelegate?.hideLoading()
    }

    private fun response(isSuccess : Boolean) {
        val result = JSONObject()
        result["success"] = isSuccess
        // Both stored callbacks receive the same result object, and a callback that was never set
        // is skipped.
        h5BridgeContext?.sendJSONResponse(result)
        tngdBridgeCallback?.sendJSONResponse(result)
    }
}
