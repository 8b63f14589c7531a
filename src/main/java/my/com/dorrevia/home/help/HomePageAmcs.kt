/*
 * Decides whether home page sections are shown by combining module emergency states with remote
 * config. The finance section needs two things: its emergency mode must not be disabled, and the
 * config's "switch" pattern must match the user's mobile number. The service list check weighs
 * three inputs: each module's emergency state, a map of config results and the bean's own isShow
 * flag. fixMappingEnable is computed once, when the object is first used, so later config changes
 * do not affect it.
 */
package my.com.dorrevia.home.help

import android.util.ArrayMap
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.homeServiceShowFixContingency
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.home.utils.ModuleState
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.member.provideIMobileInfoStorage
import my.com.dorrevia.home.bean.ServiceBean
import java.util.HashMap

/**
 * 首页配置项收敛于此~
 */
internal object HomePageAmcs {

    /**
     * When true, modules in the DEFAULT state consult businessAmcsMap before falling back to
     * bean.isShow.
     */
    private val fixMappingEnable = !homeServiceShowFixContingency()


    /**
     *
     * @return JSONObject? : 返回是否显示首页“金融相关入口模块，及配置数据”
     * null : 不显示
     * != null ： 显示
     */
    fun getGoFinanceSectionConfig(): JSONObject? {
        // A disabled emergency mode wins, so null is returned before the config is even read.
        if (TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(
                "GOFINANCELIST", ""
            ).isDisable()
        ) return null

        val jsonObject =
            getJSONObjectConfig("HOMEPAGE_GOFINANCE_SECTION_CONFIG") ?: return null
        val switchRegex = jsonObject.getString("switch")
        // Existing config is still hidden (null) unless its "switch" pattern matches the current
        // mobile number.
        return if (patternMatching(switchRegex, provideIMobileInfoStorage().queryMobileNumber())) {
            jsonObject
        } else {
            null
        }
    }

    /**
     *
     * @param map HashMap<String, ModuleState> 模块应急状态
     * @param businessAmcsMap ArrayMap<String, Boolean> amcs配置结果
     * @param bean ServiceBean     数据运营同意产线数据
     * @return Boolean  列表的 item 是否显示
     */
    fun getHomeServiceAmcsEnable(
            map: HashMap<String, ModuleState>,
            businessAmcsMap: ArrayMap<String, Boolean>,
            bean: ServiceBean
    ): Boolean {

        when {
            // A module missing from the emergency map is always hidden.
            map.containsKey(bean.moduleId) -> {
                when (map.getValue(bean.moduleId)) {
                    ModuleState.ENABLE ->
                        return if (businessAmcsMap.containsKey(bean.moduleId)) businessAmcsMap.getValue(bean.moduleId)!! else true
                    ModuleState.DISABLE ->
                        return false
                    ModuleState.DEFAULT ->
                        return if (fixMappingEnable) businessAmcsMap.getOrDefault(bean.moduleId, bean.isShow) else bean.isShow
                }
            }
            else -> {
                return false
            }
        }
    }
}
