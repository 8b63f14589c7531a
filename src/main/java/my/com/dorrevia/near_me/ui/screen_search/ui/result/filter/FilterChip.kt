/*
 * Immutable display state for one filter chip: its text, id and three flags.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.filter

data class FilterChip(
    val label: String,
    val id: String,
    val showRightIcon: Boolean,
    val isSelected: Boolean,
    val enabled: Boolean,
)
