/*
 * Lays out three cards in two columns: goPlus above eshop on the left, rewards on the right, each
 * column half of the width left after padding and a 12dp gap. onMeasure first measures all three
 * at wrap-content height, then makes the columns equal: it stretches rewards to the left column or
 * splits the rewards height between goPlus and eshop in proportion to their heights. onLayout
 * places the views and stretches eshop and rewards to the bottom edge.
 */
package my.com.dorrevia.home.control.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

class Big3Layout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attr, defStyle) {
    val goPlusView: SimpleBig3ItemView = SimpleBig3ItemView(context)
    val eshopView: SimpleBig3ItemView = SimpleBig3ItemView(context)
    val rewardsView: OldRewardsBig3ItemView = OldRewardsBig3ItemView(context)
    private val eshopTopMargin: Int = TngDensityUtil.dp2px(2)
    private val horizontalMargin: Int = TngDensityUtil.dp2px(12)

    init {
        addView(goPlusView)
        addView(eshopView)
        addView(rewardsView)
        val horizontalPadding = TngDensityUtil.dp2px(16)
        setPadding(
            horizontalPadding,
            TngDensityUtil.dp2px(4),
            horizontalPadding,
            TngDensityUtil.dp2px(0),
        )
    }

    /**
     * True only during the first pass, so measureChild ignores heights that an earlier onMeasure
     * wrote into layoutParams and each measure starts from wrap-content.
     */
    private var isFirstMeasure: Boolean = true
    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val availableWidth = resolveSize(suggestedMinimumWidth, parentWidthMeasureSpec)
        // Under an exact 360dp width, usedWidth is 16+16+12 = 44dp and each child gets (360-44)/2
        // = 158dp.
        val usedWidth = paddingStart+ paddingEnd + horizontalMargin
        child.measure(
            getChildMeasureSpec(parentWidthMeasureSpec, usedWidth,  (availableWidth - usedWidth) /2),
            getChildMeasureSpec(
                parentHeightMeasureSpec,
                paddingTop+paddingBottom,
                if (isFirstMeasure) LayoutParams.WRAP_CONTENT else child.layoutParams.height
            )
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        isFirstMeasure = true
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        isFirstMeasure = false
        val requiredHeight = goPlusView.measuredHeight + eshopView.measuredHeight + eshopTopMargin
        // height of the rewards view from the first, wrap-content pass
        val rewardsHeight = rewardsView.measuredHeight
        // Example: goPlus 60 and eshop 40 give required 102 with a 2px gap; rewards at 80 is
        // remeasured at 102, while rewards at 130 gives factor 60/100 = 0.6, so goPlus becomes 76
        // and eshop 51 from the target 128.
        if (requiredHeight > rewardsHeight){
            rewardsView.layoutParams.height = requiredHeight
            measureChild(rewardsView, widthMeasureSpec, heightMeasureSpec)
        } else if (rewardsHeight > requiredHeight) {
            val targetExtra = rewardsHeight - eshopTopMargin
            val extraExtra = requiredHeight- eshopTopMargin
            val factor = goPlusView.measuredHeight / extraExtra.toFloat()
            goPlusView.layoutParams.height = (targetExtra * factor).toInt()
            eshopView.layoutParams.height = (targetExtra * (1 - factor)).toInt()
            measureChild(eshopView, widthMeasureSpec, heightMeasureSpec)
            measureChild(goPlusView, widthMeasureSpec, heightMeasureSpec)
        }
        // Height is the taller column from the first pass plus vertical padding; the proportional
        // split may total a pixel less, but eshop is stretched to the bottom in onLayout anyway.
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            (requiredHeight.coerceAtLeast(rewardsHeight))
                    + paddingTop + paddingBottom
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val startX = paddingLeft
        val startY = paddingTop
        // b - t is this view's own height in local coordinates, used as the bottom edge for both
        // columns.
        val endY = b - t
        goPlusView.layout(
            startX,
            startY, startX + goPlusView.measuredWidth,
            startY + goPlusView.measuredHeight
        )
        // Eshop sits below goPlus with a 2dp gap, and both columns extend down to the bottom of this view.
        eshopView.layout(
            startX,
            startY + goPlusView.measuredHeight + eshopTopMargin,
            startX + eshopView.measuredWidth,
            endY
        )
        // Rewards starts 12dp right of goPlus's right edge, which matches the gap subtracted
        // during measuring.
        rewardsView.layout(
            goPlusView.right + horizontalMargin,
            startY,
            goPlusView.right + horizontalMargin + rewardsView.measuredWidth,
            endY
        )
    }
}
