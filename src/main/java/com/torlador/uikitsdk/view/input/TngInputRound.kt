/*
 * Restyles the shared input at construction with 8dp rounded top corners, square bottom corners, a
 * tngd_FAFAFA fill and a center text size of 16. The background shape matches the one in
 * AmountInput and DropDownRound. No theme or state methods are overridden, so the parent's state
 * handling runs unchanged.
 */
package com.torlador.uikitsdk.view.input

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

class TngInputRound @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TNGDInput(context, attrs, defStyleAttr) {

    init {
        setRoundBackGround()
    }

    private fun setRoundBackGround() {
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setTopLeftCorner(CornerFamily.ROUNDED, TngDensityUtil.dp2px(8).toFloat())
            .setTopRightCorner(CornerFamily.ROUNDED, TngDensityUtil.dp2px(8).toFloat()).build()
        containerInput.background = MaterialShapeDrawable(shapeAppearanceModel).apply {
            fillColor =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tngd_FAFAFA))
        }
        // The textSize property calls TextView.setTextSize(float), so the 16 is in sp.
        centerEditText.textSize = 16f
    }
}
