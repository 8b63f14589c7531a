/*
 * Reports review dialog analytics: each method calls one MerchantReviewPhase1Tracker method and
 * then sends one EventTrack exposure or click, built as an EventReportItem from this instance and
 * a fixed SPM string. HalfScreen methods report under the successful-payment page, MainView
 * methods under the rating component page, and the confirmation popup events under that page's
 * POPUP prefix. The class keeps no state, so its methods can be called in any order and each call
 * reports exactly once.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class BottomSheetReviewDialogTracker {

    /**
     * Exposure for the half-screen prompt; the other MRR_SUCCESS_PAYMENT methods that follow
     * report clicks on it.
     */
    fun merchantHalfScreenShow() {
        MerchantReviewPhase1Tracker.merchantReviewHalfScrrenShow()
        EventTrack.spmExpose(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_SUCCESS_PAYMENT.mrrSuccessfulTransaction"
            )
        )
    }

    fun merchantHalfScreenClickStar() {
        MerchantReviewPhase1Tracker.merchantClickReviewStar()
        EventTrack.spmClick(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_SUCCESS_PAYMENT.starRatings"
            )
        )
    }

    fun merchantHalfScreenClickDone() {
        MerchantReviewPhase1Tracker.merchantHalfScreenClickDone()
        EventTrack.spmClick(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_SUCCESS_PAYMENT.done"
            )
        )
    }

    fun merchantHalfScreenClickClose() {
        MerchantReviewPhase1Tracker.merchantHalfScreenClickClose()
        EventTrack.spmClick(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_SUCCESS_PAYMENT.close"
            )
        )
    }
    

    /**
     * Exposure for the full rating page; the click methods that follow share its
     * MRR_REVIEW_RATING_COMPONENT prefix.
     */
    fun merchantMainViewExpose() {
        MerchantReviewPhase1Tracker.merchantReviewFullScreenShow()
        EventTrack.spmExpose(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.mrrMainPage"
            )
        )
    }

    fun merchantMainViewClickMerchantRating() {
        MerchantReviewPhase1Tracker.merchantMainClickReviewStar()
        EventTrack.spmClick(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.merchantrating"
            )
        )
    }

    fun merchantMainViewClickUploadPhotoVideo() {
        MerchantReviewPhase1Tracker.merchantMainClickUploadImage()
        EventTrack.spmClick(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.uploadphotovideo"
            )
        )
    }

    fun merchantMainViewClickFeedbackBox() {
        MerchantReviewPhase1Tracker.merchantMainClickInput()
        EventTrack.spmClick(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.feedbackbox"
            )
        )
    }

    fun merchantMainViewClickToggleanonymous() {
        MerchantReviewPhase1Tracker.merchantMainClickTaggle()
        EventTrack.spmClick(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.toggleanonymous"
            )
        )
    }


    /**
     * Exposure for the leave confirmation popup, whose SPM ends in mrrMainPage under the POPUP
     * prefix.
     */
    fun merchantMainViewConfirmExpose() {
        MerchantReviewPhase1Tracker.merchantMainConfirmPage()
        EventTrack.spmExpose(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT_POPUP.mrrMainPage"
            )
        )
    }

    /**
     * Close click on the full page, reported under the component page prefix rather than the popup
     * one.
     */
    fun merchantMainViewClickClose() {
        MerchantReviewPhase1Tracker.merchantFullScreenClickClose()
        EventTrack.spmClick(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.close"
            )
        )
    }

    fun merchantMainViewClickSubmit() {
        MerchantReviewPhase1Tracker.merchantMainClickSubmit()
        EventTrack.spmClick(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.submit"
            )
        )
    }

    /**
     * The close and cancel choices inside the popup both report under the POPUP prefix.
     */
    fun merchantMainViewConfirmClose() {
        MerchantReviewPhase1Tracker.merchantMainConfirmClose()
        EventTrack.spmClick(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT_POPUP.close"
            )
        )
    }

    fun merchantMainViewConfirmCancel() {
        MerchantReviewPhase1Tracker.merchantMainConfirmCancel()
        EventTrack.spmClick(
            EventReportItem(
                this,
                "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT_POPUP.cancel"
            )
        )
    }
}
