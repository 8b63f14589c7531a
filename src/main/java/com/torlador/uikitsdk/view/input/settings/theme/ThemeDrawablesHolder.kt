package com.torlador.uikitsdk.view.input.settings.theme

/**
 * description：主题图标集合
 */
internal class ThemeDrawablesHolder
