/*
 * Fills the shared payment-failure tracker hooks for RFID with plain log lines on page start and
 * close-button click, without calling the base implementations.
 */
package my.com.dorrevia.transportation.rfid.ui.order.pay.fail

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.transportation.common.ui.order.pay.fail.OrderPayFailTracker

class RfidOrderPayFailTracker(page: Any) : OrderPayFailTracker(page) {
    override fun onPageStart() {
        LogUtils.i("onPageStart")
    }

    override fun onClickCloseBtn() {
        LogUtils.i("onClickCloseBtn")
    }
}
