/*
 * Contract for holding one theme per input status id, editing those themes, and notifying a single
 * listener after changes.
 */
package com.torlador.uikitsdk.view.input.settings.theme

import androidx.annotation.ColorRes

interface ITngdInputThemeManager {
    fun getTheme(statusId: Int): ITngdInputTheme
    /**
     * Each non-null setter edits the stored theme of its type.
     */
    fun setTheme(
        activeSetter: (ActiveTheme.() -> Unit)? = null,
        errorSetter: (ErrorTheme.() -> Unit)? = null,
        defaultSetter: (DefaultTheme.() -> Unit)? = null,
        disableSetter: (DisableTheme.() -> Unit)? = null
    )

    /**
     * 更新当前主题 Error 状态的颜色
     */
    fun setErrorColor(@ColorRes colorRes: Int)

    fun setTheme(statusId: Int, theme: ITngdInputTheme)
    var onThemeChangeListener: (() -> Unit)?
}
