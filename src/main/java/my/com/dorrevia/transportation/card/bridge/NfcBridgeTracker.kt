/*
 * Sends analytics exposure events for NFC bridge traffic. Each method makes one spmExpose call
 * with its fixed SPM id and the raw string, under the key "request" or "response". Precheck and
 * purchase each have a request and a response method, while card list has only a response method.
 */
package my.com.dorrevia.transportation.card.bridge

import my.com.dorrevia.transportation.common.TransportationPageTracker

const val SPM_NFC_PRODUCT_PRECHECK_BRIDGE_REQUEST = "TNGAPP.TRAVELPASS.JSAPI.PRODUCT_PRECHECK.REQUEST"
const val SPM_NFC_PRODUCT_PRECHECK_BRIDGE_RESPONSE = "TNGAPP.TRAVELPASS.JSAPI.PRODUCT_PRECHECK.RESPONSE"
const val SPM_NFC_PRODUCT_PURCHASE_BRIDGE_REQUEST = "TNGAPP.TRAVELPASS.JSAPI.PRODUCT_PURCHASE.REQUEST"
const val SPM_NFC_PRODUCT_PURCHASE_BRIDGE_RESPONSE = "TNGAPP.TRAVELPASS.JSAPI.PRODUCT_PURCHASE.RESPONSE"
const val SPM_TNGD_GET_CARD_LIST_BRIDGE_RESPONSE = "TNGAPP.TRAVELPASS.JSAPI.GET_CARD_LIST.RESPONSE"

/**
 * The page argument is handed straight to TransportationPageTracker. NFCProductPurchaseBridge
 * passes BaseBridge here.
 */
class NfcBridgeTracker(page: Any) : TransportationPageTracker(page) {

    fun getCardListBridgeResponse(response: String) {
        spmExpose(
            spmId = SPM_TNGD_GET_CARD_LIST_BRIDGE_RESPONSE,
            appData = mapOf("response" to response)
        )
    }

    fun productPrecheckBridgeRequest(request: String) {
        spmExpose(
            spmId = SPM_NFC_PRODUCT_PRECHECK_BRIDGE_REQUEST,
            appData = mapOf("request" to request)
        )
    }

    fun productPrecheckBridgeResponse(response: String) {
        spmExpose(
            spmId = SPM_NFC_PRODUCT_PRECHECK_BRIDGE_RESPONSE,
            appData = mapOf("response" to response)
        )
    }

    fun productPurchaseBridgeRequest(request: String) {
        spmExpose(
            spmId = SPM_NFC_PRODUCT_PURCHASE_BRIDGE_REQUEST,
            appData = mapOf("request" to request)
        )
    }

    fun productPurchaseBridgeResponse(response: String) {
        spmExpose(
            spmId = SPM_NFC_PRODUCT_PURCHASE_BRIDGE_RESPONSE,
            appData = mapOf("response" to response)
        )
    }
}
