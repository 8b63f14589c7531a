package my.com.dorrevia.transportation.common.ui.order.pay.fail

import my.com.dorrevia.transportation.common.TransportationPageTracker

/**
 * Tracking events for the order payment failure page. Each flow provides its own.
 */
abstract class OrderPayFailTracker(page: Any) : TransportationPageTracker(page) {

    abstract fun onClickCloseBtn()
}
