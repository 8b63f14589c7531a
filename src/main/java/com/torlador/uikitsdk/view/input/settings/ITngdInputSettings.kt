/*
 * Contract for the focus listener and text callback that input settings supply.
 */
package com.torlador.uikitsdk.view.input.settings

import android.view.View

/**
 * settings
 */
internal interface ITngdInputSettings {
    var onFocusChangeListener: View.OnFocusChangeListener
    var textWatcher: ((String) -> Unit)?
}
