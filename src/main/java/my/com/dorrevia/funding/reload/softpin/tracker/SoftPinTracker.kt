/*
 * Reports analytics for the main soft PIN entry page. Unlike the success tracker, it does not
 * observe any lifecycle, so the page must call each method at the matching moment. SPM ids come in
 * two forms. The named TNGAPP.SOFTPIN.MAIN ids are reported with BIZ_CODE. A dotted id is reported
 * with a "clicked" or "exposure" tag plus the reloadMethod parameter. Reload outcomes go through
 * EventTrack.behaviour, which takes no page argument.
 */
package my.com.dorrevia.funding.reload.softpin.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.PageTracker

/**
 * page is typed Any and passed unchanged to PageTracker, together with an empty parameter map.
 */
class SoftPinTracker(page: Any) : PageTracker(page,
    SPM_ID_PAGE_VIEW, null, BIZ_CODE, HashMap<String, String>()) {

    private companion object {
        const val BIZ_CODE = "SOFTPIN"

        /**
         * Page Id
         */
        const val SPM_ID_PAGE_VIEW = "TNGAPP.SOFTPIN.MAIN"
        /**
         * 获取PIN失败
         */
        const val SPM_ID_RELOAD_FAIL = "TNGAPP.SOFTPIN.MAIN.WalletTopupPinRequestFailed"
        /**
         *  返回足迹
         */
        const val SPM_ID_BACK_CLICK = "TNGAPP.SOFTPIN.MAIN.BackBtn"
        /**
         * 充值成功
         */
        const val SPM_ID_RELOAD_SUCCESS = "TNGAPP.SOFTPIN.MAIN.WalletTopupPinSuccess"
        /**
         * 超链接文字点击
         */
        const val SPM_ID_HOW_TO_RELOAD_TEXT_LINK_CLICK = "TNGAPP.SOFTPIN.MAIN.HowToReloadTextLink"
        /**
         * 提交按钮点击
         */
        const val SPM_ID_SUBMIT_BTN_CLICK = "TNGAPP.SOFTPIN.MAIN.SubmitBtn"
        /**
         * 提交按钮点击(old)
         */
        const val SPM_ID_SUBMIT_BTN_CLICK_OLD = "a896.b7980.c19175.d34788"
        /**
         * 曝光
         */
        const val SPM_ID_SUBMIT_EXPOSURE = "a896.b7980.c19175.d34788"
        /**
         * 帮助弹窗
         */
        const val SPM_ID_HOW_TO_RELOAD_POPUP = "TNGAPP.SOFTPIN.MAIN.HowToReloadPopup"
    }

    /**
     * Sends only the CleverTap view. No other method here calls it, so the page must invoke it
     * itself.
     */
    fun cleverTapTrack() {
        // CleverTap Tracking
        CleverTapTracker.tngReloadPinView()
    }

    fun onBackClick() {
        EventTrack.spmClick(
            this.page,
            SPM_ID_BACK_CLICK,
            BIZ_CODE
        )
    }

    /**
     * The popup exposure is sent in the same call as the link click, so it is counted on every
     * click rather than by the popup itself.
     */
    fun onHowToReloadTextLinkClick() {
        EventTrack.spmClick(
            this.page,
            SPM_ID_HOW_TO_RELOAD_TEXT_LINK_CLICK,
            BIZ_CODE
        )
        EventTrack.spmExpose(
            this.page,
            SPM_ID_HOW_TO_RELOAD_POPUP,
            BIZ_CODE
        )
    }

    /**
     * Each tap sends two clicks. The second uses the same dotted id as submitExposure and is
     * distinguished only by its "clicked" tag.
     */
    fun onSubmitBtnClick() {
        EventTrack.spmClick(
            this.page,
            SPM_ID_SUBMIT_BTN_CLICK,
            BIZ_CODE
        )
        EventTrack.spmClick(
            this.page,
            SPM_ID_SUBMIT_EXPOSURE,
            "clicked",
            mapOf("reloadMethod" to "SOFT_PIN")
        )
    }

    /**
     * The exposure counterpart of the second click above. It is sent whenever the caller invokes
     * it.
     */
    fun submitExposure() {
        EventTrack.spmExpose(
            this.page,
            SPM_ID_SUBMIT_EXPOSURE,
            "exposure",
            mapOf("reloadMethod" to "SOFT_PIN")
        )
    }

    /**
     * Uses the BIZ_CODE constant directly.
     */
    fun onReloadSuccess() {
        EventTrack.behaviour(
            SPM_ID_RELOAD_SUCCESS,
            BIZ_CODE
        )
    }

    /**
     * errCode is sent under "ErrorCode". The biz code comes from the base tracker's bizCode
     * property rather than the constant.
     */
    fun onReloadFail(errCode: String) {
        EventTrack.behaviour(
            SPM_ID_RELOAD_FAIL,
            this.bizCode,
            mapOf("ErrorCode" to errCode)
        )
    }
}
