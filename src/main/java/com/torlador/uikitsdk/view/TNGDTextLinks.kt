package com.torlador.uikitsdk.view

import android.content.Context
import android.util.AttributeSet

/**
 * A text link of the kit: its text ([setContentText]) with an optional icon at its end
 * ([setIcon], 0 for none).
 */
class TNGDTextLinks @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FontTextView(context, attrs) {

    fun setContentText(text: CharSequence?) {
        setText(text)
    }

    fun setIcon(resId: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0)
    }
}
