package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.amcs

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.provideIMobileInfoStorage

internal object InHouseFacePhase2SceneSpecificAmcsCenter {

    // AMCS key for scene-specific InHouse Face Capture
    // JSON structure:
    //   "defaultValue": fallback mobile number pattern
    //   "sceneType": { "<scene type>": "<mobile number pattern>" }
    private const val MASTER_KEY = "INHOUSE_FACE_PHASE2_SWITCH"
    /**
     * Key of the object mapping each scene type to its own mobile number pattern.
     */
    private const val SCENE_TYPE = "sceneType"
    /**
     * Pattern used when the scene has no entry or an empty one.
     */
    private const val DEFAULT = "defaultValue"

    // All 5 Phase 2 scene types for InHouse Face Capture
    private val SUPPORTED_SCENE_TYPES = setOf(
        "USER_LIMIT",
        "MMF_REDEMPTION_TO_BALANCE",
        "PREPAID_CARD_VIEW_CARD_DETAILS",
        "PREPAID_CARD_CARD_STATUS_UPDATE",
        "PREPAID_CARD_CHANNEL_SETTING_QUERY"
    )

    /**
     * The gate is the user's stored mobile number matched against a pattern, not the scene alone.
     */
    private fun doMatch(moduleKey: String?, jsonObject: JSONObject): Boolean {
        val data = provideIMobileInfoStorage().queryMobileNumber()

        // A null or empty key skips the scene lookup and goes straight to the default pattern.
        val pattern = if (moduleKey?.isNotEmpty() == true) {
            // An empty scene value counts as unset and falls back to the default pattern.
            getModuleValue(jsonObject, moduleKey)?.takeIf { it.isNotEmpty() } ?: jsonObject.getString(DEFAULT)
        } else {
            jsonObject.getString(DEFAULT)
        }

        return patternMatching(pattern, data)
    }

    private fun getModuleValue(config: JSONObject?, moduleKey: String?): String? {
        // A sceneType that is not an object is logged and treated as absent, so the default
        // pattern still applies.
        val sceneConfig = try {
            config?.getJSONObject(SCENE_TYPE)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }
        return sceneConfig?.getString(moduleKey)
    }

    private fun isGrayscaleOn(moduleKey: String?): Boolean {
        // No Phase 2 switch config means the feature is off for every scene.
        val config = getJSONObjectConfig(MASTER_KEY) ?: return false
        return doMatch(moduleKey, config)
    }

    /**
     * Check if InHouse Face Capture is enabled for a specific scene type.
     * Returns true if:
     * 1. sceneType is in the list of 5 Phase 2 supported scene types
     * 2. The AMCS config exists AND the mobile number matches the scene-specific pattern,
     *    or the default pattern when no scene-specific value is set
     */
    private fun String?.isModuleOn(): Boolean {
        // Scenes outside this set are off without reading any config.
        return if (SUPPORTED_SCENE_TYPES.contains(this)) {
            isGrayscaleOn(this)
        } else {
            false
        }
    }

    /**
     * Check if InHouse Face Capture is enabled for the given scene type
     * @param moduleKey The scene type string (e.g., "USER_LIMIT", "PREPAID_CARD_VIEW_CARD_DETAILS")
     * @return true if InHouse Face Capture should be used
     */
    fun isInHouseFaceEnabled(moduleKey: String?): Boolean {
        return moduleKey.isModuleOn()
    }
}
