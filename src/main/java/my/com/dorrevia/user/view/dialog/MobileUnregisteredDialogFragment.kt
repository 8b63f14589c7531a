/*
 * Shows the unregistered-mobile-number screen as a full-screen, frameless Compose dialog and
 * reports the user's choice to the parent fragment manager. newInstance stores the country code,
 * number and chatbot flag in arguments, onCreateView reads them back to build the screen, and
 * onStart styles the window. Button callbacks post an action string under REQUEST_KEY and then
 * dismiss, so the caller reads the outcome from that key.
 */
package my.com.dorrevia.user.view.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.malwarescan.WindowFlags
import my.com.dorrevia.common.view.chatbot.ChatbotEntryDelegate
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.user.multilang.ErrorHandingMobileNumberUnRegisterView
import my.com.dorrevia.user.multilang.MobileNumberUnRegisteredState

class MobileUnregisteredDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_COUNTRY_CODE = "ARG_COUNTRY_CODE"
        private const val ARG_MOBILE_NUMBER = "ARG_MOBILE_NUMBER"
        private const val ARG_SHOW_CHATBOT = "ARG_SHOW_CHATBOT"

        /**
         * Listeners on parentFragmentManager receive RESULT_ACTION_KEY set to ACTION_SIGN_UP or
         * ACTION_CLOSE.
         */
        const val REQUEST_KEY = "mobileUnregisteredRequest"
        const val RESULT_ACTION_KEY = "action"

        const val ACTION_SIGN_UP = "signUp"
        const val ACTION_CLOSE = "close"
        fun newInstance(
            countryCode: String,
            mobileNumber: String,
            showChatbot:Boolean
        ): MobileUnregisteredDialogFragment {
            // Arguments survive re-creation of the fragment, unlike constructor parameters.
            return MobileUnregisteredDialogFragment().apply {
                arguments = bundleOf(
                    ARG_COUNTRY_CODE to countryCode,
                    ARG_MOBILE_NUMBER to mobileNumber,
                    ARG_SHOW_CHATBOT to showChatbot
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the no-frame full-screen theme takes
        // effect.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing string becomes empty, and a missing flag reads as false.
        val countryCode = requireArguments().getString(ARG_COUNTRY_CODE).orEmpty()
        val mobileNumber = requireArguments().getString(ARG_MOBILE_NUMBER).orEmpty()
        val showChatbot  = requireArguments().getBoolean(ARG_SHOW_CHATBOT)

        return ComposeView(requireContext()).apply {
            setContent {
                // The shown number joins a plus sign, code and number with no spaces, e.g. code 60
                // and number 123 give +60123; sign-up and close callbacks post their action before
                // dismissing, and the support button opens the login chatbot at its phone-input
                // entry.
                ErrorHandingMobileNumberUnRegisterView(
                    persistedMobileNumberWithCountryCode = "+$countryCode$mobileNumber",
                    state = MobileNumberUnRegisteredState(
                        countryCode = countryCode,
                        mobileNumber = mobileNumber,
                        dismiss = {
                            dismiss()
                        },
                    ),
                    onSecondaryButtonClick = {
                        parentFragmentManager.setFragmentResult(
                            REQUEST_KEY,
                            bundleOf(RESULT_ACTION_KEY to ACTION_SIGN_UP),
                        )
                        dismiss()
                    },
                    onTertiaryButtonClick = {
                        parentFragmentManager.setFragmentResult(
                            REQUEST_KEY,
                            bundleOf(RESULT_ACTION_KEY to ACTION_CLOSE),
                        )
                        dismiss()
                    },
                    displaySecondaryButton = false,
                    displayClose = true,
                    displayLiveChat = showChatbot,
                    onSupportButtonClick = {
                        ChatbotEntryDelegate.getInstance(ChatbotScreen.LOGIN)
                            .onEntryClick(requireActivity(), ChatbotScreen.LOGIN_INPUT_PHONE)
                    }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Styling waits for onStart, after the dialog has been created; both the dialog and window
        // lookups are null-safe.
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.white)
            WindowFlags.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Content lays out under the status bar, stays stable when the bars change, and uses
            // dark status icons so they read on the white bar set below.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.WHITE
            // This resolves to the fragment's flag, not the window's: back presses and outside
            // touches will not dismiss, so the screen's callbacks must close it.
            isCancelable = false
        }
    }
}
