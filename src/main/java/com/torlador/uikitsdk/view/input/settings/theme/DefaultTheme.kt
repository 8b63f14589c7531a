/*
 * Default-state theme type whose default toDark calls applyDarkDefaults.
 */
package com.torlador.uikitsdk.view.input.settings.theme

interface DefaultTheme : ITngdInputTheme {
    override fun toDark() {
        applyDarkDefaults(this)
    }
}
