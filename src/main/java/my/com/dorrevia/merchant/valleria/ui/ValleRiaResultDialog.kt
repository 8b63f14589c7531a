/*
 * Full-screen dialog shown after a review succeeds, with a title, a success visual and two
 * buttons. onCreate sets the frameless style and reads whether the close button is shown.
 * onViewCreated then fits the content to the system bars, fills in the texts and wires the
 * buttons. Each button posts a result to the parent fragment manager under REQUEST_KEY, with EVENT
 * set to RETRY or CLOSE, and then dismisses. The parent must therefore listen on that same key.
 */
package my.com.dorrevia.merchant.valleria.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.util.ext.toVisibility
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.merchant.R
import my.com.dorrevia.merchant.databinding.FragmentReveiewResultLayoutBinding
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates

class ValleRiaResultDialog : BaseDialogFragment(R.layout.fragment_reveiew_result_layout) {

    private val i18n = ReviewResultI18n()

    private val binding: FragmentReveiewResultLayoutBinding by viewBinding(
        FragmentReveiewResultLayoutBinding::bind
    )

    private var showClose = true

    /**
     * On API 23 and up, the layout draws under a white status bar with dark icons. The root is
     * then padded by the system bar insets so content stays clear of them. Returning CONSUMED
     * stops the insets from being passed on to child views.
     */
    private fun compatInsets() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.decorView?.systemUiVisibility =
                (SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            dialog?.window?.statusBarColor = Color.WHITE
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = barInsets.top, bottom = barInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            my.com.dorrevia.uikit_v2.R.style.FullScreenDialogTheme
        )
        // Bundle.getBoolean returns false for a missing key. The true default therefore applies
        // only when no arguments were given at all. Arguments without SHOW_CLOSE hide the close
        // button.
        showClose = arguments?.getBoolean(SHOW_CLOSE) ?: true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        compatInsets()
        binding.apply {
            reviewSuccessTitle.text = i18n.title
            reviewSuccessImage.setUp(
                i18n.successSubTitle,
                i18n.successSubContent,
                my.com.dorrevia.common.R.drawable.kit_payment_success_visual
            )
            ViewUtils.onThrottleClick(reviewSuccessTryBtn) {
                parentFragmentManager.setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(EVENT to ErrorScreenEventStates.RETRY)
                )
                dismiss()
            }
            reviewSuccessCloseBtn.apply {
                text = i18n.close
                visibility = showClose.toVisibility()
            }
            // With showClose false, the one visible button is labelled close, but the event it
            // sends is still RETRY.
            reviewSuccessTryBtn.text = if (showClose) i18n.nextReview else i18n.close
            ViewUtils.onThrottleClick(reviewSuccessCloseBtn) {
                parentFragmentManager.setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(EVENT to ErrorScreenEventStates.CLOSE)
                )
                dismiss()
            }
        }
    }

    companion object {

        const val REQUEST_KEY = "request_key"
        const val EVENT = "event"
        const val SHOW_CLOSE = "show_close"
    }
}
