/*
 * Holds a cashier main response and turns it into a CashierPayRestRequest for the pay step.
 * toCashierPayRestRequest copies the channel index and order id and passes the caller's extParams
 * map through unchanged. When isHighRiskOpen finds the risk switch for the payment type turned on,
 * it also writes device environment data into that same map under the key metaInfo.
 */
package my.com.dorrevia.payment.common.repository

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.UapWrapperDefaults
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.common.repository.rest.CashierPayRestRequest

class CashierMainResult {
    var cent: Long? = null
    var currency: String? = null
    var amount: String? = null
    var channelIndex: String? = null
    var securityId: String? = null
    var cashierOrderId: String? = null
    var attributes: Map<String, Any>? = null
    var success: Boolean = false
    var errorTitle: String? = null
    var errorMessage: String? = null
    var errorCode: String? = null
    var result: String? = null
    var verificationMethod: String? = null
    var businessNo: String? = null
    var paymentType: String? = null
    var nfcTypeModel: String? = null
    var tokenId: String? = null
    var merchantName: String? = null
    var currencyCode: String? = null

    /**
     * Returns true for SME only when isCScanBOpen is true. Returns true for DUITNOW_QR or
     * DUITNOW_QR_CROSSBORDER_STATIC only when isDuitNowQrOpen is true, so both QR types share one
     * switch. Any other type returns false.
     */
    private fun isHighRiskOpen(type: CashierPaymentType): Boolean {
        val openEWalletRisk =
            (type == CashierPaymentType.SME) && HighRiskTransactionAmcsCenter.isCScanBOpen()
        val openCreditCardRisk =
            (type == CashierPaymentType.DUITNOW_QR) && HighRiskTransactionAmcsCenter.isDuitNowQrOpen()
        val openCrossBorderRisk =
            (type == CashierPaymentType.DUITNOW_QR_CROSSBORDER_STATIC) && HighRiskTransactionAmcsCenter.isDuitNowQrOpen()
        return openEWalletRisk || openCreditCardRisk || openCrossBorderRisk
    }

    fun toCashierPayRestRequest(
        extParams: MutableMap<String, String>?,
        type: CashierPaymentType
    ): CashierPayRestRequest {
        return CashierPayRestRequest().apply {
            // Both lines throw NullPointerException when channelIndex is null, so it must be set
            // before conversion. The list holds just that one index.
            channelIndex = this@CashierMainResult.channelIndex!!
            channelIndexes = arrayListOf(this@CashierMainResult.channelIndex!!)
            cashierOrderId = this@CashierMainResult.cashierOrderId
            this.extParams = extParams

            if (isHighRiskOpen(type)) {
                // Attach device environment data for risk evaluation
                extParams?.let { params ->
                    val context = ClientHelper.getClient().context
                    val envData: String = UapWrapperDefaults.getEnvDataDefault(
                        UapWrapper.getInstance(), context
                    )
                    // params is the same map assigned to extParams above, so this entry shows up
                    // on the returned request and in the caller's map. With a null map, nothing is
                    // attached even when the switch is on.
                    params["metaInfo"] = envData
                }
            }
            finishedPaymentRiskChallenge = false
        }
    }
}
