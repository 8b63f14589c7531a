/*
 * Decides whether a home-page module is switched off. It reads an AMCS string stored under a key
 * built from the module id and parses it as JSON into HomeConfig. It then checks the user's
 * nationality and mobile number against that config. Both public lookups go through getConfig, and
 * isShowToUser shows a module unless the result is DISABLE. grayScaleParkingForSg works on its
 * own, reading the stored nationality.
 */
package my.com.dorrevia.home.utils

import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.common.aliservice.amcs.AMCSConfig
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.home.bean.HomeConfig
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.provideIMobileInfoStorage
import my.com.dorrevia.common.aliservice.storage.StorageHelper

object TNGHomePageModuleEmergencyHandler {

    /**
     * 通过service实体获取首页业务模块的紧急停用状态
     *
     * @param service
     * @return TNGHomePageModuleEmergencyMode
     */
    fun getHomePageModuleEmergencyMode(service: ServiceBean) : TNGHomePageModuleEmergencyMode {
        return getConfig(service.moduleId, service.nameTag)
    }

    fun getHomePageModuleEmergencyMode(moduleId :String, moduleName :String) : TNGHomePageModuleEmergencyMode{
        return getConfig(moduleId, moduleName)
    }

    private fun getConfig(moduleId: String, moduleName: String): TNGHomePageModuleEmergencyMode {
        // Example: moduleId "TNG-MY01" gives the key "HOMEPAGE_TNG-MY01_DISABLE_SWITCH".
        val amcsKey = "HOMEPAGE_${moduleId}_DISABLE_SWITCH"
        val amcsValue : String? = getStringConfig(amcsKey)
        // A value that fails to parse becomes an empty HomeConfig instead of throwing. The state
        // below is still computed, because it tests the raw string, not the parse result.
        val config = if (!amcsValue.isNullOrEmpty()) {
            try {
                fromJson(amcsValue, HomeConfig::class.java)
            } catch (e: Exception) {
                HomeConfig()
            }
        } else {
            HomeConfig()
        }
        // DEFAULT stays only when the key has no value or an empty one. isDisable is false for
        // DEFAULT, so the module is shown.
        var moduleState = ModuleState.DEFAULT
        if(!amcsValue.isNullOrEmpty()){
            // If the storage lookup throws, the error is tracked with its stack trace and whether
            // IMobileInfoStorage is registered. The number saved under "mobileNumber" in
            // StorageHelper is then used instead.
            val mobileNumber = try {
                provideIMobileInfoStorage().queryMobileNumber();
            } catch (e : Exception){
                EventTrack.spmExpose(this, "TNGAPP.SERVICE.QUERY.MOBILE.NUMBER", null, processMapFunc = {
                    it.put("moduleId", moduleId)
                    it.put("errorMsg", e.stackTraceToString())
                    it.put("StorageExits", Hummingbird.contains(IMobileInfoStorage::class.java).toString())
                })
                StorageHelper.getString("mobileNumber")
            }

            val nationality = AMCSConfig.getNationality()
            val numberMatch = patternMatching(config.value, mobileNumber)
            // The module is disabled when the user is "SGP" and hiddenForSG is "ON", or when the
            // mobile number matches config.value. Otherwise it is set to ENABLE.
            moduleState = if ((nationality == "SGP" && config.hiddenForSG == "ON") || numberMatch) {
                ModuleState.DISABLE
            } else {
                ModuleState.ENABLE
            }
        }
        return TNGHomePageModuleEmergencyMode(
            moduleId,
            moduleName,
            amcsKey,
            moduleState,
            config.text
        )
    }

    /**
     * 通过service实体判断首页业务模块是否要默认呈现给用户
     *
     * @param disableAmcsType
     * @return Boolean : 是否要默认呈现给用户
     */
    fun isShowToUser(disableAmcsType: ServiceBean) : Boolean{
        val moduleEmergencyMode = getHomePageModuleEmergencyMode(disableAmcsType)
        return !moduleEmergencyMode.isDisable()
    }

    //新马泊车图标控制通用类
    fun grayScaleParkingForSg(): Boolean{
        // Returns true for any stored nationality other than "SGP", including an absent one.
        return StorageHelper.getString("nationality") != "SGP"
    }
}
