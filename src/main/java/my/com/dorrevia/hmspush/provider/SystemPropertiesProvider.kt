package my.com.dorrevia.hmspush.provider

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * 系统属性提供器
 *
 */
@ExcludeFromGeneratedJacocoReport
interface SystemPropertiesProvider {

    /**
     * 获取EMUI5.0版本代码
     */
    fun getEmui50VersionCode(): Int

    /**
     * 获取Int
     */
    fun getInt(key: String, defaultValue: Int): Int
}
