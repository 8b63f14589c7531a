/*
 * Sends analytics for the near-me landing page through helpers inherited from NearMePageTracker.
 * Each method fires an SPM event and a matching CT event, whose attributes are filled in a builder
 * lambda.
 */
package my.com.dorrevia.merchant.near_me.main.ui

import my.com.dorrevia.merchant.near_me.main.NearMePageTracker

public class NearMeLandingTracker() : NearMePageTracker() {
    public fun onLandingPageShow() {
        spmExpose(page, "TNGAPP.MERCHANTNEARME.VIEW.NEARME-REVAMP1.5")
        ctNearMeView {
            it["appModule"] = "Merchant"
            it["pageView"] = "nearmeRevamp1.5"
        }
    }

    /**
     * The banner index goes to SPM as a string but to CT as the raw Int.
     */
    public fun onThematicBannerClick(id: Int) {
        val extendInfo: Map<String, String> = mapOf("bannerIndex" to id.toString())
        spmClick(spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-EXPLOREGRID-THEMATICBANNER", appData = extendInfo)
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["pageView"] = "nearmeExploreGrid"
            it["clickType"] = "button"
            it["clickName"] = "thematicBanner"
            it["bannerIndex"] = id
        }
    }

    /**
     * Voucher code and name go to both channels; the same strings also exist as constants in
     * NearMeLandingTrackerKt.
     */
    public fun onLandingPageClickVoucherGrid(voucherId: String, voucherName: String) {
        val extendInfo: Map<String, String> = mapOf("voucherId" to voucherId, "voucherName" to voucherName)
        spmClick(spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-REVAMP1.5-VOUCHERGRID", appData = extendInfo)
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["clickType"] = "vouchers"
            it["clickName"] = "vouchergrid"
            it["voucherId"] = voucherId
            it["voucherName"] = voucherName
        }
    }
}
