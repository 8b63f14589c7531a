/*
 * Holds a tab's label and an optional corner mark, null when absent.
 */
package my.com.dorrevia.library_compose_ui.ui.tab

data class TabData(
    val tabName: String,
    val cornerMark: String? = null
)
