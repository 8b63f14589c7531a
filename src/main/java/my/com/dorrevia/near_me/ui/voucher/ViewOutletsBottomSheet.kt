/*
 * Shows a store's outlets in a bottom sheet as a paged, refreshable list. ViewOutletsBottomSheet
 * takes the shop list and pagination state from VoucherToBuyScreenState and passes them to
 * ShopItemList. ShopItemList draws them through CRefreshLayout's lazy column, using the config
 * from generatePagingConfig. Refresh and load-more events go back out through the caller's
 * onRefresh and onLoadMore, so the caller owns fetching and supplies the updated state.
 */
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
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyScreenState
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.components.ShopDetailInfo
import my.com.dorrevia.uikit_v2.bottomsheet.CBottomSheet
import my.com.dorrevia.uikit_v2.bottomsheet.data.BottomSheetHeaderTypes
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingConfig
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.CRefreshLayout

@Composable
fun ViewOutletsBottomSheet(
    status: VoucherToBuyScreenState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    isVisible: Boolean,
    onDismiss: () -> Unit,
) {
    // The header type shows only a drag handle, and the empty textHeader adds no title.
    CBottomSheet(
        isVisible = isVisible,
        onDismiss = onDismiss,
        bottomSheetHeaderType = BottomSheetHeaderTypes.DrawerHandleOnly,
        content = {
            ShopItemList(status.paginationState, status.storeList, onRefresh, onLoadMore)
        },
        textHeader = {},
    )
}

/**
 * Renders one ShopDetailInfo row with a divider for each shop in list. Paging events are forwarded
 * to the given callbacks unchanged.
 */
@Composable
private fun ShopItemList(
    state: PaginationState,
    list: List<ShopDetail>,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition when new pages are appended to
    // list.
    val listState = rememberLazyListState()

    with(CRefreshLayout.Vertical) {
        // The interop connection lets this Compose list share nested scroll events with an
        // enclosing View-based scrolling parent. The trailing block receives the items as it.
        CRefreshLayout.Vertical.LightRefreshLazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(rememberNestedScrollInteropConnection()),
            config = generatePagingConfig(),
            lazyCollectionIndicator = true,
            lazyListState = listState,
            items = list,
            event = PagingActionEvent(
                showIdle = {},
                showError = {},
                onRefresh = { onRefresh() },
                onLoadMore = { onLoadMore() },
            ),
            backgroundColor = cColor().tngdBackgroundDefault,
            paginationState = state,
        ) { itemsIndexed(items = it, key = { index, item -> "$item$index" }) { index, item ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // fillMaxSize with 16dp padding on every side gives each shop row a uniform inset.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    contentAlignment = Alignment.CenterStart
                ) { ShopDetailInfo(item, BrandProfileI18n()) }
                // Padding comes before background, so the 1dp divider line is inset 16dp on each
                // side rather than spanning the full width.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(cColor().tngdBorderMedium)
                )
            }
        }
        }
    }
}

@Composable
private fun generatePagingConfig(): PagingConfig {
    return PagingConfig(
        swipeRefreshModifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .background(color = cColor().tngdBackgroundDefault),
        isEnabled = false
    )
}
