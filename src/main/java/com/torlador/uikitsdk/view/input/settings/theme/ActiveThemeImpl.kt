/*
 * Colors and sizes for the active input: tngd_0064FF for the bottom line and top label, a 2dp
 * line, and kit_ic_help_grey_24dp as the right icon.
 */
package com.torlador.uikitsdk.view.input.settings.theme

import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

internal open class ActiveThemeImpl : AbsInputTheme(), ActiveTheme {
    /**
     * Both supertypes supply toDark, so Kotlin requires an explicit choice, and the AbsInputTheme
     * one is used.
     */
    override fun toDark() = super<AbsInputTheme>.toDark()

    override var editTextColor: Int = R.color.tngd_000000
    override var bottomLineColor: Int = R.color.tngd_0064FF
    override var leftBottomTextColor: Int = R.color.tngd_787878
    /**
     * This copies editTextColor when the object is built, so later changes to editTextColor do not
     * carry over.
     */
    override var leftCenterTextColor: Int = editTextColor
    override var rightBottomTextColor = leftBottomTextColor
    override var iconRightDrawableRes: Int? = R.drawable.kit_ic_help_grey_24dp
    override var topTextColor: Int = R.color.tngd_0064FF
    override var topSmallTextColor: Int = topTextColor
    override var rightTextColor: Int = R.color.tngd_787878
    /**
     * The 2dp value is turned into pixels once, when the object is built.
     */
    override var lineHeight = TngDensityUtil.dp2px(2)
}
