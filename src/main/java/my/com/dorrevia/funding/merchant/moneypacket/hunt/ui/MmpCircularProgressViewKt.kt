/*
 * Renders "claimed/total" into a text view in two colors: the claimed figure in one, and the slash
 * plus the total in the other. MmpCircularProgressView calls it after each update that parses
 * successfully.
 */
@file:JvmName("MmpCircularProgressViewKt")

package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.R

/**
 * 根据claimAmount和totalAmount更改字体颜色
 */
fun adjustClaimAmountText(textView: TextView, claimedAmount: String, totalAmount: String) {
    // The color boundary is claimedAmount.length, so for "45" and "50" the text "45/50" takes the
    // first color on indices 0 to 2 and the second color on indices 2 to 5.
    val claimedAmountText = "$claimedAmount/$totalAmount"
    val spannableString = SpannableStringBuilder(claimedAmountText)

    // Apply color change for claimedAmount
    spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.tngd_0064FF)), // Special color
        0,
        claimedAmount.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Apply default color for the remaining part
    spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.tngd_969696)), // Default color
        claimedAmount.length,
        claimedAmountText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    textView.setText(spannableString)
}
