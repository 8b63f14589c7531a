/*
 * Builds the international tourist phone settings from the AMCS JSON entry on every read of
 * internationalTouristConfig, because the getter keeps no cache. Absent keys take the DEFAULT_*
 * values. An empty entry, invalid lengths or any parse exception all fall back to
 * getDefaultConfig. defaultPatternFromAmcs turns the resulting length range into a digits-only
 * regex, and internationalTourist2Enable asks the gray-scale switch afresh each time it is read.
 */
package my.com.dorrevia.user.config

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.getGrayScaleValueStatus
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig

/**
 * 国际游客手机号配置
 * 从AMCS获取配置，支持动态调整phone长度范围
 */
object InternationalTouristConfig {
    
    private const val INTERNATIONAL_TOURIST_CONFIG = "INTERNATIONAL_TOURIST_CONFIG"
    private const val INTERNATIONAL_TOURIST_2_SWITCH = "INTERNATIONAL_TOURIST_2_SWITCH"

    /** minLength / maxLength 未下发时使用的缺省值 */
    const val DEFAULT_MIN_LENGTH = 4
    const val DEFAULT_MAX_LENGTH = 15
    const val DEFAULT_PHONE_HINT = "12 345 6789"

    val internationalTourist2Enable: Boolean get() =
        getGrayScaleValueStatus(INTERNATIONAL_TOURIST_2_SWITCH)
    
    // AMCS配置字段名
    // Configuration fields stored in AMCS
    
    private const val MIN_LENGTH = "minLength"
    private const val MAX_LENGTH = "maxLength"
    private const val DURATION = "duration"
    private const val CONTINGENCY_EKY = "contingencyConfig"
    
    /**
     * Evaluates to 86400 as a Long, the same value as getDefaultConfig's default parameter, so
     * every fallback path without a parsed duration gets this number.
     */
    private const val DEFAULT_DURATION = 24 * 60 * 60.toLong() // 未拉到配置时使用的默认有效期
    
    /**
     * 从AMCS获取国际游客配置
     * Get international tourist config from AMCS
     */
    val internationalTouristConfig: InternationalConfig get() = createInternationalConfig()

    private fun createInternationalConfig(): InternationalConfig {
        try {
            val config: JSONObject? = getJSONObjectConfig(INTERNATIONAL_TOURIST_CONFIG)

            // 配置为空时使用默认配置
            if (config == null || config.isEmpty()) {
                return getDefaultConfig(DEFAULT_DURATION)
            }
            
            // 解析配置值（未下发时用 DEFAULT_*）
            val minLength = if (config.containsKey(MIN_LENGTH)) {
                // fastjson's getIntValue yields 0 for a key present with a null value, and the
                // validation below then rejects that 0.
                config.getIntValue(MIN_LENGTH)
            } else {
                DEFAULT_MIN_LENGTH
            }
            
            val maxLength = if (config.containsKey(MAX_LENGTH)) {
                config.getIntValue(MAX_LENGTH)
            } else {
                DEFAULT_MAX_LENGTH
            }
            
            val duration = if (config.containsKey(DURATION)) {
                config.getLongValue(DURATION)
            } else {
                DEFAULT_DURATION
            }
            
            // 应急配置
            val contingencyConfig = config.getString(CONTINGENCY_EKY)
            
            // 验证配置的有效性
            if (minLength <= 0 || maxLength <= 0 || minLength >= maxLength) {
                // The parsed lengths are discarded but the parsed duration is kept, and
                // contingencyConfig is lost; for example, minLength 8 and maxLength 8 fail the
                // check and give 4..15.
                return getDefaultConfig(duration)
            }
            
            return InternationalConfig(
                duration = duration,
                minLength = minLength,
                maxLength = maxLength,
                contingencyConfig = contingencyConfig
            )
        } catch (e: Exception) {
            // A non-numeric length or duration that throws while parsing ends up here and loses
            // any configured duration.
            return getDefaultConfig()
        }
    }
    
    /**
     * 获取默认配置
     */
    private fun getDefaultConfig(duration: Long = 24 * 60 * 60): InternationalConfig =
        InternationalConfig(
            duration = duration,
            minLength = DEFAULT_MIN_LENGTH,
            maxLength = DEFAULT_MAX_LENGTH
        )
    
    /**
     * 从AMCS的minLength/maxLength 动态生成手机号正则。示例： ^[0-9]{4,15}$
     */
    val defaultPatternFromAmcs: String get() {
        val config = internationalTouristConfig
        // With minLength 6 and maxLength 12 this yields ^[0-9]{6,12}$; each call fetches and
        // parses the AMCS entry again.
        return "^[0-9]{${config.minLength},${config.maxLength}}$"
    }
}
