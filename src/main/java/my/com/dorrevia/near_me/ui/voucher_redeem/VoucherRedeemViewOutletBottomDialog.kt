/*
 * Shows a paged list of shop outlets for a voucher in a bottom dialog, starting from a first page
 * the caller already has. newInstance packs the ids, the first-page items and paging flags into
 * the fragment arguments. onCreate copies the ids into the view model's saved state and seeds it
 * through initItem. The composable reads detailState from the view model's state flow, and the
 * inherited load-more and refresh callbacks become view-model events.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.near_me.domain.voucher_redeem.VoucherRedeemEvent
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyScreenState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

@AndroidEntryPoint
class VoucherRedeemViewOutletBottomDialog : Hilt_VoucherRedeemViewOutletBottomDialog() {

    private val vm: VoucherRedeemViewModel by viewModels()

    @Composable
    override fun getViewModelState(): VoucherToBuyScreenState {
        // Collection follows the lifecycle, so recomposition reads only the detailState of the
        // latest emitted state.
        return vm.states.collectAsStateWithLifecycle().value.detailState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If either id is missing, the whole block is skipped, so the view model gets neither ids
        // nor seeded items.
        arguments?.let {
            val voucherId = it.getString(ARG_VOUCHER_ID)
                ?: return@let
            val brandId = it.getString(ARG_BRAND_ID)
                ?: return@let
            // Absent keys read as 0 or false here, but newInstance always writes pageNumber 1 plus
            // the caller's size and final flag.
            val pageNumber = it.getInt("pageNumber")
            val pageSize = it.getInt("pageSize")
            val isFinalPage = it.getBoolean("isFinalPage")
            // A missing or non-list value falls back to an empty list rather than failing.
            val initData = it.getSerializable(ARG_INIT_DATA) as? List<ShopDetail> ?: listOf()

            vm.savedStateHandle[ARG_VOUCHER_ID] = voucherId
            vm.savedStateHandle[ARG_BRAND_ID] = brandId
            vm.initItem(
                PagingData(
                    pagination = Pagination(pageNumber, pageSize, isFinalPage),
                    items = initData
                )
            )
        }
    }

    override fun onLoadMore() {
        vm.sendEvent(VoucherRedeemEvent.GetStoreListLoadMore)
    }

    override fun onRefresh() {
        vm.sendEvent(VoucherRedeemEvent.GetStoreListRefresh)
    }

    companion object {

        const val TAG = "VoucherRedeemViewOutletBottomDialog"
        private const val ARG_VOUCHER_ID = "voucherId"
        private const val ARG_BRAND_ID = "brandId"
        private const val ARG_INIT_DATA = "initData"

        /**
         * initData goes into the bundle by its runtime type and is read back in onCreate with
         * getSerializable.
         */
        fun newInstance(
            voucherId: String,
            brandId: String,
            initData: List<ShopDetail>,
            pageSize: Int,
            isFinal: Boolean,
            searchAfter: String
        ): VoucherRedeemViewOutletBottomDialog {
            return VoucherRedeemViewOutletBottomDialog().apply {
                // The first page is already loaded, so the initial refresh is skipped
                arguments = bundleOf(
                    ARG_VOUCHER_ID to voucherId,
                    ARG_BRAND_ID to brandId,
                    ARG_INIT_DATA to initData,
                    "pageNumber" to 1,
                    "pageSize" to pageSize,
                    "isFinalPage" to isFinal,
                    "skipRefresh" to true,
                    "searchAfter" to searchAfter
                )
            }
        }
    }
}
