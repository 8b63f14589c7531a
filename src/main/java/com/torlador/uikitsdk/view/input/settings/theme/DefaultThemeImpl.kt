/*
 * Colors and sizes for the idle input: the tngd_B4B4B4 bottom line, tngd_787878 labels and helper
 * text, and no right icon.
 */
package com.torlador.uikitsdk.view.input.settings.theme

import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

internal open class DefaultThemeImpl : AbsInputTheme(), DefaultTheme {
    /**
     * Both supertypes supply toDark, so the AbsInputTheme one is named explicitly.
     */
    override fun toDark() = super<AbsInputTheme>.toDark()

    override var iconRightDrawableRes: Int? = null
    override var editTextColor: Int = R.color.tngd_000000
    override var bottomLineColor: Int = R.color.tngd_B4B4B4
    override var leftBottomTextColor: Int = R.color.tngd_787878
    /**
     * This copies editTextColor when the object is built and does not track later changes to it.
     */
    override var leftCenterTextColor: Int = editTextColor
    override var rightBottomTextColor: Int = R.color.tngd_787878
    override var topTextColor: Int = R.color.tngd_787878
    override var topSmallTextColor: Int = R.color.tngd_787878
    override var rightTextColor: Int = R.color.tngd_787878
    /**
     * At 1dp this line is thinner than the 2dp line in the active and disabled themes.
     */
    override var lineHeight = TngDensityUtil.dp2px(1)
}
