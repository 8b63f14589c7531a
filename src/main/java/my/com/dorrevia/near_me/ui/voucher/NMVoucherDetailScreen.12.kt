package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.launch
import my.com.dorrevia.common.theme.NearMeColor
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyDetailEvent
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyScreenState
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.components.ShopDetailInfo
import my.com.dorrevia.plugin_base.mvi.model.UiEvent
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

/**
 * Voucher store info container.
 *
 * @param state The voucher store info.
 * @param sendUiEvent The voucher store info widget event callback.
 * @param i18n The voucher detail configuration.
 * @param brandI18n The brand profile configuration.
 * @param modifier The voucher store info modifier.
 */
@Composable
fun VoucherStoreInfo(
    state: VoucherToBuyScreenState,
    sendUiEvent: (UiEvent) -> Unit,
    i18n: VoucherDetailI18n,
    brandI18n: IBrandProfileI18n,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions, but this flag is never read or set, because the outlet
    // list opens as a fragment dialog.
    var showOutletDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Read on every recomposition; a context that is not a FragmentActivity, such as a plain
    // ComponentActivity or a preview, yields null.
    val manager = (context as? FragmentActivity)?.supportFragmentManager
    val scope = rememberCoroutineScope()

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .padding(horizontal = 12.dp)
            .background(
                color = NearMeColor.defaultBackground,
                shape = RoundedCornerShape(size = 8.dp)
            )
            .fillMaxWidth()
            .padding(vertical = 16.dp),
    ) {
        Text(
            text = i18n.storeInfoTitle,
            style = cTextStyle().smallTitle.copy(color = cColor().tngdTextStrong),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        ShopDetailInfo(state.storeInfoState, brandI18n, modifier = Modifier
            .padding(horizontal = 16.dp)
            .clickableWithoutRipple {
                sendUiEvent(VoucherToBuyDetailEvent.OnStoreInfoSectionClick)
            })
        // The view-all row appears only for two or more stores; with zero or one store, the single
        // ShopDetailInfo already covers it.
        if (state.storeListSize > 1) {
            Spacer(modifier = Modifier.height(8.dp))
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .clickableWithoutRipple {
                        // The cast throws ClassCastException if paging has not reached
                        // OnLoadedPaging when the row is tapped, so the row must only be reachable
                        // once the first page has loaded.
                        val paginationState =
                            state.paginationState as (PaginationState.OnLoadedPaging<*>)
                        val paginationData = paginationState.pagingData
                        // With no FragmentActivity host, manager is null and the tap opens
                        // nothing, without an error.
                        manager?.let {
                            // The dialog starts from the items and pagination already loaded here,
                            // so it continues from firstPageSearchAfter rather than fetching page
                            // one again.
                            VoucherDetailViewOutletBottomDialog.newInstance(
                                voucherId = state.voucherId,
                                brandId = state.brandId,
                                items = paginationData.items as List<ShopDetail>,
                                pageSize = paginationData.pagination.pageSize,
                                isFinalPage = paginationData.pagination.isFinalPage,
                                firstPageSearchAfter = state.firstPageSearchAfter
                            )
                                .show(it, "VoucherDetailViewOutletBottomDialog")
                        }
                        scope.launch {
                        }
                    }
            ) {
                Text(
                    text = i18n.getViewAllOutletsText(state.storeListSize),
                    style = cTextStyle().small.copy(color = cColor().tngdTextMedium),
                    modifier = Modifier.padding(start = 16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                val icon =
                    ImageVector.vectorResource(id = R.drawable.nm_icon_arrow_right)
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = cColor().tngdIconMedium
                )
            }
        }

    }
}

/**
 * Voucher tag list container.
 *
 * @param tags The voucher tag list.
 * @param modifier The voucher tag list modifier.
 */
@Composable
fun VoucherTags(
    tags: List<String>,
    modifier: Modifier = Modifier,
) {
    // An empty tags list renders an empty row that takes no width.
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = modifier
    ) {
        // Items are keyed by index, so duplicate tag strings are allowed and each is shown.
        items(tags.size) { index ->
            Text(text = tags[index])
        }
    }
}
