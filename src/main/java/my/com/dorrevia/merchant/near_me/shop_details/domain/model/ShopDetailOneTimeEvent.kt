/*
 * Defines the one-shot events the shop detail screen can emit, some carrying the data the receiver
 * needs to act on them, such as a phone number, an address, a review item with a star count, or
 * business-hour options. Because the class is sealed, a `when` over these events can cover every
 * case without an else branch.
 */
package my.com.dorrevia.merchant.near_me.shop_details.domain.model

import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHour
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag

sealed class ShopDetailOneTimeEvent : OneTimeEvent {

    data class UpdateFilters(val selectedFilter: ReviewFilterTag) : ShopDetailOneTimeEvent()
    data class CallPhone(val phoneNumber: String) : ShopDetailOneTimeEvent()
    data class OpenInMaps(val address: String) : ShopDetailOneTimeEvent()
    data class OpenReviewSheet(val valleRiaItem: ValleRiaItem, val star: Int) :
        ShopDetailOneTimeEvent()

    /**
     * open Selection panel for business hour. [businessHour] selection options
     */
    data class OpenBusinessHourDrawer(val businessHour: List<ShopBusinessHour>) :
        ShopDetailOneTimeEvent()

    /** Close current page */
    class FinishActivity : ShopDetailOneTimeEvent()

    /**
     * Events without data are objects, so every emission of one is the same equal instance.
     */
    object GoToDetail : ShopDetailOneTimeEvent()
    object ExpandOperatingHours : ShopDetailOneTimeEvent()

    /**
     * Carries the link together with the shop's extra info.
     */
    data class OpenReward(val link: String, val shopExtraInfo: ShopExtraInfo) :
        ShopDetailOneTimeEvent()

    object ClickMmpPromoBanner : ShopDetailOneTimeEvent()
}
