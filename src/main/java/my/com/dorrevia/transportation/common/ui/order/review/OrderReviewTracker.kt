/*
 * Declares the analytics hooks for the order review page, with one method per tracked click or
 * exposure, including each step of the PIN prompt. The pay and PIN hooks take a string map of
 * event content, while the consent, terms, edit and back hooks take none.
 */
package my.com.dorrevia.transportation.common.ui.order.review

import my.com.dorrevia.transportation.common.TransportationPageTracker

abstract class OrderReviewTracker(page: Any) : TransportationPageTracker(page) {
    abstract fun onClickConsentBtn()
    abstract fun onClickTncBtn()
    abstract fun onClickEditBtn()
    abstract fun onClickBackBtn()
    abstract fun onClickPayBtn(content: Map<String, String>)
    abstract fun onExposePin(content: Map<String, String>)
    abstract fun onClickPinCancelBtn(content: Map<String, String>)
    abstract fun onClickPinForgotPinBtn(content: Map<String, String>)
    abstract fun onClickPinCloseBtn(content: Map<String, String>)
    abstract fun onClickPinErrorOkBtn(content: Map<String, String>)
    abstract fun onExposePinError(content: Map<String, String>)
}
