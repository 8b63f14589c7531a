/*
 * Reports screen exposures and clicks of the merchant review and rating flow, plus a few NearMe
 * activity-page ones, to two analytics sinks. Every public method is a stateless, fire-and-forget
 * call that pushes a CleverTap event whose map always carries appModule and pageView, and for
 * clicks also clickType and clickName. Some methods first send an EventReportItem with an SPM id
 * through EventTrack.spmExpose or spmClick; the others report to CleverTap only. Callers such as
 * ValleRiaResultDialog invoke these from UI handlers. The object holds only constants, so no call
 * order is needed.
 */
package my.com.dorrevia.near_me.ui.valleria.ui

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

/**
 *@Description 提交弹窗埋点
 */
object ReviewSubmitDialogTracker {
    /**
     * CleverTap event name shared by the review-flow exposures; the NearMe activity exposures
     * further down push their own literal event name instead.
     */
    private const val EVENT_NAME_VIEW = "MerchantReviewRatingView"
    /**
     * pageView values for the main review form and the post-transaction screen; the success popup
     * methods use the literal successfulReviewSubmission rather than either of these.
     */
    private const val PAGE_VIEW_MAIN_PAGE = "mrrMainPage"
    private const val PAGE_VIEW_SUCCESSFUL_TRANSACTION = "mrrSuccessfulTransaction"

    /**
     * 确认离开弹窗页面曝光
     */
    fun onLeaveConfirmPopupExposure() {
        // Passes this object as page, unlike onPageExposureMainPage, which sends the same kind of
        // exposure item without it.
        EventTrack.spmExpose(
            EventReportItem(
                page = ReviewSubmitDialogTracker,
                spmId = "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT_POPUP.mrrMainPage"
            )
        )
        // The CleverTap payload here is identical to the one in onPageExposureMainPage, so on that
        // sink the leave-confirm popup and the main page arrive alike; only the SPM id, with its
        // POPUP segment, separates them.
        CleverTapTracker.push(
            EVENT_NAME_VIEW, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE
            )
        )
    }

    /**
     * 主页面
     */
    fun onPageExposureMainPage() {
        EventTrack.spmExpose(
            EventReportItem(
                spmId = "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.mrrMainPage"
            )
        )
        CleverTapTracker.push(
            EVENT_NAME_VIEW, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE
            )
        )
    }

    /**
     * banner弹窗取消点击
     */
    fun onClickBannerPopupCancel() {
        // Cancel and close of the banner popup share clickType bannerPopup and differ only in
        // clickName and in the last segment of the SPM id.
        EventTrack.spmClick(
            EventReportItem(
                page = ReviewSubmitDialogTracker,
                spmId = "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT_POPUP.cancel"
            )
        )
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE,
                "clickType" to "bannerPopup",
                "clickName" to CLICK_NAME_CANCEL
            )
        )
    }

    /**
     * banner弹窗关闭点击
     */
    fun onClickBannerPopupClose() {
        EventTrack.spmClick(
            EventReportItem(
                page = ReviewSubmitDialogTracker,
                spmId = "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT_POPUP.close"
            )
        )
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE,
                "clickType" to "bannerPopup",
                "clickName" to CLICK_NAME_CLOSE
            )
        )
    }

    /**
     * 上传图片超过5张
     */
    fun onClickMaxFivePhotos() {
        // The photo-upload outcome events from here through onClickImagesUploading are
        // CleverTap-only, with no SPM report, and all use clickType button on the main page.
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE,
                "clickType" to "button",
                "clickName" to CLICK_NAME_MAX_FIVE_PHOTOS
            )
        )
    }

    /**
     * 删除图片
     */
    fun onClickPhotosRemoved() {
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE,
                "clickType" to "button",
                "clickName" to CLICK_NAME_PHOTOS_REMOVED
            )
        )
    }

    /**
     * 不支持的文件格式
     */
    fun onClickFormatNotSupported() {
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE,
                "clickType" to "button",
                "clickName" to CLICK_NAME_FORMAT_NOT_SUPPORTED
            )
        )
    }

    /**
     * 上传图片失败
     */
    fun onClickUploadFailed() {
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE,
                "clickType" to "button",
                "clickName" to CLICK_NAME_UPLOAD_FAILED
            )
        )
    }

    /**
     * 图片上传中
     */
    fun onClickImagesUploading() {
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE,
                "clickType" to "button",
                "clickName" to CLICK_NAME_IMAGES_UPLOADING
            )
        )
    }

    /**
     * 提交按钮点击
     */
    fun onClickSubmitButton() {
        // Submit goes to both sinks, and the clickName matches the last SPM segment: both are
        // submit.
        EventTrack.spmClick(
            EventReportItem(
                page = ReviewSubmitDialogTracker,
                spmId = "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.submit"
            )
        )
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE,
                "clickType" to "button",
                "clickName" to CLICK_NAME_SUBMIT
            )
        )
    }

    /**
     * 显示反馈成功弹窗
     */
    fun onSuccessReviewPopupExposure() {
        // This exposure is pushed under EVENT_NAME_VIEW, and it has no
        // clickType or clickName.
        CleverTapTracker.push(
            EVENT_NAME_VIEW, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to "successfulReviewSubmission"
            )
        )
    }

    /**
     * 反馈成功弹窗点击reviewAnotherShop
     */
    fun onClickReviewSuccessPopupReviewAnotherShop() {
        // Sent by ValleRiaResultDialog when its primary button reads as next review (showClose
        // true); the clickName is an inline literal, not one of the constants below.
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to "successfulReviewSubmission",
                "clickType" to "button",
                "clickName" to "reviewAnotherShop"
            )
        )
    }

    /**
     * 反馈成功弹窗点击close
     */
    fun onClickReviewSuccessPopupClose() {
        // Sent by ValleRiaResultDialog's primary button when showClose is false; it reuses the
        // shared close clickName under the success popup pageView.
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to "successfulReviewSubmission",
                "clickType" to "button",
                "clickName" to CLICK_NAME_CLOSE
            )
        )
    }

    /**
     * 点击gotonameExplore
     */
    fun onClickGotonameExplore() {
        // Unlike the success popup events, this one uses PAGE_VIEW_SUCCESSFUL_TRANSACTION, as does
        // onClickDoneButton.
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_SUCCESSFUL_TRANSACTION,
                "clickType" to "button",
                "clickName" to CLICK_NAME_GOTONAME_EXPLORE
            )
        )
    }

    /**
     * 匿名开关
     */
    fun onClickToggleAnonymous() {
        EventTrack.spmClick(
            EventReportItem(
                page = ReviewSubmitDialogTracker,
                spmId = "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.toggleanonymous"
            )
        )
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE,
                "clickType" to "button",
                "clickName" to CLICK_NAME_TOGGLE_ANONYMOUS
            )
        )
    }

    /**
     * 点击关闭按钮
     */
    fun onClickCloseButton() {
        // This close shares CLICK_NAME_CLOSE with the banner popup close and the success popup
        // close. They are told apart only by clickType (button vs bannerPopup) or pageView (main
        // page vs successfulReviewSubmission).
        EventTrack.spmClick(
            EventReportItem(
                page = ReviewSubmitDialogTracker,
                spmId = "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.close"
            )
        )
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE,
                "clickType" to "button",
                "clickName" to CLICK_NAME_CLOSE
            )
        )
    }

    /**
     * 点击完成按钮
     */
    fun onClickDoneButton() {
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_SUCCESSFUL_TRANSACTION,
                "clickType" to "button",
                "clickName" to CLICK_NAME_DONE
            )
        )
    }

    /**
     * 点击上传图片或视频
     */
    fun onClickUploadPhotoVideo() {
        EventTrack.spmClick(
            EventReportItem(
                page = ReviewSubmitDialogTracker,
                spmId = "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.uploadphotovideo"
            )
        )
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE,
                "clickType" to "button",
                "clickName" to CLICK_NAME_UPLOAD_PHOTO_VIDEO
            )
        )
    }


    /**
     * 点击商户名称
     */
    fun onClickMerchantName() {
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE,
                "clickType" to "button",
                "clickName" to CLICK_NAME_MERCHANT_NAME
            )
        )
    }

    /**
     * 点击商户评分
     */
    fun onClickDialogStarRatings() {
        // This SPM click carries no page, and the CleverTap clickName below is the literal
        // merchantrating, mirroring the SPM suffix.
        EventTrack.spmClick(
            EventReportItem(
                spmId = "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.merchantrating"
            )
        )
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE,
                "clickType" to "button",
                "clickName" to "merchantrating",
            )
        )
    }

    /**
     * 点击编辑评论框
     */
    fun onClickFeedbackBox() {
        EventTrack.spmClick(
            EventReportItem(
                page = ReviewSubmitDialogTracker,
                spmId = "TNGAPP.MERCHANTRRSSP.MRR_REVIEW_RATING_COMPONENT.feedbackbox"
            )
        )
        CleverTapTracker.push(
            EVENT_NAME_CLICK, mapOf(
                "appModule" to APP_MODULE,
                "pageView" to PAGE_VIEW_MAIN_PAGE,
                "clickType" to "button",
                "clickName" to CLICK_NAME_FEEDBACKBOX,
            )
        )
    }


    /**
     * These constants come after the methods that read them; as compile-time const vals they are
     * inlined at each use, so their place in the object body has no effect on initialization.
     */
    private const val APP_MODULE = "Merchant"

    private const val CLICK_NAME_CANCEL = "cancel"
    private const val CLICK_NAME_CLOSE = "close"

    private const val CLICK_NAME_MAX_FIVE_PHOTOS = "maxfivephotos" //上传图片超过5张
    private const val CLICK_NAME_PHOTOS_REMOVED = "photosremoved" //删除图片
    private const val CLICK_NAME_FORMAT_NOT_SUPPORTED = "formatnotsupported" //不支持的文件格式
    private const val CLICK_NAME_UPLOAD_FAILED = "uploadfailed" //上传图片失败
    private const val CLICK_NAME_IMAGES_UPLOADING = "imagesuploading"//图片上传中
    private const val CLICK_NAME_SUBMIT = "submit" //提交按钮点击
    private const val CLICK_NAME_TOGGLE_ANONYMOUS = "toggleanonymous" //匿名开关
    private const val CLICK_NAME_DONE = "done" //点击完成按钮
    private const val CLICK_NAME_UPLOAD_PHOTO_VIDEO = "uploadphotovideo" //点击上传图片或视频
    private const val CLICK_NAME_STAR_RATINGS = "starRatings" // 点击商户评分
    private const val CLICK_NAME_FEEDBACKBOX = "feedbackbox" // 点击编辑评论框
    private const val CLICK_NAME_GOTONAME_EXPLORE = "gotonameExplore"
    private const val CLICK_NAME_MERCHANT_NAME = "merchantname" // 点击商户名称

    /**
     * Click event name for the review flow; the NearMe activity click methods spell out the same
     * string as a literal, so both kinds of click land under one CleverTap event.
     */
    private const val EVENT_NAME_CLICK = "MerchantReviewRatingClick"


    /**
     * From here on, the activity methods use appModule NearMe, push exposures under
     * NearMeRevampView, and send EventReportItems without page.
     */
    fun onActivityPageExposure() {
        EventTrack.spmExpose(
            EventReportItem(
                spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-MYACTIVITYPAGE"
            )
        )
        CleverTapTracker.push(
            "NearMeRevampView", mapOf(
                "appModule" to "NearMe",
                "pageView" to "activity"
            )
        )
    }

    /**
     * Exposure for the activity page when it has no reviews; its pageView myActivityNoReviewsPage
     * is reused by onActivityPageExposureClick.
     */
    fun onActivityEmptyPageExposure() {
        EventTrack.spmExpose(
            EventReportItem(
                spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-MYACTIVITYNOREVIEWSPAGE"
            )
        )
        CleverTapTracker.push(
            "NearMeRevampView", mapOf(
                "appModule" to "NearMe",
                "pageView" to "myActivityNoReviewsPage"
            )
        )
    }

    /**
     * Click on the empty activity page's call to action; the SPM id ends in EXPLORENOW, while the
     * CleverTap clickName is exploreMore.
     */
    fun onActivityPageExposureClick() {
        EventTrack.spmClick(
            EventReportItem(
                spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-MYACTIVITYNOREVIEWSPAGE-EXPLORENOW"
            )
        )
        CleverTapTracker.push(
            "MerchantReviewRatingClick", mapOf(
                "appModule" to "NearMe",
                "pageView" to "myActivityNoReviewsPage",
                "clickType" to "button",
                "clickName" to "exploreMore"
            )
        )

    }

    /**
     * Star tap on the activity page that starts a review; clickType is the combined value
     * stars/button, and pageView is activity, matching onActivityPageExposure.
     */
    fun onClickStarRatings() {
        EventTrack.spmClick(
            EventReportItem(
                spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-MYACTIVITYPAGE-STARS"
            )
        )
        CleverTapTracker.push(
            "MerchantReviewRatingClick", mapOf(
                "appModule" to "NearMe",
                "pageView" to "activity",
                "clickType" to "stars/button",
                "clickName" to "initiatingReview"
            )
        )
    }
}
