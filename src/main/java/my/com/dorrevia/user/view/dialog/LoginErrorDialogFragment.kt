/*
 * Shows a full-screen, non-cancelable Compose error screen after a failed login and reports the
 * user's choice back to the host. The caller passes an error type and an optional message through
 * newInstance. onCreateView maps the type to a localized state object, builds a tracker for
 * suspended accounts only, and renders ErrorHandingCommonView. Each button click turns the error
 * type into an action string, posts it on the parent fragment manager under REQUEST_KEY, and
 * dismisses the dialog. onStart then gives the window a white background and a white status bar.
 */
package my.com.dorrevia.user.view.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.malwarescan.WindowFlags
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.library_compose_ui.ui.error.ErrorHandingCommonView
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.user.multilang.AccountBlockedErrorState
import my.com.dorrevia.user.multilang.AccountDeactivatedErrorState
import my.com.dorrevia.user.multilang.AccountIncorrectPINErrorState
import my.com.dorrevia.user.multilang.AccountRiskRelatedErrorState
import my.com.dorrevia.user.multilang.AccountSuspendedErrorState
import my.com.dorrevia.user.multilang.AccountSuspendedTracker
import my.com.dorrevia.user.multilang.AccountSystemErrorState
import my.com.dorrevia.user.multilang.AccountTemporarilyLockedState
import my.com.dorrevia.user.multilang.GeneralErrorState

class LoginErrorDialogFragment : DialogFragment() {

    companion object {
        const val TYPE_RISK_REJECTED = "TYPE_RISK_REJECTED"
        const val TYPE_KILL_SWITCH = "TYPE_KILL_SWITCH"
        const val TYPE_INCORRECT_PIN = "TYPE_INCORRECT_PIN"
        const val ACTION_NAVIGATE_TO_LOGIN = "ACTION_NAVIGATE_TO_LOGIN"
        const val ACTION_FORGOT_PIN = "ACTION_FORGOT_PIN"
        const val ACTION_TRY_AGAIN = "ACTION_TRY_AGAIN"
        const val TYPE_SYSTEM_ERROR = "TYPE_SYSTEM_ERROR"
        const val TYPE_TEMP_LOCKED = "TYPE_TEMP_LOCKED"
        const val TYPE_ACCOUNT_SUSPENDED = "TYPE_ACCOUNT_SUSPENDED"
        const val TYPE_ACCOUNT_BLOCKED = "TYPE_ACCOUNT_BLOCKED"
        const val ACTION_SYSTEM_ERROR = "ACTION_SYSTEM_ERROR"
        /**
         * Hosts listen on the parent fragment manager with this key and read the action string
         * from the result bundle under RESULT_ACTION_KEY.
         */
        const val REQUEST_KEY = "loginErrorDialogRequest"
        const val RESULT_ACTION_KEY = "action"
        private const val ARG_ERROR_TYPE = "ARG_ERROR_TYPE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        const val ACTION_FINISH_ACTIVITY = "action_finish_activity"
        // Tracker type constants
        private const val ARG_TRACKER_TYPE = "ARG_TRACKER_TYPE"
        const val TRACKER_TYPE_SUSPENDED = "TRACKER_TYPE_SUSPENDED"

        const val ACTION_DISMISS= "ACTION_DISMISS"
        /**
         * The message is only read for TYPE_TEMP_LOCKED; a null message is stored as is and later
         * becomes an empty string.
         */
        fun newInstance(errorType: String, message: String? = null): LoginErrorDialogFragment {
            return LoginErrorDialogFragment().apply {
                arguments = bundleOf(
                    ARG_ERROR_TYPE to errorType,
                    ARG_MESSAGE to message
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Show the dialog full screen without a frame
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the type argument is missing, errorType is null and falls into the else branches
        // below. That gives GeneralErrorState and the navigate-to-login and dismiss actions.
        val errorType = requireArguments().getString(ARG_ERROR_TYPE)
        val message = requireArguments().getString(ARG_MESSAGE)
        
        // Create tracker based on errorType
        val tracker: AbsImageTipsDialogTracker? = when (errorType) {
            // Only suspended accounts get a tracker. For every other type the tracker is null, and
            // the safe calls below skip all tracking.
            TYPE_ACCOUNT_SUSPENDED -> AccountSuspendedTracker(requireActivity())
            else -> null
        }

        return ComposeView(requireContext()).apply {
            setContent {
                val state: IErrorHandingCommonState = when (errorType) {
                    TYPE_RISK_REJECTED -> AccountRiskRelatedErrorState()
                    TYPE_TEMP_LOCKED -> AccountTemporarilyLockedState(beMsg = message?:"")
                    TYPE_SYSTEM_ERROR -> AccountSystemErrorState()
                    TYPE_INCORRECT_PIN -> AccountIncorrectPINErrorState()
                    TYPE_KILL_SWITCH -> AccountDeactivatedErrorState()
                    // Whenever this branch runs, the tracker was built as an
                    // AccountSuspendedTracker from the same errorType, so the safe cast yields it
                    // here.
                    TYPE_ACCOUNT_SUSPENDED -> AccountSuspendedErrorState(suspendTracker = tracker as? AccountSuspendedTracker)
                    TYPE_ACCOUNT_BLOCKED -> AccountBlockedErrorState()
                    else -> {
                        // Unknown or missing types are logged instead of thrown, so the user still
                        // sees a generic error screen.
                        LogUtils.e(
                            IllegalArgumentException("Unknown error type for LoginErrorDialogFragment"
                            ))
                        GeneralErrorState()
                    }
                }

                // Track page creation
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so the page-create event fires once when this content first
                    // composes, not on every recomposition.
                    tracker?.onPageCreate()
                }

               ErrorHandingCommonView(
                   i18n = state,
                   onPrimaryClick = {
                       // Track primary button click
                       tracker?.onPrimaryBtnClick()
                       val action = when (errorType) {
                           // For example, the primary button of TYPE_INCORRECT_PIN posts
                           // ACTION_FORGOT_PIN and TYPE_SYSTEM_ERROR posts ACTION_SYSTEM_ERROR.
                           // Any other type, unknown ones included, posts
                           // ACTION_NAVIGATE_TO_LOGIN, and the result is posted before dismiss().
                           TYPE_INCORRECT_PIN -> ACTION_FORGOT_PIN
                           TYPE_SYSTEM_ERROR -> ACTION_SYSTEM_ERROR
                           else -> ACTION_NAVIGATE_TO_LOGIN
                       }
                       parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_ACTION_KEY to action))
                       dismiss()
                   },
                   onSecondaryClick = {
                       // Track secondary button click
                       tracker?.onSecondaryBtnClick()
                       val action = when (errorType) {
                           // Only the incorrect-PIN screen offers a retry. The secondary button of
                           // every other type reports ACTION_DISMISS.
                           TYPE_INCORRECT_PIN -> ACTION_TRY_AGAIN
                           else -> ACTION_DISMISS
                       }
                       parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_ACTION_KEY to action))
                       dismiss()
                   }
               )
            }
        }
    }

    override fun onStart() {
        // The dialog may be null here, so the window is reached through safe calls.
        super.onStart()
        // Customize the dialog window to fill the screen
        dialog?.window?.apply {
            // Set the background color to white explicitly
            setBackgroundDrawableResource(android.R.color.white)
            
            // custom status bar color
            // Apply transparent status bar to ensure safe area application
            WindowFlags.applyFlag(
                this,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            
            // The light-status-bar flag draws dark icons against the white bar set below. The
            // layout flags let content extend behind the status bar with stable insets.
            decorView.systemUiVisibility = //setSystemUiVisibility 这个设置状态栏相关
                        (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR //状态栏有图标黑色(如果是白色，就-1) 改成自己背景颜色
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            // This flag is needed for statusBarColor to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.WHITE
            // This resolves to the DialogFragment's setCancelable, since Window has no such
            // method. Back presses and outside taps therefore cannot close the dialog, and only
            // the two buttons dismiss it.
            setCancelable(false)
        }

    }
}
