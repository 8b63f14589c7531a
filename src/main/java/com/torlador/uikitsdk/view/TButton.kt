/*
 * An AppCompatButton subclass that adds no behaviour of its own. Its three constructors forward to
 * the matching super constructors, and loading the class also loads its string pool.
 */
package com.torlador.uikitsdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import stringpool.StringPool

class TButton : AppCompatButton {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr:Int) : super(context, attrs, defStyleAttr)

    private companion object {
        init {
            StringPool.load(TButton::class.java, 8)
        }
    }
}
