/*
 * Holds one tab's label and an optional corner mark, defaulting to null.
 */
package my.com.dorrevia.uikit_v2.tab.model

data class TabData(
    val tabName: String, val cornerMark: String? = null
)
