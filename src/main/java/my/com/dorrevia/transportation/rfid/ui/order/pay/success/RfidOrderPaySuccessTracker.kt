/*
 * Records analytics for the RFID order-success page. On page start it pushes a view event and an
 * old-style SPM exposure. On the view-order button it pushes a click event and an SPM click that
 * carries the caller's map.
 */
package my.com.dorrevia.transportation.rfid.ui.order.pay.success

import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderPaySuccessTracker

class RfidOrderPaySuccessTracker(page: Any) : OrderPaySuccessTracker(page) {

    companion object {

        const val SPM_RFID_ORDER_SUCCESS = "TNGAPP.RFID.ORDER_SUCCESS"
        const val SPM_RFID_ORDER_SUCCESS_VIEW_BTN = "TNGAPP.RFID.ORDER_SUCCESS.ViewBtn"

        const val CT_BUTTON = "button"

        const val CT_RFID = "rfid"

        const val CT_RFID_ORDER_SUCCESS = "rfidOrderSuccess"
        const val CT_RFID_VIEW_ORDER = "rfidViewOrder"

    }

    override fun onPageStart() {
        // With the constant above, this gives the event name rfidOrderSuccessView.
        val pageName =
            String.format("%sView", CT_RFID_ORDER_SUCCESS)
        ctPushEvent(pageName) {
            it.put("appModule", CT_RFID)
            it.put("pageView", CT_RFID_ORDER_SUCCESS)
        }
        spmExposeOld(spmId = SPM_RFID_ORDER_SUCCESS)
    }

    override fun onClickViewOrderBtn(map: Map<String, String>) {
        ctPushEventClick {
            it.put("appModule", CT_RFID)
            it.put("pageView", CT_RFID_ORDER_SUCCESS)
            it.put("clickType", CT_BUTTON)
            it.put("clickName", CT_RFID_VIEW_ORDER)
        }
        // The caller's map goes only to the SPM click and not into the click event fields.
        spmClickOld(spmId = SPM_RFID_ORDER_SUCCESS_VIEW_BTN, map = map)
    }

}
