/*
 * Shows a confirmation dialog for a mobile number change and reports the primary-button choice to
 * the parent fragment. newInstance stores the phone in the fragment arguments, the i18n getter
 * reads it back to build the texts, and the primary button posts RETRY under REQUEST_KEY before
 * dismissing.
 */
package my.com.dorrevia.user.view.dialog

import android.os.Bundle
import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.user.R

class ChangeMobileConfirmDialog : BaseImageTipsDialog() {
    override val tracker: AbsImageTipsDialogTracker?
        get() = null
    override val imageRes: Int
        get() =R.drawable.change_mobile_error_icon
    override val layoutMode: Int
        get() = 2
    override val i18n: ICommonImageTipsDialogI18n
        get() {
            // A missing arguments bundle or phone entry yields an empty string, so the texts are
            // still built.
            val phone = arguments?.getString(PHONE_KEY)?:""
            return ChangeMobileConfirmCommonImageTipsDialogI18n(phone)
        }

    override fun onPrimaryBtnClick() {
        notifyEvent(GeneralNetworkPopupEvent.RETRY)
        dismiss()
    }

    override val isSecondaryButtonBorderless: Boolean get() {
        return true
    }

    override fun secondaryBtnNoStyle(): Boolean {
        return true
    }

    companion object {
        const val PHONE_KEY = "phone_key"

        fun newInstance(phone: String): ChangeMobileConfirmDialog {
            val args = Bundle()
            args.putString(PHONE_KEY,phone)
            return ChangeMobileConfirmDialog().apply {
                arguments = args
            }
        }
    }

    /**
     * The parent must listen on "REQUEST_KEY" and read the enum from "EVENT". The fragment manager
     * keeps only the latest result per key until a listener takes it.
     */
    private fun notifyEvent(event: GeneralNetworkPopupEvent) {
        parentFragmentManager.setFragmentResult(
            "REQUEST_KEY", bundleOf("EVENT" to event)
        )
    }
}
