/*
 * Reports home carousel banner exposures and clicks to three channels: SPM events through
 * EventTrack, CleverTap events, and the ASAP business component's behaviour log. Exposure is split
 * into two calls: bannerSpmAndCleverTipExpose sends the SPM and CleverTap reports, while
 * bannerAsapExpose sends only the ASAP log. bannerClick sends all three click reports in one call.
 * Every SPM and CleverTap report identifies the banner by the content id of the AsapCdpDataInfo.
 */
package my.com.dorrevia.home.moniter

import com.alipay.plus.android.asap.ComponentManager
import com.alipay.plus.android.asap.base.businiess.BusinessActionType
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker
import my.com.dorrevia.home.bean.AsapCdpDataInfo

//用于首页banner的埋点收集
class AsapBannerTracker(page: Any) : PageTracker(page) {
    companion object {
        // CleverTap埋点
        const val CT_BANNER_ID = "bannerID"
        const val CT_BANNER_TYPE = "bannerType"
        const val CT_EXP_NAME = "expName"

        // CleverTap曝光
        const val CT_EXPOSE_EVENT_NAME = "homepageCarouselBannerExp"

        // CleverTap 点击
        const val CT_CLICK_EVENT_NAME = "homepageCarouselBannerClick"

        //spm 曝光 spmExpose
        const val SPM_EXPOSE_ID = "TNGAPP.HOME.homepageCarousel.exposure.ASAP"

        // spm 点击
        const val SPM_CLICK_ID = "TNGAPP.HOME.homepageCarousel.click.ASAP"
    }

    fun bannerSpmAndCleverTipExpose(cdpInfo: AsapCdpDataInfo) {
        spmExpose(cdpInfo.contentId)
        cleverTipExpose(cdpInfo.contentId)
    }

    private fun spmExpose(contentId: String?) {
        EventTrack.spmExpose(
            EventReportItem(
                page = page,
                spmId = SPM_EXPOSE_ID
            ).apply {
                // The task id is the content id with an ASAP_ prefix, so content id 123 gives
                // ASAP_123; the click report builds the same value.
                appData = mapOf("asapTaskid" to getAsapTaskId(contentId))
            }
        )
    }

    /**
     * A null contentId yields just the prefix ASAP_.
     */
    private fun getAsapTaskId(contentId: String?) = "ASAP_" + (contentId ?: "")

    private fun cleverTipExpose(contentId: String?) {
        // The exposure event uses the expName key where the click event uses clickName; the other
        // three keys match, and a null id is sent as an empty string.
        CleverTapTracker.push(
            CT_EXPOSE_EVENT_NAME,
            mutableMapOf(
                CT_EXP_NAME to "homepageCarouselBanner",
                "appModule" to "homepage",
                CT_BANNER_TYPE to "ASAP",
                CT_BANNER_ID to (contentId ?: ""),
            )
        )
    }

    fun bannerClick(cdpInfo: AsapCdpDataInfo, position: Int) {
        spmClick(cdpInfo.contentId)
        cleverTipClick(cdpInfo.contentId)
        // The ASAP click log is skipped when contentItem is null, but the SPM and CleverTap click
        // reports above are still sent.
        cdpInfo.contentItem?.apply {
            ComponentManager.getASAP().getBusinessComponent()
                .reportBehaviorLog(
                    BusinessActionType.CLICKED, cdpInfo.spm, this, position
                )
        }
    }


    private fun spmClick(contentId: String?) {
        EventTrack.spmClick(
            EventReportItem(
                page = page,
                spmId = SPM_CLICK_ID
            ).apply {
                appData = mapOf("asapTaskid" to getAsapTaskId(contentId))
            }
        )
    }

    private fun cleverTipClick(contentId: String?) {
        CleverTapTracker.push(
            CT_CLICK_EVENT_NAME,
            mutableMapOf(
                "clickName" to "homepageCarouselBanner",
                "appModule" to "homepage",
                CT_BANNER_TYPE to "ASAP",
                CT_BANNER_ID to (contentId ?: ""),
            )
        )
    }

    /**
     * Reports only to the ASAP component and does nothing at all when contentItem is null; the
     * position is passed through unchanged.
     */
    fun bannerAsapExpose(cdpInfo: AsapCdpDataInfo,position: Int) {
        cdpInfo.contentItem?.apply {
            ComponentManager.getASAP().getBusinessComponent()
                .reportBehaviorLog(
                    BusinessActionType.EXPOSURE, cdpInfo.spm, this, position
                )
        }
    }
}
