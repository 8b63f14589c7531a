/*
 * Shows a bottom dialog listing a voucher's outlets, starting from a page the caller already
 * fetched. newInstance packs the ids, first page of shops and paging flags into arguments.
 * onCreate reads them back, writes the ids into the view model's saved state and seeds it with
 * that page. Later pages and refreshes are sent as view model events.
 */
package my.com.dorrevia.near_me.ui.voucher

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyDetailEvent
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyScreenState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

@AndroidEntryPoint
class VoucherDetailViewOutletBottomDialog : Hilt_VoucherDetailViewOutletBottomDialog() {
    /**
     * Scoped to this dialog, so each dialog instance gets its own view model.
     */
    private val vm by viewModels<VoucherDetailViewModel>()
    companion object {
        const val TAG = "VoucherDetailViewOutletBottomDialog"

        // initData is recorded as page 1 of size pageSize, with isFinal marking whether it is the
        // last page.
        fun newInstance(
            voucherId:String,
            brandId:String,
            initData: List<ShopDetail>,
            pageSize:Int,
            isFinal:Boolean,
            searchAfter:String
        ):VoucherDetailViewOutletBottomDialog {
            return VoucherDetailViewOutletBottomDialog().apply {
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

        private const val ARG_VOUCHER_ID = "voucherId"
        private const val ARG_BRAND_ID = "brandId"
        private const val ARG_INIT_DATA = "initData"
    }
    @Composable
    override fun getViewModelState(): VoucherToBuyScreenState {
        // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes
        // with the latest screen state.
        return vm.states.collectAsStateWithLifecycle().value.screenState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If either id is missing, onCreate returns early and initItem is never called.
            val voucherId = it.getString(ARG_VOUCHER_ID) ?: return
            val brandId = it.getString(ARG_BRAND_ID) ?: return
            // getInt and getBoolean return 0 and false for absent keys, so arguments not built by
            // newInstance give page 0.
            val pageNumber = it.getInt("pageNumber")
            val pageSize = it.getInt("pageSize")
            val isFinal = it.getBoolean("isFinalPage")
            // as? yields null instead of throwing when the value is missing or not a List, leaving
            // an empty first page.
            val initSData = it.getSerializable(ARG_INIT_DATA) as? List<ShopDetail>
            val data =initSData ?: listOf()
            vm.savedStateHandle[ARG_VOUCHER_ID] = voucherId
            vm.savedStateHandle[ARG_BRAND_ID] = brandId
            vm.initItem(
                PagingData(
                    pagination =Pagination(pageNumber,pageSize,isFinal),
                    items =  data
                )
            )
        }
    }
    override  fun onLoadMore(){
        vm.sendEvent(VoucherToBuyDetailEvent.GetStoreListLoadMore)
    }
    override fun onRefresh(){
        vm.sendEvent(VoucherToBuyDetailEvent.GetStoreListRefresh)
    }
}
