/*
 * Presents a full-screen Compose error screen for a mobile number that is already registered.
 * newInstance stores the dialog type and the number in the arguments, and onCreateView reads them
 * back to render ErrorHandingAndMobileNumberView. Each of its two callbacks posts a result under
 * REQUEST_KEY, with RESULT_ACTION_KEY set to ACTION_LOGIN or ACTION_CLOSE, and then dismisses. The
 * caller therefore listens on the fragment manager that shows this dialog.
 */
package my.com.dorrevia.user.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.malwarescan.WindowFlags
import androidx.compose.ui.platform.ComposeView
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.user.multilang.ErrorHandingAndMobileNumberView
import my.com.dorrevia.user.multilang.MobileNumberAlreadyRegisteredState

/**
 * Top-level dialog for "mobile number already registered" scenarios.
 */
class MobileAlreadyRegisteredDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Both values must come from newInstance, and missing arguments throw. Arguments are saved
        // with the fragment, so they survive recreation.
        val dialogType = requireArguments().getString(ARG_DIALOG_TYPE)!!
        val mobileNumber = requireArguments().getString(ARG_MOBILE_NUMBER)!!
        return ComposeView(requireContext()).apply {
            setContent {
                // Only TYPE_MOBILE_ALREADY_REGISTERED draws anything; any other type leaves the
                // ComposeView empty.
                when (dialogType) {
                    TYPE_MOBILE_ALREADY_REGISTERED -> {
                        ErrorHandingAndMobileNumberView(
                            mobileNumber = mobileNumber,
                            state =
                                MobileNumberAlreadyRegisteredState(
                                    "accountRecovery",
                                    "TNGAPP.ERROR_ACCOUNT_RECOVERY.NUMBER_REGISTERED_RECOVERY_FAIL",
                                ),
                            onLoginAnotherAccount = {
                                setFragmentResult(REQUEST_KEY, bundleOf(RESULT_ACTION_KEY to ACTION_LOGIN))
                                dismiss()
                            },
                            onClose = {
                                setFragmentResult(REQUEST_KEY, bundleOf(RESULT_ACTION_KEY to ACTION_CLOSE))
                                dismiss()
                            },
                            reportEvents = false,
                            reportCloudTable = true,
                        )
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog has been created, which is why this styling runs
        // here. When the fragment is not shown as a dialog, dialog is null and the block is
        // skipped.
        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.white)
            WindowFlags.applyFlags(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Content is laid out behind the status bar, and LIGHT_STATUS_BAR requests dark icons
            // so they stay visible on the white colour set below. statusBarColor takes effect only
            // when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added.
            decorView.systemUiVisibility =
                (
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = android.graphics.Color.WHITE
            // With cancelling off, back presses and outside taps do not dismiss the dialog, so the
            // two callbacks are what close it.
            isCancelable = false
        }
    }

    companion object {
        /**
         * Public so that callers can register a listener with the same key and compare the action
         * value.
         */
        const val REQUEST_KEY = "mobileRegisteredDialogRequest"
        const val RESULT_ACTION_KEY = "action"
        const val ACTION_LOGIN = "login"
        const val ACTION_CLOSE = "close"

        private const val ARG_DIALOG_TYPE = "dialog_type"
        private const val ARG_MOBILE_NUMBER = "mobile_number"
        const val TYPE_MOBILE_ALREADY_REGISTERED = "type_mobile_already_registered"

        fun newInstance(
            dialogType: String,
            mobileNumber: String,
        ): MobileAlreadyRegisteredDialogFragment =
            MobileAlreadyRegisteredDialogFragment().apply {
                arguments =
                    bundleOf(
                        ARG_DIALOG_TYPE to dialogType,
                        ARG_MOBILE_NUMBER to mobileNumber,
                    )
            }
    }
}
