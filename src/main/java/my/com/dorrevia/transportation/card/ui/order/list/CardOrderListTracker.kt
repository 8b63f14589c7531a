/*
 * Sends analytics for the card order list page through helpers of TransportationPageTracker.
 * onPageStart reports the page view, and each click method reports one tap, usually as a CT event
 * followed by an SPM event.
 */
package my.com.dorrevia.transportation.card.ui.order.list

import my.com.dorrevia.transportation.common.TransportationPageTracker

class CardOrderListTracker(page: Any) : TransportationPageTracker(page) {

    companion object {
        /**
         * Serves as the tag of the page event and as the pageView value of every CT event here.
         */
        private const val CT_EV2_PURCHASE_VIEW_ORDER_VIEW = "ev2PurchaseViewOrderView"
        private const val CT_TNG_CARD = "tngCard"
        private const val CT_VIEW_ORDER = "viewOrder"
        private const val CT_ORDER_NOW = "orderNow"

        private const val AF_EV2_CARD_PURCHASE_START = "EV2Card_Purchase_Start"
        private const val SPM_EV2_PURCHASE_VIEW_ORDER = "TNGAPP.EV2PURCHASE.VIEWORDER"
        private const val SPM_EV2_PURCHASE_VIEW_ORDER_ORDER_EV2_BTN =
            "TNGAPP.EV2PURCHASE.VIEWORDER.OrderEV2Btn"
        private const val SPM_EV2_PURCHASE_VIEW_ORDER_VIEW_ORDER_SUMMARY =
            "TNGAPP.EV2PURCHASE.VIEWORDER.ViewOrderSummary"
        private const val SPM_EV2_PURCHASE_VIEW_ORDER_BACK_BTN =
            "TNGAPP.EV2PURCHASE.VIEWORDER.BackBtn"
    }

    /**
     * 点击返回按钮
     */
    fun onClickBackBtn() {
        // A back tap sends only an SPM click, with no CT event.
        spmClick(
            spmId = SPM_EV2_PURCHASE_VIEW_ORDER_BACK_BTN,
        )
    }

    /**
     * 点击Order EV2 按钮
     */
    fun onClickOrderBtn() {
        // The order and summary clicks build the same four fields and differ only in clickName and
        // SPM id.
        ctPushEventClick(block = {
            put("appModule", CT_TNG_CARD)
            put("pageView", CT_EV2_PURCHASE_VIEW_ORDER_VIEW)
            put("clickType", "button")
            put("clickName", CT_ORDER_NOW)
        })
        spmClick(
            spmId = SPM_EV2_PURCHASE_VIEW_ORDER_ORDER_EV2_BTN,
        )
    }

    fun onClickOrderSummary() {
        ctPushEventClick(block = {
            put("appModule", CT_TNG_CARD)
            put("pageView", CT_EV2_PURCHASE_VIEW_ORDER_VIEW)
            put("clickType", "button")
            put("clickName", CT_VIEW_ORDER)
        })
        spmClick(
            spmId = SPM_EV2_PURCHASE_VIEW_ORDER_VIEW_ORDER_SUMMARY,
        )
    }

    /**
     * Pairs a tagged CT page event with an exposure of the page-level SPM id, which is the prefix
     * of every click id here.
     */
    override fun onPageStart() {
        ctPushEvent(tag = CT_EV2_PURCHASE_VIEW_ORDER_VIEW, block = {
            put("appModule", CT_TNG_CARD)
            put("pageView", CT_EV2_PURCHASE_VIEW_ORDER_VIEW)
        })
        spmExpose(
            spmId = SPM_EV2_PURCHASE_VIEW_ORDER
        )
    }
}
