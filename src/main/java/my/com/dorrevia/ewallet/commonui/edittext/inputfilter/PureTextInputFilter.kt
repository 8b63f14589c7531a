/*
 * Limits a text field to ASCII letters and digits. filter splices the edit into the current text,
 * and the whole result must match the regex. An optional predicate then judges that full text, and
 * returning an empty string drops the inserted characters.
 */
package my.com.dorrevia.ewallet.commonui.edittext.inputfilter

import android.text.InputType
import android.text.Spanned
import android.text.method.NumberKeyListener

/**
 * 输入过滤器，只允许输入[a-zA-Z0-9]
 *
 * predicate: 是否为允许的输入，返回true接受输入，返回false丢弃这次输入
 */
class PureTextInputFilter(val predicate: ((String) -> Boolean)? = null) : NumberKeyListener() {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val sourceText = source.subSequence(start, end).toString()
        val destText = dest.toString()
        val part1 = destText.substring(0, dstart)
        val part2 = destText.substring(dend, dest.length)
        val output = part1 + sourceText + part2
        // matches needs the entire text to fit, and an empty result never does. A deletion still
        // goes through, though, because its source is already empty.
        return if (!regex.matches(output)) {
            ""
        } else {
            // With no predicate the edit is accepted. The predicate sees the whole resulting text,
            // not only the typed characters.
            if (predicate?.invoke(output) == false) {
                ""
            } else {
                sourceText
            }
        }
    }

    /**
     * These initializers run at construction, before any filter call, even though they are written
     * after filter.
     */
    private val regex = Regex("[0-9a-zA-Z]+")
    private val acceptedChars = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()

    override fun getAcceptedChars(): CharArray {
        return acceptedChars
    }

    override fun getInputType(): Int {
        return InputType.TYPE_CLASS_TEXT
    }
}
