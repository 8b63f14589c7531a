/*
 * Compose visual transformation that shows a raw digit string as a money amount formatted through
 * TngMoneyUtils. If a digit limit is set, it cuts the display short with "...". filter builds the
 * display text and then picks one of two offset mappings: one pins the cursor to the end, the
 * other moves it digit by digit past separators.
 */
package my.com.dorrevia.common.visualtransformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import java.math.BigDecimal
import kotlin.math.max

class CurrencyAmountInputVisualTransformation(
    private val fixedCursorAtTheEnd: Boolean = true,
    private val numberOfDecimals: Int = 2,
    private val truncateAfterNumOfDigit: Int = -1
) : VisualTransformation {


    /**
     * Returns the index of the n-th digit, skipping separators, or -1 if there are fewer than n
     * digits; for "1,234.00" with n = 3 it returns 3.
     */
    private fun findNthDigitIndex(input: String, n: Int): Int {
        var count = 0
        input.forEachIndexed { index, char ->
            if (char.isDigit()) {
                count++
                if (count == n) {
                    return index
                }
            }
        }
        return -1
    }

    override fun filter(text: AnnotatedString): TransformedText {
        // Text that doesn't parse as a number is formatted as zero.
        val bigDecimal = text.text.toBigDecimalOrNull() ?: BigDecimal.ZERO

        // Holds the raw text's length minus its last numberOfDecimals characters, e.g. 5 for
        // "1234500" with 2 decimals, and 0 for shorter text.
        val decimalDigitLength = text.text.dropLast(numberOfDecimals).length

        var formattedNumber =
            TngMoneyUtils.formatDisplayBigDecimal(TngMoneyUtils.convertCentToDollar(bigDecimal).toString())

        // When the integer part is too long, the display is cut after the digit at the configured
        // limit and "..." is added.
        if (truncateAfterNumOfDigit > 0 && decimalDigitLength > truncateAfterNumOfDigit) {
            val index = findNthDigitIndex(formattedNumber, truncateAfterNumOfDigit)
            // Keeps everything up to and including that digit, so "1,234.00" with a limit of 3
            // becomes "1,23..."; if the index is -1, only "..." remains.
            formattedNumber = formattedNumber.substring(0, index + 1) + "..."
        }

        val newText = AnnotatedString(formattedNumber, text.spanStyles, text.paragraphStyles)

        if (fixedCursorAtTheEnd) {
            return TransformedText(
                text = newText,
                offsetMapping = FixedCursorOffsetMapping(
                    contentLength = text.text.length,
                    formattedContentLength = newText.length
                )
            )
        }


        return TransformedText(
            text = newText,
            offsetMapping = MovableCursorOffsetMapping(
                unmaskedText = text.toString(),
                maskedText = newText.toString(),
                decimalDigits = numberOfDecimals,
            )
        )
    }






    private class MovableCursorOffsetMapping(
        private val unmaskedText: String,
        private val maskedText: String,
        private val decimalDigits: Int
    ) : OffsetMapping {

        /**
         * Counts the non-digits before the (offset + 1)-th digit, or all non-digits if there are
         * fewer digits.
         */
        private fun offsetMaskCount(offset: Int, maskedText: String): Int {
            var offsetMask = 0
            var numberCount = 0

            maskedText.forEach { char ->
                if (char.isDigit()) {
                    numberCount++
                    if (numberCount > offset) {
                        return offsetMask
                    }
                } else {
                    offsetMask++
                }
            }

            return offsetMask
        }


        override fun originalToTransformed(offset: Int): Int {
            // Short raw text is aligned from the right: masked length 4, raw length 1 and offset 0
            // give 3.
            return if (unmaskedText.length <= decimalDigits) {
                // so the amount less than decimal digit "0.2"
                maskedText.length - (unmaskedText.length - offset)
            } else {
                // Adds the separators ahead of the digit: "1,234.56" at offset 2 gives 2 + 1 = 3.
                offset + offsetMaskCount(offset, maskedText)
            }
        }

        override fun transformedToOriginal(offset: Int): Int {
            return when {
                unmaskedText.length <= decimalDigits -> {
                    // Right-aligned inverse of the short case, clamped at 0 for offsets inside the
                    // leading "0.".
                    max(unmaskedText.length - (maskedText.length - offset), 0)
                }

                else -> {
                    // "1,234.56" at offset 3 keeps "1,2", one separator, giving 2 and undoing the
                    // mapping above.
                    val out = maskedText.take(offset).filterNot { it.isDigit() }
                    offset - out.length
                }
            }
        }

    }


    /**
     * Reports every cursor position as the end of the respective text.
     */
    private class FixedCursorOffsetMapping(
        private val contentLength: Int,
        private val formattedContentLength: Int
    ) : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            return formattedContentLength
        }

        override fun transformedToOriginal(offset: Int): Int {
            return contentLength
        }
    }
}
