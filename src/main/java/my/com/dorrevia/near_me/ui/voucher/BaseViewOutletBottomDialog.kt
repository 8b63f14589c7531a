package my.com.dorrevia.near_me.ui.voucher

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyScreenState
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileI18n
import my.com.dorrevia.uikit_v2.bottomsheet.xml.BaseReusableBottomSheetDialogFragment
import my.com.dorrevia.uikit_v2.bottomsheet.xml.data.XmlBottomSheetHeaderTypes

/**
 * Bottom sheet dialog that shows a paged list of outlets (shops).
 */
abstract class BaseViewOutletBottomDialog : BaseReusableBottomSheetDialogFragment() {

    /**
     * The sheet header is only the drag handle, with no title or close button.
     */
    override val header by lazy {
        XmlBottomSheetHeaderTypes.DrawerHandleOnly
    }

    @Composable
    override fun RenderContent(bundle: Bundle?, listState: LazyListState) {
        val state = getViewModelState()
        val shopItemList = state.storeList
        // A pull to refresh calls onRefresh; reaching the end of the list calls onLoadMore.
        ShopItemList(
            BrandProfileI18n(),
            state.paginationState,
            shopItemList,
            { onRefresh() },
            { onLoadMore() })
    }

    /**
     * Composable so the subclass can read observable state and the content recomposes when the
     * store list or pagination state changes.
     */
    @Composable
    abstract fun getViewModelState(): VoucherToBuyScreenState

    abstract fun onLoadMore()
    abstract fun onRefresh()
}
