package my.com.dorrevia.common.internal.cache

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/**
 * Returns an empty string for null or empty input or any parse failure in the array/object path.
 */
internal fun getTag(request: String?): String {
    if (request == null || request.isEmpty()) {
        return ""
    }
    // The "cacheSet" path also returns an empty string for malformed JSON or a missing tag.
    if (request.contains("cacheSet")) {
        return try {
            val parseObject = JSON.parseObject(request)
            parseObject.getString("tag") ?: ""
        } catch (e: Exception) {
            ""
        }
    }
    return try {
        val parse = JSON.parse(request)
        val jsonBody: JSONObject
        if (parse is JSONArray) {
            val any = JSON.parseArray(request)[0]
            val _requestBody = (any as JSONObject).getJSONObject("_requestBody")
            jsonBody = _requestBody.getJSONObject("body")
        } else {
            jsonBody = JSON.parseObject(request)
        }
        val tag: String = jsonBody.getString("tag")
        tag
    } catch (e: Exception) {
        ""
    }
}

// 读取 "cache" 字段：cacheSet 对象直接读取，否则读取数组首项的 _requestBody.body
internal fun isUseCache(request: String?): String {
    if (request == null || request.isEmpty()) {
        return ""
    }
    // Unlike getTag, this branch can throw, while the array path falls back to an empty string.
    if (request.contains("cacheSet")) {
        val parseObject = JSON.parseObject(request)
        return parseObject.getString("cache")
    }
    return try {
        val any = JSON.parseArray(request)[0]
        val body = (any as JSONObject).getJSONObject("_requestBody")
        val jsonBody = body.getJSONObject("body")
        val cache: String = jsonBody.getString("cache")
        cache
    } catch (e: Exception) {
        ""
    }
}
