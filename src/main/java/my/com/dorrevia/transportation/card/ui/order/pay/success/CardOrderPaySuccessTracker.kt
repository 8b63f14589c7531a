/*
 * Reports analytics for the card payment-success page: a page view on start and a view-order tap,
 * each sent as a CT event followed by an SPM event.
 */
package my.com.dorrevia.transportation.card.ui.order.pay.success

import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderPaySuccessTracker

class CardOrderPaySuccessTracker(page: Any) : OrderPaySuccessTracker(page) {

    companion object {
        private const val CT_EV2_PURCHASE_COMPLETE_VIEW = "ev2PurchaseCompleteView"
        private const val CT_TNG_CARD = "tngCard"
        private const val CT_VIEW_ORDER = "viewOrder"
        private const val SPM_EV2_PURCHASE_COMPLETE_PURCHASE =
            "TNGAPP.EV2PURCHASE.COMPLETEPURCHASE"
        private const val SPM_EV2_PURCHASE_COMPLETE_PURCHASE_VIEW_ORDER_BTN =
            "TNGAPP.EV2PURCHASE.COMPLETEPURCHASE.ViewOrderBtn"
    }

    /**
     * The map argument is not read, so every event field here is fixed.
     */
    override fun onClickViewOrderBtn(map: Map<String, String>) {
        ctPushEventClick(block = {
            put("appModule", CT_TNG_CARD)
            put("pageView", CT_EV2_PURCHASE_COMPLETE_VIEW)
            put("clickType", "button")
            put("clickName", CT_VIEW_ORDER)
        })
        spmClick(
            spmId = SPM_EV2_PURCHASE_COMPLETE_PURCHASE_VIEW_ORDER_BTN,
        )
    }

    /**
     * Uses the complete view name as both the CT tag and the pageView, and exposes the page SPM
     * id, which is the prefix of the button's id.
     */
    override fun onPageStart() {
        ctPushEvent(tag = CT_EV2_PURCHASE_COMPLETE_VIEW, block = {
            put("appModule", CT_TNG_CARD)
            put("pageView", CT_EV2_PURCHASE_COMPLETE_VIEW)
        })
        spmExpose(
            spmId = SPM_EV2_PURCHASE_COMPLETE_PURCHASE
        )
    }
}
