/*
 * Looks up per-project maximum upload sizes for documents and images from the uploader size
 * config, falling back to 0.5 for documents and 10.0 for images. Both getters delegate to
 * tryParseConfig and map its NO_CONFIG_RESULT sentinel, an empty project id, or a JSON or number
 * parse error to the same fallback.
 */
package my.com.dorrevia.funding.amcs

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.util.TypeUtils

import my.com.dorrevia.common.aliservice.amcs.ossUploaderFileSizeConfig

object UploadAmcsUtils {

    const val CONFIG_FILE_KEY = "document"
    const val CONFIG_IMG_KEY = "image"
    /**
     * Sentinel meaning no usable entry; a configured size of exactly -1.0 cannot be told apart
     * from it and also yields the fallback.
     */
    const val NO_CONFIG_RESULT = -1.0

    fun getDocMaxSize(projectId: String?): Double {
        try {
            if (projectId.isNullOrEmpty()) {
                return 0.5
            }
            val tryParseConfig = tryParseConfig(CONFIG_FILE_KEY, projectId)
            return if (tryParseConfig == NO_CONFIG_RESULT) 0.5 else tryParseConfig
        } catch (e: JSONException) {
            return 0.5
        } catch (e: NumberFormatException) {
            return 0.5
        }
    }

    fun getImgMaxSize(projectId: String?): Double {
        try {
            if (projectId.isNullOrEmpty()) {
                return 10.0
            }
            val tryParseConfig = tryParseConfig(CONFIG_IMG_KEY, projectId)
            return if (tryParseConfig == NO_CONFIG_RESULT) 10.0 else tryParseConfig
        } catch (e: JSONException) {
            return 10.0
        } catch (e: NumberFormatException) {
            return 10.0
        }
    }

    /**
     * Returns NO_CONFIG_RESULT (-1.0) when the type section is missing or has neither a "default"
     * nor a projectId entry. A projectId entry
     * wins over "default", so with {"default":"2","p1":"5"}, p1 gives 5.0 and others 2.0.
     */
    fun tryParseConfig(
        type: String,
        projectId: String
    ): Double {
        val config = ossUploaderFileSizeConfig()
        // A missing config and a missing type section both lead to the sentinel.
        val jsonObject = config?.getJSONObject(type)
        if (jsonObject != null) {
            val defaultSize = jsonObject.getString("default")
            val typeSize = jsonObject.getString(projectId)
            val result = if (typeSize != null) {
                // Failures from castToDouble propagate to the callers, which turn JSON and number
                // format exceptions into their fallback.
                TypeUtils.castToDouble(typeSize).toDouble()
            } else {
                TypeUtils.castToDouble(defaultSize)?.toDouble() ?: NO_CONFIG_RESULT
            }
            return result
        }
        return NO_CONFIG_RESULT
    }
}
