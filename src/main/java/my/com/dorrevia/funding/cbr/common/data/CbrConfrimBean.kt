/*
 * Holds the confirmation data for one cross-border transfer, built from a resolved proxy's info
 * plus a limit flag and limit amount. After construction, call init so the base fields are copied
 * and the display strings are filled in; call setTrasnferResult once the transfer outcome is
 * known. The amounts map holds the formatted rate, fee, receive, sending and total strings, and
 * extInfo holds the payee name. Nothing fills them before init.
 */
package my.com.dorrevia.funding.cbr.common.data

import androidx.annotation.VisibleForTesting
import java.io.Serializable
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.cbr.common.rpc.TransferResult
import my.com.dorrevia.funding.cbr.common.rpc.bean.AmountInfo
import my.com.dorrevia.funding.cbr.common.rpc.bean.CrossBorderProxyResolutionInfo
import my.com.dorrevia.funding.cbr.common.rpc.bean.ExtendInfo

class CbrConfrimBean(val info: CrossBorderProxyResolutionInfo, val limit: Boolean, val limitAmount: String) : BaseCBRBean(),
        Serializable {

    /**
     * Display strings keyed by AmountType. Only init writes them, and it sets five keys.
     */
    val amounts: MutableMap<AmountType, String>

    val extInfo: ExtendInfo

    init {
        amounts = mutableMapOf<AmountType, String>()
        extInfo = ExtendInfo()
    }

    var transferTime: String = ""

    var duitNowRefNo: String = ""

    var transerStatus: String = ""

    var requestId: String = ""

    private fun addAmount(type: AmountType, amount: AmountInfo?) {
        // A missing amount, currency or figure reads as empty text; the map key is always set.
        amounts[type] = amount?.currency.toValidString() + amount?.amount.toValidString()
    }

    fun init(bean: BaseCBRBean) {

        // Base fields come from the given bean first, so the amount strings below are added on top
        // of them.
        this@CbrConfrimBean.copyValue(bean)

        // The rate line reads like "1 MYR = <padded rate> <code>". A missing receiving currency
        // code gives an empty code, and a missing rate shows as zero.
        amounts[AmountType.RATE] = "1 MYR = ${getRate(info.rateInfo?.markupExchangeRate)} ${info.receivingAmount?.currencyCode.toValidString()}"
        // The fee is currency text immediately followed by the amount. The whole value becomes
        // empty text when rateInfo or processingFee is missing.
        amounts[AmountType.TRANSFER_FEE] = info.rateInfo?.processingFee?.let {
            "${it.currency.toValidString()}${it.amount.toValidString()}"
        }.toValidString()
        addAmount(AmountType.RECEIVE, info.receivingAmount)
        addAmount(AmountType.SENDING, info.sendingAmount)
        addAmount(AmountType.TOTAL_SENDING, info.totalSendingAmount)

        // The payee name shown on confirmation is the resolved display name.
        extInfo.payeeName = info.displayName
    }

    /**
     * 这里的rate格式做下两边做对齐
     */
    @VisibleForTesting
    fun getRate(rate: Double?): String {
        // A null rate becomes the Int 0, so its text is "0" with no decimal point.
        var rateSt = (rate ?: 0).toString()

        var builder = StringBuilder(rateSt)

        val length = builder.length
        val pointIndex = builder.indexOf(".")

        // This counts how many zeros are needed to bring the fraction up to at least rateDeceimal
        // digits. For "4.25" the fraction has 2 digits, so rateDeceimal minus 2 zeros are added. A
        // longer fraction gets none and is never cut.
        val deceimal = if (pointIndex >= 0) {
            Math.max(length - pointIndex - 1, rateDeceimal) - (length - pointIndex - 1)
        } else {
            // With no point, as with "0" from a null rate, a point is added and the full
            // rateDeceimal zeros follow.
            builder.append(".")
            rateDeceimal
        }

        for (index in 0 until deceimal) {
            builder.append("0")
        }

        return builder.toString()
    }

    /**
     * These fields record the transfer outcome after the transfer call; null fields become empty
     * text.
     */
    fun setTrasnferResult(it: TransferResult) {
        transerStatus = it.transferStatus.toValidString()
        duitNowRefNo = it.duitNowRefNo.toValidString()
        transferTime = it.transTime.toValidString()
    }

}
