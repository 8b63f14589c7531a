/*
 * Lays out the same popup as the base class, but with a fixed 60dp image at the top-start corner.
 * The title and description sit to the image's end, and the next action is drawn as a bordered
 * button. initView() is replaced entirely and never calls super, so it creates every child itself.
 * Because it assigns imageIcon, the imageResId passed to setup() is shown here.
 */
package my.com.dorrevia.common.coachmark

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

open class CoachMarkWithImagePopupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoachMarkPopupView(context, attrs, defStyleAttr) {

    override fun initView() {
        // FIT_XY stretches any drawable to exactly 60dp by 60dp, without keeping its aspect ratio.
        imageIcon = ImageView(context).apply {
            id = R.id.image
            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = LayoutParams(
                TngDensityUtil.dp2px(60), TngDensityUtil.dp2px(60)
            ).apply {
                startToStart = PARENT_ID
                topToTop = PARENT_ID
            }
            addView(this)
        }

        tvTitle = FontTextView(context, getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Bold)).apply {
            textSize = 14f
            setTextColor(getColor(R.color.tngd_282828))
            id = R.id.tv_title
            layoutParams = LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                startToEnd = R.id.image
                endToEnd = PARENT_ID
                topToTop = PARENT_ID
                leftMargin = TngDensityUtil.dp2px(8)
            }
            addView(this)
        }
        tvDesc = FontTextView(context, getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Regular)).apply {
            textSize = 12f
            setTextColor(getColor(R.color.tngd_272727))
            id = R.id.tv_desc
            layoutParams = LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Starting at the title's start rather than the parent's keeps the description
                // beside the image instead of under it.
                startToStart = tvTitle.id
                endToEnd = PARENT_ID
                topToBottom = R.id.tv_title
                topMargin = TngDensityUtil.dp2px(4)
            }
            addView(this)
        }
        tvNext = FontTextView(context, getString(my.com.dorrevia.ewallet.library.ui.R.string.font_type_rb_Medium)).apply {
            textSize = 14f
            setTextColor(getColor(R.color.tngd_0064FF))
            // Unlike the base class, the padding here is even on both sides, which gives the
            // bordered button room around its text.
            setPadding(TngDensityUtil.dp2px(16), TngDensityUtil.dp2px(5), TngDensityUtil.dp2px(16), TngDensityUtil.dp2px(5))
            setBackgroundResource(R.drawable.btn_border_blue)
            id = R.id.tv_done
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                endToEnd = PARENT_ID
                bottomToBottom = PARENT_ID
                topToBottom = tvDesc.id
                // clickPadding comes from the base class, which makes it half of the 16dp padding,
                // so 8dp.
                topMargin = clickPadding
            }
            addView(this)
        }
    }
}
