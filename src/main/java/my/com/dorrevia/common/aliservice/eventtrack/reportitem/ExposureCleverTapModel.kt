/*
 * Builds the key/value map for an exposure event. appModule and pageView come from a lazily
 * created TapTracker, and the optional exposure fields are then added through putIfNonNull. The
 * companion build runs a configuration block on a Builder, and the private constructor copies that
 * builder's fields.
 */
package my.com.dorrevia.common.aliservice.eventtrack.reportitem

import my.com.dorrevia.common.internal.putIfNonNull

class ExposureCleverTapModel(
    val appModule: String,
    val pageView: String,
    val expType: String? = null,
    val expName: String? = null,
    val expBannerName: String? = null,
    val extIconName: String? = null) {

    private constructor(builder: Builder) : this (
        builder.appModule,
        builder.pageView,
        builder.expType,
        builder.expName,
        builder.expBannerName,
        builder.extIconName
    )

    private val cleverTapTrackerItem:TapTracker by lazy {
        TapTracker(appModule, pageView)
    }

    fun toMap(): Map<String, String> {
        val map = cleverTapTrackerItem.toMap().toMutableMap()
        map.putIfNonNull("expType", expType)
        map.putIfNonNull("expName", expName)
        map.putIfNonNull("expBannerName", expBannerName)
        // The field is extIconName, but its key in the map is iconName.
        map.putIfNonNull("iconName", extIconName)

        return map
    }

    class Builder(
        val appModule: String,
        val pageView: String) {
        var expType: String? = null
        var expName: String? = null
        var expBannerName: String? = null
        var extIconName: String? = null

        fun build() = ExposureCleverTapModel(builder = this)
    }

    companion object {
        /**
         * The block runs before build, so only values set inside it reach the model.
         */
        fun build(appModule: String, pageView: String, block: Builder.() -> Unit) : ExposureCleverTapModel =
            Builder(appModule, pageView).apply(block).build()
    }
}
