package com.torlador.uikitsdk.view.input.settings.theme

import com.torlador.uikitsdk.view.input.settings.ITngdInputSettingsManager

/**
 * setTheme for the active, error and default states, in that order; a state not given (and the
 * disabled state unless given) keeps its default look.
 */
internal fun ITngdInputSettingsManager.setThemeWithDefaults(
    toActiveTheme: (ActiveTheme.() -> Unit)? = null,
    toErrorTheme: (ErrorTheme.() -> Unit)? = null,
    toDefaultTheme: (DefaultTheme.() -> Unit)? = null,
    toDisableTheme: (DisableTheme.() -> Unit)? = null,
) = setTheme(toActiveTheme, toErrorTheme, toDefaultTheme, toDisableTheme)
