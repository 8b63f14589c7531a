/*
 * Extends the Material TextInputLayout so that, when built from XML attributes, it turns on the
 * floating hint and adds its own TextInputEditText child. The child's width comes from the layout
 * attributes and is converted from dp to pixels, while its height wraps its content.
 */
package com.torlador.uikitsdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import my.com.dorrevia.ewallet.commonui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

class TextInputLayout : com.google.android.material.textfield.TextInputLayout {
    lateinit var set: AttributeSet

    /**
     * Leaves set uninitialized and does not call setupInputView, so no inner edit text is added by
     * this constructor.
     */
    constructor(context: Context):super(context)

    constructor(context: Context, attributeSet: AttributeSet):super(context,attributeSet){
        set = attributeSet

        setupInputView()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int ):super(context,attributeSet,defStyleAttr){
        set = attributeSet
        setupInputView()
    }

    @SuppressLint("CustomViewStyleable")
    private fun setupInputView(){
        isHintEnabled = true
        val array = context.obtainStyledAttributes(set, R.styleable.ConstraintSet)
        val inputArray = context.obtainStyledAttributes(set, R.styleable.TextInput)
        inputArray.getInt(R.styleable.TextInput_background_theme, 0)

        // The android layout_width attribute is read as a float number of dp, defaulting to 200,
        // so a missing width gives the child dp2px(200) pixels.
        val width = array.getFloat(R.styleable.ConstraintSet_android_layout_width,200f)
        val lp = LinearLayout.LayoutParams(TngDensityUtil.dp2px(width).toInt(),ViewGroup.LayoutParams.WRAP_CONTENT)
        val textInput = TextInputEditText(context)
        textInput.layoutParams = lp

        this.addView(textInput)
        array.recycle()
        inputArray.recycle()
    }

}
