package my.com.dorrevia.common.coachmark

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import kotlin.reflect.KMutableProperty1
import my.com.dorrevia.common.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * Moves the arrow and popup to either side of the punch-hole target holder. The arrow is anchored
 * to the holder, and the popup is anchored to the arrow.
 */
open class PopupDirectionHelper(
    private val coachMarkPopupView: CoachMarkPopupView,
    private val arrowView: ImageView,
    private val arrowMarginToTarget: Int = TngDensityUtil.dp2px(6)
) {
    fun updatePopupDirection(direction: PopupDirection, targetIndex: Int) {
        // TOP places the arrow and popup above the target holder, BOTTOM below it
        val property: KMutableProperty1<LayoutParams, Int>
        val topMargin: Int
        val bottomMargin: Int
        when (direction) {
            PopupDirection.TOP -> {
                property = LayoutParams::bottomToTop
                topMargin = 0
                bottomMargin = arrowMarginToTarget
                // The same drawable is rotated 180 degrees to point the other way when the popup
                // sits below.
                arrowView.rotation = 0f
            }
            PopupDirection.BOTTOM -> {
                property = LayoutParams::topToBottom
                topMargin = arrowMarginToTarget
                bottomMargin = 0
                arrowView.rotation = 180f
            }
        }
        arrowView.setImageResource(R.drawable.ic_coachmark_arrow)
        (arrowView.layoutParams as LayoutParams).run {
            // Both vertical anchors are cleared first, so switching direction never leaves the
            // arrow constrained to both sides.
            topToBottom = LayoutParams.UNSET
            bottomToTop = LayoutParams.UNSET
            // The margin values are already in pixels and are applied as they are. For example,
            // the default arrowMarginToTarget comes from dp2px(6).
            setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
            // The subclass hook runs before the vertical anchor is set. Its changes are kept
            // unless it sets topToBottom or bottomToTop, which the next line overwrites.
            updateArrowPosition(this, targetIndex)
            property.set(this, R.id.common_punch_target_holder)
            arrowView.layoutParams = this
        }
        (coachMarkPopupView.layoutParams as LayoutParams).run {
            topToBottom = LayoutParams.UNSET
            bottomToTop = LayoutParams.UNSET
            // The popup attaches to the arrow on the same side, so it stacks beyond the arrow,
            // away from the target.
            property.set(this, arrowView.id)
            coachMarkPopupView.layoutParams = this
        }
    }

    // Hook for subclasses to adjust the arrow's layout params
    open fun updateArrowPosition(layoutParams: LayoutParams, targetIndex: Int) = Unit
}
