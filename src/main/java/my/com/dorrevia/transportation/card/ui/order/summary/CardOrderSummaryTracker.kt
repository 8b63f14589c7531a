/*
 * Reports analytics for the card order summary page. Page start and each button tap push a ct
 * event tagged with the tngCard module and the summary page view, and three of the four also send
 * an SPM exposure or click with a matching id. All values come from the private constants in the
 * companion object, so every event carries the same page view name.
 */
package my.com.dorrevia.transportation.card.ui.order.summary

import my.com.dorrevia.transportation.common.ui.order.summary.OrderSummaryTracker

class CardOrderSummaryTracker(page: Any) : OrderSummaryTracker(page) {
    /**
     * The map argument is not read; the logged parameters are fixed.
     */
    override fun onPageStart(map: Map<String, String>) {
        ctPushEvent(CT_EV2_PURCHASE_ORDER_SUMMARY_VIEW) { param ->
            param["appModule"] = CT_TNG_CARD
            param["pageView"] = CT_EV2_PURCHASE_ORDER_SUMMARY_VIEW
        }
        spmExpose(spmId = SPM_EV2_PURCHASE_ORDER_SUMMARY)
    }

    /**
     * clickName is the only parameter that tells this tap apart from the other button taps, which
     * share every other value.
     */
    override fun onClickBackBtn() {
        ctPushEventClick { param ->
            param["appModule"] = CT_TNG_CARD
            param["pageView"] = CT_EV2_PURCHASE_ORDER_SUMMARY_VIEW
            param["clickType"] = "button"
            param["clickName"] = CT_BACK
        }
        spmClick(spmId = SPM_EV2_PURCHASE_ORDER_SUMMARY_BACK_BTN)
    }

    override fun onClickFaqBtn() {
        ctPushEventClick { param ->
            param["appModule"] = CT_TNG_CARD
            param["pageView"] = CT_EV2_PURCHASE_ORDER_SUMMARY_VIEW
            param["clickType"] = "button"
            param["clickName"] = CT_FAQ
        }
        spmClick(spmId = SPM_EV2_PURCHASE_ORDER_SUMMARY_FAQ)
    }

    /**
     * Only the ct click is pushed for this tap; no SPM id is sent.
     */
    fun onClickTrackMyOrderButton() {
        ctPushEventClick { param ->
            param["appModule"] = CT_TNG_CARD
            param["pageView"] = CT_EV2_PURCHASE_ORDER_SUMMARY_VIEW
            param["clickType"] = "button"
            param["clickName"] = "TrackMyOrder"
        }
    }

    companion object {
        private const val CT_BACK = "back"
        private const val CT_TNG_CARD = "tngCard"
        private const val CT_EV2_PURCHASE_ORDER_SUMMARY_VIEW = "ev2PurchaseOrderSummaryView"
        private const val CT_FAQ = "faq"

        private const val SPM_EV2_PURCHASE_ORDER_SUMMARY = "TNGAPP.EV2PURCHASE.ORDERSUMMARY"
        private const val SPM_EV2_PURCHASE_ORDER_SUMMARY_BACK_BTN =
            "TNGAPP.EV2PURCHASE.ORDERSUMMARY.BackBtn"
        private const val SPM_EV2_PURCHASE_ORDER_SUMMARY_FAQ =
            "TNGAPP.EV2PURCHASE.ORDERSUMMARY.FAQ"
    }
}
