/*
 * Reports events from the card purchase review page. On page start it pushes a CT view event and
 * an SPM exposure, back sends an SPM click, and pay sends a CT click followed by an SPM click. The
 * remaining review and PIN callbacks only write their name to the log. Delivery information
 * tracking members are delegated to a CardOrderDeliveryInformationTracker.
 */
package my.com.dorrevia.transportation.card.ui.order.review

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationTracker
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.ICardOrderDeliveryInformationTracker
import my.com.dorrevia.transportation.common.ui.order.review.OrderReviewTracker

/**
 * The delegate defaults to one built for the same page, so both trackers report against that page.
 */
class CardOrderReviewTracker(
        page: Any,
        private val deliveryInfoTracker: CardOrderDeliveryInformationTracker = CardOrderDeliveryInformationTracker(page)
) : OrderReviewTracker(page),
        ICardOrderDeliveryInformationTracker by deliveryInfoTracker {

    override fun onPageStart() {
        // The CT event name doubles as the pageView value.
        ctPushEvent(CT_EV2_PURCHASE_REVIEW_VIEW) {
            it["appModule"] = CT_TNG_CARD
            it["pageView"] = CT_EV2_PURCHASE_REVIEW_VIEW
        }

        spmExpose(spmId = SPM_EV2_PURCHASE_REVIEW)
    }

    override fun onClickBackBtn() {
        spmClick(spmId = SPM_EV2_PURCHASE_REVIEW_BACK_BTN)
    }

    override fun onClickPayBtn(map: Map<String, String>) {
        // Sends the same appModule and pageView values as onPageStart, so the click is tied to the
        // review view.
        ctPushEventClick {
            it["appModule"] = CT_TNG_CARD
            it["pageView"] = CT_EV2_PURCHASE_REVIEW_VIEW
            it["clickType"] = "button"
            it["clickName"] = CT_NEXT
        }

        spmClick(spmId = SPM_EV2_PURCHASE_REVIEW_NEXT_BTN)
    }

    /**
     * From here on, the callbacks send no CT or SPM event and only log their own name.
     */
    override fun onClickEditBtn() {
        LogUtils.i("onClickEditBtn")
    }

    override fun onClickConsentBtn() {
        LogUtils.i("onClickConsentBtn")
    }

    override fun onClickTncBtn() {
        LogUtils.i("onClickTncBtn")
    }

    override fun onExposePin(map: Map<String, String>) {
        LogUtils.i("onExposePin")
    }

    override fun onClickPinErrorOkBtn(map: Map<String, String>) {
        LogUtils.i("onClickPinErrorOkBtn")
    }

    override fun onExposePinError(map: Map<String, String>) {
        LogUtils.i("onExposePinError")
    }

    override fun onClickPinCloseBtn(map: Map<String, String>) {
        LogUtils.i("onClickPinCloseBtn")
    }

    override fun onClickPinCancelBtn(map: Map<String, String>) {
        LogUtils.i("onClickPinCancelBtn")
    }

    override fun onClickPinForgotPinBtn(map: Map<String, String>) {
        LogUtils.i("onClickPinForgotPinBtn")
    }

    companion object {
        /** SPM */
        private const val SPM_EV2_PURCHASE_REVIEW = "TNGAPP.EV2PURCHASE.REVIEW"
        /**
         * The back and next ids extend the page id with a suffix for each button.
         */
        private const val SPM_EV2_PURCHASE_REVIEW_BACK_BTN = "TNGAPP.EV2PURCHASE.REVIEW.BackBtn"
        private const val SPM_EV2_PURCHASE_REVIEW_NEXT_BTN = "TNGAPP.EV2PURCHASE.REVIEW.NextBtn"

        /** CT */
        private const val CT_EV2_PURCHASE_REVIEW_VIEW = "ev2PurchaseReviewView"
        /**
         * Sent as the clickName of the pay button click.
         */
        private const val CT_NEXT = "next"
        /**
         * Sent as the appModule of both the view event and the pay click.
         */
        private const val CT_TNG_CARD = "tngCard"
    }
}
