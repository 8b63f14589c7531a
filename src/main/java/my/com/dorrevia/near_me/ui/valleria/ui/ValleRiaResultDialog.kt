/*
 * Shows a full-screen result dialog after a review is submitted and reports the user's choice back
 * through the fragment result API. onCreate sets the full-screen style and reads SHOW_CLOSE from
 * the arguments. onViewCreated binds the views, pads for the system bars, logs the exposure via
 * ReviewSubmitDialogTracker, fills in texts from ReviewResultI18n and wires both buttons. Each
 * button posts a bundle under REQUEST_KEY with EVENT set to RETRY or CLOSE and then dismisses, so
 * the parent needs a listener for REQUEST_KEY on the same FragmentManager.
 */
package my.com.dorrevia.near_me.ui.valleria.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.torlador.uikitsdk.view.FontTextView
import com.torlador.uikitsdk.view.ImageTipsView
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.ext.toVisibility
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates

/**
 * @Description 评价结果弹窗
 */
@ExcludeFromGeneratedJacocoReport
class ValleRiaResultDialog : BaseDialogFragment(R.layout.near_me_fragment_review_result_layout) {
    private var reviewSuccessTitle: TextView? = null
    private var reviewSuccessImage: ImageTipsView? = null
    private var reviewSuccessTryBtn: CommentBottomButton? = null
    private var reviewSuccessCloseBtn: FontTextView? = null
    private val i18n = ReviewResultI18n()
    /**
     * Defaults to true, so a dialog created with no arguments shows the close button and the
     * next-review label.
     */
    private var showClose = true

    private fun compatInsets(view: View) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the M check; the flags
        // let content draw under a white status bar with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.let {
                it.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                it.statusBarColor = Color.WHITE
            }
        }
        // Because the layout is fullscreen, the root view is padded by the system bar insets so
        // content stays clear of the status and navigation bars; returning CONSUMED stops child
        // views from applying them again.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemInsets.top, bottom = systemInsets.bottom)
            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }
    }

    fun initView(view: View) {
        reviewSuccessTitle = view.findViewById(R.id.reviewSuccessTitle)
        reviewSuccessImage = view.findViewById(R.id.reviewSuccessImage)
        reviewSuccessTryBtn = view.findViewById(R.id.reviewSuccessTryBtn)
        reviewSuccessCloseBtn = view.findViewById(R.id.reviewSuccessCloseBtn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, my.com.dorrevia.uikit_v2.R.style.FullScreenDialogTheme)

        // Bundle.getBoolean returns false when the key is absent, so arguments without SHOW_CLOSE
        // turn the close button off, while null arguments keep the default true.
        arguments?.let { args ->
            showClose = args.getBoolean(SHOW_CLOSE)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first: every later step reaches the views through these nullable
        // fields, and a missing id only skips that step through the safe call.
        initView(view)
        compatInsets(view)
        ReviewSubmitDialogTracker.onSuccessReviewPopupExposure()
        reviewSuccessTitle?.text = i18n.getTitle()


        reviewSuccessImage?.setUp(
            i18n.getSuccessSubTitle(),
            i18n.getSuccessSubContent(),
            my.com.dorrevia.common.R.drawable.kit_payment_success_visual
        )

        // The tracking call follows the button's label, next review when showClose is true and
        // close otherwise, but in both cases the posted result is RETRY.
        reviewSuccessTryBtn?.onThrottleClick {
            if (showClose) {
                ReviewSubmitDialogTracker.onClickReviewSuccessPopupReviewAnotherShop()
            } else {
                ReviewSubmitDialogTracker.onClickReviewSuccessPopupClose()
            }
            parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(EVENT to ErrorScreenEventStates.RETRY))
            dismiss()
        }
        reviewSuccessCloseBtn?.apply {
            text = i18n.getClose()
            visibility = showClose.toVisibility()
        }
        reviewSuccessTryBtn?.apply {
            text = if (showClose) i18n.getNextReview() else i18n.getClose()
        }

        // Posts CLOSE; this button's visibility is set from showClose above, so it is the only way
        // to send CLOSE.
        reviewSuccessCloseBtn?.onThrottleClick {
            parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(EVENT to ErrorScreenEventStates.CLOSE))
            dismiss()
        }
    }

    companion object {
        const val REQUEST_KEY = "request_key"
        const val EVENT = "event"
        const val SHOW_CLOSE = "show_close"
    }
}
