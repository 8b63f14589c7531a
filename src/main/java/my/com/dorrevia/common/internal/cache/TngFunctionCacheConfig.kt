/*
 * Applies cache settings carried inside the request data, on top of what earlier loaders wrote.
 * loadConfig reads the "cache" field through isUseCache. If the field is present, it stores the
 * previous isUseCache in isFunctionUseCache and then overwrites isUseCache. When the new value is
 * true, it also reads duration and expiry, either from a top-level cacheSet object or from the
 * first array element's _requestBody.body. When the field is absent, nothing changes except that
 * isFunctionUseCache is reset to null.
 */
package my.com.dorrevia.common.internal.cache

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import org.json.JSONArray
import org.json.JSONObject

internal class TngFunctionCacheConfig : TngCallProgramCacheConfig {
    override var isFunctionUseCache: Boolean? = null
        private set

    /**
     * set 缓存策略
     */
    private fun setDurationAndEarliest(
        config: TngNetworkNetCacheConfig,
        requestData: String?
    ) {
        if (requestData == null || requestData.isEmpty()) {
            return
        }
        try {
            var jsonBody: JSONObject
            // Text containing "cacheSet" is parsed as one object. Any other text must be a JSON
            // array whose first element holds _requestBody.body, or parsing fails.
            if (requestData.contains("cacheSet")) {
                jsonBody = JSONObject(requestData)
            } else {
                val any = JSONArray(requestData)[0]
                val _requestBody = (any as JSONObject).getJSONObject("_requestBody")
                jsonBody = _requestBody.getJSONObject("body")
            }
            setDurationExpiry(jsonBody, config)
        } catch (e: Exception) {
            // Any parse error or missing key is logged, and duration and expiry keep their earlier
            // values.
            LogUtils.e(e)
        }
    }

    private fun setDurationExpiry(
        jsonBody: JSONObject,
        config: TngNetworkNetCacheConfig
    ) {
        // org.json getString throws when a key is missing, so both duration and expiry must be
        // present or neither is applied.
        val duration = jsonBody.getString("duration")
        val expiry = jsonBody.getString("expiry")
        // Zero, negative or non-numeric values leave the field unchanged. A value of "30" becomes
        // 30000 ms.
        if (TypeConversionUtils.stringToLong(duration, 0) > 0) {
            config.duration = duration.toLong() * 1000
        }
        if (TypeConversionUtils.stringToLong(expiry, 0) > 0) {
            config.expiry = expiry.toLong() * 1000
        }
        LogUtils.i("TNGNetwork functionCache config:$config")
    }

    override fun loadConfig(
        config: TngNetworkNetCacheConfig,
        parameters: String?
    ) {
        // For a cacheSet request this call can throw; the exception reaches loadCacheConfig in the
        // config class, which catches it.
        val isUseCache =
            my.com.dorrevia.common.internal.cache.isUseCache(parameters)
        if (isUseCache.isNotEmpty()) {
            // Captures isUseCache as the local asset loader left it, before it is overwritten on
            // the next line.
            isFunctionUseCache = config.isUseCache
            // String.toBoolean is true only for "true", ignoring case; any other text turns
            // caching off and returns before duration parsing.
            config.isUseCache = isUseCache.toBoolean()
            if (!config.isUseCache) {
                return
            }
            // 以set为准的
            setDurationAndEarliest(config, parameters)
        } else {
            // null signals that the request carried no cache field.
            isFunctionUseCache = null
        }
    }
}
