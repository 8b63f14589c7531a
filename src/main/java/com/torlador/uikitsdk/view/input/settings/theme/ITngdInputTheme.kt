/*
 * Describes the style of one input status: colours, line height and visibility, and an optional
 * right icon.
 */
package com.torlador.uikitsdk.view.input.settings.theme

interface ITngdInputTheme {
    var lineHeight: Int
    var topTextColor: Int
    var rightTextColor: Int
    var topSmallTextColor: Int
    var iconRightDrawableRes: Int?
    var bottomLineColor: Int
    var editTextColor: Int
    var leftBottomTextColor: Int
    var leftCenterTextColor: Int
    var rightBottomTextColor: Int
    var bottomLineVisibility: Int

    /**
     * Passes to top-level toDark, which currently leaves the theme unchanged.
     */
    fun toDark() {
        toDark(this)
    }
}
