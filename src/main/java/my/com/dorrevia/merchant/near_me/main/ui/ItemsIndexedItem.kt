/*
 * Renders one voucher cell of the staggered grid. It takes the item at the given index, keys its
 * subtree, and builds a click callback that first logs the click through the tracker and then
 * sends an event to open the voucher detail. The index must lie within items, or the lookup
 * throws.
 */
package my.com.dorrevia.merchant.near_me.main.ui

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import coil.ImageLoader
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeVoucherState
import my.com.dorrevia.merchant.near_me.main.domain.VoucherItem
import my.com.dorrevia.merchant.near_me.main.domain.VoucherOneTimeEvent

@Composable
fun ItemsIndexedItem(
    scope: LazyStaggeredGridItemScope,
    index: Int,
    items: List<VoucherItem>,
    imageLoader: ImageLoader,
    tracker: NearMeLandingTracker,
    sendEvent: (UiEvent) -> Unit,
    state: NearMeVoucherState,
) {
    // The key joins the product code and index as a string, so code "V100" at index 3 gives
    // "V1003".
    val voucher: VoucherItem = items[index]
    // Keyed by product code and position so each grid cell keeps its own state.
    key(voucher.productCode + index) {
        // Rebuilt only when tracker, sendEvent or state changes; the provider code comes from the
        // screen state, not from the clicked item.
        val onClickProduct: (VoucherItem) -> Unit = remember(tracker, sendEvent, state) {
            { clicked: VoucherItem ->
                tracker.onLandingPageClickVoucherGrid(clicked.productCode, clicked.productName)
                sendEvent.invoke(
                    VoucherOneTimeEvent.OpenVoucherDetail(
                        clicked.productCode,
                        state.voucherProduct.serviceProviderCode
                    )
                )
            }
        }
        ProductGridItem(
            voucher,
            imageLoader,
            onClickProduct
        )
    }
}
