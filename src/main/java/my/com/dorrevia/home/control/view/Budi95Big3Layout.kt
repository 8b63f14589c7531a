/*
 * Arranges three child tiles in two columns: goPlusView above rewardsView on the left, budi95View
 * on the right, with both columns made equally tall. onMeasure first measures every child at its
 * content height. It then stretches the shorter column by writing a fixed height into the
 * children's layoutParams and measuring them again. onLayout places the children from those
 * measured sizes. isFirstMeasure tells measureChild which height to use.
 */
package my.com.dorrevia.home.control.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

@StabilityInferred(parameters = 0)
class Budi95Big3Layout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * 顶部外边距
     */
    private val rewardsTopMargin = TngDensityUtil.dp2px(2)

    /**
     * 左、右、中间外边距
     */
    private val horizontalMargin = TngDensityUtil.dp2px(12)

    /**
     * All three children are created here and added in init, so the layout never depends on XML
     * children.
     */
    val goPlusView: SimpleBig3ItemView = SimpleBig3ItemView(context)

    val rewardsView: RewardsBig2ItemView = RewardsBig2ItemView(context)

    val budi95View: Budi95Big3ItemView = Budi95Big3ItemView(context)

    private var isFirstMeasure = true

    init {
        addView(goPlusView)
        addView(rewardsView)
        addView(budi95View)
        // 左上右下
        setPadding(TngDensityUtil.dp2px(16), TngDensityUtil.dp2px(4), TngDensityUtil.dp2px(16), TngDensityUtil.dp2px(0))
    }

    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        // Each child gets half of the width left after padding and the middle gap. For example,
        // width 400, padding 32 and gap 12 gives (400 - 44) / 2 = 178.
        val width = resolveSize(suggestedMinimumWidth, parentWidthMeasureSpec)
        val totalPadding = paddingStart + paddingEnd + horizontalMargin
        val widthSize = (width - totalPadding) / 2
        val widthSpec = getChildMeasureSpec(parentWidthMeasureSpec, totalPadding, widthSize)
        val totalVerticalPadding = paddingTop + paddingBottom
        // In the first pass WRAP_CONTENT yields the content height. Later passes use the fixed
        // height onMeasure stored in layoutParams, which becomes an exact height.
        val heightSpec = getChildMeasureSpec(
            parentHeightMeasureSpec,
            totalVerticalPadding,
            if (isFirstMeasure) {
                // 第一次测量用wrap_content获取内容实际高度
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // 之后按已设定的LayoutParams高度测量
                child.layoutParams.height
            }
        )
        child.measure(widthSpec, heightSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 子布局坐标相对于本布局
        val left = paddingLeft
        val top = paddingTop
        goPlusView.layout(
            left,
            top,
            left + goPlusView.measuredWidth,
            top + goPlusView.measuredHeight
        )
        // The bottom is pinned to this layout's full height, so rewardsView absorbs any leftover
        // space in the left column.
        rewardsView.layout(
            left,
            top + goPlusView.measuredHeight + rewardsTopMargin,
            left + rewardsView.measuredWidth,
            b - t
        )

        // The right column starts after goPlusView's right edge plus the gap.
        val leftRight = goPlusView.right + horizontalMargin
        budi95View.layout(
            leftRight,
            top,
            leftRight + budi95View.measuredWidth,
            b - t
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This is reset on every measure, so heights stored in layoutParams by an earlier pass are
        // ignored until the column comparison below runs again.
        isFirstMeasure = true
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        isFirstMeasure = false
        // For example, goPlus 100, rewards 80 and margin 2 gives totalHeight 182. If budi95View is
        // 150, it is raised to 182.
        val totalHeight = goPlusView.measuredHeight + rewardsView.measuredHeight + rewardsTopMargin
        val budi95ViewHeight = budi95View.measuredHeight
        if (totalHeight > budi95ViewHeight) {
            // 内容取决于goPlus和rewards所占高度
            budi95View.layoutParams.height = totalHeight
            // 子布局要申请重新测量,测量规则:EXACTLY+固定高度
            measureChild(budi95View, widthMeasureSpec, heightMeasureSpec)
        } else if (budi95ViewHeight > totalHeight) {
            // 按比例分配高度
            val goPlusRatio = goPlusView.measuredHeight.toFloat() / (totalHeight - rewardsTopMargin)
            goPlusView.layoutParams.height =
                ((budi95ViewHeight - rewardsTopMargin) * goPlusRatio).toInt()
            rewardsView.layoutParams.height =
                ((budi95ViewHeight - rewardsTopMargin) * (1 - goPlusRatio)).toInt()
            measureChild(rewardsView, widthMeasureSpec, heightMeasureSpec)
            measureChild(goPlusView, widthMeasureSpec, heightMeasureSpec)
        }
        // The height is the taller column plus the vertical padding.
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            (totalHeight.coerceAtLeast(budi95ViewHeight)) + paddingTop + paddingBottom
        )
    }
}
