/*
 * Builds the key/value map for a click event. appModule and pageView come from a lazily created
 * TapTracker, and the four optional click fields are then added through putIfNonNull. The
 * companion build runs a configuration block on a Builder, and the private constructor copies that
 * builder's fields.
 */
package my.com.dorrevia.common.aliservice.eventtrack.reportitem

import my.com.dorrevia.common.internal.putIfNonNull

class ClickCleverTapModel(
    val appModule: String,
    val pageView: String,
    val clickType: String? = null,
    val clickName: String? = null,
    val faqBannerName: String? = null,
    val bannerPosition: String? = null) {

    private constructor(builder: Builder) : this(
        builder.appModule,
        builder.pageView,
        builder.clickType,
        builder.clickName,
        builder.faqBannerName,
        builder.bannerPosition
    )

    private val cleverTapTrackerItem:TapTracker by lazy {
        TapTracker(appModule, pageView)
    }

    fun toMap(): Map<String, String> {
        // The TapTracker is created on the first toMap call and reused after that; toMutableMap
        // copies its map so the click keys go into a fresh map.
        val map = cleverTapTrackerItem.toMap().toMutableMap()
        map.putIfNonNull("clickType", clickType)
        map.putIfNonNull("clickName", clickName)
        map.putIfNonNull("faqBannerName", faqBannerName)
        map.putIfNonNull("bannerPosition", bannerPosition)

        return map
    }

    class Builder(
        val appModule: String,
        val pageView: String) {
        var clickType: String? = null
        var clickName: String? = null
        var faqBannerName: String? = null
        var bannerPosition: String? = null

        fun build() = ClickCleverTapModel(builder = this)
    }

    companion object {
        fun build(appModule: String, pageView: String, block: Builder.() -> Unit) : ClickCleverTapModel =
            Builder(appModule, pageView).apply(block).build()
    }
}
