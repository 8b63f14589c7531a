package my.com.dorrevia.transportation.pnpl.model.response

import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils

// Extension functions for SosBalancePendingResponse

/**
 * Check if SOS button should turn red based on amount cent
 * @return true if SOS button should turn red
 */
fun SosBalancePendingResponse.isSosButtonTurnRed(): Boolean {
    return try {
        // Non-numeric or out-of-Int-range cent throws NumberFormatException, caught below as not
        // red.
        val amount = pendingAmount?.cent?.toInt()
        amount != null && amount > 0
    } catch (e: NumberFormatException) {
        false
    }
}

/**
 * Get amount in double format
 * @return amount as Double
 */
fun SosBalancePendingResponse.getAmountInDouble(): Double {
    // Result depends on TngMoneyUtils for a null cent; e.g. cent "150" is expected as 1.5.
    return TngMoneyUtils.convertCentToDollar(pendingAmount?.cent).toDouble()
}

/**
 * Get formatted display amount
 * @return formatted amount string
 */
fun SosBalancePendingResponse.getDisplayAmount(): String {
    val pendingAmount = pendingAmount
    return if (pendingAmount?.currency != null && pendingAmount.amount != null) {
        // Concatenated with no separator, e.g. "RM" + "5.00" gives "RM5.00".
        pendingAmount.currency + pendingAmount.amount
    } else {
        ""
    }
}

/**
 * Get formatted date time for display
 * @return formatted date time string
 */
fun SosBalancePendingResponse.getFormattedDateTime(): String {
    return if (clearByDateTime != null) {
        try {
            // A null result from formatTime becomes empty; a thrown error shows the raw string
            // instead.
            TimeUtils.formatTime(clearByDateTime!!, "hh:mm a, dd MMM") ?: ""
        } catch (e: Exception) {
            clearByDateTime ?: ""
        }
    } else {
        ""
    }
}

/**
 * Check if user is suspended
 * @return true if user is suspended
 */
fun SosBalancePendingResponse.isSuspended(): Boolean {
    // Exact, case-sensitive match, unlike the tier and status parsing.
    return accountStatus == "SUSPENDED"
}
