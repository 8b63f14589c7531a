/*
 * Shared base for the concrete themes: the bottom line starts visible, and dark mode goes through
 * applyDarkDefaults.
 */
package com.torlador.uikitsdk.view.input.settings.theme

import android.view.View

/**
 * 提共各种Theme共同的属性，例如toDark等无关属性
 */
internal abstract class AbsInputTheme : ITngdInputTheme {
    override var bottomLineVisibility: Int = View.VISIBLE

    override fun toDark() {
       applyDarkDefaults(this)
    }
}
