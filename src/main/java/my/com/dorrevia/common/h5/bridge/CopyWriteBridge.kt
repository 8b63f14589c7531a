/*
 * Returns localized copy text for one or more comma-separated keys in the current app language, as
 * {"copyWriteContent": {key: content}}. tngGetCopyWrite validates its callback, activity and
 * params before calling callCopy. exec calls callCopy directly with a TngdBridgeCallback. callCopy
 * gets a key-to-text map from queryLanguageDatabase, which queries the language database once per
 * key and merges the rows. It serialises that map and parses it back into a JSON object for the
 * response.
 */
package my.com.dorrevia.common.h5.bridge

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.multilingual.LanguageDbHelper
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.db.BaseMultiLangEntity
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * 国际化 文案
 */
@JsBridgeCommand(name = CopyWriteBridge.EVENT_COPY_WRITE)
class CopyWriteBridge : BaseBridge() {

    companion object {
        const val EVENT_COPY_WRITE = "tngGetCopyWrite"
    }

    @ActionFilter()
    fun tngGetCopyWrite(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_COPY_WRITE)
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, null) || !isParamValid(
                param,
                null
            )
        ) {
            return
        }
        callCopy(param, callback, null)
    }

    private fun callCopy(
        param: JSONObject?,
        callback: BridgeCallback?,
        jsCallback: TngdBridgeCallback?
    ) {
        val getCopy = param?.getString("copyWriteKey")
        val code = TNGLanguageStoreManager.getCurrentLanguageType()
        LogUtils.i("CopyWriteBridge 获取参数----  " + getCopy + " 语言包----  " + code)

        val result = JSONObject()
        /**
         * 默认返回一个空对象
         */
        var dbValue = JSONObject().toString()
        if (!getCopy.isNullOrEmpty()) {
            val value = queryLanguageDatabase(getCopy, code)
            LogUtils.i("CopyWriteBridge 查询的数据 queryLanguageDatabase $value")
            // The map round-trips through a JSON string; for example, requesting "a,b" when only
            // "a" has a row gives {"a":"<text>"}.
            val longValue = JSON.toJSONString(value)
            if (!TextUtils.isEmpty(longValue)) {
                dbValue = longValue
            }
        }
        LogUtils.i("CopyWriteBridge 返回的value值 = $dbValue")
        // The string is parsed back so the response nests an object rather than a quoted string.
        result.put("copyWriteContent", JSON.parseObject(dbValue))

        callback?.sendJSONResponse(result)
        jsCallback?.sendJSONResponse(result)
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        callCopy(params, null, callback)
    }

    @VisibleForTesting
    fun queryLanguageDatabase(copyWriteKey: String, currentLanguageType: TNGLanguageEnumType): Map<String, String> {
        //切割传过来的字符串
        val splitArray = copyWriteKey.split(",")
        // A HashMap keeps no key order, and a key returned by more than one query keeps the last
        // content written.
        val map: MutableMap<String, String> = HashMap()
        //遍历获取数据库文案
        for (it in splitArray) {
            //请求数据库
            LogUtils.i("CopyWriteBridge CopyWriteBridge = it = $it")
            // Parts are not trimmed, so "a, b" queries " b" with its leading space. A null result
            // list is skipped.
            val defModels: List<BaseMultiLangEntity>? = LanguageDbHelper.queryModels(it, currentLanguageType)
            defModels?.let {
                for (itModel in defModels) {
                    // Entries are keyed by each row's own copywriteKey, not by the requested part.
                    map[itModel.copywriteKey.toString()] =
                        itModel.copywriteContent.toString()
                }
            }
        }
        return map
    }
}
