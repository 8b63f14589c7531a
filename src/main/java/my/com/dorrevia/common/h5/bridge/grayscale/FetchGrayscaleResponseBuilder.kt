/*
 * Builds the JSON reply for a grayscale query. Both success and failure replies carry the raw
 * config string for the master key and the grayscale result. The failure reply also adds the
 * exception message under error.
 */
package my.com.dorrevia.common.h5.bridge.grayscale

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.getStringConfig

private const val KEY_RAW_VALUE = "rawValue"

private const val KEY_RESULT = "result"

private const val KEY_ERROR = "error"

/**
 * fetch grayscale response builder.
 */
class FetchGrayscaleResponseBuilder(private val amcsMasterKey: String?,
                                    private val isGrayscaleOn: Boolean) {

    // Read from the config center on every access
    private val rawValue: String?
        get() = amcsMasterKey?.run { getStringConfig(amcsMasterKey) }

    fun buildSuccessResponse(): JSONObject {
        return JSONObject().apply {
            // rawValue is null when amcsMasterKey is null, and in that case no config lookup
            // happens.
            put(KEY_RAW_VALUE, rawValue)
            put(KEY_RESULT, this@FetchGrayscaleResponseBuilder.isGrayscaleOn)
        }
    }

    fun buildFailedResponse(e: Exception): JSONObject {
        return JSONObject().apply {
            put(KEY_RAW_VALUE, rawValue)
            put(KEY_RESULT, this@FetchGrayscaleResponseBuilder.isGrayscaleOn)
            // A message-less exception puts null under error.
            put(KEY_ERROR, e.message)
        }
    }
}
