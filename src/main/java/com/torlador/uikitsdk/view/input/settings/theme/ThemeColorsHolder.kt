package com.torlador.uikitsdk.view.input.settings.theme

/**
 * description：主题颜色集合
 */
internal class ThemeColorsHolder
