/*
 * Full-screen dialog shown when registration fails, letting the user retry or close. onCreate
 * picks a frameless full-screen style, and onViewCreated then applies insets and status bar
 * styling, wires the buttons and fills in localized text. Retry tells the listener and then
 * dismisses; close only dismisses. Nothing in this class restores listener, so a recreated dialog
 * has none until the host assigns it again.
 */
package my.com.dorrevia.user.view.dialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.user.R
import my.com.dorrevia.user.databinding.UserDialogRegistrationFailedBinding
import my.com.dorrevia.user.multilang.RegisterFailedMultiLangProvider

class RegisterFailedDialogFragment : BaseDialogFragment(R.layout.user_dialog_registration_failed) {

    private val binding: UserDialogRegistrationFailedBinding by viewBinding(UserDialogRegistrationFailedBinding::bind)

    private var multiLangProvider = RegisterFailedMultiLangProvider()

    var listener: RegisterFailedDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, my.com.dorrevia.common.R.style.Common_Dialog_FullScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setSystemBarInsets(view)
        compatStatusBar()
        initView()
        initLanguage()
    }

    private fun compatStatusBar() {
        dialog?.window?.apply {
            // The light-status-bar flag exists only from API 23, so older devices get just the
            // white bar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            // A white bar with the light flag keeps the status icons dark and readable against it.
            statusBarColor = Color.WHITE
        }
    }

    private fun initLanguage() {
        multiLangProvider.setTitle(binding.userTitle)
        // The listener handles taps on the clickable span in the description and opens url in the
        // web view micro app from the host activity.
        multiLangProvider.setDescription(binding.userDescription, object : SpanStringUtils.Listener() {
            override fun onSpanClick(v: View) {
                WebViewMicroApp.start(activity, url)
            }
        })
        multiLangProvider.setBtnTryAgain(binding.btTryAgain)
        multiLangProvider.setBtnClose(binding.tvClose)
    }

    private fun initView() {
        binding.btTryAgain.setOnClickListener {
            // A null listener still lets the dialog dismiss; it only skips the retry callback.
            listener?.onRetryClick()
            dismiss()
        }
        binding.tvClose.setOnClickListener {
            dismiss()
        }
    }

    interface RegisterFailedDialogListener {
        fun onRetryClick()
    }
}
