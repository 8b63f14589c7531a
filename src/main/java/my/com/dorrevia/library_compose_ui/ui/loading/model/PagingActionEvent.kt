package my.com.dorrevia.library_compose_ui.ui.loading.model

import androidx.compose.runtime.Composable
import my.com.dorrevia.common.pagination.PaginationNetworkResultErrorState
import my.com.dorrevia.common.pagination.RefreshActionType
import my.com.dorrevia.library_compose_ui.ui.loading.i18n.IPagingI18n
import my.com.dorrevia.library_compose_ui.ui.loading.i18n.PagingI18n

/**
 * Bundles the content slots and callbacks for a paging list; only onRefreshBlock has no default.
 * The default load-more, load-more-error and last-page slots read i18n, so a custom i18n passed
 * here also changes their text; setting a nullable slot to null removes that content.
 */
data class PagingActionEvent(
    val i18n: IPagingI18n = PagingI18n(),
    val refreshPlaceholderContent: @Composable () -> Unit = {},
    val refreshErrorContent: @Composable (PaginationNetworkResultErrorState) -> Unit = {},
    val loadMoreContent: (@Composable () -> Unit)? = { LoadMoreDefaultContent() },
    val loadMoreErrorContent: (@Composable () -> Unit)? = { LoadMoreErrorDefaultContent(i18n) },
    val onRefreshBlock: (RefreshActionType) -> Unit,
    val onRefreshingBlock: () -> Unit = {},
    val onLoadingMoreBlock: () -> Unit = {},
    val onRefreshedBlock: ((PagingNetworkResultState) -> Unit)? = null,
    val onLoadedMoreBlock: ((PagingNetworkResultState) -> Unit)? = null,
    val lastPageContent: (@Composable () -> Unit)? = { LastPageDefaultContent(i18n) }
)
