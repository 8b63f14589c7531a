/*
 * Keeps a FundTNGDInputView's text grouped with comma thousand separators and reads it back as
 * plain digits; all writes go through setTextWithoutNotify.
 */
package my.com.dorrevia.funding.reload.common.ui

import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils

fun FundTNGDInputView.addThousandSeparatorOnInput(input: String) {
    // The length check counts commas too; longer input is stripped and reformatted, while shorter
    // input only loses its commas, so "1,0" becomes "10".
    if (input.length > 3) {
        if (input.contains(",")) {
            setTextWithoutNotify(TngMoneyUtils.formatDisplayInteger(input.replace(",", "")))
        } else {
            setTextWithoutNotify(TngMoneyUtils.formatDisplayInteger(input))
        }
    } else {
        if (input.contains(",")) {
            setTextWithoutNotify(input.replace(",", ""))
        }
    }
}

/**
 * Removes every comma.
 */
fun FundTNGDInputView.getInputWithoutThousandSeparator(): String {
    return inputText.replace(",", "")
}
