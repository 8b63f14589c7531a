package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.amcs

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.provideIMobileInfoStorage

/**
 * Phase 3 Scene-Specific AMCS Center for InHouse Face Capture
 *
 * This AMCS center covers the Phase 3 scenes:
 * - P2P Transfer Z-Connect
 * - DuitNow Transfer Z-Connect
 *
 * Uses the same scene-specific switch structure as Phase 2.
 */
internal object InHouseFacePhase3SceneSpecificAmcsCenter {

    // AMCS key for Phase 3 scene-specific InHouse Face Capture
    private const val MASTER_KEY = "INHOUSE_FACE_PHASE3_SWITCH"
    /**
     * Same config layout as Phase 2, read from its own switch key, so each phase is toggled
     * separately.
     */
    private const val SCENE_TYPE = "sceneType"
    private const val DEFAULT = "defaultValue"

    // Phase 3 scene types for InHouse Face Capture
    private val SUPPORTED_SCENE_TYPES = setOf(
        "P2P_TRANSFER_ZCONNECT",
        "DUITNOW_TRANSFER_ZCONNECT"
    )

    /**
     * The stored mobile number is matched against the chosen pattern, so the same scene can be on
     * for some users and off for others.
     */
    private fun doMatch(moduleKey: String?, jsonObject: JSONObject): Boolean {
        val data = provideIMobileInfoStorage().queryMobileNumber()

        // A null or empty key skips the scene lookup and uses the default pattern.
        val pattern = if (moduleKey?.isNotEmpty() == true) {
            // An empty scene value counts as unset; the default pattern applies instead.
            getModuleValue(jsonObject, moduleKey)?.takeIf { it.isNotEmpty() } ?: jsonObject.getString(DEFAULT)
        } else {
            jsonObject.getString(DEFAULT)
        }

        return patternMatching(pattern, data)
    }

    private fun getModuleValue(config: JSONObject?, moduleKey: String?): String? {
        // A malformed sceneType entry is logged and treated as absent, leaving the default pattern
        // in effect.
        val sceneConfig = try {
            config?.getJSONObject(SCENE_TYPE)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }
        return sceneConfig?.getString(moduleKey)
    }

    private fun isGrayscaleOn(moduleKey: String?): Boolean {
        // Without the Phase 3 switch config every Phase 3 scene is off.
        val config = getJSONObjectConfig(MASTER_KEY) ?: return false
        return doMatch(moduleKey, config)
    }

    /**
     * Check if InHouse Face Capture is enabled for a specific scene type.
     * Returns true if:
     * 1. sceneType is in the list of Phase 3 supported scene types (P2P_TRANSFER_ZCONNECT, DUITNOW_TRANSFER_ZCONNECT)
     * 2. The AMCS config exists AND the mobile number matches the scene-specific pattern,
     *    or the default pattern when no scene-specific value is set
     */
    private fun String?.isModuleOn(): Boolean {
        // Only the two Phase 3 scenes can reach the config lookup; any other value, null included,
        // returns false.
        return if (SUPPORTED_SCENE_TYPES.contains(this)) {
            isGrayscaleOn(this)
        } else {
            false
        }
    }

    /**
     * Check if InHouse Face Capture is enabled for the given scene type
     * @param moduleKey The scene type string (e.g., "P2P_TRANSFER_ZCONNECT", "DUITNOW_TRANSFER_ZCONNECT")
     * @return true if InHouse Face Capture should be used
     */
    fun isInHouseFaceEnabled(moduleKey: String?): Boolean {
        return moduleKey.isModuleOn()
    }
}
