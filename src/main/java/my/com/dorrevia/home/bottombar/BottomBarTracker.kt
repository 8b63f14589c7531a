/*
 * Sends homepage analytics events for the bottom bar through HomePageCTTracker and EventTrack.
 * Each event is keyed by a TNGAPP.HOME spm string under the page homepage.
 */
package my.com.dorrevia.home.bottombar

import java.util.Locale

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class BottomBarTracker {
    private val page = "homepage"

    fun trackClickTab(item: TabItem) {
        val scanId = "HBN_SCAN"
        // The HBN_SCAN tab is reported as scanPay and keeps that casing. Other tabs use their name
        // lowercased with the default locale, so a tab named Wallet gives
        // TNGAPP.HOME.bottomNavi.wallet.
        val name = if (scanId == item.id) "scanPay" else item.name
        HomePageCTTracker.bottomBarClick(name)
        val keyName = if (scanId == item.id) name else name.lowercase(Locale.getDefault())
        val event = EventReportItem(page, "TNGAPP.HOME.bottomNavi.$keyName")
        EventTrack.spmClick(event)
    }

    fun trackExposure() {
        val event = EventReportItem(page, "TNGAPP.HOME.bottomNavi.isshow")
        EventTrack.behaviour(event)
    }

    /**
     * 灰度开关状态曝光
     */
    fun trackGrayscale(isOpen: Boolean) {
        val event = EventReportItem(
            page, "TNGAPP.HOME.bottomNavi.grayscale", appData = mapOf("bottombar" to isOpen)
        )
        EventTrack.behaviour(event)
    }

    /**
     * 中心按钮扫码支付曝光
     */
    fun trackMiddleScanPayExposure(bottomBarItems: List<TabItem>) {
        // An event is sent only when a middle tab with id HBN_SCAN is present. Otherwise nothing
        // is reported.
        val scanPayItem = bottomBarItems.firstOrNull {
            it.midIcon && "HBN_SCAN" == it.id
        }
        scanPayItem?.let {
            EventTrack.spmExpose(page, "TNGAPP.HOME.scanPaybottomNavi.Exposure")
        }
    }
}
