package my.com.dorrevia.common.aliservice.eventtrack

/**
 * The common properties of a CleverTap event (module, page, content block, click); toMap gives
 * the ones that are set, under the property names CleverTap receives.
 */
data class CleverTapTrackerItem(
    val appModule: String? = null,
    val pageView: String? = null,
    val contentBlock: String? = null,
    val clickType: String? = null,
    var clickName: String? = null,
    val pageType: String? = null,
) {
    fun toMap(): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        appModule?.let { map["appModule"] = it }
        pageView?.let { map["pageView"] = it }
        contentBlock?.let { map["contentBlock"] = it }
        clickType?.let { map["clickType"] = it }
        clickName?.let { map["clickName"] = it }
        pageType?.let { map["pageType"] = it }
        return map
    }
}
