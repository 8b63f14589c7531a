/*
 * Parcelable record of a completed payment. @Parcelize generates its parcel code from the
 * constructor properties. Every property is a mutable @JvmField, so Java callers read and write
 * fields directly. Non-null strings default to empty and booleans to false, while cent, scanType,
 * the merchant fields and the foreign-currency fields default to null. paySuccessBeans holds an
 * optional nested list of PaySuccessBean entries.
 */
package my.com.dorrevia.payment.api.bean

import android.os.Parcelable

import kotlin.jvm.JvmField

import kotlinx.parcelize.Parcelize

import my.com.dorrevia.common.model.PaySuccessBean

/**
 * Every parameter has a default, so a no-argument instance can be created and filled field by
 * field.
 */
@Parcelize
class PaySuccess(
    @JvmField var voucherOrderId: String = "",
    @JvmField var amount: String = "",
    @JvmField var cent: Long? = null,
    @JvmField var currency: String = "",
    @JvmField var currencyCode: String = "",
    @JvmField var paymentDetails: String = "",
    @JvmField var isBlueBtu: Boolean = false,
    @JvmField var paySuccessBeans: List<PaySuccessBean>? = null,
    @JvmField var requestId: String = "",
    @JvmField var isDisplayPPuBanner: Boolean = false,
    @JvmField var isDisplayGoPlus: Boolean = false,
    @JvmField var isCardPay: Boolean = false,
    @JvmField var isDisplayCreditPay: Boolean = false,
    @JvmField var payMethod: String = "",
    @JvmField var eWalletNo: String = "",
    @JvmField var isPPUPayment: Boolean = false,
    @JvmField var isPaymentLink: Boolean = false,
    @JvmField var isDuitnowCb: Boolean = false,
    @JvmField var attributes: String = "",
    @JvmField var dateTime: String = "",
    @JvmField var scanType: String? = null,
    @JvmField var isDisplayRateLimitPendingBanner: Boolean = false,
    @JvmField
    var merchantId: String? = null,
    @JvmField
    var merchantName: String? = null,
    @JvmField
    var tid: String? = null,
    @JvmField
    var merchantTerminalid: String? = null,
    @JvmField
    var bizType: String? = null,
    @JvmField
    var subMerchantName: String? = null,
    @JvmField
    var productCode: String? = null,
    @JvmField var foreignCurrency: String? = null,
    @JvmField var foreignAmount: String? = null,
    @JvmField var subMerchantId: String? = null,
    @JvmField var partnerShopId: String? = null
) : Parcelable {
    // Prints only a subset of fields: voucherOrderId, cent, currencyCode, paymentDetails,
    // isDuitnowCb, scanType, isDisplayRateLimitPendingBanner, foreignCurrency and foreignAmount
    // are left out. Some labels differ from their fields: isCardPay prints as isDisplayTips and
    // isPPUPayment as isCardPayment.
    override fun toString(): String {
        // Null string fields render as the text null inside the quotes, for example tid='null',
        // because string templates print null that way.
        return "PaySuccess(" +
                "amount='$amount', " +
                "currency='$currency', " +
                "isBlueBtu=$isBlueBtu, " +
                "paySuccessBeans=$paySuccessBeans, " +
                "requestId='$requestId', " +
                "isDisplayPPuBanner=$isDisplayPPuBanner, " +
                "isDisplayGoPlus=$isDisplayGoPlus, " +
                "isDisplayTips=$isCardPay, " +
                "isDisplayCreditPay=$isDisplayCreditPay, " +
                "payMethod='$payMethod', " +
                "eWalletNo='$eWalletNo', " +
                "isCardPayment=$isPPUPayment, " +
                "isPaymentLink=$isPaymentLink, " +
                "attributes='$attributes', " +
                "dateTime='$dateTime', " +
                "subMerchantId='$subMerchantId' ," +
                " " +
                " subMerchantName='$subMerchantName' ," +
                " partnerShopId='$partnerShopId' ," +
                " merchantTerminalid='$merchantTerminalid' ," +
                " tid='$tid' ," +
                " merchantName='$merchantName' ," +
                " bizType='$bizType' ," +
                " " +
                " merchantId='$merchantId' ," +
                "productCode='$productCode' " +
                "o)"
    }
}
