/*
 * Holds one tappable entry: icon URL, label, optional badge and click action.
 */
package my.com.dorrevia.near_me.ui.screen_explore.component

data class FeatureItem(
    val iconUrl: String,
    val text: String,
    val badge: String? = null,
    val onClick: () -> Unit
)
