/*
 * Turns an optional face-to-face pay order into a PaymentSuccessBean for the success screen. Trade
 * number, seller, amount and a fixed "RM" currency are set before the try block, so they stay set
 * when extendInfo is missing, is not valid JSON or fails partway through. Inside the try,
 * extendInfo is read as JSON for the foreign amount, time, wallet and promotion fields, and a
 * localized pay-method label is built from the method code. Any exception returns the bean with
 * whatever fields were filled so far.
 */
package my.com.dorrevia.payment.gn

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.iap.android.f2fpay.client.pay.F2fPayOrderInfo
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.payment.api.bean.PaymentSuccessBean

class GNTpaResultHandler {
    /**
     * A null orderInfo is accepted and gives a bean whose order fields are null and whose currency
     * is "RM".
     */
    fun gnSucceedHandler(orderInfo: F2fPayOrderInfo?): PaymentSuccessBean {
        val data = PaymentSuccessBean(orderInfo?.tradeNo)
        data.sellerName = orderInfo?.sellerName
        data.amount = orderInfo?.amount
        data.currency = "RM"
        data.tradeNo = orderInfo?.tradeNo
        return try {
            // A null order or an empty extendInfo skips every JSON-derived field, and payMethod is
            // left unset.
            if (orderInfo != null && !TextUtils.isEmpty(orderInfo.extendInfo)) {
                val paymentJson = JSON.parseObject(orderInfo.extendInfo)
                // foreignAmount is stored as read, while the other fields go through
                // toValidString.
                data.foreignAmount = paymentJson.getString("foreignAmount")
                data.paytime = toValidString(paymentJson.getString("paidTime"))
                data.ewalletNo = toValidString(paymentJson.getString("ewalletNo"))
                data.foreignCurrency = toValidString(paymentJson.getString("foreignCurrency"))
                data.formattedExchangeRate = toValidString(paymentJson.getString("formattedExchangeRate"))
                data.foreignCurrencySymbol = toValidString(paymentJson.getString("foreignCurrencySymbol"))
                data.promotion = toValidString(paymentJson.getString("promotion"))

                var payingMethod = toValidString(paymentJson.getString("payMethod"))
                // Known method codes map to copywriting keys, with bundled string resources as
                // fallbacks; the BALANCE and CREDIT_FUND codes share the
                // "tpa_ppu_paymethod_balance" key.
                if ("INVT_FUND" == payingMethod) {
                    payingMethod = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_paymethod_mmf", ResourceHelper.getString2(R.string.goplus_balance))
                } else if ("BALANCE" == payingMethod) {
                    payingMethod = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_paymethod_balance", ResourceHelper.getString2(R.string.ewallet_balance))
                } else if ("CREDIT_FUND" == payingMethod) {
                    // CREDIT_FUND passes the resource id itself as the fallback rather than a
                    // resolved string, and it also flags credit pay for display.
                    payingMethod = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_paymethod_balance", R.string.ewallet_balance)
                    data.isDisplayCreditPay = true
                } else {
                    // Any other code, including an empty one, is treated as a card payment.
                    val cardInfo = toValidString(paymentJson.getString("cardInfo"))
                    // The flag is set before the cardInfo check, so an empty cardInfo returns with
                    // card display on but payMethod still unset.
                    data.isDisplayCardPay = true
                    if (cardInfo.isEmpty()) {
                    return data
                    }
                    val cardInfoJson: JSONObject = JSON.parseObject(cardInfo)
                    val cardNo = toValidString(cardInfoJson.getString("cardNo"))
                    val cardBrand = toValidString(cardInfoJson.getString("payBrand"))

                    // Only MASTERCARD and VISA get a label, with cardNo filled into the template's
                    // placeholder; any other brand keeps the raw payMethod code as the label.
                    payingMethod = if (TextUtils.equals("MASTERCARD", cardBrand)) {
                        val cardText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_paymethod_mastercard", ResourceHelper.getString2(R.string.common_payment_mastercard_num))
                        TNGLangPlaceHolderBuilder(cardNo).build(cardText)
                    } else if (TextUtils.equals("VISA", cardBrand)) {
                        val cardText = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_paymethod_visacard", ResourceHelper.getString2(R.string.common_payment_visacard_num))
                        TNGLangPlaceHolderBuilder(cardNo).build(cardText)
                    } else {
                        payingMethod
                    }
                }
                data.payMethod = payingMethod

                LogUtils.i("result.orderInfo.extendInfo" + orderInfo.extendInfo)
            }
            data
        } catch (e: Exception) {
            // Reached, for example, when extendInfo or cardInfo is not valid JSON; fields set
            // before the failure are kept.
            data
        }
    }
}
