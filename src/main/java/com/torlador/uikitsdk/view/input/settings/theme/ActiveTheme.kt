/*
 * Active-state theme type whose default toDark calls applyDarkDefaults.
 */
package com.torlador.uikitsdk.view.input.settings.theme

interface ActiveTheme : ITngdInputTheme {
    override fun toDark() {
        applyDarkDefaults(this)
    }
}
