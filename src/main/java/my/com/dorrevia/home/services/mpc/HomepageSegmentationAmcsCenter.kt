package my.com.dorrevia.home.services.mpc

import com.alibaba.fastjson.JSON
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.moniter.HomeServiceTracker

/**
 * Switches and config of the segmented home services, read from AMCS once per login session
 * (logoutReset drops them so the next user reads their own grey-scale values).
 */
object HomepageSegmentationAmcsCenter {

    private const val HOMEPAGE_SEGMENTATION_SWITCH = "homepage_segmentation_switch"

    private const val HOMEPAGE_BI_FAVOURITES_SWITCH = "homepage_bi_favourites_switch"

    private const val HOMEPAGE_SEGMENTATION_CONFIG = "homepage_segmentation_config"

    private var segmentationOn: Boolean? = null

    private var biFavoritesOn: Boolean? = null

    private var config: HomepageSegmentationConfig? = null

    fun isHomepageSegmentationOn(): Boolean {
        return segmentationOn ?: HOMEPAGE_SEGMENTATION_SWITCH.isGrayScaleOpen().also {
            segmentationOn = it
            HomeServiceTracker().amcsStatus(it, isBiFavoritesOn())
        }
    }

    fun isBiFavoritesOn(): Boolean {
        return biFavoritesOn ?: HOMEPAGE_BI_FAVOURITES_SWITCH.isGrayScaleOpen().also {
            biFavoritesOn = it
        }
    }

    /**
     * An absent or unparsable config gives the defaults.
     */
    val remoteConfig: HomepageSegmentationConfig
        get() = config ?: loadConfig().also { config = it }

    private fun loadConfig(): HomepageSegmentationConfig {
        return try {
            val value = getStringConfig(HOMEPAGE_SEGMENTATION_CONFIG)
            if (value.isNullOrEmpty()) {
                HomepageSegmentationConfig()
            } else {
                JSON.parseObject(value, HomepageSegmentationConfig::class.java) ?: HomepageSegmentationConfig()
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
            HomepageSegmentationConfig()
        }
    }

    /**
     * mpId -> home moduleId.
     */
    val mpIdMap: Map<String, String>
        get() = remoteConfig.mpid_module_mapping

    fun getMpIdByModuleId(moduleId: String): String? {
        return mpIdMap.entries.firstOrNull { it.value == moduleId }?.key
    }

    /**
     * MPC group key -> category name shown in the categorised tiles.
     */
    fun getCategoriesMap(): Map<String, String> = remoteConfig.mpc_categories

    fun getHideModuleIds(): List<String> = remoteConfig.hide_module_ids

    /**
     * The recommended services section shows only when the config lets it hold some services.
     */
    fun showRecommendSection(): Boolean = remoteConfig.recommend_limit > 0

    /**
     * The MPC groups to query: favourites, the default list, then every category.
     */
    fun generateGroupKeys(): List<String> {
        val keys = arrayListOf<String>()
        remoteConfig.mpc_category_favourite?.let { keys.add(it) }
        remoteConfig.mpc_category_default?.let { if (!keys.contains(it)) keys.add(it) }
        getCategoriesMap().keys.forEach { if (!keys.contains(it)) keys.add(it) }
        return keys
    }

    fun logoutReset() {
        segmentationOn = null
        biFavoritesOn = null
        config = null
    }
}
