/*
 * Holds the Gson-mapped fields of a paid order's extendInfo JSON, which PaySuccessRepository reads
 * to fill the success screen. It also defines a CardInfo shape for card data that arrives as a
 * JSON string inside cardInfo.
 */
package my.com.dorrevia.payment.tpa.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

class SuccessPay : Serializable {

    /***
     * 刷卡信息
     */
    @SerializedName("cardInfo")
    @JvmField
    var cardInfo: String? = null

    /**
     * When this is false, the repository turns the PPU banner on.
     */
    @SerializedName("hasPPU")
    @JvmField
    var hasPPU = false

    /***
     * 是否是PPU 支付
     */
    @SerializedName("isPpuPay")
    @JvmField
    var isPpuPay = false

    /***
     * 可为null
     */
    @SerializedName("paymentDetails")
    @JvmField
    var paymentDetails: String? = null

    @SerializedName("merchantTerminalid")
    @JvmField
    var merchantTerminalid: String? = null

    @SerializedName("tid")
    @JvmField
    var tid: String? = null

    /**
     * 不为null
     */
    @SerializedName("merchantNo")
    @JvmField
    var merchantNo: String = ""

    @SerializedName("merchantName")
    @JvmField
    var merchantName: String? = null

    /**
     * Formatted by TimeUtils.stampToDate for display and also copied unformatted into
     * PaySuccess.dateTime.
     */
    @SerializedName("paidTime")
    @JvmField
    var paidTime: String = ""

    /**
     * The JSON key is lower-case ewalletNo, unlike the property name.
     */
    @SerializedName("ewalletNo")
    @JvmField
    var eWalletNo: String = ""

    /**
     * INVT_FUND, CREDIT_FUND and BALANCE each select a fixed label, and any other value is handled
     * as a card payment.
     */
    @SerializedName("payMethod")
    @JvmField
    var payMethod: String = ""

    @SerializedName("terminalId")
    @JvmField
    var terminalId: String = ""

    @SerializedName("merchantId")
    @JvmField
    var merchantId: String = ""

    @SerializedName("subMerchantId")
    @JvmField
    var subMerchantId: String = ""

    @SerializedName("subMerchantName")
    @JvmField
    var subMerchantName: String = ""
    @SerializedName("partnerShopId")
    @JvmField
    var partnerShopId: String? = null

    /**
     * Filled by parsing the cardInfo string separately, not as a nested object of the outer JSON.
     */
    inner class CardInfo : Serializable {
        @SerializedName("cardNo")
        @JvmField
        var cardNo: String = ""

        /**
         * Compared case-sensitively against MASTERCARD and VISA to choose the card label template.
         */
        @SerializedName("payBrand")
        @JvmField
        var payBrand: String = ""
    }
}
