package my.com.dorrevia.merchant.api.near_me.data

import kotlinx.serialization.Serializable

/**
 * Third party acquisition detail
 */
@Serializable
data class ThirdPartyAcquisition(
    val subMerchantName: String = "",
    val subMerchantId: String = "",
    val terminalId: String = ""
) : java.io.Serializable
