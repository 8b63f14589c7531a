package my.com.dorrevia.transportation.common.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.transportation.card.ui.list.ConsentDialogFlow
import my.com.dorrevia.uikit_v2.R

class ConsentDialogFragment : DialogFragment() {

    companion object {
        const val ARG_DIALOG_TYPE = "ARG_DIALOG_TYPE"
        const val ARG_IS_EV2 = "ARG_IS_EV2"

        /**
         * The type is stored as a Serializable, which is how onCreateView reads it back.
         */
        fun newInstance(consentDialogType: ConsentDialogFlow.ConsentDialogType, isEV2: Boolean) =
            ConsentDialogFragment().apply {
                arguments = bundleOf(
                    ARG_DIALOG_TYPE to consentDialogType,
                    ARG_IS_EV2 to isEV2
                )
            }

        const val CONSENT_DIALOG_REQUEST_KEY = "CONSENT_DIALOG_REQUEST_KEY"
        const val CANCEL_RESULT_KEY = "CANCEL_RESULT_KEY"
        const val OPEN_URL_RESULT_KEY = "OPEN_URL_RESULT_KEY"
        const val CHECK_STATE_RESULT_KEY = "CHECK_STATE_RESULT_KEY"

        const val PLUS_CONSENT_CHECKBOX_TAG = "PlusConsentCheckbox"
        const val PLUS_CONSENT_BUTTON_TAG = "PlusConsentProceedButton"
        const val PLUS_CONSENT_TEXT_TAG = "PlusConsentText"
    }

    private var isProceedClicked = false
    private val i18n = ConsentDialogI18n()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.NormalDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // API 33 and above use the typed getSerializable; older versions use the deprecated
        // untyped one with a safe cast, so a wrong type yields null.
        val consentType = arguments?.let {
            if (isAtLeastTiramisu()) {
                it.getSerializable(
                    ARG_DIALOG_TYPE,
                    ConsentDialogFlow.ConsentDialogType::class.java
                )
            } else {
                it.getSerializable(ARG_DIALOG_TYPE) as? ConsentDialogFlow.ConsentDialogType
            }
        }
        // Defaults to EV2 when there are no arguments.
        val isEv2 = arguments?.getBoolean(ARG_IS_EV2) ?: true
        return ComposeView(requireContext()).apply {
            setContent {
                // With a missing or unreadable type the dialog shows no content.
                consentType?.let {
                    TngConsentDialogContent(
                        ui = i18n,
                        isEv2 = isEv2,
                        type = consentType,
                        onConsentProceed = { isPlusChecked ->
                            isProceedClicked = true
                            setFragmentResult(CONSENT_DIALOG_REQUEST_KEY, bundleOf(CHECK_STATE_RESULT_KEY to isPlusChecked))
                        },
                        onConsentLinkTap = { link -> setFragmentResult(CONSENT_DIALOG_REQUEST_KEY, bundleOf(OPEN_URL_RESULT_KEY to link)) }
                    )
                }
            }
        }
    }

    /**
     * Any dismissal without Proceed, such as back or an outside tap, reports CANCEL_RESULT_KEY to
     * the same request key.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isProceedClicked) {
            setFragmentResult(CONSENT_DIALOG_REQUEST_KEY, bundleOf(CANCEL_RESULT_KEY to true))
        }
    }

    /**
     * The window size is set in onStart because the dialog window exists only after creation;
     * WRAP_CONTENT with a transparent background lets the Compose content set the visible shape.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val width = WindowManager.LayoutParams.WRAP_CONTENT
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            setLayout(width, height)
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        }
    }
}
