/*
 * Reports user activity on the sealed money packet screen. The page start and the open button go
 * only to CleverTap. The three notification banner events each go to CleverTap and also to
 * EventTrack, under the moneyPacketReceive page with their own spm code. The banner methods share
 * one flag saying which control was used.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class ClaimMoneyPacketSealedFragmentTracker : AdvPageTracker() {

    override fun onPageStart() {
        CleverTapTracker.MoneyPacket.receiveHoldingView()
    }

    fun openNowClick() {
        CleverTapTracker.MoneyPacket.openNowClick()
    }

    /** 打开/关闭 消息提示开关的展示
     * @param isChevron
     */
    fun notificationBannerExpose(isChevron: Boolean) {
        // true gives "chevron" and false gives "toggle". This label is the only field that changes
        // with the flag, and the two methods below repeat the same mapping.
        val hyperlink = if (isChevron) "chevron" else "toggle"
        // 发给cleverTap
        CleverTapTracker.MoneyPacket.moneyPacketExposure(hyperlink)
        // 发给chain
        EventTrack.spmExpose(
            EventReportItem(
                "moneyPacketReceive",
                "TNGD.MONEYPACKET.RECEIVE.PUSHBANNER"
            )
        )
    }

    /** 消息提示开关关闭
     * @param isChevron
     */
    fun notificationCloseClick(isChevron: Boolean) {
        val hyperlink = if (isChevron) "chevron" else "toggle"
        // 发给cleverTap
        CleverTapTracker.MoneyPacket.moneyClosePacketClick(hyperlink)
        // 发给chain
        EventTrack.spmExpose(
            EventReportItem(
                "moneyPacketReceive",
                "TNGD.MONEYPACKET.RECEIVE.PUSHBANNERCLOSE"
            )
        )
    }

    /** 消息提示开关开启
     * @param isChevron
     */
    fun notificationSwitchClick(isChevron: Boolean) {
        val hyperlink = if (isChevron) "chevron" else "toggle"
        // 发给cleverTap
        CleverTapTracker.MoneyPacket.moneyPacketClick(hyperlink)
        // 发给chain
        EventTrack.spmExpose(
            EventReportItem(
                "moneyPacketReceive",
                "TNGD.MONEYPACKET.RECEIVE.PUSHBANNERCLICK"
            )
        )
    }
}
