/*
 * Records analytics for an amount-input payment page through two channels. SPM events go through
 * EventTrack against the page object held by AdvPageTracker, and named events go through
 * CleverTapTracker. The lifecycle overrides start and end two page identifiers together.
 * onPageDestroy is a separate method, not an override, so the caller must invoke it itself. The
 * other methods report exposure, button clicks, order-creation successes and the static
 * payment-link confirmation. Each one builds its own map, so page is the only shared state.
 */
package my.com.dorrevia.payment.scanqr.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.AdvPageTracker

class ScanMerchantTransferTracker(page: Any) : AdvPageTracker(page) {
    companion object {
        private const val INPUT_AMOUNT_PAGE_EXPOSURE = "TNGAPP.PAY.INPUT_AMOUNT"
        private const val INPUT_AMOUNT_PAGE = "a1391.b12088"
        private const val INPUT_AMOUNT_PAGE_CONFIRM_BUTTON = "a1391.b12088.c29540.d56888"
        private const val SCAN_PAY_CONFRIM_BTN = "TNGAPP.SCAN.PAY.ConfirmBtn"
        private const val CONFIRM_BTN = "TNGAPP.PAY.INPUT_AMOUNT.ConfirmBtn"
        private const val BACK_BTN = "TNGAPP.PAY.INPUT_AMOUNT.BackBtn"
        private const val SME_CREATE_ORDER_SUCCESS = "TNGAPP.PAY.SME_CREATE_ORDER_REQUEST.SUCCESS"
        private const val DUITNOW_CREATE_ORDER_SUCCESS = "TNGAPP.PAY.DUITNOW_CREATE_ORDER_REQUEST.SUCCESS"
        private const val PAY_INFO_VIEW =  "payInfoView"
        private const val STATIC_PAY_VIEW = "staticPayView"
    }

    /**
     * when page in
     * 页面进入埋点
     */
    fun exposure(bizType: String?, isPaymentLink : Boolean) {
        // The SPM exposure is sent on every call, and the CleverTap staticPayView event is added
        // only when isPaymentLink is true.
        EventTrack.spmExpose(page, INPUT_AMOUNT_PAGE_EXPOSURE, null, hashMapOf("bizType" to toValidString(bizType)))
        if (isPaymentLink){
            CleverTapTracker.push(STATIC_PAY_VIEW, hashMapOf("appModule" to "PaymentLink","pageView" to "Pay"))
        }
    }


    /**
     * when page in
     * 页面进入埋点
     */
    fun payInfoViewTrack(merchantName: String?) {
        CleverTapTracker.push(PAY_INFO_VIEW, hashMapOf("appModule" to "pay","pageView" to "payInfo","merchantName" to toValidString(merchantName)))
    }

    /**
     * 页面按钮点击埋点
     */
    fun inputAmountButtonClick() {
        EventTrack.spmClick(page, INPUT_AMOUNT_PAGE_CONFIRM_BUTTON)
    }

    /**
     * 点击确定按钮埋点(Confirm按钮点击)
     */
    fun confirmBtnClick(amount: String, disable: Boolean) {
        // disable is sent as the string true or false because the map holds only strings.
        EventTrack.spmClick(page, CONFIRM_BTN, null, hashMapOf("amount" to amount, "disable" to disable.toString()))
    }

    /**
     * 点击返回按钮埋点(返回按钮点击)
     */
    fun backClick() {
        EventTrack.spmClick(page, BACK_BTN)
    }

    /**
     * smeCreateOrder查询接口返回成功埋点
     */
    fun smeCreateOrderQuerySuccess(extendInfo: String?) {
        EventTrack.behaviour(SME_CREATE_ORDER_SUCCESS, null, hashMapOf("extendInfo" to toValidString(extendInfo)))
    }


    /**
     * duitnowCreateOrder查询接口返回成功埋点
     */
    fun duitnowCreateOrderSuccess(extendInfo: String?) {
        EventTrack.behaviour(DUITNOW_CREATE_ORDER_SUCCESS, null, hashMapOf("extendInfo" to toValidString(extendInfo)))
    }

    /**
     * Start and end report the same two identifiers in the same order, so each page session opens
     * and closes both. Changing one hook without the other would leave them unpaired.
     */
    override fun onPageStart() {
        EventTrack.pageOnStart(page, INPUT_AMOUNT_PAGE)
        EventTrack.pageOnStart(page, INPUT_AMOUNT_PAGE_EXPOSURE)
    }

    override fun onPageEnd() {
        EventTrack.pageOnEnd(page, INPUT_AMOUNT_PAGE)
        EventTrack.pageOnEnd(page, INPUT_AMOUNT_PAGE_EXPOSURE)
    }

    /**
     * when page out
     * 页面退出埋点
     */

    fun onPageDestroy() {
        EventTrack.pageOnDestroy(page)
    }

    /**
     * remarks is reported under the Merchant Name key, and Source is always Static Payment Link.
     */
    fun trackPaymentLink(transferAmount: String, paymentDetailsValue: String, remarks : String) {
        val spmClickArgs = hashMapOf(
            "Amount" to transferAmount,
            "Payment Detail" to paymentDetailsValue,
            "Merchant Name" to remarks,
            "Source" to "Static Payment Link"
        )
        val bodyMap = HashMap<String, String>()
        // Unlike the other clicks, this one is sent as an EventReportItem built with this tracker
        // rather than page. It carries the payment-link argument map and an empty body map.
        EventTrack.spmClick(EventReportItem(this, SCAN_PAY_CONFRIM_BTN, "PaymentLink", spmClickArgs, bodyMap, null))
        // Pushes staticPayView, the same event that exposure sends for payment links, but with
        // click fields that mark the Confirm button.
        CleverTapTracker.push(STATIC_PAY_VIEW, hashMapOf("appModule" to "PaymentLink","pageView" to "Pay","clickType" to "button","clickName" to "Confirm"))
    }

}
