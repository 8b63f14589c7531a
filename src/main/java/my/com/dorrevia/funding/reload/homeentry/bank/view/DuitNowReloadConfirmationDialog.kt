/*
 * Shows an image tips dialog whose primary button confirms the flow. Confirming closes the dialog,
 * posts a result under REQUEST_KEY with EVENT_CONFIRM set to true, and sends the user to the
 * reload home screen through the IReloadNavigator obtained from provider. Text comes from I18n and
 * analytics from DuitNowReloadConfirmationDialogTracker.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import my.com.dorrevia.common.R
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.funding.reload.IReloadNavigator

@StabilityInferred(parameters = 0)
class DuitNowReloadConfirmationDialog : BaseImageTipsDialog() {
    override val i18n: ICommonImageTipsDialogI18n = I18n()
    override val tracker: AbsImageTipsDialogTracker = DuitNowReloadConfirmationDialogTracker(this)

    override val imageRes: Int =
        R.drawable.kit_welcome_visual

    override val layoutMode: Int get() {
        return 1
    }

    /**
     * Left empty, so this dialog makes no changes of its own to the secondary button.
     */
    override fun updateSecondaryBtn() {
    }

    override fun onPrimaryBtnClick() {
        dismiss()
        // Listeners on the parent manager registered for REQUEST_KEY receive EVENT_CONFIRM = true
        // before the navigation call starts.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(EXTRA_EVENT_CONFIRM to true))
        provider(IReloadNavigator::class.java).navigateToReloadHomeFromResult(
            requireActivity(),
            notifyReloadResult = true,
            clearTop = true,
            resultFlag = "Successful"
        )
    }

    companion object {
        const val REQUEST_KEY = "REQUEST_KEY"
        const val EXTRA_EVENT_CONFIRM = "EVENT_CONFIRM"
        fun newInstance(): DuitNowReloadConfirmationDialog =
            DuitNowReloadConfirmationDialog()
    }
}
