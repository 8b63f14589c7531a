/*
 * Reports user clicks and page exposures on the add-money home and amount-selection screens. Most
 * methods send an SPM click or exposure through EventTrack and a matching CleverTap event. SPM
 * clicks use the page held by the AdvPageTracker base class. trackDuitnowEvent sends only the
 * CleverTap event, and exposureAddReloadHomeEvent only calls a CleverTap helper. The methods keep
 * no state of their own and can be called in any order.
 */
package my.com.dorrevia.funding.reload.homeentry

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class AddMoneyHomeTracker(page: Any) : AdvPageTracker(page) {

    /**
     * 自动充值item点击事件
     */
    fun trackAutoReloadEvent(isCreditCard: Boolean) {
        // Credit and debit flows share this CREDIT_RELOAD SPM id. Only the CleverTap pageView
        // records which card type was chosen.
        val spm = "TNGAPP.RELOAD.CREDIT_RELOAD.autoReloadBtn"
        EventTrack.spmClick(page, spm)
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to "reload",
                "clickType" to "button",
                "clickName" to "autoReload",
                "pageType" to "native",
                "pageView" to if (isCreditCard) "creditCardReload" else "debitCardReload",
            ),
        )
    }

    /**
     * credit card item点击事件
     */
    fun trackCreditCardEvent() {
        val spm = "TNGAPP.RELOAD.RELOAD_MAIN.creditBtn"
        EventTrack.spmClick(page, spm)
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to "reload",
                "clickType" to "button",
                "clickName" to "reloadCredit",
                "pageType" to "native",
                "pageView" to "reloadMain",
            ),
        )
    }

    /**
     * debit card item点击事件
     */
    fun trackDebitCardEvent() {
        val spm = "TNGAPP.RELOAD.RELOAD_MAIN.debitBtn"
        EventTrack.spmClick(page, spm)
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to "reload",
                "clickType" to "button",
                "clickName" to "reloadDebit",
                "pageType" to "native",
                "pageView" to "reloadMain",
            ),
        )
    }

    /**
     * duit now item点击事件
     */
    fun trackDuitnowEvent() {
        // No SPM click is sent for this item. Only the CleverTap event goes out, under appModule
        // "duitnowpta" rather than "reload".
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to "duitnowpta",
                "pageView" to "reloadMain",
                "clickType" to "button",
                "clickName" to "viewptasteps",
            ),
        )
    }

    /**
     * reload pin 点击事件
     */
    fun onReloadPinClicked() {
        val spm = "TNGAPP.FUNDING.MAIN.SoftPinBtn"
        EventTrack.spmClick(page, spm)
        // Uses a ready-made CleverTap helper instead of building the event map here.
        CleverTapTracker.clickReloadPinBtnReloadMainView()
    }

    /**
     * international options 点击事件
     */
    fun onReloadInternationalClicked() {
        val spm = "TNGAPP.RELOAD.RELOADMAINVIEW.INTERNATIONAL_OPTIONS"
        EventTrack.spmClick(page, spm)
        CleverTapTracker.clickReloadInternationalOptionsMainView()
    }

    /**
     * 选择credit card/debit card充值 - continue
     */
    fun trackSelectAmountContinueEvent(isCreditCard: Boolean) {
        // As with auto reload, this SPM id is the same for both card types. isCreditCard only
        // changes the CleverTap pageView.
        val spm = "TNGAPP.RELOAD.CREDIT_RELOAD.continueBtn"
        EventTrack.spmClick(page, spm)
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to "reload",
                "clickType" to "button",
                "clickName" to "continue",
                "pageType" to "native",
                "pageView" to if (isCreditCard) "creditCardReload" else "debitCardReload",
            ),
        )
    }

    /**
     * 进入选择credit card/debit card金额页
     */
    fun exposureSelectAmountEvent(isCreditCard: Boolean) {
        val spm = "TNGAPP.RELOAD.CREDIT_RELOAD.Exposure"
        // The exposure is reported by spmId alone, without the page object.
        EventTrack.spmExpose(EventReportItem(spmId = spm))
        val pageView: String = if (isCreditCard) "creditCardReload" else "debitCardReload"
        // The CleverTap tag is the pageView value itself. For example, isCreditCard = true pushes
        // an event named "creditCardReload" whose pageView is also "creditCardReload".
        CleverTapTracker.push(
            tag = pageView,
            map = mapOf(
                "appModule" to "reload",
                "pageType" to "native",
                "pageView" to pageView,
            ),
        )
    }

    /**
     * 曝光充值首页
     */
    fun exposureAddReloadHomeEvent() {
        CleverTapTracker.reloadMainView()
    }
}
