/*
 * Shows the email-taken error dialog, which prints the masked email ahead of the translated
 * message. Callers create it through newInstance, which stores the masked email in the fragment
 * arguments, and the lazy i18n reads it back on first use.
 */
package my.com.dorrevia.common.aliservice.verifier.product.eotp.dialog

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.LazyThreadSafetyMode
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog

@StabilityInferred(parameters = 0)
class EmailTakenDialog : BaseImageTipsContentSpanDialog() {
    override val imageRes: Int = R.drawable.common_img_contingency
    override val tracker: AbsImageTipsDialogTracker? = null

    /**
     * This is lazy because newInstance sets the arguments only after the constructor has run, so
     * an eager initializer would call requireArguments before the bundle exists. NONE skips
     * locking, which needs first access on one thread. A bare constructor leaves the key unset, so
     * the !! throws.
     */
    override val i18n: EmailTakenDialogI18n by lazy(LazyThreadSafetyMode.NONE) {
        EmailTakenDialogI18n(contentSpanClickListener, maskedEmail = requireArguments().getString(EXTRA_MASKED_EMAIL)!!)
    }

    override val layoutMode: Int
        get() = 2

    override fun onPrimaryBtnClick() {
        dismissAllowingStateLoss()
    }

    override val webViewLaunchParams: Map<String, Any>
        get() = mapOf("login_ignore" to true)

    companion object {
        private const val EXTRA_MASKED_EMAIL = "EXTRA_MASKED_EMAIL"

        fun newInstance(maskedEmail: String): EmailTakenDialog {
            return EmailTakenDialog().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_MASKED_EMAIL, maskedEmail)
                }
            }
        }
    }
}
