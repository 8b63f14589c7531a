/*
 * Reports analytics for the card payment-failure page by overriding two hooks of
 * OrderPayFailTracker: page start and the close tap.
 */
package my.com.dorrevia.transportation.card.ui.order.pay.fail

import my.com.dorrevia.transportation.common.ui.order.pay.fail.OrderPayFailTracker

class CardOrderPayFailTracker(page: Any) : OrderPayFailTracker(page) {

    companion object {
        private const val CT_EV2_PURCHASE_FAIL_VIEW = "ev2PurchaseFailView"
        private const val CT_TNG_CARD = "tngCard"
        private const val CT_CLOSE = "close"

        private const val SPM_EV2_PURCHASE_FAIL_PURCHASE = "TNGAPP.EV2PURCHASE.FAILPURCHASE"
        private const val SPM_EV2_PURCHASE_FAIL_PURCHASE_NEXT_BTN =
            "TNGAPP.EV2PURCHASE.FAILPURCHASE.NextBtn"
    }

    /**
     * Sends a CT click event with fixed button fields, then an SPM click.
     */
    override fun onClickCloseBtn() {
        ctPushEventClick(block = {
            put("appModule", CT_TNG_CARD)
            put("pageView", SPM_EV2_PURCHASE_FAIL_PURCHASE)
            put("clickType", "button")
            put("clickName", CT_CLOSE)
        })
        spmClick(
            spmId = SPM_EV2_PURCHASE_FAIL_PURCHASE_NEXT_BTN,
        )
    }

    /**
     * Pushes a CT event tagged with the fail view name and the card module, then exposes the page
     * SPM id, which is the prefix of the button's SPM id.
     */
    override fun onPageStart() {
        ctPushEvent(tag = CT_EV2_PURCHASE_FAIL_VIEW, block = {
            put("appModule", CT_TNG_CARD)
            put("pageView", CT_EV2_PURCHASE_FAIL_VIEW)
        })
        spmExpose(
            spmId = SPM_EV2_PURCHASE_FAIL_PURCHASE
        )
    }
}
