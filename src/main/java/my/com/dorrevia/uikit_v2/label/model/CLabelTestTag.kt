/*
 * Holds test tags for a label's container, text and both drawables.
 */
package my.com.dorrevia.uikit_v2.label.model

data class CLabelTestTag(
    val containerTestTag: String = "",
    val textTestTag: String = "",
    val leftDrawableTestTag: String = "",
    val rightDrawableTestTag: String = ""
)
