/*
 * Groups a modifier, an item index and two flags into one value, all defaulted, so callers
 * override only what differs.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.model

import androidx.compose.ui.Modifier

data class PagingArgs(
    val lazyListModifier: Modifier = Modifier,
    val itemIndexForNextPage: Int = 4,
    val needShowLastPage: Boolean = true,
    val isAllowedPullDownRefresh: Boolean = true,
)
