package com.torlador.uikitsdk.view.input.settings.theme

/**
 *
 * description：主题尺寸集合
 */
class ThemeSizesHolder
