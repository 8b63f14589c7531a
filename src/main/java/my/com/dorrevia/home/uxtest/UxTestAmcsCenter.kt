/*
 * Reads the UX test switch and its config from remote config once each, caches both for the
 * process, and picks the first active CleverTap-sourced experiment id.
 */
package my.com.dorrevia.home.uxtest

import com.alibaba.fastjson.JSON
import kotlin.LazyThreadSafetyMode
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.util.LogUtils

/**
 * 配置从AMCS获取
 */
object UxTestAmcsCenter {
    /**
     * UXTest配置key
     */
    private const val HOMEPAGE_UX_TEST_CONFIG = "HOMEPAGE_UX_TEST_CONFIG"

    /**
     * UXTest开关key
     */
    private const val HOMEPAGE_UX_TEST_SWITCH = "HOMEPAGE_UX_TEST_SWITCH"

    /**
     * UXTest开关
     */
    val open: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        // This runs only on the first read of open, so the grayscale event is reported once per
        // process; LazyThreadSafetyMode.NONE adds no locking around it.
        val ret = HOMEPAGE_UX_TEST_SWITCH.isGrayScaleOpen()
        // 上报
        UxTestTracker().trackGrayscale(ret)
        ret
    }

    /**
     * 灰度配置
     */
    val config: UxTestConfig by lazy(LazyThreadSafetyMode.NONE) {
        // A missing value, a null parse result or any exception each yield an empty UxTestConfig,
        // so callers never get null and see no experiments.
        try {
            val ret = getStringConfig(HOMEPAGE_UX_TEST_CONFIG)
            if (ret == null) {
                UxTestConfig()
            } else {
                JSON.parseObject(ret, UxTestConfig::class.java) ?: UxTestConfig()
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
            UxTestConfig()
        }
    }

    /**
     * 第一个生效中的CT实验ID
     */
    fun getExpirementId(): String? {
        if (!open) return null
        val ret = config.experiments.find { it.isActive() && it.isFromCT() }
        return ret?.id
    }
}
