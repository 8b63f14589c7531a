/*
 * Declares the order summary tracking hooks, back and FAQ clicks and page start, that each flow's
 * tracker implements.
 */
package my.com.dorrevia.transportation.common.ui.order.summary

import my.com.dorrevia.transportation.common.TransportationPageTracker

abstract class OrderSummaryTracker(page: Any) : TransportationPageTracker(page) {

    abstract fun onClickBackBtn()

    abstract fun onClickFaqBtn()

    abstract fun onPageStart(params: Map<String, String>)
}
