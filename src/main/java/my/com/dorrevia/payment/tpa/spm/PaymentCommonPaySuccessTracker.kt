/*
 * Reports payment success page events: Done clicks for several flows, PPU banner click and
 * exposure, and one CleverTap push. Most methods wrap an id in an EventReportItem and hand it to
 * EventTrack. The page comes from the constructor unless the method takes its own page or looks
 * one up.
 */
package my.com.dorrevia.payment.tpa.spm

import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.payment.common.BasePageTracker
import java.util.HashMap

/**
 * SUCCESS_SPM_ID is passed to BasePageTracker as the second argument, ahead of the optional
 * exposure id.
 */
class PaymentCommonPaySuccessTracker constructor(page: Any?, exposureSpmId: String? = null) : BasePageTracker(page, SPMKey.SUCCESS_SPM_ID, exposureSpmId) {
    /**
     * 支付成功页点击 Done
     */
    fun tpaDoneClick() {
        // Sent as a click, recording the Done button tap.
        EventTrack.spmClick(EventReportItem(this.page, SPMKey.PAYMENT_SUCCESS_PAYMENT_SUCCESS_DONE_BUTTON))
    }

    /**
     * pay ->TNGAPP.PAY_DNCB.SUCCESS_PAGE_DNCB  pay 成功
     */
    fun trackDncbSuccessPageClick() {
        // The page is read from TopActivityProvider at call time rather than from this.page, and
        // the spm id is written inline.
        EventTrack.spmClick(EventReportItem(TopActivityProvider.getInstance().getTopActivity(), "TNGAPP.PAY_DNCB.SUCCESS_PAGE_DNCB.DoneBtn"))
    }

    /**
     * pay 成功 Done 点击，CleverTap 上报
     */

    fun onClickDoneSmeCT() {
        // Goes to CleverTap rather than EventTrack, as event paySuccessView with four fixed
        // attributes.
        CleverTapTracker.push(
            "paySuccessView", mapOf(
                "appModule" to "pay",
                "pageView" to "paySuccess",
                "clickType" to "button",
                "clickName" to "done_Static"
            )
        )
    }

    /**
     * pay ->TNGAPP.PAY.SUCCESS_PAGE DuitNow Payment to Bank Done Clicked
     */
    fun duitNowAndScanMerchantDoneClick() {
        // The page argument here is the string SPMKey.PAGE, and the id is the processing page Done
        // button.
        EventTrack.spmClick(EventReportItem(SPMKey.PAGE,SPMKey.DONE_BTN_PROCESS))
    }

    /**
     * PPU banner 点击 ->  a1390.b12086.c29119.d55921
     */
    fun ppuClickEvent() {
        EventTrack.spmClick(EventReportItem(this.page, SPMKey.PPU_TPATXN_SUCCESSRESULT_PPUBANNER_CLICK_PAGEMONITOR))
    }
    /**
     * pay ->TNGAPP.PAY.PaymentLink ->
     * . 付款完成，点击Done按钮 → spmId： TNGAPP.SUCCESS_PAGE..DoneBtn
     * 注释： queryParameterString 传空map
     * @param page
     */
    fun paymentLinkDoneBtnClick(page: Any?){
        EventTrack.spmClick(EventReportItem(page, SPMKey.PAYMENT_LINK_BTN_CLICK_SEED_ID,"paymentLink",HashMap<String,String>()))
    }

    /**
     * 进入付款结果页面上报埋点
     * @param eventReportItem
     */
    fun paymentLinkExposure(eventReportItem: EventReportItem) {
        EventTrack.spmClick(eventReportItem)
    }

    fun ppuClickExposure() {
        // The exposure id is the banner click id with its last segment removed:
        // a1390.b12086.c29119 against a1390.b12086.c29119.d55921.
        EventTrack.spmExpose(EventReportItem(this.page, SPMKey.PPU_TPATXN_SUCCESSRESULT_PPUBANNER_EXPROSURE_PAGEMONITOR))
    }
}
