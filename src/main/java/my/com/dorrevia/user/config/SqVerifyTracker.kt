/*
 * Records clicks on the security question verification page, for forgot-question and for submit.
 * Each click carries entry parameters that EventTrackHelper builds fresh at the moment of the
 * click.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.EventTrackHelper
import my.com.dorrevia.common.view.PageTracker

class SqVerifyTracker(page: Any) : PageTracker(page, "a1117.b9592") {

    /**
     * 忘记安全问题点击
     */
    fun onForgotSqClick() {
        EventTrack.spmClick(page, "a1117.b9592.c23041.d42778", values = EventTrackHelper.buildEntryParams())
    }

    /**
     * 安全问题验证提交点击
     */
    fun onVerifySq() =
        EventTrack.spmClick(page, "a1117.b9592.c23040.d42774", values = EventTrackHelper.buildEntryParams())
}
