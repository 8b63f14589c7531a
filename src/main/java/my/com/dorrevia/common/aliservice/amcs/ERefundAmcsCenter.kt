/*
 * Reads e-refund settings from remote config: two URLs come from one JSON object, and a disable
 * switch comes from a gray-scale flag.
 */
package my.com.dorrevia.common.aliservice.amcs

object ERefundAmcsCenter {
    private const val E_REFUND_CONTINGENCY = "transportation_eRefund_contingency"

    const val E_REFUND_URL = "transportation_eRefund_url"

    fun getERefundMainUrl(): String {
        // A missing config object or key gives an empty string, so callers must check for a blank
        // URL.
        return getJSONObjectConfig(E_REFUND_URL)?.getString("main") ?: ""
    }

    fun getERefundTngCardUrl(): String {
        return getJSONObjectConfig(E_REFUND_URL)?.getString("tngcard") ?: ""
    }

    fun isERefundDisabled(): Boolean {
        return E_REFUND_CONTINGENCY.isGrayScaleOpen()
    }
}
