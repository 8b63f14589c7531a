/*
 * Sends analytics events for the NearMe "my voucher" page, its two tabs and its redirection
 * banner. Seven methods build a small string map of appModule and pageView (plus clickType and
 * clickName for clicks) and pass it with "view" or "click" to TrackerUtility.coBusinessTrack. They
 * then send a fixed event id through wrapTrackExpose or wrapTrackClick. onTabExpore and
 * onExploreBtnClick send only the id and a log line. The object keeps no mutable state, and every
 * method suspends, so callers must run it from a coroutine.
 */
package my.com.dorrevia.near_me.ui.myvoucher

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.utility.TrackerUtility
import my.com.dorrevia.near_me.domain.myvoucher.VoucherType

/**
 * 优惠券跟踪点
 *
 */
object MyVoucherTracker {

    const val PAGE = "myVoucher"

    /**
     * Reports the page itself as viewed: first a business "view" with pageView myVoucher, then the
     * page-level exposure id.
     */
    suspend fun onPageView() {
        val pageDataMap = mapOf(
            "appModule" to "NearMe",
            "pageView" to "myVoucher"
        )

        TrackerUtility.coBusinessTrack("view", pageDataMap)
        TrackerUtility.wrapTrackExpose("TNGAPP.MERCHANTNEARME.VIEW.NEARME-MYVOUCHERPAGE")
    }

    suspend fun onTabExpore(pos: Int) {
        // Only pos 0 counts as the to-use tab; any other value, such as 1, or even -1 or 5,
        // reports the expired tab's exposure id.
        if (pos == 0) {
            TrackerUtility.wrapTrackExpose("TNGAPP.MERCHANTNEARME.VIEW.NEARME-MYVOUCHERTOUSEPAGE");

        } else {
            TrackerUtility.wrapTrackExpose("TNGAPP.MERCHANTNEARME.VIEW.NEARME-MYVOUCHEREXPIREDPAGE");
        }
        LogUtils.i(" MyVoucherTracker onTabExpore pos: " + pos)
    }

    /**
     * 去使用按钮
     */
    suspend fun onToUseClick() {
        val clickDataMap = HashMap<String, String>().apply {
            this["appModule"] = "NearMe"
            this["pageView"] = "myVoucher"
            this["clickType"] = "button"
            this["clickName"] = "toUse"
        }
        TrackerUtility.coBusinessTrack("click", clickDataMap)
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-MYVOUCHERPAGE-TOUSE")
    }

    /**
     * 优惠券
     */
    suspend fun onToUseItemClick() {
        val clickDataMap = HashMap<String, String>().apply {
            this["appModule"] = "NearMe"
            // pageView here is myVoucherToUse, not myVoucher, so a voucher item click is tied to
            // the to-use list rather than to the page-level buttons.
            this["pageView"] = "myVoucherToUse"
            this["clickType"] = "Voucher"
            this["clickName"] = "Voucher"
        }
        TrackerUtility.coBusinessTrack("click", clickDataMap)
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-MYVOUCHERTOUSEPAGE-VOUCHERS")
    }

    /**
     * 已使用／过期按钮跟踪
     */
    suspend fun onUseExpiredClick() {
        val clickDataMap = HashMap<String, String>().apply {
            this["appModule"] = "NearMe"
            this["pageView"] = "myVoucher"
            this["clickType"] = "button"
            this["clickName"] = "usedExpired"
        }
        TrackerUtility.coBusinessTrack("click", clickDataMap)
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-MYVOUCHERPAGE-USED")
    }

    /**
     * 优惠券
     */
    suspend fun onUseExpiredItemClick() {
        val clickDataMap = HashMap<String, String>().apply {
            this["appModule"] = "NearMe"
            // This item click is tied to the expired list via pageView myVoucherExpired, mirroring
            // onToUseItemClick.
            this["pageView"] = "myVoucherExpired"
            this["clickType"] = "Voucher"
            this["clickName"] = "Voucher"
        }
        TrackerUtility.coBusinessTrack("click", clickDataMap)
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-MYVOUCHEREXPIREDPAGE-VOUCHERS")
    }

    suspend fun onExploreBtnClick(pos: VoucherType) {
        // TO_USE selects the no-voucher id; every other VoucherType selects the expired-voucher
        // id.
        if (pos== VoucherType.TO_USE){
            TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-MYVOUCHERNOVOUCHERPAGE-EXPLOREVOUCHER")
        }else{
            TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-MYVOUCHEREXPIREDVOUCHERPAGE-EXPLOREVOUCHER")
        }
        // The log text carries the onTabExpore label, so log lines from this method show under
        // that label.
        LogUtils.i(" MyVoucherTracker onTabExpore pos: " + pos)
    }

    /**
     * The banner has its own pageView, voucherRedirectionBanner, so its view is counted apart from
     * the page view in onPageView.
     */
    suspend fun onBannerView() {
        val arguments = mapOf(
            "appModule" to "NearMe",
            "pageView" to "voucherRedirectionBanner"
        )
        TrackerUtility.coBusinessTrack("view", arguments)
        TrackerUtility.wrapTrackExpose("TNGAPP.MERCHANTNEARME.VIEW.NEARME-VOUCHERREDIRECTIONBANNER")
    }

    suspend fun onBannerClick() {
        val arguments = mapOf(
            "appModule" to "NearMe",
            "pageView" to "voucherRedirectionBanner",
            "clickType" to "button",
            "clickName" to "voucherRedirection"
        )
        TrackerUtility.coBusinessTrack("click", arguments)
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-VOUCHERREDIRECTIONBANNER-VOUCHERREDIRECTION")
    }
}
