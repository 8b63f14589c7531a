/*
 * Holds the configurable slots and callbacks of a paged list's refresh and load-more states, and
 * defines its default footer composables. PagingActionEvent supplies composable content for
 * refresh placeholder, refresh error, load-more progress, load-more error and last page, plus
 * callbacks for refresh actions and results. The default footers (spinner, alert row, last-page
 * text) each fill the width with 12dp vertical padding and centre their content. Two previews
 * render the last-page and load-more footers.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.pagination.PaginationNetworkResultErrorState
import my.com.dorrevia.common.pagination.RefreshActionType
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.library_compose_ui.ui.loading.i18n.IPagingI18n
import my.com.dorrevia.library_compose_ui.ui.loading.i18n.PagingI18n
import my.com.dorrevia.library_compose_ui.ui.loading.i18n.PagingI18nFake
import my.com.dorrevia.library_compose_ui.ui.loading.ui.LoadingCircular
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * onRefreshBlock is the only parameter without a default, so every instance must supply it. The
 * default loadMoreErrorContent and lastPageContent lambdas capture the i18n passed to the same
 * constructor, so a custom i18n also changes their text. Because this is a data class, equality
 * and copy() include these lambdas.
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

@Composable
internal fun LastPageDefaultContent(i18n: IPagingI18n) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // Shows i18n.lastPage in the light text colour at the xSmall style.
        Text(
            text = i18n.lastPage,
            color = cColor().tngdTextLight,
            style = cTextStyle().xSmall,
        )
    }
}

@Composable
@Preview
@ExcludeFromGeneratedJacocoReport
private fun LastPagePreview() {
    // Builds a PagingI18nFake from LocalContext.current in place of the default PagingI18n.
    LastPageDefaultContent(PagingI18nFake(LocalContext.current))
}

@Composable
internal fun LoadMoreDefaultContent() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        LoadingCircular()
    }
}

@Composable
internal fun LoadMoreErrorDefaultContent(i18n: IPagingI18n) {
    // Row centres the icon and message horizontally and aligns them vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.tngd_outlined_chevron_upline),
            contentDescription = "",
            tint = cColor().tngdIconAlert
        )
        // Leaves a 4dp gap between the alert icon and the message.
        Spacer(modifier = Modifier.width(4.dp))
        // Shows i18n.loadMoreError in the alert text colour, matching the icon's alert tint.
        Text(
            text = i18n.loadMoreError,
            color = cColor().tngdTextAlert,
            style = cTextStyle().xSmall
        )
    }
}

@Composable
@Preview
@ExcludeFromGeneratedJacocoReport
private fun LoadMorePreview() {
    LoadMoreDefaultContent()
}
