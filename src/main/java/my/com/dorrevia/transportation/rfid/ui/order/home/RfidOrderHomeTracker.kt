/*
 * Reports RFID product-page events to two analytics channels: ct events built from key-value
 * pairs, and old-style spm exposures and clicks. Page start sends both an order-view event and the
 * product exposure. Buy Now sends a click event and an spm click carrying the caller's map. Back
 * sends only an spm click, and quantity taps are only logged.
 */
package my.com.dorrevia.transportation.rfid.ui.order.home

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.transportation.common.ui.order.home.OrderHomeTracker

class RfidOrderHomeTracker(page: Any) : OrderHomeTracker(page) {

    companion object {

        const val SPM_RFID_PRODUCT = "TNGAPP.RFID.PRODUCT"
        const val SPM_RFID_PRODUCT_BACK_BTN = SPM_RFID_PRODUCT + ".BackBtn"
        const val SPM_RFID_PRODUCT_BUY_BTN = SPM_RFID_PRODUCT + ".BuyBtn"

        const val CT_RFID = "rfid"
        const val CT_RFID_ORDER_VIEW = "rfidOrderView"
        const val CT_RFID_BUY_NOW = "rfidBuyNow"
        const val CT_BUTTON = "button"
    }

    override fun onPageStart() {
        ctPushEvent(CT_RFID_ORDER_VIEW) {
            it.put("appModule", CT_RFID)
            it.put("pageView", CT_RFID_ORDER_VIEW)
        }
        spmExposeOld(spmId = SPM_RFID_PRODUCT)
    }

    override fun onClickBackBtn() {
        spmClickOld(spmId = SPM_RFID_PRODUCT_BACK_BTN)
    }

    override fun onClickQuantity() {
        LogUtils.i("onClickQuantity")
    }

    override fun onClickBuyNowBtn(map: Map<String, String>, referralCode: String?) {
        ctPushEventClick {
            it.put("appModule", CT_RFID)
            it.put("pageView", CT_RFID_ORDER_VIEW)
            it.put("clickType", CT_BUTTON)
            it.put("clickName", CT_RFID_BUY_NOW)
            // A missing referral code is sent as an empty string, so the key is always present.
            it.put("referralCode", referralCode ?: "")
        }
        spmClickOld(spmId = SPM_RFID_PRODUCT_BUY_BTN, map = map)
    }

}
