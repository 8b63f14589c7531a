/*
 * Null-tolerant readers for fastjson JSONObject. The opt functions return a fallback when the
 * value is null. The safeGet functions return null and log when reading throws or the validator
 * rejects the value.
 */
package my.com.dorrevia.common.util

import com.alibaba.fastjson.JSONObject
import java.io.Serializable

@JvmOverloads
fun JSONObject.optBoolean(key: String, fallback: Boolean = false): Boolean =
    getBoolean(key) ?: fallback

@JvmOverloads
fun JSONObject.optString(key: String, fallback: String = ""): String =
    getString(key) ?: fallback

/**
 * The result is either the JSONArray or the Boolean fallback, so callers must check its type.
 */
@JvmOverloads
fun JSONObject.optJSONArray(key: String, fallback: Boolean = false): Serializable =
    getJSONArray(key) ?: fallback

@JvmOverloads
fun JSONObject.optLong(key: String, fallback: Long = 0): Long =
    getLong(key) ?: fallback


/**
 * Because the function is inline, the validator runs inside the try, and an exception it throws is
 * also logged and turned into null.
 */
inline fun JSONObject.safeGetStringValue(key: String, validator: (String) -> Boolean): String? {
    return try {
        val value = getString(key)
        if (validator(value)) value else null
    } catch (e: Exception) {
        LogUtils.e("Failed to get string value for key: $key")
        LogUtils.e(e, true)
        null
    }
}

inline fun JSONObject.safeGetIntValue(key: String, validator: (Int) -> Boolean): Int? {
    return try {
        // getIntValue gives 0 for a missing key, so the validator sees 0 instead of the read
        // failing.
        val value = getIntValue(key)
        if (validator(value)) value else null
    } catch (e: Exception) {
        LogUtils.e("Failed to get int value for key: $key")
        LogUtils.e(e, true)
        null
    }
}

inline fun JSONObject.safeGetFloatValue(key: String, validator: (Float) -> Boolean): Float? {
    return try {
        val value = getFloatValue(key)
        if (validator(value)) value else null
    } catch (e: Exception) {
        LogUtils.e("Failed to get float value for key: $key")
        LogUtils.e(e, true)
        null
    }
}
