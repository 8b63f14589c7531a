/*
 * Sends the RFID order review page's analytics events: each hook of the shared tracker maps to one
 * fixed SPM id from the companion, passed to the base SPM helpers. Hooks that take a map pass it
 * on unchanged, while the page view and pay click also push a ct event with fixed fields.
 */
package my.com.dorrevia.transportation.rfid.ui.order.review

import my.com.dorrevia.transportation.common.ui.order.review.OrderReviewTracker

/**
 * Rfid order review tracker
 */
class RfidOrderReviewTracker(page: Any) : OrderReviewTracker(page) {

    /**
     * pageStart
     */
    override fun onPageStart() {
        // Page start fires two events, an SPM exposure and a ct page view; the ct fields are fixed
        // and carry no caller data.
        spmExposeOld(spmId = SPM_RFID_ORDER)
        ctPushEvent("rfidOrderPageView") {
            it["appModule"] = "rfid"
            it["pageView"] = "rfidOrderPage"
        }
    }

    override fun onClickTncBtn() {
        spmClickOld(spmId = SPM_RFID_ORDER_TNC_BTN)
    }

    override fun onClickBackBtn() {
        spmClickOld(spmId = SPM_RFID_ORDER_BACK_BTN)
    }

    override fun onClickEditBtn() {
        spmClickOld(spmId = SPM_RFID_ORDER_EDIT_BTN)
    }

    override fun onClickConsentBtn() {
        spmClickOld(spmId = SPM_RFID_ORDER_CONSENT_BTN)
    }

    override fun onClickPayBtn(map: Map<String, String>) {
        // The caller's map goes only to the SPM click; the ct click event below has only fixed
        // fields.
        spmClickOld(spmId = SPM_RFID_ORDER_PAY_BTN, map = map)
        ctPushEventClick {
            it["appModule"] = "rfid"
            it["pageView"] = "rfidReviewOrderPage"
            it["clickType"] = "button"
            it["clickName"] = "rfidOrder"
        }
    }

    /**
     * The PIN hooks from here on report under the MPIN segment, not ORDER, though they fire from
     * this same tracker.
     */
    override fun onExposePin(map: Map<String, String>) {
        spmExposeOld(spmId = SPM_RFID_MPIN, map = map)
    }

    override fun onClickPinForgotPinBtn(map: Map<String, String>) {
        spmClickOld(spmId = SPM_RFID_MPIN_FORGOT_PIN_BTN, map = map)
    }

    override fun onClickPinCloseBtn(map: Map<String, String>) {
        spmClickOld(spmId = SPM_RFID_MPIN_CLOSE_BTN, map = map)
    }

    override fun onClickPinCancelBtn(map: Map<String, String>) {
        spmClickOld(spmId = SPM_RFID_MPIN_CANCEL_BTN, map = map)
    }

    override fun onExposePinError(map: Map<String, String>) {
        // Exposure and click of the PIN error dialog use distinct ids, ending ErrorOk and
        // ErrorOkBtn.
        spmExposeOld(spmId = SPM_RFID_MPIN_ERROR_ERROR_OK, map = map)
    }

    override fun onClickPinErrorOkBtn(map: Map<String, String>) {
        spmClickOld(spmId = SPM_RFID_MPIN_ERROR_ERROR_OK_BTN, map = map)
    }

    companion object {
        /**
         * Ids follow a dotted pattern of page segment then element name; the page id alone is used
         * for exposures.
         */
        private const val SPM_RFID_ORDER = "TNGAPP.RFID.ORDER"

        private const val SPM_RFID_ORDER_TNC_BTN = "TNGAPP.RFID.ORDER.TNCBtn"
        private const val SPM_RFID_ORDER_BACK_BTN = "TNGAPP.RFID.ORDER.BackBtn"
        private const val SPM_RFID_ORDER_EDIT_BTN = "TNGAPP.RFID.ORDER.EditBtn"
        private const val SPM_RFID_ORDER_CONSENT_BTN = "TNGAPP.RFID.ORDER.ConsentBtn"
        private const val SPM_RFID_ORDER_PAY_BTN = "TNGAPP.RFID.ORDER.PayBtn"

        private const val SPM_RFID_MPIN = "TNGAPP.RFID.MPIN"
        private const val SPM_RFID_MPIN_FORGOT_PIN_BTN = "TNGAPP.RFID.MPIN.ForgotPinBtn"
        private const val SPM_RFID_MPIN_CLOSE_BTN = "TNGAPP.RFID.MPIN.CloseBtn"
        private const val SPM_RFID_MPIN_CANCEL_BTN = "TNGAPP.RFID.MPIN.CancelBtn"
        private const val SPM_RFID_MPIN_ERROR_ERROR_OK = "TNGAPP.RFID.MPIN_ERROR.ErrorOk"
        private const val SPM_RFID_MPIN_ERROR_ERROR_OK_BTN = "TNGAPP.RFID.MPIN_ERROR.ErrorOkBtn"
    }
}
