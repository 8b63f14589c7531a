/*
 * Builds a coach-mark popup card in code as a ConstraintLayout: the constructor sets padding and a
 * rounded white background, then calls the open initView() to create and constrain the title,
 * description and next-button views. setup() fills those views and returns the view for chaining.
 * On the first call with a positive count it adds a dot indicator beside the next button; on later
 * calls it calls next() on that same indicator. Subclasses change the layout by overriding
 * initView(), which runs during construction. An override must assign tvTitle, tvDesc and tvNext,
 * or setup() fails on an uninitialized lateinit.
 */
package my.com.dorrevia.common.coachmark

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

open class CoachMarkPopupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so these values are already set when initView() runs from
     * the constructor.
     */
    protected val padding = TngDensityUtil.dp2px(16)
    protected val clickPadding = padding / 2

    protected lateinit var tvTitle: TextView
    protected lateinit var tvDesc: TextView
    protected lateinit var tvNext: TextView
    protected var imageIcon: ImageView? = null
    var dotIndicator: CoachMarkDotIndicator? = null

    init {
        val p = padding
        // The bottom padding is halved because tvNext adds clickPadding below its own text. With
        // 16dp padding, that is 8dp + 8dp, so the button text sits 16dp from the bottom edge, like
        // the other sides.
        setPadding(p, p, p, p / 2)
        setBackgroundResource(my.com.dorrevia.common.R.drawable.bg_white_corner_10)
        initView()

        // Only in the layout editor preview: filling in sample text and a count of 2 makes the
        // preview show the indicator too.
        if (isInEditMode) {
            setup(
                PopupContent(
                    "Title for preview",
                    "Content for preview",
                    "Next"
                ),
                2
            )
        }
    }

    protected fun getColor(@ColorRes resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }

    protected fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    open fun initView() {
        tvTitle = FontTextView(context, getString(R.string.font_type_rb_Bold)).apply {
            textSize = 14f
            setTextColor(getColor(my.com.dorrevia.common.R.color.tngd_282828))
            id = my.com.dorrevia.common.R.id.tv_title
            // A width of 0 with both start and end constrained to the parent makes the text fill
            // the space between the padded edges.
            layoutParams = LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                topToTop = PARENT_ID
            }
            addView(this)
        }
        tvDesc = FontTextView(context, getString(R.string.font_type_rb_Regular)).apply {
            textSize = 12f
            setTextColor(getColor(my.com.dorrevia.common.R.color.tngd_272727))
            id = my.com.dorrevia.common.R.id.tv_desc
            layoutParams = LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                // This refers to tvTitle's id, so tvTitle has to be created and given its id
                // before this view is constrained.
                topToBottom = tvTitle.id
                topMargin = TngDensityUtil.dp2px(4)
            }
            addView(this)
        }
        tvNext = FontTextView(context, getString(R.string.font_type_rb_Medium)).apply {
            textSize = 14f
            setTextColor(getColor(my.com.dorrevia.common.R.color.tngd_0064FF))
            // Inside apply, paddingRight is the text view's own current right padding, so only the
            // left, top and bottom grow to enlarge the tap area. The text stays aligned to the
            // card's end padding.
            setPadding(clickPadding, clickPadding, paddingRight, clickPadding)
            id = my.com.dorrevia.common.R.id.tv_done
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                endToEnd = PARENT_ID
                bottomToBottom = PARENT_ID
                topToBottom = tvDesc.id
                topMargin = clickPadding
            }
            addView(this)
        }
    }

    /**
     * The click is registered through ViewUtils.onThrottleClick rather than setOnClickListener
     * directly.
     */
    fun setOnNextClickListener(listener: View.OnClickListener) {
        ViewUtils.onThrottleClick(tvNext, listener)
    }

    fun setup(popupContent: PopupContent, indicatorCount: Int = -1): CoachMarkPopupView {
        tvTitle.text = popupContent.title
        tvDesc.text = popupContent.desc
        tvNext.text = popupContent.nextBtn
        // The image id has no effect when imageIcon is null, as it is in this class, which never
        // creates one.
        popupContent.imageResId?.also { id ->
            imageIcon?.setImageResource(id)
        }

        // The indicator is created at most once. For example, setup(a, 3) adds a three-dot
        // indicator, and setup(b, 3) then calls next() on it. A non-positive count with no
        // indicator does nothing.
        if (dotIndicator == null && indicatorCount > 0) {
            dotIndicator = CoachMarkDotIndicator(context, indicatorCount = indicatorCount).also {
                addView(it, LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Top and bottom are both tied to tvNext, which centres the dots vertically on
                    // the next button, at the start edge.
                    bottomToBottom = tvNext.id
                    topToTop = tvNext.id
                    startToStart = PARENT_ID
                })
            }
        } else {
            dotIndicator?.next()
        }
        return this
    }

    class PopupContent(
        val title: CharSequence,
        val desc: CharSequence,
        val nextBtn: CharSequence,
        @DrawableRes val imageResId: Int? = null
    )
}
