/*
 * Reports user actions on the auto-reload settings page to the event tracking service. The class
 * registers with AdvPageTracker under SETTING_PAGE and then uses the inherited page reference in
 * every EventTrack call, pairing each action with one spm id from the companion object. Clicks
 * send the action label "clicked" and the single exposure sends "exposure".
 */
package my.com.dorrevia.funding.reload.autoreload.tracker

import android.text.TextUtils

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * 自动充值 设置页面
 */
class AutoReloadEventTrack(page: Any) :
    AdvPageTracker(page, SETTING_PAGE, SETTING_PAGE) {
    /**
     * 设置页面 金额
     */
    fun autoReloadAmountBtn() {
        EventTrack.spmClick(page, AMOUNT_BTN, "clicked")
    }

    /**
     * 设置页面 卡
     */
    fun autoReloadCardBtn() {
        EventTrack.spmClick(page, CARD_BTN, "clicked")
    }

    /**
     * 设置页面 demonBtn
     */
    fun autoReloadDemonBtn(value: String) {
        // When value is empty the Value key is left out and an empty map is still sent, so the
        // event is recorded without a value.
        val args: HashMap<String, String> = java.util.HashMap<String, String>()
        if (!TextUtils.isEmpty(value)) {
            args.put("Value", value)
        }
        EventTrack.spmClick(page, DEMON_BTN, "clicked", args)
    }

    /**
     * 信息页面 取消
     */
    fun autoReloadInfoPageBack() {
        EventTrack.spmClick(page, MAIN_BACK, "clicked")
    }

    /**
     * 设置页面 取消
     */
    fun autoReloadSettingPageBack() {
        EventTrack.spmClick(page, SETTING_BACK, "clicked")
    }

    /**
     * 设置页提交
     */
    fun autoReloadSubmitBtn() {
        EventTrack.spmClick(page, SUBMIT_BTN, "clicked")
    }

    /**
     * 了解更多点击
     */
    fun onLearnMoreClick() {
        // Uses the EventReportItem overload, so unlike the other clicks no "clicked" label is
        // passed here.
        EventTrack.spmClick(EventReportItem(page, LEARN_MORE_BTN))
    }

    /**
     * 零责任模块曝光
     */
    fun onSecurityViewExpose() {
        EventTrack.spmExpose(page, ZERO_LIABILITY_EXPOSURE, "exposure")
    }

    /**
     * 零责任模块点击
     */
    fun onSecurityClick() {
        EventTrack.spmClick(page, ZERO_LIABILITY_CLICK, "clicked")
    }

    companion object {
        const val SETTING_PAGE = "TNGAPP.AUTO_RELOAD.SETTINGS"
        const val SETTING_BACK =
            "TNGAPP.AUTO_RELOAD.SETTINGS.BackBtn"
        const val AMOUNT_BTN =
            "TNGAPP.AUTO_RELOAD.SETTINGS.AmountBtn"
        const val ZERO_LIABILITY_EXPOSURE =
            "a1191.b10293.c24568"
        /**
         * The click id extends the exposure id above by one more segment, which keeps the two
         * paired for the same zero-liability module.
         */
        const val ZERO_LIABILITY_CLICK =
            "a1191.b10293.c24568.d45797"
        const val CARD_BTN = "TNGAPP.AUTO_RELOAD.SETTINGS.CardBtn"
        const val DEMON_BTN =
            "TNGAPP.AUTO_RELOAD.SETTINGS.DenomBtn"
        const val SUBMIT_BTN =
            "TNGAPP.AUTO_RELOAD.SETTINGS.SubmitBtn"
        const val MAIN_BACK = "TNGAPP.AUTO_RELOAD.MAIN.BackBtn"
        const val LEARN_MORE_BTN =
            "TNGAPP.AUTO_RELOAD.SETTINGS.TnTHelpCenterBtn"
    }
}
