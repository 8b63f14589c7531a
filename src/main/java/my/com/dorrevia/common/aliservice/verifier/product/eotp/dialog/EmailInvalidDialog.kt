/*
 * Shows the invalid-email error dialog on the shared span-capable image-tips base. It uses the
 * contingency image, no tracker, and text from EmailInvalidDialogI18n, and its only button closes
 * it.
 */
package my.com.dorrevia.common.aliservice.verifier.product.eotp.dialog

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog

@StabilityInferred(parameters = 0)
class EmailInvalidDialog : BaseImageTipsContentSpanDialog() {
    override val imageRes: Int = R.drawable.common_img_contingency
    override val tracker: AbsImageTipsDialogTracker? = null

    override val i18n: EmailInvalidDialogI18n = EmailInvalidDialogI18n(contentSpanClickListener)

    override val layoutMode: Int
        get() = 2

    /**
     * dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
     * instead of throwing.
     */
    override fun onPrimaryBtnClick() {
        dismissAllowingStateLoss()
    }

    override val webViewLaunchParams: Map<String, Any>
        get() = mapOf("login_ignore" to true)
}
