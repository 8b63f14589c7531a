/*
 * Reports user actions on the auto-reload card selection page to the event tracking service. It
 * registers with AdvPageTracker under AUTO_RELOAD_USING and sends each event with the inherited
 * page reference and one spm id from the companion object.
 */
package my.com.dorrevia.funding.reload.autoreload.tracker

import android.text.TextUtils

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * 自动充值 选择卡页面
 */
class BankCardListPageTracker(page: Any) :
    AdvPageTracker(page, AUTO_RELOAD_USING, AUTO_RELOAD_USING) {
    /**
     * 选择卡页取消
     */
    fun onBackClicked() {
        EventTrack.spmClick(page, AUTO_RELOAD_USING_BACK, "clicked")
    }

    /**
     * 选中卡
     */
    fun cardSelected(selectedCardNumber: String) {
        // The selectedCardNumber value is sent under the key Count; when it is empty the key is
        // left out and an empty map is sent.
        val args: HashMap<String, String> = HashMap<String, String>()
        if (!TextUtils.isEmpty(selectedCardNumber)) {
            args.put("Count", selectedCardNumber)
        }
        // One selection yields two events in this order: a card list exposure carrying the
        // arguments, then a plain card select click.
        EventTrack.spmExpose(page, AUTO_RELOAD_CARD_LIST, "exposure", args)
        EventTrack.spmClick(page, AUTO_RELOAD_USING_CARD_STATE, "clicked")
    }

    /**
     * 添加新卡
     */
    fun addNewCardClicked() {
        EventTrack.spmClick(page, AUTO_RELOAD_NEW_CARD, "clicked")
    }

    /**
     * 零责任模块曝光
     */
    fun onSecurityViewExpose() {
        EventTrack.spmExpose(page, ZERO_LIABILITY_AUTO_RELOAD_USING_PAGE_TAB_DISPLAY_EXPOSURE, "exposure")
    }

    /**
     * 零责任模块点击
     */
    fun onSecurityClick() {
        EventTrack.spmClick(page, ZERO_LIABILITY_AUTO_RELOAD_USING_PAGE_TAB_DISPLAY_CLICK_TAB_CLICKED, "clicked")
    }

    companion object {
        const val AUTO_RELOAD_USING = "TNGAPP.AUTO_RELOAD.USING"
        const val AUTO_RELOAD_USING_BACK =
            "TNGAPP.AUTO_RELOAD.USING.BackBtn"
        const val AUTO_RELOAD_CARD_LIST =
            "TNGAPP.AUTO_RELOAD.USING.CardList"
        const val AUTO_RELOAD_USING_CARD_STATE =
            "TNGAPP.AUTO_RELOAD.USING.CardSelectBtn"
        const val AUTO_RELOAD_NEW_CARD =
            "TNGAPP.AUTO_RELOAD.USING.NewCardBtn"
        const val ZERO_LIABILITY_AUTO_RELOAD_USING_PAGE_TAB_DISPLAY_EXPOSURE =
            "a1191.b10294.c24569"
        /**
         * This click id is the exposure id above plus one more segment.
         */
        const val ZERO_LIABILITY_AUTO_RELOAD_USING_PAGE_TAB_DISPLAY_CLICK_TAB_CLICKED =
            "a1191.b10294.c24569.d45798"
    }
}
