/*
 * Turns a decoded QR result into the data a payment screen or cashier order needs.
 * getScanDynamicQrData reads the merchant, outlet, amount, QR, payment-link type and acquirement
 * fields from the result's extendInfo map and packs them into a Bundle under fixed keys.
 * makeCashierOrder runs that with scan type "duitnow" and copies some of the entries into a
 * PaymentCashierOrderResult. The companion constants are the keys used both to read extendInfo and
 * to write extras, and several of them share one string value.
 */
package my.com.dorrevia.payment.api.common

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.common.util.MapConversionUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.payment.api.bean.PaymentCashierOrderResult

class DynamicQrDataHelper {
    companion object {
        const val INTENT_MERCHANT_ID:String="merchantId"
        const val  INTENT_MERCHANT_NAME:String="merchantName"
        const val INTENT_QR_STRING:String="qr_string"
        const val INTENT_CACHE_KEY:String="cacheKey"
        const val INTENT_EXCHANGE_RATE:String="exchangeRate"
        /**
         * This is the same string as INTENT_CACHE_KEY, so both constants address one Bundle entry.
         */
        const val DUITNOW_CB_CACHE_KEY:String ="cacheKey"
        const val INTENT_PAYMENT_TYPE:String ="payment_Type"
        const val INTENT_NFC_MODEL:String ="nfc_Model_Type"
        const val INTENT_BIZ_TYPE:String="biz_type"
        // 扩展字段
        const val INTENT_EXTEND_INFO:String ="extend_info"

        // 动态码扩展字段
        const val EXTEND_DYNAMIC_DUITNOW_QR_AMOUNT:String ="amount"

        const val EXTEND_DYNAMIC_DUITNOW_QR_FOREIGN_AMOUNT:String ="foreignAmount"

        const val EXTEND_DYNAMIC_FOREIGN_CURRENCY:String ="foreignCurrency"

        /**
         * This is the same string as INTENT_EXCHANGE_RATE, so both constants address one entry.
         */
        const val INTENT_CURRENCY_RATE:String ="exchangeRate"

        /**
         * This is the same string as EXTEND_DYNAMIC_FOREIGN_CURRENCY.
         */
        const val INTENT_COUNTRY_CODE:String ="foreignCurrency"

        const val DUITNOW_CB_MIN_AMOUNT:String ="minAmount"

        const val EXTRA_IS_PAYMENT_LINK:String ="paymentLink"

        const val EXTEND_PAYMENT_LINK_TYPE:String ="paymentLinkType"
        const val EXTEND_QRCODE="qrCode"
        const val EXTEND_OUTLET_NAME ="outletName"

        const val EXTEND_MERCHANT_NAME ="merchantName"

        const val EXTEND_MERCHANT_ID ="merchantId"

        const val EXTEND_ACQUIREMENT_ID ="acquirementId"

        const val INTENT_COUNTRY_NAME ="QRCountryName"


        const val TOPUPSCENE:String = "NRM_RELOAD"






        /**
         * Every field is looked up by key in response.extendInfo. The result is the extras of a
         * throwaway Intent, so each value lands in the Bundle under the key given to putExtra.
         */
        fun getScanDynamicQrData(response: QrDecodeRpcResult,scanType:String): Bundle {
            val merchantId = MapConversionUtils.getString(response.extendInfo, EXTEND_MERCHANT_ID)
            val merchantName =
                MapConversionUtils.getString(response.extendInfo, EXTEND_MERCHANT_NAME)
            var outletName = MapConversionUtils.getString(response.extendInfo, EXTEND_OUTLET_NAME)
            val amount = MapConversionUtils.getString(
                response.extendInfo,
                EXTEND_DYNAMIC_DUITNOW_QR_AMOUNT
            )
            val acquirementId =
                MapConversionUtils.getString(response.extendInfo, EXTEND_ACQUIREMENT_ID)

            // With no outlet name, the merchant name stands in so the remarks still name the
            // payee.
            if (TextUtils.isEmpty(outletName)) {
                outletName = merchantName
            }
            // Spaces are trimmed from both ends: an outlet of "" and a merchant of " Shop A " give
            // remarks of "Shop A", and an empty name stays empty.
            val remarks = if (outletName.isNotEmpty()) outletName.trim() else outletName
            val bundle = Intent().run {
                putExtra("amount", amount)
                putExtra("mid", merchantId)
                putExtra("remarks", remarks)
                putExtra("scantype", scanType)
                putExtra("merchantName", merchantName)
                putExtra(INTENT_BIZ_TYPE, response.bizType)
                // The !! throws NullPointerException when extendInfo is null. The whole map
                // travels as one JSON string, which makeCashierOrder copies into its extendInfo.
                putExtra(INTENT_EXTEND_INFO, response.extendInfo!!.toJson())
                putExtra(
                    "resultqrcode",
                    MapConversionUtils.getString(response.extendInfo, EXTEND_QRCODE)
                )
                // The payment-link flag is set only when a link type is present; otherwise the
                // extra is absent, not false.
                if (!TextUtils.isEmpty(
                        MapConversionUtils.getString(
                            response.extendInfo,
                            EXTEND_PAYMENT_LINK_TYPE
                        )
                    )
                ) {
                    putExtra(EXTRA_IS_PAYMENT_LINK, true)
                }
                putExtra(EXTEND_ACQUIREMENT_ID, acquirementId)
                // This is non-null because the putExtra calls above have already created the
                // Intent's extras Bundle.
                extras!!
            }

            return bundle
        }

        fun makeCashierOrder(result: QrDecodeRpcResult): PaymentCashierOrderResult {
            // The scan type is fixed to "duitnow", and only mid, acquirementId, merchantName and
            // the JSON extendInfo are read back from the bundle.
            val bundle = getScanDynamicQrData(result, "duitnow")
            val cashierOrderResult = PaymentCashierOrderResult()
            // Each call gets a fresh merchantOrderId from StringUtils.getRandomCode, not from
            // anything in the QR result.
            cashierOrderResult.merchantOrderId = StringUtils.getRandomCode()
            cashierOrderResult.aPlusMerchantId = bundle.getString("mid")
            cashierOrderResult.acquirementId = bundle.getString(
                EXTEND_ACQUIREMENT_ID)
            cashierOrderResult.merchantName = bundle.getString(
                "merchantName")
            cashierOrderResult.extendInfo = bundle.getString(INTENT_EXTEND_INFO)
            return cashierOrderResult
        }
    }
}
