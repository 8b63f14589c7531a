/*
 * Gives the inherited drop-down a background whose top corners are rounded by 8dp and whose bottom
 * corners stay square, filled with the tngd_FAFAFA color, and keeps its label to one line that
 * ends in an ellipsis when too long. The init block applies this once at construction, and the
 * method stays public so a caller or subclass can apply it again.
 */
package com.torlador.uikitsdk.view.dropdown

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.torlador.uikitsdk.view.DropDown
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

open class DropDownRound @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DropDown(context, attrs, defStyleAttr) {

    init {
        setRoundBackGround()
    }

    fun setRoundBackGround() {
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setTopLeftCorner(CornerFamily.ROUNDED, TngDensityUtil.dp2px(8).toFloat())
            .setTopRightCorner(CornerFamily.ROUNDED, TngDensityUtil.dp2px(8).toFloat()).build()
        dropDownContainer.background = MaterialShapeDrawable(shapeAppearanceModel).apply {
            fillColor =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tngd_FAFAFA))
        }
        dropDownTextTv.setLines(1)
        // setPadding sets all four sides, so any left, top or bottom padding from the layout is
        // reset to zero and only the 16dp end gap remains.
        dropDownTextTv.setPadding(0, 0, TngDensityUtil.dp2px(16), 0)
        dropDownTextTv.ellipsize = TextUtils.TruncateAt.END
    }
}
