/*
 * Holds a completed payment: seller, amount, trade ids, currency conversion fields and display
 * flags. requestId is fixed at construction, and every other field is mutable. Strings start empty
 * rather than null, and flags start false. A fresh instance therefore prints blanks instead of
 * nulls until it is filled.
 */
package my.com.dorrevia.payment.api.bean

import java.io.Serializable

class PaymentSuccessBean
    (val requestId: String?) : Serializable {
    var sellerName: String? = ""
    var amount: String? = ""
    var currency: String? = ""
    var tradeNo: String? = ""
    var merchantId: String? = ""
    var paytime: String? = ""
    var ewalletNo: String? = ""
    var merchantNo: String? = ""
    var bizType: String? = ""
    var localCurrency: String? = ""
    var foreignAmount: String? = ""
    // The raw and the formatted exchange rates are both stored. Nothing here derives one from the
    // other, so callers must keep them consistent.
    var exchangeRate: String? = ""
    var foreignCurrency: String? = ""
    var localCurrencySymbol: String? = ""
    var foreignCurrencySymbol: String? = ""
    var formattedExchangeRate: String? = ""
    var promotion: String? = ""
    var isDisplayCardPay = false
    var isDisplayCreditPay = false
    var payMethod: String? = ""
    var isDisplayTips = false
    var isDisplayGoPlus = false

    // Prints the 17 string fields in declaration order as name='value'. requestId, payMethod and
    // the four isDisplay flags are left out, so logs built from this output won't show them. A
    // field set to null prints as null, and amount "10.00" prints as amount='10.00'.
    override fun toString(): String {
        return "PaymentSuccessBean{" +
                "sellerName='" + sellerName + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", tradeNo='" + tradeNo + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", paytime='" + paytime + '\'' +
                ", ewalletNo='" + ewalletNo + '\'' +
                ", merchantNo='" + merchantNo + '\'' +
                ", bizType='" + bizType + '\'' +
                ", localCurrency='" + localCurrency + '\'' +
                ", foreignAmount='" + foreignAmount + '\'' +
                ", exchangeRate='" + exchangeRate + '\'' +
                ", foreignCurrency='" + foreignCurrency + '\'' +
                ", localCurrencySymbol='" + localCurrencySymbol + '\'' +
                ", foreignCurrencySymbol='" + foreignCurrencySymbol + '\'' +
                ", formattedExchangeRate='" + formattedExchangeRate + '\'' +
                ", promotion='" + promotion + '\'' +
                '}'
    }
}
