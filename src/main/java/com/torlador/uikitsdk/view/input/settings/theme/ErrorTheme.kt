/*
 * Error-state theme type that also lets callers set the error color resource.
 */
package com.torlador.uikitsdk.view.input.settings.theme

import androidx.annotation.ColorRes

interface ErrorTheme : ITngdInputTheme {

    fun setErrorColor(@ColorRes colorRes: Int)

    override fun toDark() {
       applyDarkDefaults(this)
    }
}
