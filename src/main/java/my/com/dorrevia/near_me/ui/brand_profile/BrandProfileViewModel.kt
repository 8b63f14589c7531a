/*
 * Runs the brand profile page as a reducer: RequestScreenInfo marks the header and vouchers as
 * loading and starts requestWholePage, which reads the current location and hands the brand id to
 * the API executor. Every result the executor reports comes back through sendBizEvent. Reducer
 * events there go to sendEvent and then to handleEvent, and one-time events go to the sender the
 * screen registers. A header failure of type Failure goes to handleGeneralError, whose retry sends
 * RequestScreenInfo again, so the same loading path starts over. The screen must call
 * setOneTimeEventSender before navigation events can reach it.
 */
package my.com.dorrevia.near_me.ui.brand_profile

import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.merchant.repository.IMerchantReviewRepository
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.mvi.MviViewModel
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.initialization.data.repository.LocationInfoManager
import my.com.dorrevia.near_me.ui.brand_profile.data.IShopDetailsRepository
import my.com.dorrevia.near_me.ui.brand_profile.data.ShopProfileApiExecutor
import my.com.dorrevia.near_me.ui.valleria.review_dialog.INearMeReviewNavigator

/**
 * The brand profile screen's state: the header loads first through [ShopProfileApiExecutor], which
 * then asks for the reviews (a one-time event the screen hands to the review view model) and the
 * vouchers. The imageLoader field is set by BrandProfileViewModel_MembersInjector after construction.
 */
@HiltViewModel
class BrandProfileViewModel @Inject constructor(
    private val shopDetailsRepository: IShopDetailsRepository,
    private val merchantReviewRepository: IMerchantReviewRepository,
    private val reviewNavigator: INearMeReviewNavigator,
    private val locationInfoManager: LocationInfoManager,
) : MviViewModel<BrandProfileScreenState, BrandProfileUiEvent, BrandProfileOneTimeEvent>(
    initialState = BrandProfileScreenState()
) {

    /**
     * This is field-injected after the constructor runs. Reading it earlier, through
     * getImageLoader included, throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var imageLoader: ImageLoader

    /**
     * Each view model builds its own BrandProfileI18n here; it is not injected, so tests cannot
     * swap it through Hilt.
     */
    val i18n: IBrandProfileI18n = BrandProfileI18n()

    /**
     * Null until the screen calls setOneTimeEventSender; one-time events sent before then are dropped.
     */
    private var oneTimeEventSender: ((BrandProfileOneTimeEvent) -> Unit)? = null

    /**
     * The property initializers run in declaration order once the constructor parameters are set,
     * so both repositories exist here. Registering ::sendBizEvent binds this instance, so the
     * executor's responses take the same route as screen events.
     */
    private val apiExecutor = ShopProfileApiExecutor(
        Dispatchers.IO,
        shopDetailsRepository,
        merchantReviewRepository,
    ).apply { addResponseCallback(::sendBizEvent) }

    fun getImageLoader(): ImageLoader = imageLoader

    fun getNavigator(): INearMeReviewNavigator = reviewNavigator

    /**
     * A new sender replaces the old one, so only the most recently registered screen gets one-time
     * events.
     */
    fun setOneTimeEventSender(sender: (BrandProfileOneTimeEvent) -> Unit) {
        oneTimeEventSender = sender
    }

    /**
     * Reducer events go to handleEvent; one-time events go to the screen's sender on the main thread,
     * as they navigate. Any other event is dropped.
     */
    fun sendBizEvent(event: UiEvent) {
        // The Main coroutine reads oneTimeEventSender when it runs, not when the event arrives, so
        // a sender registered in between still gets the event.
        when (event) {
            is BrandProfileUiEvent -> sendEvent(event)
            is BrandProfileOneTimeEvent ->
                viewModelScope.launch(Dispatchers.Main) { oneTimeEventSender?.invoke(event) }
            else -> {}
        }
    }

    /**
     * Each call launches its own coroutine. Two quick calls, such as a retry and a review submit,
     * start two refreshes.
     */
    private fun requestWholePage(brandId: String) {
        viewModelScope.launch {
            // The location is read before the refresh, so the request carries the location from
            // the moment of the call.
            val locationInfo = locationInfoManager.getCurrentLocationInfo()
            apiExecutor.refreshWholePage(brandId, locationInfo, viewModelScope)
        }
    }

    /**
     * Only RequestScreenInfo, ShopDetailApiFail (for a Failure) and OnReviewSubmitSuccess launch
     * work. The other branches just return a copy of the state.
     */
    override fun handleEvent(
        currentState: BrandProfileScreenState,
        event: BrandProfileUiEvent
    ): BrandProfileScreenState {
        return when (event) {
            is BrandProfileUiEvent.RequestScreenInfo -> {
                // The returned state shows LOADING at once; results arrive later through
                // sendBizEvent. The scrollTo text is mapped by sectionOf, so "Reviews" becomes
                // REVIEW and "menu" becomes NONE.
                requestWholePage(event.brandId)
                currentState.copy(
                    headerInfo = currentState.headerInfo.copy(loadStatus = BrandProfileState.LOADING),
                    voucherInfo = currentState.voucherInfo.copy(loadStatus = BrandProfileState.LOADING),
                    scrollTo = sectionOf(event.scrollTo),
                )
            }

            is BrandProfileUiEvent.ShopDetailApiSuccess ->
                currentState.copy(
                    headerInfo = currentState.headerInfo.copy(
                        loadStatus = BrandProfileState.LOADED,
                        shopDetail = event.detail,
                        highlightImages = event.highLightPhotoLis,
                    )
                )

            is BrandProfileUiEvent.ShopDetailApiFail -> {
                val response = event.response
                // Only a Failure response gets the general error handling with its retry. Any
                // other response just marks the header as ERROR below.
                if (response is CommonNetworkResultState.Failure) {
                    viewModelScope.launch {
                        handleGeneralError(response) {
                            // The retry rebuilds the request from the brand id alone.
                            sendEvent(BrandProfileUiEvent.RequestScreenInfo(event.brandId))
                        }
                    }
                }
                // Only the header turns to ERROR. voucherInfo keeps whatever status it had, so a
                // voucher list still LOADING stays hidden by VoucherSection.
                currentState.copy(
                    headerInfo = currentState.headerInfo.copy(loadStatus = BrandProfileState.ERROR)
                )
            }

            is BrandProfileUiEvent.UpdateVoucherSection ->
                currentState.copy(
                    voucherInfo = currentState.voucherInfo.copy(
                        loadStatus = BrandProfileState.LOADED,
                        vouchers = event.vouchers,
                    )
                )

            is BrandProfileUiEvent.UpdateSectionItemSelect ->
                currentState.copy(scrollTo = event.needListScrollTo)

            is BrandProfileUiEvent.ScrollToSectionItem ->
                currentState.copy(scrollTo = event.scrollTo)

            is BrandProfileUiEvent.OnReviewSubmitSuccess -> {
                // A new review changes the ratings and the review list: reload the page for the
                // same brand.
                currentState.headerInfo.shopDetail.brandProfileId?.let { requestWholePage(it) }
                // The reload does not set LOADING, so the current header and vouchers stay on
                // screen until new results replace them. If brandProfileId is null, nothing
                // reloads.
                currentState
            }

            is BrandProfileUiEvent.OnVoucherViewMore ->
                currentState.copy(
                    voucherInfo = currentState.voucherInfo.copy(voucherCollapse = event.toVoucherCollapse)
                )

            is BrandProfileUiEvent.ShowMoreDialog ->
                currentState.copy(
                    headerInfo = currentState.headerInfo.copy(showMoreDialog = event.show)
                )
        }
    }

    /**
     * The route's scrollTo (a deep link's anchor, e.g. "reviews") names the section to open at.
     */
    private fun sectionOf(scrollTo: String): BrandProfileSection =
        when (scrollTo.lowercase()) {
            "voucher", "vouchers" -> BrandProfileSection.VOUCHER
            "review", "reviews" -> BrandProfileSection.REVIEW
            else -> BrandProfileSection.NONE
        }
}
