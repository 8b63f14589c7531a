/*
 * Logs SPM events for the P2P transfer failure page, using the constants from
 * FundTransferTrackConstans. Creation exposes the page and marks its start. Closing records the
 * cancel click and then marks the page end with the same ID, so the start and end calls pair up.
 */
package my.com.dorrevia.funding.transfers.pages.transfer.tracker

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.contingency.CommonISingleImgPageTracker

/**
 * 失败页面埋点管理类
 */
@StabilityInferred(parameters = 0)
class TransferRJTracker : CommonISingleImgPageTracker() {

    /**
     * This only writes a debug log. No analytics event is sent for the terms link or the web form.
     */
    override fun onTncClicked() {
        LogUtils.d("onTncClicked")

        //暂未接入动态协议
    }

    override fun onWebFormClicked() {
        LogUtils.d("onWebFormClicked")

        //暂未接入动态协议
    }

    override fun onCloseBtnClicked() {
        EventTrack.spmClick(this, P2P_TRANSFER_FAIL_CANCEL_BTN)
        EventTrack.pageOnEnd(this, P2P_TRANSFER_FAIL_PAGE)
    }

    override fun onCreateTracker() {
        EventTrack.spmExpose(this, P2P_TRANSFER_FAIL_PAGE)
        EventTrack.pageOnStart(this, P2P_TRANSFER_FAIL_PAGE)
    }
}
