/*
 * Restyles the shared input for entering amounts: large center text, a smaller hint, 12 size top
 * and bottom text, a 75 high container and a background with 8dp rounded top corners. The init
 * block builds the background first, then sets sizes and height, then registers per-state theme
 * setters with settingsManager. In the active, error and default states the edit text and left
 * center text stay in the primary color, turning gray only when disabled. setInputText formats the
 * value through centerEditText and raises the label once there is text.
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

class AmountInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TNGDInput(context, attrs, defStyleAttr) {

    init {
        // Apply the rounded background
        setRoundBackGround()

        // --- Configure Text Sizes ---
        // Top small label
        setTopTextSize(12f)

        // Main editable text
        setCenterTextSize(28f)
        // The hint is drawn at 20, smaller than the 28 used for typed text.
        setCenterHintTextSize(20f)

        // Bottom helper/error text
        setBottomTextSize(12f)

        // Set input height
        setViewHeight(containerInput, 75)

        // --- Configure Theme ---
        // Color resources used by the themes
        val primaryColor = R.color.tngd_0064FF
        // These are color resource ids, not resolved colors; the theme setters store the ids.
        val grayColor = R.color.tngd_787878

        // The error setter matches active and default, so entering the error state does not change
        // these two text colors.
        settingsManager.setTheme(
            // Apply the Active state theme
            activeSetter = {
                editTextColor = primaryColor
                leftCenterTextColor = primaryColor
            },
            // Apply the Error state theme
            errorSetter = {
                editTextColor = primaryColor
                leftCenterTextColor = primaryColor
            },
            // Apply the Default state theme
            defaultSetter = {
                editTextColor = primaryColor
                leftCenterTextColor = primaryColor
            },
            // Apply the Disable state theme
            disableSetter = {
                editTextColor = grayColor
                leftCenterTextColor = grayColor
            }
        )
    }

    private fun setRoundBackGround() {
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setTopLeftCorner(CornerFamily.ROUNDED, CORNER_RADIUS_8DP.toFloat())
            .setTopRightCorner(CornerFamily.ROUNDED, CORNER_RADIUS_8DP.toFloat()).build()
        containerInput.background = MaterialShapeDrawable(shapeAppearanceModel).apply {
            fillColor =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tngd_FAFAFA))
        }
        // The top label gets 6dp above and 12dp below, with zero side padding replacing whatever
        // the layout set.
        val shiftPadding = PADDING_6DP
        tvTopSmall.setPadding(
            /* left = */ 0,
            /* top = */ shiftPadding,
            /* right = */ 0,
            /* bottom = */ PADDING_12DP
        )
    }

    override fun setInputText(text: CharSequence?, setSelection: Boolean): TNGDInput {
        centerEditText.setFormatText(text, setSelection)

        // A null or empty value leaves the label as it is; only non-empty text calls
        // handleLabel(true).
        if (!text.isNullOrEmpty()) {
            handleLabel(true)
        }
        // Returns this so calls can be chained.
        return this
    }
}
