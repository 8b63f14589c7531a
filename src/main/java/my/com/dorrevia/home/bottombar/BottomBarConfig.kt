/*
 * Holds the bottom bar settings from backend data: icon count bounds, the item list, the theme and
 * an optional middle icon. resetMinAndMax first forces the theme into the allowed set and only
 * then asks middleIconEnable, which reads the theme. As a result, the middle icon can fix both
 * bounds to 4 only under topLine. convertMidIconToTab and createJson turn that same middle icon
 * into a tab or into a JSON object.
 */
package my.com.dorrevia.home.bottombar

import com.alibaba.fastjson.JSONObject
import java.io.Serializable

class BottomBarConfig : Serializable {

    var iconMin: Int = 0
    var iconMax: Int = 0

    var icons: List<BottomBarItem> = emptyList()

    var theme: String = "blueBackground"

    var middleIcon: MiddleIcon? = null

    /**
     * 后端数据
     */
    var coachmarks: List<CoachMark> = emptyList()

    /**
     * 主题不是topLine时重置为blueBackground
     */
    fun checkTheme() {
        if ("topLine" != theme) {
            theme = "blueBackground"
        }
    }

    /**
     * 重置主题与最小最大，如果中心icon展示则固定最小最大都为4
     */
    fun resetMinAndMax() {
        val themes = arrayOf("blueBackground", "topLine")
        if (theme !in themes) {
            theme = "blueBackground"
        }
        // This runs after the theme check because middleIconEnable reads the theme. For example,
        // topLine with a visible middle icon gives iconMin = iconMax = 4, while blueBackground
        // leaves both as they were.
        if (middleIconEnable()) {
            iconMin = 4
            iconMax = 4
        }
    }
    /**
     * 根据后端返回的MiddleIcon返回对应的TabItem
     */
    fun convertMidIconToTab(): TabItem? {
        val middleIcon = this.middleIcon
        if (null == middleIcon) {
            return null
        }
        // The name, language key and icons come from the entry in allTopLineTabs with the same id.
        // An id with no match gives null, so the middle icon yields no tab.
        val item = allTopLineTabs.firstOrNull { it.id == middleIcon.id }
        return if (null == item) {
            null
        } else {
            // The link, image and Lottie URLs come from the backend icon, and midIcon marks the
            // tab as the centre one.
            val tabItem = TabItem(middleIcon.id, item.name, item.multiLanguageKey, item.iconActive, item.iconInActive)
            tabItem.deeplink = middleIcon.deeplink
            tabItem.imageUrl = middleIcon.imageUrl
            tabItem.midIcon = true
            tabItem.enLottieUrl = middleIcon.enLottieUrl
            tabItem.cnLottieUrl = middleIcon.cnLottieUrl
            tabItem.myLottieUrl = middleIcon.myLottieUrl
            tabItem
        }
    }

    /**
     * 中心icon可见时生成包含id、imageUrl与deeplink的JSON
     */
    fun createJson(): JSONObject? {
        if (null == middleIcon || false == middleIcon?.visible) {
            return null
        }
        val jsonObject = JSONObject()
        jsonObject.put("id", middleIcon?.id)
        jsonObject.put("imageUrl", middleIcon?.imageUrl)
        jsonObject.put("deeplink", middleIcon?.deeplink)
        return jsonObject
    }

    /**
     * 是否蓝色背景
     */
    fun isBlueBackground(): Boolean {
        return "blueBackground" == theme
    }

    /**
     * 中心icon是否允许展示
     */
    fun middleIconEnable(): Boolean {
        // Under blueBackground the middle icon is never allowed, whatever its visible flag. Under
        // any other theme it needs a non-null icon whose visible is true.
        return if (isBlueBackground()) {
            false
        } else middleIcon != null && true == middleIcon?.visible
    }
}
