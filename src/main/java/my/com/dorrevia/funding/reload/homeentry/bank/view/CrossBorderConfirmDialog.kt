/*
 * Confirmation dialog built on BaseImageTipsDialog. It supplies text from CrossBorderConfirmI18n,
 * an image resource and layout mode 1, with no tracker. Pressing the primary button dismisses it
 * and sets a fragment result on the parent fragment manager.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import androidx.core.os.bundleOf
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n

class CrossBorderConfirmDialog : BaseImageTipsDialog() {

    companion object {
        const val EXTRA_EVENT_CONFIRM = "EVENT_CONFIRM"
        const val REQUEST_KEY = "REQUEST_KEY"
        fun newInstance(): CrossBorderConfirmDialog {
            return CrossBorderConfirmDialog()
        }
    }

    private val imageTipsI18n: ICommonImageTipsDialogI18n = CrossBorderConfirmI18n()
    override val tracker: AbsImageTipsDialogTracker? = null

    override val i18n: ICommonImageTipsDialogI18n
        get() = imageTipsI18n

    override val layoutMode: Int
        get() = 1

    override val imageRes: Int
        get() = R.drawable.kit_welcome_visual

    override fun onPrimaryBtnClick() {
        dismiss()
        // The result is REQUEST_KEY with EXTRA_EVENT_CONFIRM = true. This override is the only
        // place in this class that sets a result.
        parentFragmentManager
            .setFragmentResult(REQUEST_KEY, bundleOf(EXTRA_EVENT_CONFIRM to true))
    }

}
