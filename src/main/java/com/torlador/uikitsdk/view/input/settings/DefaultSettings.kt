/*
 * Default text and focus callbacks for a TNGDInput that decide which visual state it shows. The
 * text callback refreshes the bottom-right counter, then picks error when the text is longer than
 * a positive countMax, otherwise active or default by focus. The focus callback checks error
 * first, then disabled, then focus. Each callback passes the event on to the input's own listener
 * last.
 */
package com.torlador.uikitsdk.view.input.settings

import android.view.View
import app.malwarescan.NativeBridge
import com.torlador.uikitsdk.view.TNGDInput
import java.util.Locale

class DefaultSettings constructor(tngdInput: TNGDInput) : ITngdInputSettings {

    /**
     * 底部右边长度显示变化
     * !!根据长度显示Error状态
     */
    override var textWatcher: ((s: String) -> Unit)? = fun (s: String) {
        tngdInput.tvRightBottomWidget.text = String.format(Locale.getDefault(), NativeBridge.string(750), s.length, tngdInput.countMax)

        // A countMax of zero or less turns the limit off; with countMax 10, 11 characters show
        // error and 10 do not.
        if (tngdInput.countMax > 0 && s.length > tngdInput.countMax) {
            tngdInput.showError()
        } else {
            if (tngdInput.hasFocus()) {
                tngdInput.showActive()
            } else {
                tngdInput.showDefault()
            }
        }

        tngdInput.onTextChangeListener?.invoke(s)
    }

    /**
     * 焦点变化 效果实现
     */
    override var onFocusChangeListener: View.OnFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        // bit 8 of the flag marks the error state
        if (tngdInput.flag and 8 != 0) {
            tngdInput.showError()
            tngdInput.handleLabel(hasFocus)
        } else if (tngdInput.disable) {
            // Unlike the other branches, the disabled state leaves the label untouched.
            tngdInput.showDisable()
        } else {
            if (hasFocus) {
                tngdInput.showActive()
            } else {
                tngdInput.showDefault()
            }
            tngdInput.handleLabel(hasFocus)
        }

        tngdInput.onFocusChangeListener?.invoke(hasFocus)
    }
}
