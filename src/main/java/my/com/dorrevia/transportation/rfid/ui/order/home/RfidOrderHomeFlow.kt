/*
 * Configures the shared order home flow for RFID with a fixed program code, the RFID product icon,
 * the "quotationId" key and an RFID tracker. Whether the Mgm entry and the cashback note are shown
 * is read from TransportationAmcsCenter on each call.
 */
package my.com.dorrevia.transportation.rfid.ui.order.home

import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.common.ui.order.OrderFlow
import my.com.dorrevia.transportation.common.ui.order.home.OrderHomeFlow
import my.com.dorrevia.transportation.common.ui.order.home.OrderHomeTracker

class RfidOrderHomeFlow : OrderHomeFlow("BSPR00000034", OrderFlow.PRODUCT_ICON_RES_ID_RFID, "quotationId") {

    override fun provideTracker(page: Any): OrderHomeTracker {
        return RfidOrderHomeTracker(page)
    }

    override fun isOpenMgm(): Boolean {
        return TransportationAmcsCenter.isRfidPurchaseMgmOpen()
    }

    override fun isShowCashbackNote(): Boolean {
        return TransportationAmcsCenter.isRfidCashbackNoteEnabled()
    }

}
