/*
 * A radio button with 13 sp text coloured from a pooled colour string. It sets its own gravity
 * after every layout: top when the label wraps, vertically centred otherwise. Each constructor
 * repeats the same setup and records the checked state it starts with.
 */
package com.torlador.uikitsdk.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRadioButton
import stringpool.StringPool

class Radio : AppCompatRadioButton {

    private var initCheck:Boolean = false

    constructor(context: Context):super(context){
        setTextSize(13.0f)
        initCheck = isChecked
        setTextColor(Color.parseColor(StringPool.get(691)))
    }

    /**
     * Gravity is chosen after super.onLayout, so lineCount reflects the width just laid out; for
     * example, a label that wraps to 2 lines gets Gravity.TOP.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val lineCount = lineCount
        gravity = if(lineCount > 1) Gravity.TOP else Gravity.CENTER_VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet):super(context,attrs){
        setTextSize(13.0f)
        initCheck = isChecked
        setTextColor(Color.parseColor(StringPool.get(694)))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr:Int):super(context,attrs,defStyleAttr){
        setTextSize(13.0f)
        initCheck = isChecked
        setTextColor(Color.parseColor(StringPool.get(697)))
    }

    private companion object {
        init {
            // This runs in the class's static initialisation, before any constructor reads from
            // StringPool.
            StringPool.load(Radio::class.java, 48)
        }
    }

}
