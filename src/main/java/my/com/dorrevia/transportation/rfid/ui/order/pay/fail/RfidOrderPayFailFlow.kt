/*
 * Plugs RFID into the shared payment-failure flow under its code, supplying an RFID tracker for
 * each page.
 */
package my.com.dorrevia.transportation.rfid.ui.order.pay.fail

import my.com.dorrevia.transportation.common.ui.order.pay.fail.OrderPayFailFlow
import my.com.dorrevia.transportation.common.ui.order.pay.fail.OrderPayFailTracker

class RfidOrderPayFailFlow : OrderPayFailFlow("BSPR00000034") {
    override fun provideTracker(page: Any): OrderPayFailTracker {
        return RfidOrderPayFailTracker(page)
    }
}
