/*
 * Sends analytics for the consolidated receive screen. Each method reports an SPM click, exposure
 * or page lifecycle record through EventTrack, and several also push a CleverTap event with a
 * fixed property map. The class holds only constant strings, so an instance needs no setup beyond
 * injection and keeps nothing between calls.
 */
package my.com.dorrevia.payment.consolidated

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import javax.inject.Inject

/**
 * Home Consolidate Receive Tracker
 * Event                SPM
 * show page            TNGAPP.TRANSFER.RECEIVE
 * leave page           TNGAPP.TRANSFER.RECEIVE
 * show expand view     TNGAPP.TRANSFER.RECEIVE.AccDetailsDrawer
 * click Duit Now       TNGAPP.TRANSFER.RECEIVE.AcctDetailsBtn
 * click copy           TNGAPP.TRANSFER.RECEIVE.CopyAccBtn
 * click share          TNGAPP.TRANSFER.RECEIVE.ShareNowBtn
 * click download       TNGAPP.TRANSFER.RECEIVE.DownloadBtn
 * click enter amount   TNGAPP.TRANSFER.RECEIVE.EnterAmountBtn
 */
class ConsolidateReceiveTracker @Inject constructor() {

    /**
     * Page name paired with every SPM code below, so all EventTrack records from this tracker fall
     * under the same page.
     */
    private val page = "ConsolidateReceive"
    private val PAGE_SPM = "TNGAPP.TRANSFER.RECEIVE"
    private val DUITNOW_ACCOUNT_CLICK = "TNGAPP.TRANSFER.RECEIVE.AcctDetailsBtn"
    private val DOWNLOAD_CLICK = "TNGAPP.TRANSFER.RECEIVE.DownloadBtn"
    private val DUITNOW_RECEIVE_ENTER_AMOUNT_BTN = "TNGAPP.TRANSFER.RECEIVE.EnterAmountBtn"
    private val EXPAND_VIEW = "TNGAPP.TRANSFER.RECEIVE.AccDetailsDrawer"
    private val COPY_CLICK = "TNGAPP.TRANSFER.RECEIVE.CopyAccBtn"
    private val SHARE_CLICK = "TNGAPP.TRANSFER.RECEIVE.ShareNowBtn"

    fun enterSpecialAmount() {
        EventTrack.spmClick(page, DUITNOW_RECEIVE_ENTER_AMOUNT_BTN)
        // Fills the CleverTap properties through the map given to the clickEvent lambda, while the
        // other methods here pass a ready-made map to push.
        CleverTapTracker.clickEvent {
            it["appModule"] = "Transfer"
            it["pageView"] = "TransferReceive"
            it["clickType"] = "button"
            it["clickName"] = "EnterAmount"
        }
    }

    fun onAccountClick() {
        EventTrack.spmClick(EventReportItem(page, DUITNOW_ACCOUNT_CLICK))
        // The event name repeats the clickName value, and appModule and pageView differ from the
        // Transfer values used by the enter-amount and download events.
        CleverTapTracker.push("View my Account Number",
            mapOf(
                "clickName" to "View my Account Number",
                "clickType" to "bottom drawer",
                "appModule" to "ReceiveLandingView",
                "pageView" to "ReceiveLandingView"
            )
        )
    }

    /**
     * Reports to EventTrack only; onShareClick likewise sends no CleverTap event.
     */
    fun onCopyClick() {
        EventTrack.spmClick(EventReportItem(page, COPY_CLICK))
    }

    fun onDownloadClick() {
        EventTrack.spmClick(page, DOWNLOAD_CLICK)
        CleverTapTracker.push("click",
            mapOf(
                "appModule" to "Transfer",
                "pageView" to "TransferReceive",
                "clickType" to "button",
                "clickName" to "downloadQR"
            )
        )
    }

    /**
     * Sends an exposure rather than a click, with popUp properties in place of click properties in
     * the CleverTap map.
     */
    fun onExpandViewExposure() {
        EventTrack.spmExpose(EventReportItem(page, EXPAND_VIEW))
        CleverTapTracker.push("DuitNowAccountDetails",
            mapOf(
                "appModule" to "DuitNow",
                "pageView" to "DuitNowAccountDetails",
                "popUpType" to "Account Number",
                "popUpView" to "DuitNow Account Detail",
            )
        )
    }

    fun onPageDestory() {
        EventTrack.pageOnDestroy(page)
    }

    fun onPageEnd() {
        EventTrack.pageOnEnd(page, PAGE_SPM)
    }

    /**
     * Passes only PAGE_SPM, without the page name that the start, end and destroy calls send.
     */
    fun onPageExpose() {
        EventTrack.behaviour(PAGE_SPM)
    }

    fun onPageStart() {
        EventTrack.pageOnStart(page, PAGE_SPM)
    }

    fun onShareClick() {
        EventTrack.spmClick(EventReportItem(page, SHARE_CLICK))
    }
}
