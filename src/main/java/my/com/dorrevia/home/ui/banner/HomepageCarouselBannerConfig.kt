/*
 * Holds carousel banner settings read by Gson from the annotated JSON keys. A key missing from the
 * JSON keeps its initializer value, true or 3000.
 */
package my.com.dorrevia.home.ui.banner

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Config for the homepage carousel banner
 */
class HomepageCarouselBannerConfig : Serializable {
    @SerializedName("auto_scroll_enabled")
    var autoScroll: Boolean = true

    @SerializedName("auto_scroll_interval")
    var autoScrollInterval: Long = 3000L

    @SerializedName("gam_load_timeout")
    var gamLoadTimeout: Long = 3000L
}
