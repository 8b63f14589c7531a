/*
 * Full-screen Compose dialog telling the user the mobile number is already registered. It reports
 * the choice through the Fragment Result API instead of a listener field, so the choice still
 * reaches the parent after recreation. newInstance stores the number in arguments, and
 * onCreateView reads it back. Each button posts a result under REQUEST_KEY with ACTION_LOGIN or
 * ACTION_CLOSE under RESULT_ACTION_KEY, then dismisses. onStart restyles the window every time the
 * dialog starts and makes it non-cancelable, so system back or an outside tap cannot close it
 * without a result being posted.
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
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.user.multilang.ErrorHandingAndMobileNumberView
import my.com.dorrevia.user.multilang.MobileNumberAlreadyRegisteredState

internal class RegistrationMobileRegisteredDialogFragment : DialogFragment() {
    companion object {
        private const val ARG_MOBILE_NUMBER = "ARG_MOBILE_NUMBER"
        const val RESULT_ACTION_KEY = "action"
        const val ACTION_LOGIN = "login"
        const val ACTION_CLOSE = "close"
        /**
         * The parent must register its result listener for this key on the same FragmentManager
         * that this dialog posts to, which is its parentFragmentManager.
         */
        const val REQUEST_KEY = "mobileUnregisteredRequest"

        fun newInstance(mobileNumber: String) = RegistrationMobileRegisteredDialogFragment().apply {
            arguments = bundleOf(ARG_MOBILE_NUMBER to mobileNumber)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! throws if the fragment was built without newInstance, because the argument would
        // then be missing.
        val mobileNumber = requireArguments().getString(ARG_MOBILE_NUMBER)!!
        return ComposeView(requireContext()).apply {
            setContent {
                // This state is not remembered, so it is rebuilt on every recomposition; it only
                // carries fixed strings.
                val mobileNumberAlreadyRegisteredState = MobileNumberAlreadyRegisteredState(
                    "registration",
                    "TNGAPP.ERROR_REGISTRATION.NUMBER_REGISTERED_SIGNUP_FAIL"
                )
                ErrorHandingAndMobileNumberView(
                    errorHandlingTextState = mobileNumberAlreadyRegisteredState,
                    mobileNumber = mobileNumber,
                    onErrorButtonClick = {
                        parentFragmentManager.setFragmentResult(
                            REQUEST_KEY,
                            bundleOf(RESULT_ACTION_KEY to ACTION_LOGIN)
                        )
                        dismiss()
                    },
                    onBackClick = {
                        parentFragmentManager.setFragmentResult(
                            REQUEST_KEY,
                            bundleOf(RESULT_ACTION_KEY to ACTION_CLOSE)
                        )
                        dismiss()
                    },
                    showNumber = false,
                    setBackButton = true
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.white)
            WindowFlags.setFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.WHITE
            // Inside the window block this call resolves to the DialogFragment's setCancelable, so
            // it blocks cancelling by back press and by outside touch.
            setCancelable(false)
        }
    }
}
