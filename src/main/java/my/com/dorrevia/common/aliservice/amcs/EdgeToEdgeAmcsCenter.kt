/*
 * Looks up per-activity edge-to-edge display settings from one JSON config, which is fetched once
 * and then parsed into a list again on each lookup; the same object also supplies the contingency
 * switch.
 */
package my.com.dorrevia.common.aliservice.amcs

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJsonArray

object EdgeToEdgeAmcsCenter {

    /**
     * Lazy, so the config is read on first use and later remote changes are not seen until the
     * process restarts.
     */
    private val amcsConfig: JSONObject? by lazy { getJSONObjectConfig("ANDROID_EDGE_TO_EDGE_CONFIG") }

    val isEdgeToEdgeContingencyOn: Boolean by lazy { amcsConfig?.getString("contingency")?.isSwitchOn() ?: false }

    private fun getEdgeToEdgeConfigList(): List<EdgeToEdgeConfig> {
        val config: String? = amcsConfig?.getString("edgeConfig")
        LogUtils.d("edge config = $config")
        // A null, empty or unparseable edgeConfig string all give an empty list, so lookups return
        // null rather than throw.
        return if (config == null) {
            listOf()
        } else {
            try {
                if (config.isEmpty()) listOf()
                else fromJsonArray(config, EdgeToEdgeConfig::class.java)
            } catch (e: Exception) {
                listOf()
            }
        }
    }

    fun getEdgeConfig(activityName: String): EdgeToEdgeConfig? {
        // If several entries share an activity name, the first one in the list wins.
        return getEdgeToEdgeConfigList().firstOrNull { it.activityName == activityName }
    }
}
