/*
 * Bundles three immutable tag strings into a data class, so instances with equal tags compare
 * equal.
 */
package my.com.dorrevia.uikit_v2.topnavi.model

data class TopNaviTestTags(
    val leadingIcon: String = "",
    val titleText: String = "",
    val topNaviContainer: String = ""
)
