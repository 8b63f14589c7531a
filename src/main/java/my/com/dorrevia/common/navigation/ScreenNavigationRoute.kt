/*
 * Defines every navigation destination as a subclass of one sealed class, with each screen's
 * arguments held as constructor properties. Each subclass carries @Serializable, so its
 * properties, including their default values, are what get serialized when the route is used.
 */
package my.com.dorrevia.common.navigation

import kotlinx.serialization.Serializable
import my.com.dorrevia.near_me.domain.order_detail.OrderStatus
import my.com.dorrevia.near_me.ui.screen_home.TabType
import my.com.dorrevia.near_me.ui.screen_search.SearchType

sealed class ScreenNavigationRoute {

    @Serializable
    data class PaymentResultProcessing(val voucherOrderId: String): ScreenNavigationRoute()

    @Serializable
    data class VoucherToRedeem(
        val voucherCodeId: String,
        val voucherId: String,
        val brandId: String? = null,
        val defaultExpand: Boolean = true,
    ): ScreenNavigationRoute()

    @Serializable
    data class AllHighLightImageScreen(
        val imageJson: String,
    ): ScreenNavigationRoute()

    @Serializable
    data class PreviewImageScreen(
        val clickImageUrl: String,
        val index: Int,
        val imageJson: String,
    ): ScreenNavigationRoute()

    /**
     * A singleton object, for the one destination that takes no arguments.
     */
    @Serializable
    object NetworkWeakError: ScreenNavigationRoute()

    @Serializable
    data class RateLimitError(val isFullScreen: Boolean): ScreenNavigationRoute()

    @Serializable
    data class GenericError(val isFullScreen: Boolean): ScreenNavigationRoute()

    @Serializable
    data class VoucherDetail(
        val voucherId: String,
        val brandId: String? = null,
    ): ScreenNavigationRoute()

    @Serializable
    data class LocationSearchScreen(
        val currentLocation: String,
    ): ScreenNavigationRoute()

    @Serializable
    data class Checkout(
        val voucherId: String,
        val voucherInfo: String? = null,
    ): ScreenNavigationRoute()

    /**
     * Every property has a default, so Landing() is valid on its own. voucherTabIndex is a var, so
     * it can change after construction, which also changes equals and hashCode. Routes that differ
     * only in timestamp are unequal.
     */
    @Serializable
    data class Landing(
        val tabName: String = TabType.EXPLORE.tabName,
        var voucherTabIndex:Int? = null,
        val timestamp: Long = 0
    ): ScreenNavigationRoute()

    @Serializable
    data class BrandProfile(
        val brandId: String,
        val scrollTo: String = ""
    ): ScreenNavigationRoute()

    @Serializable
    data class ShopsSearch(
        val hintString: String? = null
    ): ScreenNavigationRoute()

    @Serializable
    data class VouchersSearch(
        val hintString: String? = null
    ): ScreenNavigationRoute()

    @Serializable
    data class BrandProfileAllReviews(
        val averageRatings: Float,
        val brandId: String,
        val scrollTo: String = ""
    ): ScreenNavigationRoute()

    /**
     * OrderStatus is a property type, so it needs a serializer of its own for this route to
     * serialize.
     */
    @Serializable
    data class OrderDetail(
        val orderId: String,
        val orderStatus: OrderStatus,
    ): ScreenNavigationRoute()

    /**
     * Both properties are nullable and default to null, so Search() needs no arguments.
     */
    @Serializable
    data class Search(
        val searchType: SearchType? = null,
        val hintString: String? = null
    ): ScreenNavigationRoute()
}
