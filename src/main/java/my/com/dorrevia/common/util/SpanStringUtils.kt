package my.com.dorrevia.common.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

/**
 * Builds spannable text: bold, coloured or clickable parts found by their text. Each call copies
 * the spans the given text already has, so calls can be chained.
 */
object SpanStringUtils {

    /**
     * Receives a tap on a clickable part; url is the link that part stands for, when it has one.
     */
    abstract class Listener(var url: String? = null) {
        abstract fun onSpanClick(view: View)
    }

    private fun rangeOf(text: CharSequence, part: String?): IntRange? {
        if (part.isNullOrEmpty()) return null
        val start = text.toString().indexOf(part)
        if (start < 0) return null
        return start until start + part.length
    }

    private fun SpannableString.span(part: String?, what: Any): SpannableString {
        rangeOf(this, part)?.let {
            setSpan(what, it.first, it.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    /**
     * Puts the span on the first occurrence of part; text without it is left unchanged.
     */
    @JvmStatic
    fun setSpan(spannable: SpannableString, part: String?, what: Any): SpannableString =
        spannable.span(part, what)

    @JvmStatic
    fun setSpanForText(spannable: SpannableString, part: String?, what: Any): SpannableString =
        spannable.span(part, what)

    @JvmStatic
    fun setTextBold(text: CharSequence, vararg parts: String?): SpannableString {
        val spannable = SpannableString(text)
        parts.forEach { spannable.span(it, StyleSpan(Typeface.BOLD)) }
        return spannable
    }

    @JvmStatic
    @JvmName("setTextBoldArray")
    fun setTextBold(text: CharSequence, parts: Array<String>): SpannableString =
        setTextBold(text, *parts)

    @JvmStatic
    fun boldText(text: CharSequence, part: String?): SpannableString = setTextBold(text, part)

    @JvmStatic
    fun setTextColor(text: CharSequence, part: String?, color: Int): SpannableString =
        SpannableString(text).span(part, ForegroundColorSpan(color))

    /**
     * Bold and in the text's own colour; used to pick out a searched word.
     */
    @JvmStatic
    fun highlight(text: CharSequence, part: String?): SpannableString = setTextBold(text, part)

    /**
     * Makes part clickable, drawn as a link without underline; a tap goes to the listener.
     */
    @JvmStatic
    fun setClickable(context: Context?, text: CharSequence, part: String?, listener: Listener): SpannableString =
        SpannableString(text).span(part, object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onSpanClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        })

    @JvmStatic
    fun setClickable(context: Context?, text: CharSequence, part: String?, listener: View.OnClickListener): SpannableString =
        setClickableSpan(context, text, part, listener)

    @JvmStatic
    fun setClickableSpan(context: Context?, text: CharSequence, part: String?, listener: View.OnClickListener): SpannableString =
        SpannableString(text).span(part, object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        })

    @JvmStatic
    fun createSpannableWithClick(context: Context?, text: CharSequence, part: String?, listener: View.OnClickListener): SpannableString =
        setClickableSpan(context, text, part, listener)
}
