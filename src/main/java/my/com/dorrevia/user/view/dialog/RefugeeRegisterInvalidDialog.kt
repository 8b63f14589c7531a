/*
 * Shows a non-cancelable error dialog for an invalid refugee registration. Its only button
 * dismisses it. newInstance stores a status code and a message in arguments, and the i18n object
 * is built from them on first read.
 */
package my.com.dorrevia.user.view.dialog

import android.os.Bundle

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.user.multilang.RefugeeRegisterInvalid18n

import kotlin.LazyThreadSafetyMode

class RefugeeRegisterInvalidDialog : BaseImageTipsContentSpanDialog() {

    companion object {
        private const val EXTRA_STATUS_CODE = "EXTRA_STATUS_CODE"
        private const val EXTRA_CONTENT = "EXTRA_CONTENT"


        fun newInstance(statusCode: String, contentMsg: String) =
            RefugeeRegisterInvalidDialog().apply {
                // Set before the dialog is shown, so back presses and taps outside the dialog do
                // not close it.
                isCancelable = false
                arguments = Bundle().apply {
                    putString(EXTRA_STATUS_CODE, statusCode)
                    putString(EXTRA_CONTENT, contentMsg)
                }
            }
    }

    /**
     * The setter is private and never called here, so the tracker stays null.
     */
    override var tracker: AbsImageTipsDialogTracker? = null
        private set

    override val imageRes: Int = R.drawable.common_ic_ekyc_fail
    /**
     * NONE mode skips synchronization, so first access must happen on a single thread.
     * requireArguments throws if the dialog was not built through newInstance.
     */
    override val i18n: RefugeeRegisterInvalid18n by lazy(mode = LazyThreadSafetyMode.NONE) {
        RefugeeRegisterInvalid18n(
            requireArguments().getString(EXTRA_STATUS_CODE) == "RG02",
            requireArguments().getString(EXTRA_CONTENT) ?: ""
        )
    }

    override fun onPrimaryBtnClick() {
        // Allowing state loss lets the click close the dialog even after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }


    override val layoutMode: Int
        get() = 1

}
