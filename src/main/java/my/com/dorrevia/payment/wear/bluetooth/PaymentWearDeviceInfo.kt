package my.com.dorrevia.payment.wear.bluetooth

import java.io.Serializable
import my.com.dorrevia.payment.wear.common.INDEX_BRAND
import my.com.dorrevia.payment.wear.common.INDEX_DEVICE_ID
import my.com.dorrevia.payment.wear.common.INDEX_MODEL
import my.com.dorrevia.payment.wear.common.INDEX_VERSION
import my.com.dorrevia.payment.wear.common.PRESUFFIX_WEAR
import my.com.dorrevia.payment.wear.common.VERSION_MIN_SUPPORT
import my.com.dorrevia.payment.wear.common.VERSION_SUPPORT
import my.com.dorrevia.payment.wear.common.WearVersionState

/**
 * A watch as the bind QR describes it and as the wear list returns it (wearBOList).
 * Serializable, since the wear screens pass it in the "data" extra.
 */
class PaymentWearDeviceInfo : Serializable {
    var gadgetName: String? = null
    var gadgetBrand: String? = null
    var gadgetModel: String? = null
    var gadgetId: String = ""
    var version: Int = 0

    /**
     * Reads the bind QR the watch shows: PRESUFFIX_WEAR, then its fields joined by '&' at the
     * INDEX_* positions (version, device id, model, brand). Fills this device from them.
     */
    fun checkParamValid(qr: String): WearVersionState {
        if (!qr.startsWith(PRESUFFIX_WEAR)) return WearVersionState.INVALID
        val fields = qr.substring(PRESUFFIX_WEAR.length).split("&")
        if (fields.size <= INDEX_BRAND) return WearVersionState.INVALID
        val version = fields[INDEX_VERSION].trim().toIntOrNull() ?: return WearVersionState.INVALID
        val deviceId = fields[INDEX_DEVICE_ID].trim()
        if (deviceId.isEmpty()) return WearVersionState.INVALID
        this.version = version
        gadgetId = deviceId
        gadgetModel = fields[INDEX_MODEL].trim()
        gadgetBrand = fields[INDEX_BRAND].trim()
        gadgetName = gadgetModel
        return when {
            version < VERSION_MIN_SUPPORT -> WearVersionState.NOT_SUPPORT
            version > VERSION_SUPPORT -> WearVersionState.OUT_OF_SUPPORT
            else -> WearVersionState.SUPPORT
        }
    }
}
