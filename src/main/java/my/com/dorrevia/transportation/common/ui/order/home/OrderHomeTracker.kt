package my.com.dorrevia.transportation.common.ui.order.home

import my.com.dorrevia.transportation.common.TransportationPageTracker

/**
 * Tracking events for the order home page. Each flow provides its own.
 */
abstract class OrderHomeTracker(page: Any) : TransportationPageTracker(page) {

    abstract fun onClickBackBtn()

    abstract fun onClickQuantity()

    /**
     * The map holds the order fields the page reports with the tap.
     */
    abstract fun onClickBuyNowBtn(map: Map<String, String>, referralCode: String?)
}
