/*
 * Gives web pages a small key/value store. A request names a method of get, set or delete plus its
 * parameters, and the matching helper reads, writes or removes values and returns a JSON result to
 * whichever callback is present. Most keys live as strings in the preferences from
 * PreferencesTngdCacheSimpleData. A few reserved keys are routed elsewhere: the GO+ balance and
 * status to KeyValueStore, loyalty points to PromotionStorageImpl, and the merchant-init key to
 * the in-memory TngdMemoryCache. The container bridge supplies only the second callback and the
 * annotated action only the first.
 */
package my.com.dorrevia.common.h5.bridge

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.storage.PreferencesTngdCacheSimpleData
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.internal.preferences.AndroidPreferences
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.member.PromotionStorageImpl
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = TngdCacheSimpleData.EVENT_TNGD_CACHE_SIMPLE_DATA)
class TngdCacheSimpleData : BaseBridge() {
    companion object {
        const val EVENT_TNGD_CACHE_SIMPLE_DATA = "tngdCacheSimpleData"
        private val TAG = TngdCacheSimpleData::class.java.simpleName
        private const val KEY_IN_MEMORY_MERCHANT_INIT = "in_memory_merchant_init"
    }

    /**
     * Both callback parameters default to null, and every branch replies through whichever of them
     * is non-null.
     */
    private fun processTngdCacheSimpleData(
        param: JSONObject?,
        appContext: Context,
        h5BridgeContext: BridgeCallback? = null,
        h5TngdContainerBridgeContext: TngdBridgeCallback? = null
    ) {
        val sharedPreferences =
            PreferencesTngdCacheSimpleData.getSharedPreferences(appContext)
        when (param?.getString("method")) {
            "get" -> {
                // for "get", the value under "parameters" is a JSONArray of keys
                val queryingKeyArr: JSONArray? = param.getJSONArray("parameters")
                // A missing parameters array reaches getData as null and yields success false
                // rather than an exception.
                val queryResult: JSONObject = getData(sharedPreferences, queryingKeyArr)
                h5BridgeContext?.sendJSONResponse(queryResult)
                h5TngdContainerBridgeContext?.sendJSONResponse(queryResult)
            }
            "delete" -> {
                val queryingKeyArr: JSONArray? = param.getJSONArray("parameters")
                val queryResult: JSONObject = deleteData(sharedPreferences, queryingKeyArr)
                h5BridgeContext?.sendJSONResponse(queryResult)
                h5TngdContainerBridgeContext?.sendJSONResponse(queryResult)
            }
            "set" -> {
                // for "set", the value under "parameters" is a JSONObject of key/value pairs
                val setDataPairObj = param.getJSONObject("parameters")
                // A missing parameters object gives a null map, which setData turns into success
                // false.
                val currentOpResult: JSONObject =
                    setData(sharedPreferences, setDataPairObj?.toMap())
                h5BridgeContext?.sendJSONResponse(currentOpResult)
                h5TngdContainerBridgeContext?.sendJSONResponse(currentOpResult)
            }
            else -> {
                // fall here if without method field, or method's value is not one of get/set/delete
                // return a failed result
                if (h5BridgeContext != null) {
                    val res = JSONObject()
                    res["success"] = false
                    h5BridgeContext.sendJSONResponse(res)
                }
                if (h5TngdContainerBridgeContext != null) {
                    val res = JSONObject()
                    res["success"] = false
                    h5TngdContainerBridgeContext.sendJSONResponse(res)
                }
            }
        }
    }

    /**
     * getData
     * @param keys JSONArray, keys to read
     * @return JSONObject with the values found for the keys
     */
    @VisibleForTesting
    fun getData(
        sharedPreferences: AndroidPreferences,
        keys: JSONArray?
    ): JSONObject {
        // A null key list returns only success false, while a non-null list returns the found
        // values without any success field.
        if (keys == null) {
            val result = JSONObject()
            result["success"] = false
            return result
        }
        val result = JSONObject()
        for (k in keys) {
            // Keys are compared as objects, so only string elements match the reserved names; any
            // other element falls through to the preferences lookup by its toString.
            val v = if (k == "goplus_balance") {
                var goPlusBalance = KeyValueStore.get(k.toString())
                if (goPlusBalance != null && !goPlusBalance.isNullOrEmpty()) {
                    // setData stores the GO+ balance in dollars, and it is converted back to cents
                    // here, so the page reads the same unit it wrote.
                    goPlusBalance = TngMoneyUtils.convertDollarToCent(goPlusBalance)
                }
                LogUtils.i("TngdCacheSimpleData get goPlusBalance = $goPlusBalance")
                goPlusBalance
            } else if (k == "goplus_status") {
                KeyValueStore.get(k.toString())
            } else if (k == "loyalty_points") {
                PromotionStorageImpl.getLoyaltyPoints()
            } else if (k == "loyalty_points_cache_time") {
                PromotionStorageImpl.getLoyaltyPointsCacheTime()
            } else if (k == KEY_IN_MEMORY_MERCHANT_INIT) {
                TngdMemoryCache.getValue(KEY_IN_MEMORY_MERCHANT_INIT)
            } else {
                // Ordinary keys are read with a null default, so an unknown key is simply absent
                // from the result.
                sharedPreferences.getString(k.toString(), null)
            }
            // keys without a value are left out of the result
            v?.let {
                result[k.toString()] = v
            }
        }
        return result
    }

    @VisibleForTesting
    fun deleteData(sharedPreferences: AndroidPreferences, keys: JSONArray?): JSONObject {
        if (keys == null) {
            val result = JSONObject()
            result["success"] = false
            return result
        }
        val editor = sharedPreferences.edit()
        for (k in keys) {
            // The merchant-init key is cleared from memory and also removed from the preferences
            // below. The GO+ and loyalty keys are only removed from the preferences, not from
            // KeyValueStore or PromotionStorageImpl.
            if (k == KEY_IN_MEMORY_MERCHANT_INIT) {
                TngdMemoryCache.remove(KEY_IN_MEMORY_MERCHANT_INIT)
            }
            editor.remove(k.toString())
        }
        // The boolean returned by commit becomes the success flag.
        val ret = editor.commit()
        val result = JSONObject()
        result["success"] = ret
        return result
    }

    @VisibleForTesting
    fun setData(
        sharedPreferences: AndroidPreferences,
        data: Map<String, Any>?
    ): JSONObject {
        if (data == null) {
            val result = JSONObject()
            result["success"] = false
            return result
        }
        val editor = sharedPreferences.edit()
        // Each pair is routed by key, and only keys reaching the final branch go into the editor,
        // so success reflects the preferences commit alone.
        for ((key, value) in data) {

            if (key == "goplus_balance") {
                // The page sends the GO+ balance in cents, and it is stored in dollars.
                val goPlusBalance = TngMoneyUtils.convertCentToDollar(value.toString())
                LogUtils.i("TngdCacheSimpleData set goPlusBalance = $goPlusBalance")
                KeyValueStore.put(key, goPlusBalance)
            } else if (key == "goplus_status") {
                KeyValueStore.put(key, value.toString())
                // Setting the status also records the current time in milliseconds under
                // goplus_status_time.
                KeyValueStore.put("goplus_status_time", toValidString(System.currentTimeMillis()))
            } else if(key == "loyalty_points") {
                // A value that is not a whole number, such as "12.5", becomes null before being
                // saved.
                val loyaltyPoints = value.toString().toIntOrNull()
                PromotionStorageImpl.saveLoyaltyPoints(loyaltyPoints)
            } else if(key == KEY_IN_MEMORY_MERCHANT_INIT) {
                // The merchant-init value is kept in memory as the original object rather than a
                // string, and getData returns it as stored.
                TngdMemoryCache.setValue(key, value)
            } else {
                // All other values are stored through toString, so the number 5 reads back as the
                // string "5".
                editor.putString(key, value.toString())
            }
        }
        val ret = editor.commit()
        val result = JSONObject()
        result["success"] = ret
        return result
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // exec replies only through the container callback and uses the client's application
        // context, not the page's activity.
        if (!isCallBackValid(callback)) return
        processTngdCacheSimpleData(
            params,
            ClientHelper.getClient().context,
            null,
            callback
        )
    }

    @ActionFilter(EVENT_TNGD_CACHE_SIMPLE_DATA)
    fun tngdCacheSimpleData(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_TNGD_CACHE_SIMPLE_DATA)
        if (!isCallBackValid(callback)) return
        // The activity and parameter checks are given no callback, so they have nothing to reply
        // through.
        if (!isActivityValid(apiContext, null)) return
        if (!isParamValid(param, null)) return
        processTngdCacheSimpleData(param, ClientHelper.getClient().context, callback, null)
    }
}
