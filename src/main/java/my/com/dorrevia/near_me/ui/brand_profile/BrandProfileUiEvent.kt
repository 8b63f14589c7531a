/*
 * Defines the closed set of events for the brand profile screen, each a UiEvent subtype carrying
 * its own payload, from the initial brand request through shop detail results, voucher updates and
 * section scrolling.
 */
package my.com.dorrevia.near_me.ui.brand_profile

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.near_me.ui.brand_profile.dto.ShopDetailsResultDTO

sealed class BrandProfileUiEvent : UiEvent {
    data class RequestScreenInfo(val brandId: String, val scrollTo: String = "") : BrandProfileUiEvent()

    /**
     * Highlight photos arrive as a list of lists of BrandImage, while cover photos are one flat
     * list.
     */
    data class ShopDetailApiSuccess(
        val detail: ShopDetail,
        val highLightPhotoLis: List<List<BrandImage>>,
        val coverPhotoLis: List<BrandImage>
    ) : BrandProfileUiEvent()

    data class UpdateVoucherSection(
        val vouchers: List<Voucher>
    ) : BrandProfileUiEvent()

    /**
     * Both section events default to BrandProfileSection.NONE when no section is passed.
     */
    data class UpdateSectionItemSelect(
        val needListScrollTo: BrandProfileSection = BrandProfileSection.NONE
    ) : BrandProfileUiEvent()

    data class ScrollToSectionItem(
        val scrollTo: BrandProfileSection = BrandProfileSection.NONE
    ) : BrandProfileUiEvent()

    /**
     * Carries the brandId with the failed result state, so a handler has the id that failed.
     */
    data class ShopDetailApiFail(val brandId: String, val response: CommonNetworkResultState<ShopDetailsResultDTO>) : BrandProfileUiEvent()

    /**
     * A singleton with no payload.
     */
    object OnReviewSubmitSuccess : BrandProfileUiEvent()

    data class OnVoucherViewMore(val toVoucherCollapse: Boolean) : BrandProfileUiEvent()

    data class ShowMoreDialog(val show: Boolean) : BrandProfileUiEvent()
}
