/*
 * Decides whether in-house face verification is on for a scene type by combining a fixed
 * allow-list with a remote JSON config. isInHouseFaceEnabled rejects any type outside the set,
 * then loads the config stored under the master key. A missing config means off. doMatch takes the
 * pattern stored under sceneType for that key, falls back to the defaultValue pattern when that is
 * null or empty, and matches it against the stored mobile number.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.amcs

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.provideIMobileInfoStorage

object InHouseFaceSceneSpecificAmcsCenter {

    private const val MASTER_KEY = "INHOUSE_FACE_PHASE2_SWITCH"

    private const val SCENE_TYPE = "sceneType"

    private const val DEFAULT = "defaultValue"

    /* 原地刷脸支持的证言类型集合，当需要新挪业务证言类型到原地刷脸时，需要该处增减证言类型 */
    private val SUPPORTED_SCENE_TYPES = setOf(
        "USER_LIMIT",
        "MMF_REDEMPTION_TO_BALANCE",
        "PREPAID_CARD_VIEW_CARD_DETAILS",
        "PREPAID_CARD_CARD_STATUS_UPDATE",
        "PREPAID_CARD_CHANNEL_SETTING_QUERY")

    private fun doMatch(moduleKey: String?, jsonObject: JSONObject): Boolean {

        val mobileNumber = provideIMobileInfoStorage().queryMobileNumber()

        if (moduleKey.isNullOrEmpty()) {
            return patternMatching(jsonObject.getString(DEFAULT), mobileNumber)
        }

        val value = getModuleValue(jsonObject, moduleKey)
        if (value.isNullOrEmpty()) {
            return patternMatching(jsonObject.getString(DEFAULT), mobileNumber)
        }

        return patternMatching(value, mobileNumber)
    }

    private fun getModuleValue(config: JSONObject, moduleKey:String) : String? {
        var sceneTypeConfig : JSONObject? = null
        try {
            // If sceneType cannot be read as an object, the error is logged and null is returned,
            // so doMatch falls back to the default pattern.
            sceneTypeConfig = config.getJSONObject(SCENE_TYPE)
        } catch (exception:Exception) {
            LogUtils.e(exception, true)
        }
        return sceneTypeConfig?.getString(moduleKey)
    }

    private fun isGrayscaleOn(moduleKey:String?): Boolean {
        val config = getJSONObjectConfig(MASTER_KEY) ?: return false
        return doMatch(moduleKey, config)
    }

    private fun isModuleOn(sceneType:String?): Boolean {
        // A null or unlisted type returns false without reading any config, so doMatch only ever
        // receives a key taken from this set.
        return if (sceneType in SUPPORTED_SCENE_TYPES) {
            isGrayscaleOn(sceneType)
        } else {
            false
        }
    }

    fun isInHouseFaceEnabled(moduleKey:String?): Boolean {
        return isModuleOn(moduleKey)
    }
}
