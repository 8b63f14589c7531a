/*
 * Adapts the shared order review flow to RFID: the base class gets a fixed product code, the RFID
 * icon and the "quotationId" key, then calls these overrides for switches, text, tracking and the
 * terms page. No switch is stored here; each call asks its Amcs center again.
 */
package my.com.dorrevia.transportation.rfid.ui.order.review

import android.app.Activity
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.TopupPayAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.common.ui.order.OrderFlow
import my.com.dorrevia.transportation.common.ui.order.review.OrderReviewFlow
import my.com.dorrevia.transportation.common.ui.order.review.OrderReviewI18n
import my.com.dorrevia.transportation.common.ui.order.review.OrderReviewTracker

/**
 * Rfid order review flow
 */
class RfidOrderReviewFlow :
    OrderReviewFlow("BSPR00000034", OrderFlow.PRODUCT_ICON_RES_ID_RFID, "quotationId") {

    /**
     * Drabelio use and Drabelio connect both read the same RFID switch, so they are always turned on or
     * off together.
     */
    override fun isUseDrabelioFlow(): Boolean {
        return DrabelioAmcsCenter.isRfidOpen()
    }

    override fun isHighRiskTransactionEnabled(): Boolean {
        return HighRiskTransactionAmcsCenter.isRfidOpen()
    }

    override fun isOpenMgm(): Boolean {
        // Unlike the other switches, this reads a campaign period from the transportation center
        // instead of an RFID switch.
        return TransportationAmcsCenter.isDuringRfidMgmCampaign()
    }

    override fun isTopUpPayEnabled(): Boolean {
        return TopupPayAmcsCenter.isRfidOpen()
    }

    override fun isDrabelioConnectEnabled(): Boolean {
        return DrabelioAmcsCenter.isRfidOpen()
    }

    /**
     * A new text object is made on each call.
     */
    override fun provideI18n(): OrderReviewI18n {
        return RfidOrderReviewI18n()
    }

    override fun provideTracker(page: Any): OrderReviewTracker {
        return RfidOrderReviewTracker(page)
    }

    override fun openTncUrl(activity: Activity?) {
        // The path is joined straight onto webBaseUrl with no separator added.
        openWebView(activity, ClientHelper.getTngBuildConfig().webBaseUrl + "s/tc_pages/rfid2_tc.html")
    }

}
