/*
 * A compact, fixed-size input for referral codes: a 144 by 40dp box with 4dp rounded corners, a
 * white fill and a 1dp border that is gray normally and red in the error state. The init block
 * lays out the view first, then registers themes that hide the bottom line and use dark text in
 * the active, error and default states. Each showActive, showDefault and showError override calls
 * the parent first and then applies its own border, label and alignment, so these settings are the
 * ones that remain. Error switches the text from centered to start-aligned and moves the messages
 * to the bottom.
 */
package com.torlador.uikitsdk.view.input

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.torlador.uikitsdk.view.TNGDInput
import com.torlador.uikitsdk.view.input.settings.theme.setThemeWithDefaults
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

class ReferralInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TNGDInput(context, attrs, defStyleAttr) {

    init {
        setupReferralInputView()
        // All three setters are the same, so the bottom line stays hidden and the colors stay
        // fixed across these states.
        settingsManager.setThemeWithDefaults(
            toActiveTheme = {
                bottomLineVisibility = View.GONE
                editTextColor = R.color.tngd_282828
                topTextColor = R.color.tngd_282828
            },
            toErrorTheme = {
                bottomLineVisibility = View.GONE
                editTextColor = R.color.tngd_282828
                topTextColor = R.color.tngd_282828
            },
            toDefaultTheme = {
                bottomLineVisibility = View.GONE
                editTextColor = R.color.tngd_282828
                topTextColor = R.color.tngd_282828
            }
        )
    }

    /**
     * Applies the background and border to the container surrounding the input EditText.
     *
     * @param hasError If true, applies error state styling (red border).
     *                 If false (default), applies default/active state styling.
     */
    private fun containerInputStyle(hasError: Boolean = false) {
        // The corner radius and stroke width are in dp and are converted to pixels below; the
        // stroke uses the float form of dp2px.
        val corner = 4
        val strokeWidth = 1f
        val defaultStrokeColor = R.color.tngd_B4B4B4
        val errorStrokeColor = R.color.tngd_FF3B30
        val fillColorRes = R.color.tngd_FFFFFF

        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, TngDensityUtil.dp2px(corner).toFloat()).build()

        // Only the border color depends on hasError; the fill stays white in every state.
        val strokeColor = if (hasError) {
            ContextCompat.getColor(context, errorStrokeColor)
        } else {
            ContextCompat.getColor(context, defaultStrokeColor)
        }

        // Each call builds a new drawable and replaces the previous background, so repeated state
        // changes do not stack borders.
        containerInput.background = MaterialShapeDrawable(shapeAppearanceModel).apply {
            setStroke(TngDensityUtil.dp2px(strokeWidth), ColorStateList.valueOf(strokeColor))
            fillColor = ColorStateList.valueOf(ContextCompat.getColor(context, fillColorRes))
        }
    }

    private fun setupBottomErrorTextPosition() {
        // Pins the bottom text to the parent's bottom edge, below container_input and before
        // et_center, with a 12dp start margin.
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.apply {
            // These rules work only through RelativeLayout.LayoutParams and refer to sibling ids
            // within the same RelativeLayout.
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            addRule(RelativeLayout.BELOW, R.id.container_input)
            addRule(RelativeLayout.START_OF, R.id.et_center)
            marginStart = TngDensityUtil.dp2px(12)
        }
        bottomLeftTextView.layoutParams = layoutParams
    }

    private fun setupReferralInputView() {
        // The root spans the full width, wraps its height and is centered vertically and aligned
        // to the end of its parent.
        val rootViewLp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
        }

        // The box size in dp, 144 by 40, is converted to pixels when the layout params are built.
        val containerInputWidth = 144
        val containerInputHeight = 40

        rootView.layoutParams = rootViewLp
        centerHint.gravity = Gravity.CENTER
        topLeftHint.visibility = View.GONE
        containerInputStyle()
        setupBottomErrorTextPosition()
        // Clears any minimum height before the box is given its fixed 40dp height.
        containerInput.setMinHeight(0)
        // New params carry no rules, so any positioning rules that containerInput had before are
        // dropped.
        containerInput.layoutParams = RelativeLayout.LayoutParams(
            TngDensityUtil.dp2px(containerInputWidth),
            TngDensityUtil.dp2px(containerInputHeight)
        )
        // The inline message is as wide as the box, 144dp, so its text wraps within the same
        // column.
        inlineMessageView.layoutParams = RelativeLayout.LayoutParams(
            TngDensityUtil.dp2px(containerInputWidth),
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun showActive() {
        super.showActive()
        containerInputStyle()
        // The label is hidden again after each parent call, so it stays gone whatever the parent's
        // state handling sets.
        topLeftHint.visibility = View.GONE
        centerEditText.gravity = Gravity.CENTER
        centerEditText.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    override fun showDefault() {
        super.showDefault()
        containerInputStyle()
        topLeftHint.visibility = View.GONE
        centerEditText.gravity = Gravity.CENTER
        centerEditText.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    /**
     * Unlike active and default, error uses a red border and aligns the typed text to the start
     * while keeping it vertically centered.
     */
    override fun showError() {
        super.showError()
        containerInputStyle(hasError = true)
        topLeftHint.visibility = View.GONE
        centerEditText.gravity = Gravity.CENTER_VERTICAL
        centerEditText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        inlineMessageView.gravity = Gravity.BOTTOM
        bottomLeftTextView.gravity = Gravity.BOTTOM
        bottomLeftTextView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
    }
}
