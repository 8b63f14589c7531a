/*
 * Carries a transaction ID, merchant ID, scan type and error code, and derives a business type
 * from the scan type.
 */
package my.com.dorrevia.payment.api.bean

import java.io.Serializable

data class PreClaimInfoRequest constructor(
    val transactionId: String? = null, // 交易单号
    val merchantId: String? = null, // 商户ID
    val scanType: String? = null, // 扫码类型
    val errorCode: String? = null,
) : Serializable {

    /**
     * Computed once at construction: scanType "tng" gives "DNW_QR_TNGD", and any other value,
     * including null, passes through unchanged.
     */
    val bizType: String? = if (scanType == "tng") "DNW_QR_TNGD" else scanType
}
