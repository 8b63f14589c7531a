/*
 * Reports analytics for the receive QR popup. The base AdvPageTracker gets PAGE_EXPOSURE for both
 * of its page identifiers. Three methods each send an SPM click for the cancel, back or enter new
 * amount button, tagged with the page the tracker was built with.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * @description: track event
 * */
private const val PAGE_EXPOSURE = "TNGAPP.TRANSFER.QrReceivePopUp"
/**
 * Each click id extends the exposure id with a button suffix.
 */
private const val CANCEL_BTN = "TNGAPP.TRANSFER.QrReceivePopUp.Cancel"
private const val BACK_BTN = "TNGAPP.TRANSFER.QrReceivePopUp.Back"
private const val ENTER_NEW_ACCOUNT = "TNGAPP.TRANSFER.QrReceivePopUp.EnterNewAmountBtn"

class FundDuitnowDynamicTracker(page: Any) :
        AdvPageTracker(page, PAGE_EXPOSURE, PAGE_EXPOSURE){

    /*
    * cancel button
    *
    * */
    fun onClickCancel() {
       EventTrack.spmClick(EventReportItem(page, CANCEL_BTN))
   }
    /*
    * back button
    *
    * */
    fun onClickBack() {
       EventTrack.spmClick(EventReportItem(page, BACK_BTN))
    }
    /*
    * filling new amount
    *
    * */
    fun onClickNewAmount() {
        EventTrack.spmClick(EventReportItem(page, ENTER_NEW_ACCOUNT))
    }

}
