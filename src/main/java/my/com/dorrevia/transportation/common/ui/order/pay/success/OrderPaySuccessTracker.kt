package my.com.dorrevia.transportation.common.ui.order.pay.success

import my.com.dorrevia.transportation.common.TransportationPageTracker

/**
 * Tracking events for the order payment success page. Each flow provides its own.
 */
abstract class OrderPaySuccessTracker(page: Any) : TransportationPageTracker(page) {

    /**
     * The map holds the order fields the page reports with the tap.
     */
    abstract fun onClickViewOrderBtn(map: Map<String, String>)
}
