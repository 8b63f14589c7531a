package com.torlador.uikitsdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * The tier-upgrade banner of the result pages: an icon, the upgrade message and its call to action.
 */
class UpgradeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val messageView = TextView(context)
    private val ctaView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(iconView)
        addView(messageView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(ctaView)
    }

    fun setContent(msg: CharSequence, cta: CharSequence, @DrawableRes iconRes: Int) {
        messageView.text = msg
        ctaView.text = cta
        iconView.setImageResource(iconRes)
    }

    /** The call to action (and the whole banner) starts the upgrade. */
    fun setOnUpgradeClickListener(listener: OnClickListener) {
        ctaView.setOnClickListener(listener)
        setOnClickListener(listener)
    }
}
