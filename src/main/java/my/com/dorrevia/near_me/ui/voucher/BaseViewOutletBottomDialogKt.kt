package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.components.ShopDetailInfo
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.RefreshActionType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.CRefreshLayout

/**
 * Renders the shops in a vertical refreshable lazy column; the nested scroll interop lets it
 * scroll inside a view based scrolling parent such as the bottom sheet.
 */
@Composable
internal fun ShopItemList(
    i18n: IBrandProfileI18n,
    refreshableItemsProperty: PaginationState,
    inputItems: List<ShopDetail>,
    onRefresh: (type: RefreshActionType) -> Unit,
    load: () -> Unit,
) {

    /**
     * Remember lazy list state for data about the lazy list
     */
    val lazyListState = rememberLazyListState()

    /**
     * Set the direction of the [CRefreshLayout]
     */
    val vertical = CRefreshLayout.Vertical

    /**
     * Work with Jetpack Compose views if the Jetpack Compose view is inside the nested scrolling parent view system.
     */
    val modifier: Modifier = Modifier
        .fillMaxSize()
        .nestedScroll(rememberNestedScrollInteropConnection())

    // The list reads its empty or error state from the pagination state, while the refresh error
    // slot is left empty.
    vertical.LightRefreshLazyColumn(
        modifier, generatePagingConfig(), true,
        lazyListState, inputItems, pagingActionEvent = PagingActionEvent(
            refreshErrorContent = {},
            onRefreshBlock = onRefresh,
            onLoadingMoreBlock = load,
        ),
        backgroundColor = cColor().tngdBackgroundDefault,
        paginationState = refreshableItemsProperty,
    ) {

        // The key joins the item's string form with its index, so two equal shops at different
        // positions still get distinct keys, but inserting an item above shifts the keys of every
        // item below it.
        itemsIndexed(
            it, key = { index, item ->
                "$item$index"
            }
        ) { _, item ->
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    ShopDetailInfo(item, i18n)
                }
                // A one pixel divider inset 16dp on both sides follows every shop row, including
                // the last.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color = cColor().tngdBorderMedium)
                )
            }
        }
    }

}

/**
 * Paging config for the outlet list
 * @return [PagingConfig]
 */
@Composable
private fun generatePagingConfig() = PagingConfig(
    Modifier
        .fillMaxSize()
        // Work with Jetpack Compose views if the Jetpack Compose view is inside the nested scrolling parent view system.
        .nestedScroll(rememberNestedScrollInteropConnection())
        .background(cColor().tngdBackgroundDefault),
    needShowLastPage = false
)
