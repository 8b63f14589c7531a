package com.torlador.uikitsdk.view.input.settings.theme

fun applyDarkDefaults(theme: ITngdInputTheme) {
    // Currently leaves the theme unchanged.
}

/**
 * Dark-mode changes belong in applyDarkDefaults; this only forwards to it.
 */
fun toDark(theme: ITngdInputTheme) {
    applyDarkDefaults(theme)
}
