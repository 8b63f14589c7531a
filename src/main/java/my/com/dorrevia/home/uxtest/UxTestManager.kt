/*
 * Decides which home page sections to show. init matches the user's stored audience against active
 * experiments, collects the section ids of the matching variants, and falls back to the config
 * defaults. defaultHandle then filters the result by component support or applies local defaults.
 * The result is tracked, and the bottom bar flag is cached in TngdMemoryCache. showSections is
 * shared state that each init call rebuilds, and the set returned is that same mutable instance.
 */
package my.com.dorrevia.home.uxtest

import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.home.uxtest.component.BottomBarComponent
import my.com.dorrevia.home.uxtest.storage.UxTestStorage
import org.jetbrains.annotations.VisibleForTesting

/**
 * UXTest 第一步
 * 用户是否在测试分组中
 * 如果不在，启用AMCS配置
 * 如果在，启用对应分组
 * 逻辑出错，默认配置
 *
 * UXTest 第二步：UI部分
 * 对于外接受UI元素后，逐一调用是否显示
 */
class UxTestManager internal constructor(
    private val storage: UxTestStorage = UxTestStorage(),
    private val tracker: UxTestTracker = UxTestTracker()
){
    private val showSections = mutableSetOf<String>()
    private val components = listOf(BottomBarComponent())

    /**
     * 本地默认显示
     * 1.组件都不支持后台配置的元素
     * 2.开关关闭
     */
    private val defaultLocalSections = listOf(SECTION_BIG3_BANNER)

    /**
     * 按组件过滤显示元素，必要时启用本地配置
     */
    @VisibleForTesting
    fun defaultHandle(): Set<String> {
        // 开关打开且已有显示元素时，交给各组件过滤
        if (UxTestAmcsCenter.open && showSections.isNotEmpty()){
            components.forEach {
                // 移除组件不支持的元素
                it.removeUnSupport(showSections)
            }
            // 过滤后为空，使用本地默认
            if (showSections.isEmpty()){
                showSections.addAll(defaultLocalSections)
            }
        } else {
            // 开关关闭或无显示元素，默认显示本地大banner元素
            showSections.addAll(defaultLocalSections)
            // Component defaults are added only here; the empty-after-filter case above adds just
            // the banner.
            showSections.addAll(components.flatMap { it.defaultSections() })
        }
        // 上报编组显示情况
        tracker.trackSections(showSections)
        // 方便读取
        TngdMemoryCache.setValue(SECTION_BOTTOM_NAVI, showBottomBar())
        return showSections
    }

    /**
     * 1.读取本地人群
     * 2.匹配
     * 3.展示元素
     */
    fun init(): Set<String> {
        showSections.clear()
        if (!UxTestAmcsCenter.open) return defaultHandle()
        for (experiment in UxTestAmcsCenter.config.experiments) {
            if (!experiment.isActive()) continue
            val audienceId = storage.getAudience(experiment.audienceKey, experiment.audienceSource)
            if (audienceId.isEmpty()) continue
            // Example: audience "a1", assignment {a1, v2}, and variant v2 listing
            // [SECTION_BOTTOM_NAVI] add that section. Matches from several experiments merge, and
            // the set drops duplicates.
            for (assignement in experiment.assignments){
                if (assignement.audienceId != audienceId) continue
                for (variant in experiment.variants){
                    if (variant.id != assignement.variantId) continue
                    showSections.addAll(variant.components)
                }
            }
        }
        // 如果匹配不到实验组，默认显示配置
        if (showSections.isEmpty()){
            showSections.addAll(UxTestAmcsCenter.config.defaultComponents)
        }
        // Every path ends in defaultHandle, so tracking and the cached bottom bar flag are
        // refreshed on each call.
        return defaultHandle()
    }

    fun showBottomBar(): Boolean {
        return showSections.contains(SECTION_BOTTOM_NAVI)
    }
}
