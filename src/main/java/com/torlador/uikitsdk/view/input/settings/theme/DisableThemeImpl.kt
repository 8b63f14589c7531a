/*
 * Colors and sizes for the disabled input, with the same colors and absent right icon as
 * DefaultThemeImpl and only the line height different.
 */
package com.torlador.uikitsdk.view.input.settings.theme

import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

internal open class DisableThemeImpl : AbsInputTheme(), DisableTheme {
    /**
     * Both supertypes supply toDark, so the AbsInputTheme one is named explicitly.
     */
    override fun toDark() = super<AbsInputTheme>.toDark()

    override var iconRightDrawableRes: Int? = null
    override var editTextColor: Int = R.color.tngd_000000
    override var bottomLineColor: Int = R.color.tngd_B4B4B4
    override var leftBottomTextColor: Int = R.color.tngd_787878
    override var leftCenterTextColor: Int = editTextColor
    override var rightBottomTextColor: Int = R.color.tngd_787878
    override var topTextColor: Int = R.color.tngd_787878
    override var topSmallTextColor: Int = R.color.tngd_787878
    override var rightTextColor: Int = R.color.tngd_787878
    /**
     * The line height is 2dp, where DefaultThemeImpl uses 1dp, and it is turned into pixels once,
     * when the object is built.
     */
    override var lineHeight = TngDensityUtil.dp2px(2)
}
