/*
 * Defines the closed set of events for the merchant shop list: initial and pull-down refresh,
 * paging results and errors, filter selection, apply, cancel and clear, banner hiding, and shake
 * start and stop. Because the class is sealed, a `when` over these events can be exhaustive
 * without an else branch.
 */
package my.com.dorrevia.merchant.near_me.shops.domain.model

import android.content.Context
import androidx.fragment.app.FragmentManager
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterGroup
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterType
import my.com.dorrevia.merchant.common.domain.TabErrorType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

sealed class MerchantShopEvent : UiEvent {
    data class FirstInitRefresh(val shakeEnable: Boolean) : MerchantShopEvent()

    /**
     * A plain class with no fields, so equality is by identity and two instances never compare
     * equal, unlike the data classes here.
     */
    class OnPullDownRefresh : MerchantShopEvent()

    class OnLoadMore : MerchantShopEvent()

    /**
     * Carries the same fields as OnLoadedMore; only the type tells the two apart.
     */
    data class OnRefreshedList(
        val shops: List<Shop>,
        val paginationState: PaginationState
    ) : MerchantShopEvent()

    data class OnLoadedMore(
        val shops: List<Shop>,
        val paginationState: PaginationState
    ) : MerchantShopEvent()

    /**
     * isSingleChoice defaults to false when the caller omits it.
     */
    data class SelectedFilterItem(
        val filterGroupIndex: Int,
        val selectedFilterItemIndex: Int,
        val type: ShopFilterType,
        val isSingleChoice: Boolean = false,
    ) : MerchantShopEvent()

    data class PagingStateUpdate(val pagingState: PaginationState) : MerchantShopEvent()

    data class OnRefreshedError(
        val isShowEmbeddedErrorScreen: Boolean,
        val tabErrorType: TabErrorType,
        val paginationState: PaginationState,
    ) : MerchantShopEvent()

    data class ApplyFilterAction(val selectedFilterGroupIndex: Int) : MerchantShopEvent()

    /**
     * Unlike ApplyFilterAction this is not a data class, so two cancels with the same index are
     * still unequal.
     */
    class CancelFilterAction(val selectedFilterGroupIndex: Int) : MerchantShopEvent()

    data class OnHideBanner(val hide: Boolean = false) : MerchantShopEvent()

    data class RefreshedFilter(val filterGroupMap: List<ShopFilterGroup>) : MerchantShopEvent()

    data class RefreshFilter(val isFromFilterDialog: Boolean) : MerchantShopEvent()

    data class ClearFilters(val filterGroupIndex: Int) : MerchantShopEvent()

    class RefreshShopList : MerchantShopEvent()

    class OnStopShake : MerchantShopEvent()

    /**
     * Holds references to a Context and a FragmentManager for as long as the event object is kept.
     */
    data class OnStartShake(val context: Context, val fm: FragmentManager) : MerchantShopEvent()
}
