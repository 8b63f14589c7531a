/*
 * Loads a brand's profile page in stages and reports each stage as a UI event through one
 * callback. The shop-details request comes first. A failure sends a failure event and stops there.
 * A success turns the media into highlight groups and cover images and sends one success event. It
 * then sends a one-time event for the reviews section and starts a separate voucher request. The
 * callback must be registered with addResponseCallback before refreshWholePage is called.
 */
package my.com.dorrevia.near_me.ui.brand_profile.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import my.com.dorrevia.common.merchant.repository.IMerchantReviewRepository
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.near_me.ui.brand_profile.BrandImage
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileOneTimeEvent
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileUiEvent
import my.com.dorrevia.near_me.ui.brand_profile.dto.ShopDetailsResultDTO

/**
 * Loads the data for the brand detail page from the backend and reports it as UI events
 *
 * @property dispatcher background thread by default
 */
class ShopProfileApiExecutor(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val shopDetailRepository: IShopDetailsRepository,
    private val valleRiaRepository: IMerchantReviewRepository,
) {
    /**
     * This is the only outlet for results. It is lateinit, so sending an event before
     * addResponseCallback has run throws UninitializedPropertyAccessException.
     */
    private lateinit var sendEvent: (event: UiEvent) -> Unit

    /**
     * Each call replaces the previous callback, so only the most recent one receives events.
     */
    fun addResponseCallback(callback: (event: UiEvent) -> Unit) {
        sendEvent = callback
    }

    /**
     * The work runs in the caller's scope, so cancelling that scope cancels the page load. Events
     * are sent from the dispatcher's thread (IO by default), not from the main thread.
     */
    fun refreshWholePage(brandId: String, locationInfo: LocationInfo, coroutineScope: CoroutineScope) {
        coroutineScope.launch(dispatcher) {
            // The await comes straight after async, so the request behaves like a plain sequential
            // call.
            val shopDetailsCall =
                async { shopDetailRepository.getShopDetails(brandId, locationInfo) }

            when (val shopDetail = shopDetailsCall.await()) {
                is CommonNetworkResultState.Failure -> {
                    // After a failure nothing else runs, so no reviews or voucher events follow.
                    sendEvent(
                        BrandProfileUiEvent.ShopDetailApiFail(brandId, shopDetail)
                    )
                }

                is CommonNetworkResultState.Success -> {
                    val shopDetailsData: ShopDetailsResultDTO = shopDetail.data
                    // A null result still produces a success event, built from a default
                    // ShopDetail.
                    val shopDetails = shopDetailsData.result?.toShopDetails() ?: ShopDetail()

                    // The counter is shared by all highlight groups, so every generated image,
                    // placeholders included, gets a distinct index.
                    var currentUniqueIndex = 0

                    // highlight photos
                    val brandMediaList = shopDetailsData.result?.brandMediaList
                    val highlightPhotoList =
                        brandMediaList?.highlightPhotoList ?: emptyList()

                    // A single highlight group is dropped, just like having none.
                    val highlightListDataProcessed = if (
                        highlightPhotoList.size < 2
                    ) {
                        emptyList()
                    } else {
                        highlightPhotoList.size
                        // Each group is forced to exactly three images. Example: groups with 1 and
                        // 5 images give indices 0 plus blanks at 1 and 2, then 3 to 7 for the
                        // second group, trimmed to 3, 4 and 5. Indices 6 and 7 are used up but
                        // never shown.
                        highlightPhotoList.map { highlightPhoto ->
                            // each item in photoList
                            val highlightImageList = highlightPhoto.imageDetailList?.map {
                                // A missing imageName becomes an empty URL.
                                BrandImage(
                                    imageUrl = it.imageName ?: "",
                                    imageIndex = currentUniqueIndex++
                                )
                            } ?: emptyList()

                            // A group with a null or empty image list becomes three blank
                            // placeholders.
                            if (highlightImageList.isEmpty()) {
                                // make it 3 item
                                List(3) {
                                    BrandImage(
                                        imageUrl = "",
                                        imageIndex = currentUniqueIndex++
                                    )
                                }
                            } else if (highlightImageList.size < 3) {
                                highlightImageList + List(
                                    3 - highlightImageList.size
                                ) {
                                    BrandImage(
                                        imageUrl = "",
                                        imageIndex = currentUniqueIndex++
                                    )
                                }
                            } else if (highlightImageList.size > 3) {
                                highlightImageList.take(3)
                            } else {
                                highlightImageList
                            }
                        }
                    }


                    // coverPhoto
                    val coverPhotoProcessed =
                        brandMediaList?.coverPhoto?.map { BrandImage(imageUrl = it) } ?: emptyList()

                    // The success event is sent before the reviews and voucher steps, so the
                    // header can render while vouchers are still loading.
                    sendEvent(
                        BrandProfileUiEvent.ShopDetailApiSuccess(
                            detail = shopDetails,
                            highLightPhotoLis = highlightListDataProcessed,
                            coverPhotoLis = coverPhotoProcessed,
                        )
                    )

                    // reviews request
                    requestReviewsSectionData(brandId)

                    // voucher request
                    requestVouchersSectionData(coroutineScope, brandId, locationInfo)
                }
            }
        }
    }

    /**
     * This makes no network call. It only emits a one-time event carrying the brandId.
     */
    private fun requestReviewsSectionData(brandId: String) {
        sendEvent(
            BrandProfileOneTimeEvent.OnHeaderInfoRequestSuccess(brandId)
        )
    }

    private fun requestVouchersSectionData(
        coroutineScope: CoroutineScope,
        brandId: String,
        locationInfo: LocationInfo
    ) {
        // The voucher request is launched directly on the caller's scope, not as a child of the
        // outer coroutine, so it runs alongside it.
        coroutineScope.launch(dispatcher) {
            val voucherSectionResult = async { shopDetailRepository.getShopDetailsVouchers(brandId, locationInfo) }
            // A voucher failure sends an empty list, so the section is cleared instead of showing
            // an error.
            when (val res = voucherSectionResult.await()) {
                is CommonNetworkResultState.Failure -> sendEvent(
                    BrandProfileUiEvent.UpdateVoucherSection(
                        emptyList()
                    )
                )

                is CommonNetworkResultState.Success -> sendEvent(
                    BrandProfileUiEvent.UpdateVoucherSection(
                        res.data
                    )
                )
            }
        }
    }
}
