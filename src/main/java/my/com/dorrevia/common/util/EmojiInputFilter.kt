/*
 * Removes emoji from typed or pasted text. It uses a remotely supplied regex when one is present,
 * otherwise built-in code-point ranges.
 */
package my.com.dorrevia.common.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern
import my.com.dorrevia.common.aliservice.amcs.emojiRegex

class EmojiInputFilter : InputFilter {
    private val remoteEmojiRegex =
        emojiRegex ?: "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]"
    private val emoji = Pattern.compile(remoteEmojiRegex, Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        val emojiMatcher = emoji.matcher(source ?: "")
        // On a match the replacement is the whole source with every match removed, not just the
        // range from start to end.
        if (emojiMatcher.find()) {
            return emojiMatcher.replaceAll("")
        }

        var pos = start
        // Any surrogate or other-symbol character from start to end rejects the whole insertion.
        // Returning null keeps the input as typed.
        while (pos < end) {
            val type = Character.getType(source?.get(pos) ?: ' ')
            if (type == 19 || type == 28) {  // SURROGATE and OTHER_SYMBOL
                return ""
            }
            pos++
        }
        return null
    }
}
