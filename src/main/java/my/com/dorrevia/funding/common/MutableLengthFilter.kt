/*
 * InputFilter capping the text at max characters; max is a var, so changing it affects the next
 * edit.
 */
package my.com.dorrevia.funding.common

import android.text.InputFilter
import android.text.Spanned

class MutableLengthFilter(var max: Int) : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        // Room left once the replaced range is removed: max 10, dest length 8, replacing 2 chars
        // gives keep 10 - 6 = 4.
        val keep: Int = max - (dest.length - (dend - dstart))
        return if (keep <= 0) {
            ""
        } else if (keep >= end - start) {
            null // keep original
        } else {
            var sub = start + keep
            // Stepping back one char keeps a surrogate pair from being split.
            if (Character.isHighSurrogate(source[sub - 1])) {
                --sub

                if (sub == start) {
                    return ""
                }
            }
            source.subSequence(start, sub)
        }
    }
}
