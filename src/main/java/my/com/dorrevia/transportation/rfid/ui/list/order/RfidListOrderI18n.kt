/*
 * Gives the RFID order list its text by extending OrderListI18n and also implementing
 * IRfidMgmI18n. Each MGM member is forwarded to a held instance, RfidMgmI18n by default, which the
 * constructor lets a caller replace.
 */
package my.com.dorrevia.transportation.rfid.ui.list.order

import android.view.View
import my.com.dorrevia.transportation.common.ui.order.list.OrderListI18n
import my.com.dorrevia.transportation.rfid.ui.list.IRfidMgmI18n
import my.com.dorrevia.transportation.rfid.ui.list.RfidMgmI18n

class RfidListOrderI18n(
    private val mgmI18n: IRfidMgmI18n = RfidMgmI18n()
) : OrderListI18n(),
    IRfidMgmI18n {

    override val mgmBannerButtonDuring: String
        get() = mgmI18n.mgmBannerButtonDuring

    override val mgmBannerButtonAfter: String
        get() = mgmI18n.mgmBannerButtonAfter

    override fun setMgmBannerTitleDuring(view: View) {
        mgmI18n.setMgmBannerTitleDuring(view)
    }

    override fun setMgmBannerMessageDuring(view: View) {
        mgmI18n.setMgmBannerMessageDuring(view)
    }

    override fun setMgmBannerTitleAfter(view: View) {
        mgmI18n.setMgmBannerTitleAfter(view)
    }

    override fun setMgmBannerMessageAfter(view: View) {
        mgmI18n.setMgmBannerMessageAfter(view)
    }

    /**
     * Forwards only to mgmI18n; no OrderListI18n implementation is called from here.
     */
    override fun clear() {
        mgmI18n.clear()
    }
}
