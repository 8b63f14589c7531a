/*
 * Maps the three order summary tracker hooks to fixed SPM ids; only page start forwards the
 * caller's map.
 */
package my.com.dorrevia.transportation.rfid.ui.order.summary

import my.com.dorrevia.transportation.common.ui.order.summary.OrderSummaryTracker

/**
 * Rfid order summary tracker
 */
class RfidOrderSummaryTracker(page: Any) : OrderSummaryTracker(page) {

    override fun onPageStart(map: Map<String, String>) {
        spmExposeOld(spmId = TNGAPP_RFID_ORDER_STATUS, map = map)
    }

    override fun onClickBackBtn() {
        spmClickOld(spmId = TNGAPP_RFID_ORDER_STATUS_BACK_BTN)
    }

    override fun onClickFaqBtn() {
        // The FAQ click is reported under the MAIN page segment, unlike the ORDER_STATUS ids used
        // by the other two hooks.
        spmClickOld(spmId = TNGAPP_RFID_MAIN_FAQBTN)
    }

    companion object {
        private const val TNGAPP_RFID_ORDER_STATUS: String = "TNGAPP.RFID.ORDER_STATUS"

        private const val TNGAPP_RFID_ORDER_STATUS_BACK_BTN: String = "TNGAPP.RFID.ORDER_STATUS.BackBtn"

        private const val TNGAPP_RFID_MAIN_FAQBTN: String = "TNGAPP.RFID.MAIN.FaqBtn"
    }

}
