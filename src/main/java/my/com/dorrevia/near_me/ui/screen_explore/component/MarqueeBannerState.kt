/*
 * Holds a marquee banner's icon URL, content, colors and speed as strings, plus an optional
 * integer placeholder that defaults to null.
 */
package my.com.dorrevia.near_me.ui.screen_explore.component

data class MarqueeBannerState(
    val iconUrl: String,
    val content: String,
    val backgroundColor: String,
    val textColor: String,
    val speed: String,
    val iconPlaceholder: Int? = null //placeholder icon
) {

}
