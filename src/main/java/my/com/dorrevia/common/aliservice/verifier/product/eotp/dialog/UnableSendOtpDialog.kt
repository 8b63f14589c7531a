/*
 * Shows the OTP-limit dialog on the plain BaseImageTipsDialog, so its text carries no clickable
 * spans and it needs no arguments.
 */
package my.com.dorrevia.common.aliservice.verifier.product.eotp.dialog

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog

@StabilityInferred(parameters = 0)
class UnableSendOtpDialog : BaseImageTipsDialog() {
    override val imageRes: Int = R.drawable.common_img_contingency
    override val tracker: AbsImageTipsDialogTracker? = null
    /**
     * This is built eagerly because UnableSendOtpI18n takes no arguments and holds no state.
     */
    override val i18n = UnableSendOtpI18n()

    override val layoutMode: Int
        get() = 1

    override fun onPrimaryBtnClick() {
        dismissAllowingStateLoss()
    }
}
