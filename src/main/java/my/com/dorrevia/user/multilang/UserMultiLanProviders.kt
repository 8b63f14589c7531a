/*
 * Turns a string with "###" separators into a SpannableStringBuilder with one BulletSpan per
 * piece, falling back to the unformatted text if building fails.
 */
package my.com.dorrevia.user.multilang

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan

import my.com.dorrevia.common.util.LogUtils

internal fun getBulletString(text: String): SpannableStringBuilder {
    val spannableStringBuilder = SpannableStringBuilder()
    try {
        val texts = text.split("###")
        texts.forEachIndexed { index, str ->
            val content =  str + if (index < texts.size-1) "\n" else ""
            val spannable = SpannableString(content)
            spannable.setSpan(BulletSpan(10),0,spannable.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append(spannable)
            if (index < texts.size-1) spannableStringBuilder.append('\n')
        }
    } catch (e: Exception) {
        // Fall back to the plain text when building the bullets fails
        val fallback = SpannableStringBuilder(text)
        // Any exception while building the bullets is logged, and the caller gets the whole text
        // back without bullets.
        LogUtils.e(e, true)
        return fallback
    }

    return spannableStringBuilder
}
