/*
 * Declares tracking hooks for the delivery information page's banner and its Next and Back
 * buttons, which receive order details as string pairs; subclasses supply the behavior.
 */
package my.com.dorrevia.transportation.common.ui.order.deliveryinformation

import my.com.dorrevia.transportation.common.TransportationPageTracker

abstract class OrderDeliveryInformationTracker(page: Any) : TransportationPageTracker(page) {
    abstract fun onExposeBannerView()
    abstract fun onClickBannerViewYesBtn()
    abstract fun onClickBannerViewNoBtn()
    abstract fun onClickNextBtn(orderInfo: Map<String, String>)
    abstract fun onClickBackBtn(orderInfo: Map<String, String>)
}
