/*
 * Abstract banner layout whose subclasses supply the join button, the message view and an I18n
 * text source. setup() enables the button, fills both texts from I18n and only then makes the
 * banner visible. onJoinNowClick hands a listener for that button to ViewUtils.onThrottleClick.
 */
package my.com.dorrevia.promo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton

/**
 * This class is for loyalty enroll banner views.
 */
abstract class BaseLoyaltyEnrollBannerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Supplied by subclasses and read by both setup and onJoinNowClick, so it must be ready before
    // either is called.
    protected abstract val btnJoinNow: CommentBottomButton

    protected abstract val tvBannerMsg: TextView

    protected abstract val i18n: I18n

    private fun setupNotEnrolledState() {
        btnJoinNow.apply {
            setCanClick(true)
            text = i18n.joinNow()
        }
    }

    fun onJoinNowClick(listener: View.OnClickListener) {
        ViewUtils.onThrottleClick(btnJoinNow, listener)
    }

    open fun setup() {
        setupNotEnrolledState()

        tvBannerMsg.text = i18n.bannerMsg()

        visibility = VISIBLE
    }

    interface I18n {

        fun bannerMsg(): String

        fun joinNow(): String
    }
}
