/*
 * Reports click events for the transfer main screen through EventTrack.spmClick. Each button
 * method wraps the constructor's page with a fixed event id from the companion. The two withdraw
 * callbacks instead send the withdraw ids, tagged "withdraw", with a parameter map of the redirect
 * URL plus either the status or the error message. No state changes between calls, so the methods
 * may be called in any order.
 */
package my.com.dorrevia.funding.transfers.monitor

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

/**
 * spm eventId
 * TNGAPP.TRANSFER.MAIN.BackBtn
 * TNGAPP.TRANSFER.MAIN.ReceiveBtn
 * TNGAPP.TRANSFER.MAIN.TransferBtn
 */
class TransferReceiveSpmTracker(val page: Any) {
    /**
     * The event ids are fixed per button, so changing a string changes which event the analytics
     * side receives.
     */
    companion object {
        private val BACK_BTN = "TNGAPP.TRANSFER.MAIN.BackBtn"
        private val RECEIVE_BTN = "TNGAPP.TRANSFER.MAIN.ReceiveBtn"
        private val TRANSFER_BTN = "TNGAPP.TRANSFER.MAIN.TransferBtn"
        private val WITHDRAW_STATUS = "TNGAPP.FUNDING.WITHDRAW.STATUS"
        private val WITHDRAW_EXCEPTION = "TNGAPP.FUNDING.WITHDRAW.EXCEPTION"
    }
    

    /**
     * 回到funding
     */
    fun onBackClick() {
        EventTrack.spmClick(EventReportItem(page, BACK_BTN))
    }

    /**
     * 收钱
     */
    fun onReceiveClick() {
        EventTrack.spmClick(EventReportItem(page, RECEIVE_BTN))
    }

    /**
     * 转账
     */
    fun onTransferClick() {
        EventTrack.spmClick(EventReportItem(page, TRANSFER_BTN))
    }

    fun lazadaWithDrawCallBack(redirectUrl:String, status:String){
        val param = mapOf("redirectUrl" to redirectUrl, "status" to status)
        EventTrack.spmClick(EventReportItem(this,WITHDRAW_STATUS,"withdraw",param))

    }

    fun lazadaWithDrawCallBackException(errorMessage:String, redirectUrl:String){
        val param = mapOf("redirectUrl" to redirectUrl, "errorMessage" to errorMessage)
        EventTrack.spmClick(EventReportItem(this,WITHDRAW_EXCEPTION,"withdraw",param))
    }

}
