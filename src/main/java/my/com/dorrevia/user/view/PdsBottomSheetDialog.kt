/*
 * Builds the sheet's content in Compose and, on submit, passes the declaration to a view model
 * shared with the host activity, posts a fragment result, then dismisses itself, in that order.
 */
package my.com.dorrevia.user.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl
import my.com.dorrevia.user.multilang.PdsRegisterI18n
import my.com.dorrevia.user.viewmodel.UserDeclarationsViewModel

/**
 * The registration declarations sheet of the PDS flow: on submit the declaration goes to the
 * activity's [UserDeclarationsViewModel] and "DONE_CONSENT_KEY" is reported under
 * "consent_request_key", which UserRegistrationIdentityActivity listens for.
 */
class PdsBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so the activity reads this same instance after the sheet is
     * gone.
     */
    private val consentViewModel: UserDeclarationsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The view model is updated before the result is posted, so a listener reacting to
                // the result already sees the new declaration; dismiss() runs last.
                UserDeclarationScreen(
                    i18n = PdsRegisterI18n(),
                    onLinkClick = { url -> InAppWebUrlRedirectorImpl.openWebUrl(requireContext(), url) },
                    onSubmitClick = { declaration ->
                        consentViewModel.updateState(declaration)
                        setFragmentResult("consent_request_key", bundleOf("DONE_CONSENT_KEY" to true))
                        dismiss()
                    }
                )
            }
        }
}
