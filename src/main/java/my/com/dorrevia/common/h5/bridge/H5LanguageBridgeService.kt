/*
 * Serves the H5 copy commands by reading appId and localeId from the request, choosing the EN, CN
 * or MY table of H5LanguageDbHelper by localeId, and reporting the outcome as a success flag on a
 * new JSON object. Every path invokes the callback exactly once and synchronously. That includes
 * refusals when webMultilingualComponentEmergency is set, the request is null, required fields are
 * blank after trimming, or the locale is none of the three. Save also records the version and
 * update time through H5LanguageCacheManager, and search reads them back. So once a save has
 * stamped an app and locale, a search reports success even when no rows exist.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.aliservice.amcs.webMultilingualComponentEmergency
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.h5.H5LanguageDbHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.optString
import my.com.dorrevia.db.h5.BaseH5MultiLangEntity

internal object H5LanguageBridgeService {

    /**
     * Deletes every stored entry of one app in one locale; success only means the locale was
     * recognised, not that any row existed.
     */
    fun callDelete(param: JSONObject?, callback: (JSONObject) -> Unit) {
        if (webMultilingualComponentEmergency) {
            callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, false) })
            return
        }
        if (param == null) {
            callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, false) })
            return
        }

        val appId = param.optString(H5CopyWriteBridge.KEY_APP_ID).trim()
        val localeId = param.optString(H5CopyWriteBridge.KEY_LOCALE_ID).trim()
        if (appId.isEmpty() || localeId.isEmpty()) {
            callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, false) })
            return
        }
        if (localeId == TNGLanguageEnumType.EN.language) {
            H5LanguageDbHelper.deleteEnByAppId(appId)
        } else if (localeId == TNGLanguageEnumType.CN.language) {
            H5LanguageDbHelper.deleteCnByAppId(appId)
        } else if (localeId == TNGLanguageEnumType.MY.language) {
            H5LanguageDbHelper.deleteMyByAppId(appId)
        } else {
            callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, false) })
            return
        }
        callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, true) })
    }

    /**
     * Stores a key-to-text map for one app and locale and, for a known locale, stamps its version
     * and the current time.
     */
    fun callSave(param: JSONObject?, callback: (JSONObject) -> Unit) {
        if (webMultilingualComponentEmergency) {
            callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, false) })
            return
        }
        if (param == null) {
            callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, false) })
            return
        }

        val appId = param.optString(H5CopyWriteBridge.KEY_APP_ID).trim()
        val localeId = param.optString(H5CopyWriteBridge.KEY_LOCALE_ID).trim()
        val version = param.optString(H5CopyWriteBridge.KEY_VERSION).trim()
        // Read before the field checks; a missing messages field yields null here, which is
        // treated below the same as an empty map.
        val messages = param.getJSONObject(H5CopyWriteBridge.KEY_MESSAGES)
        if (appId.isEmpty() || localeId.isEmpty() || version.isEmpty()) {
            callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, false) })
            return
        }
        //如果文案字典为空，则执行成功
        if (messages == null || messages.isEmpty()) {
            callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, true) })
            return
        }
        val map = messages.innerMap
        //如果文案字典为空，则执行成功
        if (map == null || map.isEmpty()) {
            callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, true) })
            return
        }
        // Stays true only for the three known locales; an unknown locale writes nothing and skips
        // the version update, but still records false as its requested status.
        var isL = true
        if (localeId == TNGLanguageEnumType.EN.language) {
            H5LanguageDbHelper.insertOrUpdateEnMap(map, appId)
        } else if (localeId == TNGLanguageEnumType.CN.language) {
            H5LanguageDbHelper.insertOrUpdateCnMap(map, appId)
        } else if (localeId == TNGLanguageEnumType.MY.language) {
            H5LanguageDbHelper.insertOrUpdateMyMap(map, appId)
        } else {
            isL = false
        }
        if (isL) {
            H5LanguageCacheManager.updateH5MultiLangState(appId, localeId, version)
        }
        H5LanguageCacheManager.setRequestedStatus(appId, localeId, isL)
        callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, isL) })
    }

    /**
     * Returns the stored texts for one app and locale: all of them when no keys are given, or only
     * those listed in messageKeys.
     */
    fun callSearch(param: JSONObject?, callback: (JSONObject) -> Unit) {
        if (webMultilingualComponentEmergency) {
            callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, false) })
            return
        }
        if (param == null) {
            callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, false) })
            return
        }

        val appId = param.optString(H5CopyWriteBridge.KEY_APP_ID).trim()
        val localeId = param.optString(H5CopyWriteBridge.KEY_LOCALE_ID).trim()
        val messageKeys = param.getJSONArray(H5CopyWriteBridge.KEY_MESSAGES_KEYS)
        var keys: List<String>? = null
        try {
            // Round-trips the array through a JSON string to get a list of strings; if that
            // throws, the error is logged and keys stays null, so the search falls back to
            // returning all entries.
            keys = JSON.parseArray(JSON.toJSONString(messageKeys), String::class.java)
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
        if (appId.isEmpty() || localeId.isEmpty()) {
            callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, false) })
            return
        }
        if (keys.isNullOrEmpty()) {
            if (localeId == TNGLanguageEnumType.EN.language) {
                callbackSearch(H5LanguageDbHelper.queryEnByAppId(appId), appId, localeId, callback)
            } else if (localeId == TNGLanguageEnumType.CN.language) {
                callbackSearch(H5LanguageDbHelper.queryCnByAppId(appId), appId, localeId, callback)
            } else if (localeId == TNGLanguageEnumType.MY.language) {
                callbackSearch(H5LanguageDbHelper.queryMyByAppId(appId), appId, localeId, callback)
            } else {
                callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, false) })
            }
            return
        }
        if (localeId == TNGLanguageEnumType.EN.language) {
            callbackSearch(H5LanguageDbHelper.queryEnKeys(keys, appId), appId, localeId, callback)
        } else if (localeId == TNGLanguageEnumType.CN.language) {
            callbackSearch(H5LanguageDbHelper.queryCnKeys(keys, appId), appId, localeId, callback)
        } else if (localeId == TNGLanguageEnumType.MY.language) {
            callbackSearch(H5LanguageDbHelper.queryMyKeys(keys, appId), appId, localeId, callback)
        } else {
            callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, false) })
        }
    }

    /**
     * Builds the search reply. With rows, it returns them as a messages map plus requested status,
     * last update time and version. With no rows, it still reports success when an update time is
     * stored, and failure otherwise.
     */
    private fun callbackSearch(
        list: List<BaseH5MultiLangEntity>?,
        appId: String,
        localeId: String,
        callback: (JSONObject) -> Unit
    ) {
        if (!list.isNullOrEmpty() || H5LanguageCacheManager.getLastUpdateTime(appId, localeId).isNotEmpty()) {
            if (list.isNullOrEmpty()) {
                callback.invoke(JSONObject().apply { put(H5CopyWriteBridge.KEY_SUCCESS, true) })
                return
            }
            // Keys become the messages map; if two rows share a key, the later row's content wins,
            // e.g. rows (k,"a") then (k,"b") give {k:"b"}.
            val map = list.associateBy ({ it.copywriteKey }, {it.copywriteContent})
            val json = JSONObject().apply {
                put(H5CopyWriteBridge.KEY_SUCCESS, true)
                put(H5CopyWriteBridge.KEY_APP_ID, appId)
                put(H5CopyWriteBridge.KEY_LOCALE_ID, localeId)
                put(H5CopyWriteBridge.KEY_MESSAGES, map)
                // The requested status lives only in memory, so after a restart it is absent and
                // reported as false.
                put(H5CopyWriteBridge.KEY_REQUESTED, H5LanguageCacheManager.getRequestedStatus(appId, localeId) ?: false)
                put(H5CopyWriteBridge.KEY_LAST_UPDATE_TIME, H5LanguageCacheManager.getLastUpdateTime(appId, localeId))
                put(H5CopyWriteBridge.KEY_VERSION, H5LanguageCacheManager.getVersion(appId, localeId))
            }
            callback.invoke(json)
        } else {
            val json = JSONObject().apply {
                put(H5CopyWriteBridge.KEY_SUCCESS, false)
            }
            callback.invoke(json)
        }
    }
}
