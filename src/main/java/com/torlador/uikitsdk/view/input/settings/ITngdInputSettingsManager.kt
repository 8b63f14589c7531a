/*
 * Joins theme management with a replaceable settings object for an input.
 */
package com.torlador.uikitsdk.view.input.settings

import com.torlador.uikitsdk.view.input.settings.theme.ITngdInputThemeManager

internal interface ITngdInputSettingsManager : ITngdInputThemeManager {
    var settings: ITngdInputSettings
}
