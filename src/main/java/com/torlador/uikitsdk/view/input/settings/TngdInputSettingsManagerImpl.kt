/*
 * Forwards every theme-manager member to themeManager, which defaults to a new
 * TngdInputThemeManagerImpl, and holds settings as a mutable property.
 */
package com.torlador.uikitsdk.view.input.settings

import com.torlador.uikitsdk.view.input.settings.theme.ITngdInputThemeManager
import com.torlador.uikitsdk.view.input.settings.theme.TngdInputThemeManagerImpl

internal class TngdInputSettingsManagerImpl constructor(themeManager: ITngdInputThemeManager = TngdInputThemeManagerImpl(),
                                                       override var settings: ITngdInputSettings)
    : ITngdInputSettingsManager,
        ITngdInputThemeManager by themeManager
