/*
 * Keeps an amount field to digits and commas. The listener's accepted characters limit keys, and
 * filter rebuilds the text the edit would produce and keeps the edit only if the pattern finds a
 * match in it.
 */
package my.com.dorrevia.ewallet.commonui.edittext.inputfilter

import android.text.InputType
import android.text.Spanned
import android.text.method.NumberKeyListener

import java.util.regex.Pattern

class AmountInputFilter : NumberKeyListener() {
    private val pattern = Pattern.compile("([1-9]+)([0-9](,?))*")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        val sourceText = source.subSequence(start, end).toString()
        val destText = dest.toString()
        val part1 = destText.substring(0, dstart)
        val part2 = destText.substring(dend, dest.length)
        val output = part1 + sourceText + part2
        // find matches anywhere in the result, so one digit from 1 to 9 is enough: "0" alone is
        // refused, while "05" is accepted through the 5. On a deletion the source is already
        // empty, so returning "" still lets the deletion through.
        return if (pattern.matcher(output).find()) {
            sourceText
        } else {
            ""
        }
    }

    private val acceptedChars = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ',')
    override fun getAcceptedChars(): CharArray {
        return acceptedChars
    }

    override fun getInputType(): Int {
        return InputType.TYPE_CLASS_NUMBER
    }
}
