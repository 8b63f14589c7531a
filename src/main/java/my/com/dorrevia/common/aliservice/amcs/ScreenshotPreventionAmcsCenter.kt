/*
 * Caches remote switch values for screenshot protection in private fields and exposes them through
 * read-only getters. The init block loads the values when the object is first accessed. It then
 * registers a listener so each successful config update reloads them, while a failed update keeps
 * the last values. Readers get the cached values without a config lookup on each read.
 */
package my.com.dorrevia.common.aliservice.amcs

import com.alibaba.fastjson.JSONArray
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener

/**
 * 系统层截屏防护中心。
 */
object ScreenshotPreventionAmcsCenter {

    private const val SCREENSHOT_GLOBAL_CONTINGENCY = "screenshot_global_contingency"
    private const val RECENTS_SCREENSHOT_GLOBAL = "recents_screenshot_global"
    private const val WINDOW_SECURE_WHITELIST_SWITCH = "window_secure_whitelist_switch"
    private const val WINDOW_SWITCH_SECURE_LIST = "window_switch_secure_list"

    // Value
    /**
     * 全局关闭开关
     */
    private var globalScreenshotContingencyValue: Boolean = false

    /**
     * 最近任务截图缩略图开关
     */
    private var recentScreenshotEnabledValue: Boolean = false

    /**
     * 远程控制非安全区域安全化
     */
    private var remoteDisableScreenshotListValue: List<Any>? = null

    /**
     * 远程控制非安全区域安全化的开关
     */
    private var remoteDisableScreenshotListEnabledValue: Boolean = false

    init {
        // Without this first load, the fields would keep their false and null defaults until the
        // first successful update.
        updateValue()
        setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) {
                updateValue()
            }

            // A failed update leaves the previously cached values in place.
            override fun onConfigUpdateFailed(namespace: String, error: String) {
                // no op
            }
        })
    }

    fun updateValue() {
        globalScreenshotContingencyValue = SCREENSHOT_GLOBAL_CONTINGENCY.isGrayScaleOpen()
        recentScreenshotEnabledValue = RECENTS_SCREENSHOT_GLOBAL.isGrayScaleOpen()
        remoteDisableScreenshotListEnabledValue = WINDOW_SECURE_WHITELIST_SWITCH.isGrayScaleOpen()

        val jsonArrayConfig: JSONArray? = getJSONArrayConfig(WINDOW_SWITCH_SECURE_LIST)
        // A missing array leaves the list null rather than empty, so callers must handle null.
        remoteDisableScreenshotListValue = jsonArrayConfig?.toList()
    }

    // Getter
    val globalScreenshotContingency: Boolean get() = globalScreenshotContingencyValue
    /**
     * The global contingency switch takes priority: when it is open, recent-task thumbnails report
     * disabled even if their own switch is open.
     */
    val recentScreenshotEnabled: Boolean get() = globalScreenshotContingencyValue.not() && recentScreenshotEnabledValue
    val remoteDisableScreenshotList: List<Any>? get() = remoteDisableScreenshotListValue
    val remoteDisableScreenshotListEnabled: Boolean get() = remoteDisableScreenshotListEnabledValue
}
