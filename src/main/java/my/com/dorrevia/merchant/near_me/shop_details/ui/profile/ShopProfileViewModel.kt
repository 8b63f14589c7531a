/*
 * Keeps the page state in a ReducerFlow whose reducer is reduce. Every event, whether a refresh or
 * a load's outcome, goes through sendEvent and comes out as a new ShopDetailState. Some events
 * also start loads; these run on the dispatcher and post their outcome back as events, so state
 * changes only inside reduce. The extras are read from the SavedStateHandle once, at construction.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui.profile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.mvi.IReducerFlow
import my.com.dorrevia.common.mvi.ReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.navigation.EXTRA_NEAR_ME_SHOP_DETAILS
import my.com.dorrevia.merchant.navigation.EXTRA_NEAR_ME_SHOP_EXTRA_INFO
import my.com.dorrevia.merchant.near_me.shop_details.data.source.remote.repository.IShopDetailsRepository
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopDetailEvent
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopDetailOneTimeEvent
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopDetailState

/**
 * The view model of the shop profile screen's main page (ShopProfileActivity, route
 * ShopDetailNavigation.Main), for the shop of the screen's extras (nearMeShopExtraInfo). Opened from
 * the shop list it shows the details it was given (nearMeShopDetails) and loads the shop's rewards;
 * opened otherwise, or refreshed, it loads both. The loads come back as ShopDetailEvents.
 */
@HiltViewModel
class ShopProfileViewModel(
    private val repo: IShopDetailsRepository,
    savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Hilt uses this constructor, which fixes the dispatcher to Dispatchers.IO; the primary
     * constructor accepts any dispatcher.
     */
    @Inject
    constructor(
        repo: IShopDetailsRepository,
        savedStateHandle: SavedStateHandle,
    ) : this(repo, savedStateHandle, Dispatchers.IO)

    /**
     * Read once; null when the screen was opened without the details extra.
     */
    private val givenShopDetail: ShopDetail? = savedStateHandle[EXTRA_NEAR_ME_SHOP_DETAILS]

    val shopDetailState: IReducerFlow<ShopDetailState, ShopDetailEvent, ShopDetailOneTimeEvent> = ReducerFlow(
        initialState = ShopDetailState(
            shopExtraInfo = savedStateHandle[EXTRA_NEAR_ME_SHOP_EXTRA_INFO] ?: ShopExtraInfo(),
        ),
        reduceState = ::reduce,
    )

    /**
     * Loads are launched before the new state is returned, and their outcome arrives later as
     * another event. Example: FirstInitRefresh gives isLoading true and isError false; a later
     * InitShopDetailData sets shopDetail and clears both flags.
     */
    private fun reduce(state: ShopDetailState, event: ShopDetailEvent): ShopDetailState =
        when (event) {
            // No detail request here: the details come from givenShopDetail and isLoading stays as
            // it was; only rewards are fetched.
            ShopDetailEvent.FirstInitFromMerchantList -> {
                loadRewards(state.shopExtraInfo)
                state.copy(shopDetail = givenShopDetail)
            }

            // Both loads start together while shopDetail and promotion are kept, so a refresh does
            // not blank the page.
            ShopDetailEvent.FirstInitRefresh, ShopDetailEvent.OnRefresh -> {
                loadShopDetail(state.shopExtraInfo)
                loadRewards(state.shopExtraInfo)
                state.copy(isLoading = true, isError = false)
            }

            // State is returned unchanged; the old promotion stays until the new result replaces
            // or clears it.
            ShopDetailEvent.OnRefreshRewards -> {
                loadRewards(state.shopExtraInfo)
                state
            }

            is ShopDetailEvent.InitShopDetailData ->
                state.copy(shopDetail = event.shopDetail, isLoading = false, isError = false)

            // Details already shown stay; with none the page shows the error.
            ShopDetailEvent.OnShopDetailLoadedFailed ->
                state.copy(isLoading = false, isError = state.shopDetail == null)

            is ShopDetailEvent.InitRewardsData -> state.copy(promotion = event.promotion)

            // A failed rewards query clears promotion, which hides the banners.
            ShopDetailEvent.OnRewardsLoadedFailed -> state.copy(promotion = null)

            else -> state
        }

    /**
     * Any result other than Success becomes OnShopDetailLoadedFailed.
     */
    private fun loadShopDetail(shopExtraInfo: ShopExtraInfo) {
        viewModelScope.launch(dispatcher) {
            when (val result = repo.getShopDetails(shopExtraInfo)) {
                is CommonNetworkResultState.Success -> sendEvent(ShopDetailEvent.InitShopDetailData(result.data))
                else -> sendEvent(ShopDetailEvent.OnShopDetailLoadedFailed)
            }
        }
    }

    /**
     * Same shape as loadShopDetail, but a failure maps to OnRewardsLoadedFailed.
     */
    private fun loadRewards(shopExtraInfo: ShopExtraInfo) {
        viewModelScope.launch(dispatcher) {
            when (val result = repo.getShopRewards(shopExtraInfo)) {
                is CommonNetworkResultState.Success -> sendEvent(ShopDetailEvent.InitRewardsData(result.data))
                else -> sendEvent(ShopDetailEvent.OnRewardsLoadedFailed)
            }
        }
    }

    /**
     * The single entry point used by the activity, the screen's taps and the loads' results.
     */
    fun sendEvent(event: UiEvent) {
        shopDetailState.sendEvent(event)
    }
}
