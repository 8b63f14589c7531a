/*
 * Turns a card transaction's flags into a signed amount label and a history text color.
 * Contingency records are judged by txnType alone. Other records use the debit/credit indicator
 * first and fall back to txnType when it is neither C nor D. Reload and R count as incoming,
 * giving +RM and blue; any other type, null included, gives -RM and dark gray.
 */
package my.com.dorrevia.transportation.card.ui.detail

import android.content.Context

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import my.com.dorrevia.common.R

const val RM_PLUS = "+RM"

const val RM_MINUS = "-RM"

// from card transaction

const val CREDIT = "C"

const val DEBIT = "D"

// from contingency

const val TXN_TYPE_U = "U"

const val TXN_TYPE_R = "R"

const val TXN_TYPE_E = "E"

// from contingency, can be either Reload or R
const val RELOAD = "Reload"

fun getTxnAmount(
    isContingency: Boolean,
    amount: String,
    dbCrInd: String?,
    txnType: String?
): String {
    // For example, isContingency false with dbCrInd "C" and amount "10.00" gives "+RM10.00". With
    // dbCrInd null and txnType "U", it gives "-RM10.00".
    return when {
        isContingency -> getTxnAmountByTxnType(amount, txnType)

        CREDIT == dbCrInd -> "$RM_PLUS$amount"

        DEBIT == dbCrInd -> "$RM_MINUS$amount"

        else -> getTxnAmountByTxnType(amount, txnType)
    }
}

fun getTxnAmountByTxnType(
    amount: String,
    txnType: String?
): String {
    // A null or unrecognised txnType falls to the minus branch.
    return if (RELOAD == txnType || TXN_TYPE_R == txnType) {
        "$RM_PLUS$amount"
    } else {
        "$RM_MINUS$amount"
    }
}

fun getCardTxnAmountColor(
    isContingency: Boolean,
    dbCrInd: String?,
    txnType: String?
): HistoryTextColor {
    // Uses the same branch order as getTxnAmount, so a plus sign always pairs with blue and a
    // minus sign with dark gray.
    return when {
        isContingency -> getAmountColorByTxnType(txnType)

        CREDIT == dbCrInd -> HistoryTextColor.BLUE

        DEBIT == dbCrInd -> HistoryTextColor.DARK_GRAY

        else -> getAmountColorByTxnType(txnType)
    }
}

fun getAmountColorByTxnType(
    txnType: String?
): HistoryTextColor {
    return when {
        RELOAD == txnType || TXN_TYPE_R == txnType -> HistoryTextColor.BLUE

        else -> HistoryTextColor.DARK_GRAY
    }
}

@ColorInt
fun Context.getTextColor(
    textColor: HistoryTextColor
): Int {
    // The when is exhaustive over the enum, so adding a HistoryTextColor constant requires a
    // branch here.
    return when (textColor) {
        HistoryTextColor.BLUE -> ContextCompat.getColor(
            this,
            R.color.tngd_0064FF
        )

        HistoryTextColor.YELLOW -> ContextCompat.getColor(
            this,
            R.color.tngd_FFA530
        )

        HistoryTextColor.DARK_GRAY -> ContextCompat.getColor(
            this,
            R.color.tngd_282828
        )
    }
}
