/*
 * Callbacks for the RFID list screen: toggling its tag and order sections, clicks on tags, orders,
 * banners and links, the rate-limit error, and supplying a RfidListTracker.
 */
package my.com.dorrevia.transportation.rfid.ui.list

import my.com.dorrevia.transportation.common.data.model.Order
import my.com.dorrevia.transportation.rfid.data.model.RfidTag

interface RfidListListener {
    fun showContentTag(show: Boolean)
    fun showContentOrder(show: Boolean)
    fun onClickTag(model: RfidTag)
    fun onClickOrder(model: Order)

    fun showErrorRateLimit()

    fun onClickMyTukarCtaBanner()
    fun onClickMyTukarDisclaimer()

    /**
     * Handle mgm link click
     */
    fun onClickMgmLink(isOrderEntry: Boolean, isRfidUser: Boolean, isDuringCampaign: Boolean = false)

    fun provideTracker(): RfidListTracker
}
