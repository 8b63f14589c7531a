package my.com.dorrevia.home.utils

/**
 * 模块的停用状态信息实体类
 *
 * @property moduleId : 模块编号,如 TNG-MY01
 * @property moduleName : 模块名称,如 splitbill
 * @property amcsKey : amcs key: HOMEPAGE_TNG-MY01_DISABLE_SWITCH
 * @property moduleState : 模块启用还是停用状态
 * @property text : tips文案
 */
data class TNGHomePageModuleEmergencyMode(
    var moduleId : String = "",
    var moduleName : String = "",
    var amcsKey: String = "",
    var moduleState : ModuleState = ModuleState.DEFAULT,
    var text: String = "",
){
    /**
     * Only DISABLE counts as disabled, so a default-built instance is not disabled.
     */
    fun isDisable() : Boolean{
        return moduleState == ModuleState.DISABLE
    }
}
