package my.com.dorrevia.common.widget

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable span drawn in the given colour without the default underline; subclasses handle
 * the click.
 */
abstract class NoUnderLineClickableSpan(private val color: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
