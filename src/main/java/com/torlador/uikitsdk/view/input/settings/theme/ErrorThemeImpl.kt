/*
 * Supplies the error-state look of an input field: red line and top texts, a thicker line and an
 * error icon. setErrorColor recolours a fixed subset of these properties through stored property
 * references.
 */
package com.torlador.uikitsdk.view.input.settings.theme

import androidx.annotation.ColorRes
import kotlin.reflect.KMutableProperty0
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

internal open class ErrorThemeImpl : AbsInputTheme(), ErrorTheme {
    /**
     * Picks AbsInputTheme's toDark explicitly, since more than one supertype supplies it.
     */
    override fun toDark() = super<AbsInputTheme>.toDark()

    override var bottomLineColor: Int = R.color.tngd_FF3B30

    override var lineHeight: Int = TngDensityUtil.dp2px(2)

    override var topTextColor: Int = R.color.tngd_FF3B30

    /**
     * Copies topTextColor once at construction, as leftBottomTextColor and leftCenterTextColor do
     * for their sources, so later edits to the source don't carry over.
     */
    override var topSmallTextColor: Int = topTextColor

    override var rightTextColor: Int = R.color.tngd_787878

    override var iconRightDrawableRes: Int? = R.drawable.kit_ic_error_red_24dp

    override var editTextColor: Int = R.color.tngd_000000

    override var leftBottomTextColor: Int = bottomLineColor

    override var leftCenterTextColor: Int = editTextColor

    override var rightBottomTextColor: Int = R.color.tngd_787878

    override fun setErrorColor(@ColorRes colorRes: Int) {
        errorPropertyList.forEach {
            it.set(colorRes)
        }
    }

    private val errorPropertyList = listOf<KMutableProperty0<Int>>(
        this::bottomLineColor,
        this::leftBottomTextColor,
        this::topTextColor,
        this::topSmallTextColor,
    )
}
