/*
 * Each method records one review dialog event twice: once through MerchantReviewPhase1Tracker and
 * once through EventTrack, with an EventReportItem made from this instance and a fixed SPM string.
 * The three screen-show methods call spmExpose and all the others call spmClick, so the pairing of
 * method, phase-one event and SPM string must stay in step when events are added or renamed.
 */
package my.com.dorrevia.payment.tpa.review

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class BottomSheetReviewDialogTracker {
  /**
   * Phase 1 Merchant Review Rating spm
   */
  fun merchantHalfScreenShow() {
    // Fires from the sheet callback each time the sheet reaches COLLAPSED, including the first
    // collapse on opening.
    MerchantReviewPhase1Tracker.merchantReviewHalfScrrenShow()
    EventTrack.spmExpose(
      EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_SUCCESS_PAYMENT.mrrSuccessfulTransaction")
    )
  }

  /**
   * Phase 1 Merchant Review Rating spm
   */
  fun merchantHalfScreenClickStar() {
    // Fires from halfDrawerRatingClick only when the rating is tapped while the sheet is
    // collapsed, just before it expands.
    MerchantReviewPhase1Tracker.merchantClickReviewStar()
    EventTrack.spmClick(
      EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_SUCCESS_PAYMENT.starRatings")
    )
  }

  /**
   * Phase 1 Merchant Review Rating spm
   */
  fun merchantHalfScreenClickClose() {
    // Fires on the drawer's close button, which then dismisses without confirmation.
    MerchantReviewPhase1Tracker.merchantHalfScreenClickClose()
    EventTrack.spmClick(
      EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_SUCCESS_PAYMENT.close")
    )
  }

  /**
   * Phase 1 Merchant Review Rating spm
   */
  fun merchantHalfScreenClickDone() {
    MerchantReviewPhase1Tracker.merchantHalfScreenClickDone()
    EventTrack.spmClick(
      EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_SUCCESS_PAYMENT.done")
    )
  }

  /**
   * Phase 1 Merchant Review Rating spm
   */
  fun merchantMainViewExpose() {
    // Fires each time the sheet settles EXPANDED, right before the full-page layout is shown.
    MerchantReviewPhase1Tracker.merchantReviewFullScreenShow()
    EventTrack.spmExpose(
      EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.mrrMainPage")
    )
  }

  /**
   * Phase 1 Merchant Review Rating spm
   */
  fun merchantMainViewClickClose() {
    // Fires on the full-page close tap, before the confirmation dialog opens.
    MerchantReviewPhase1Tracker.merchantFullScreenClickClose()
    EventTrack.spmClick(
      EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.close")
    )
  }

  /**
   * Phase 1 Merchant Review Rating spm
   */
  fun merchantMainViewClickMerchantRating() {
    // Fires for a rating change while the sheet is not collapsed.
    MerchantReviewPhase1Tracker.merchantMainClickReviewStar()
    EventTrack.spmClick(
      EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.merchantrating")
    )
  }

  /**
   * Phase 1 Merchant Review Rating spm
   */
  fun merchantMainViewClickFeedbackBox() {
    // Fires every time the comment box gains focus, not only the first.
    MerchantReviewPhase1Tracker.merchantMainClickInput()
    EventTrack.spmClick(
      EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.feedbackbox")
    )
  }

  /**
   * Phase 1 Merchant Review Rating spm
   */
  fun merchantMainViewClickToggleanonymous() {
    // Fires on anonymous toggle changes, except those made while saved state is being restored.
    MerchantReviewPhase1Tracker.merchantMainClickTaggle()
    EventTrack.spmClick(
      EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.toggleanonymous")
    )
  }

  /**
   * Phase 1 Merchant Review Rating spm
   */
  fun merchantMainViewClickUploadPhotoVideo() {
    // Fires only after the five-photo limit check has passed, just before the picker opens.
    MerchantReviewPhase1Tracker.merchantMainClickUploadImage()
    EventTrack.spmClick(
      EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.uploadphotovideo")
    )
  }

  /**
   * Phase 1 Merchant Review Rating spm
   */
  fun merchantMainViewClickSubmit() {
    MerchantReviewPhase1Tracker.merchantMainClickSubmit()
    EventTrack.spmClick(
      EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.submit")
    )
  }

  /**
   * Phase 1 Merchant Review Rating spm
   */
  fun merchantMainViewConfirmExpose() {
    MerchantReviewPhase1Tracker.merchantMainConfirmPage()
    EventTrack.spmExpose(
      EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT_POPUP.mrrMainPage")
    )
  }

  /**
   * Phase 1 Merchant Review Rating spm
   */
  fun merchantMainViewConfirmCancel() {
    // Fires when the close confirmation is cancelled; the review form stays open.
    MerchantReviewPhase1Tracker.merchantMainConfirmCancel()
    EventTrack.spmClick(
      EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT_POPUP.cancel")
    )
  }

  /**
   * Phase 1 Merchant Review Rating spm
   */
  fun merchantMainViewConfirmClose() {
    // Fires on a confirmed close, after the shared photo data is cleared and before the dialog
    // dismisses.
    MerchantReviewPhase1Tracker.merchantMainConfirmClose()
    EventTrack.spmClick(
      EventReportItem(this, "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT_POPUP.close")
    )
  }
}
