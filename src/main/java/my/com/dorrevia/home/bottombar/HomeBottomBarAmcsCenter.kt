/*
 * Builds the home bottom navigation tab list from remote config. A grayscale switch gates the
 * feature, and a JSON config is parsed lazily once. The config is checked, its icons are matched
 * against a built-in tab set and filtered by visibility and type, and a middle tab may then be
 * inserted. The result is kept in one shared mutable list that is rebuilt only when reset is true,
 * which logout sets again.
 */
package my.com.dorrevia.home.bottombar

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.provideIMobileInfoStorage
import org.jetbrains.annotations.VisibleForTesting

object HomeBottomBarAmcsCenter {

    private const val HOMEPAGE_BOTTOM_NAVI_SWITCH = "HOMEPAGE_BOTTOM_NAVI_SWITCH"

    private const val HOMEPAGE_BOTTOM_NAVI_CONFIG = "HOMEPAGE_BOTTOM_NAVI_CONFIG"

    private const val GO_FINANCE_MODULE = "GO_FINANCE_MODULE"

    private val bottomBarTabList = mutableListOf<TabItem>()
    /**
     * Parsed at most once per process, so later config changes are not seen. The NONE mode means
     * there is no locking, so it should only be read from one thread.
     */
    val bottomBarConfig: BottomBarConfig by lazy(LazyThreadSafetyMode.NONE) { parseConfig() }

    @VisibleForTesting
    var reset = true

    fun open(): Boolean {
        return HOMEPAGE_BOTTOM_NAVI_SWITCH.isGrayScaleOpen()
    }

    @VisibleForTesting
    fun parseConfig(): BottomBarConfig {
        // A missing config, or any parse exception, falls back to a default BottomBarConfig, so
        // the caller never gets null.
        val config = try {
            getStringConfig(HOMEPAGE_BOTTOM_NAVI_CONFIG)?.let {
                JSON.parseObject(it, BottomBarConfig::class.java)
            } ?: BottomBarConfig()
        } catch (e: Exception) {
            LogUtils.e(e, true)
            BottomBarConfig()
        }
        //config 校验
        config.checkTheme()
        return config
    }


    private fun chckConfigInvalid(config: BottomBarConfig): Boolean {
        // For example, iconMin 4 with only 3 icons, iconMin 2, or iconMax 6 each make the config
        // invalid, and the tab list stays empty.
        return config.icons.size < config.iconMin || config.iconMin < 3 || config.iconMax > 5
    }


    private fun checkItemsInvalid(list: MutableList<TabItem>, config: BottomBarConfig) {
        LogUtils.d("bottomBarTabs size =${list.size} min=${config.iconMin}")
        //小于最小数量或者第一个不是homeTab都不处理
        if (list.size < config.iconMin || list[0].id != HomeTab.id) {
            //列表清空
            list.clear()
        }
    }


    private fun handleItems(tabs: List<TabItem>, config: BottomBarConfig) {
        // Lower priority values come first. convertToTabs runs before filtering, so server images
        // and deeplinks are copied even onto tabs that are later dropped.
        val validIcons = config.icons.filter {
            it.isValid()
        }.sortedBy { it.priority }
        this.convertToTabs(tabs, validIcons, config.coachmarks)
        for (bean in validIcons) {
            // Once the list holds iconMax tabs, the remaining icons are skipped. An icon whose id
            // matches no built-in tab is ignored.
            if (bottomBarTabList.size < config.iconMax) {
                if (!bean.isHide()) {
                    tabs.firstOrNull {
                        it.id == bean.id
                    }?.let {
                        //处理数据
                        bean.filterTab(it)
                    }
                }
            }
        }
    }


    private fun BottomBarItem.filterTab(tab: TabItem) {
        // A visible value of "true" accepts COMMON items, and PRODUCT items only when the tab's
        // isShow holds. "auto" accepts only COMMON items. Any other value, including "false",
        // rejects the item.
        val match = when (visible) {
            BOTTOM_BAR_VISIBLE -> {
                isCommonType() || (isProductType() && tab.isShow())
            }
            BOTTOM_BAR_AUTO -> {
                isCommonType()
            }
            else -> false
        }
        if (match) {
            bottomBarTabList.add(tab)
        }
    }

    @VisibleForTesting
    fun convertToTabs(tabs: List<TabItem>, barDatas: List<BottomBarItem>
                      , coachmarks: List<CoachMark>) {
        // Mutates the shared tab objects in place. If several items or coachmarks share an id, the
        // last match wins.
        tabs.forEach { t ->
            barDatas.forEach { w ->
                if (t.id == w.id) {
                    t.deeplink = w.deeplink
                    t.selectedImageUrl = w.selectedImage
                    t.imageUrl = w.imageUrl
                    t.showBigIcon = w.showBigIcon
                }
            }
            coachmarks.forEach {
                if (t.id == it.id) {
                    t.coachMark = it
                }
            }
        }
    }


    fun getTheme(): String {
        return bottomBarConfig.theme
    }


    fun goFinanceEnable(): Boolean {
        // Reads the "switch" string from the GO_FINANCE_MODULE JSON and matches it against the
        // user's mobile number. A missing config gives false.
        return getJSONObjectConfig(GO_FINANCE_MODULE)?.let {
            val number = provideIMobileInfoStorage().queryMobileNumber()
            patternMatching(it.getString("switch"), number)
        } ?: false
    }

    private fun scanExits(): Boolean {
        return getBottomBarTabs().firstOrNull {
            it.id == "HBN_SCAN"
        } != null
    }


    fun bottomNaviScanEnable(): Boolean {
        // scanExits calls getBottomBarTabs, so this can trigger a rebuild.
        return scanExits() && uxTestEnable()
    }

    private fun uxTestEnable(): Boolean {
        // A missing value or any non-Boolean value yields false.
        return TngdMemoryCache.getValue<Any>("SECTION_BOTTOM_NAVI") == true
    }

    fun addMicConfig(json: JSONObject) {
        bottomBarConfig.createJson()?.let {
            json[BOTTON_NAVI_MID_ICON] = it
        }
    }


    /**
     * The same list instance is cleared and refilled on every rebuild, so holders of an earlier
     * result see the new contents.
     */
    fun getBottomBarTabs(): List<TabItem> {
        if (reset.not()) {
            return bottomBarTabList
        }
        reset = false
        bottomBarTabList.clear()
        val open = open()
        BottomBarTracker().trackGrayscale(open)
        if (open.not()) {
            return bottomBarTabList
        }
        val config = bottomBarConfig
        config.resetMinAndMax()
        //1、配置校验
        if (chckConfigInvalid(config)) {
            return bottomBarTabList
        }
        //2、处理从服务端获取
        handleItems(if (config.isBlueBackground()) allTabs else allTopLineTabs, config)
        //3、数据校验
        checkItemsInvalid(bottomBarTabList, config)
        //4、添加中间按钮
        if (bottomBarTabList.isNotEmpty() && bottomBarConfig.middleIconEnable()) {
            bottomBarConfig.convertMidIconToTab()?.also {
                it.coachMark = config.coachmarks.firstOrNull { t ->
                    it.id == t.id
                }
                bottomBarTabList.add(2, it)
            }
        }
        return bottomBarTabList
    }

    fun logout() {
        // Only marks the list for rebuild. Its contents stay until the next getBottomBarTabs call.
        reset = true
    }

}
