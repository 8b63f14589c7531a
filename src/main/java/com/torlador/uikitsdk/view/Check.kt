/*
 * A checkbox that styles itself in every constructor: top gravity, text size 13, a text colour
 * parsed by Color.parseColor, equal top and bottom padding from dp2px(7), and a bold typeface. The
 * three constructors differ only in the index passed to aa.b for the colour string.
 * addClickableSpan turns part of the label into a tappable link that runs a callback. It uses its
 * own colour and no underline, and it swaps in LinkMovementMethod so the span gets taps.
 */
package com.torlador.uikitsdk.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import app.malwarescan.aa
import java.util.Locale
import my.com.dorrevia.ewallet.commonui.L
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

class Check : AppCompatCheckBox {
    constructor(context: Context) : super(context) {
        gravity = Gravity.TOP
        textSize = 13f
        setTextColor(Color.parseColor(aa.b(340)))
        setPadding(0,TngDensityUtil.dp2px(7),0,TngDensityUtil.dp2px(7))
        setTypeface(R.string.font_type_rb_Bold)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        gravity = Gravity.TOP
        textSize = 13f
        setTextColor(Color.parseColor(aa.b(342)))
        setPadding(0,TngDensityUtil.dp2px(7),0,TngDensityUtil.dp2px(7))
        setTypeface(R.string.font_type_rb_Bold)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        gravity = Gravity.TOP
        textSize = 13f
        setTextColor(Color.parseColor(aa.b(344)))
        setPadding(0,TngDensityUtil.dp2px(7),0,TngDensityUtil.dp2px(7))
        setTypeface(R.string.font_type_rb_Bold)
    }

    /**
     * The argument is a string resource id whose text names the font for FontSupport.getTypeFace.
     * On any exception it calls L.e and keeps the current typeface.
     */
    fun setTypeface(typefaceName: Int) {
        try {
            typeface =
                FontSupport.getTypeFace(
                    context,
                    getContext().getString(typefaceName)
                )
        } catch (e: Exception) {
            L.e(e)
        }
    }

    fun addClickableSpan(fullTextSpan: SpannableString, linkText: String, callback: () -> Unit) {
        setBackgroundColor(Color.TRANSPARENT)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Cancels clicks already pending on the view, so a tap on the link does not also
                // toggle the checkbox.
                widget.cancelPendingInputEvents()
                callback()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.tngd_0064FF)
                ds.isUnderlineText = false
            }
        }
        val startIndex =
            fullTextSpan.toString().lowercase(Locale.ROOT)
                .indexOf(linkText.lowercase(Locale.ROOT))
        val endIndex = startIndex + linkText.length
        // If there is no match, the text is still set, just without a link.
        if (startIndex != -1) {
            fullTextSpan.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(fullTextSpan)
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
