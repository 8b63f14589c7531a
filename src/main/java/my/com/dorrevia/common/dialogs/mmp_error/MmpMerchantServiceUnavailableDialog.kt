/*
 * Shows a fixed merchant service-unavailable dialog built on BaseMmpErrorDialog, with a set image,
 * no tracker and texts from merchant-specific translation keys. Pressing the primary button
 * reports MmpResultEvent.PrimaryClick through notifyEvent, and the layout mode follows
 * currentLayoutMode.
 */
package my.com.dorrevia.common.dialogs.mmp_error

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate

@StabilityInferred(parameters = 0)
class MmpMerchantServiceUnavailableDialog : BaseMmpErrorDialog() {

    override fun onPrimaryBtnClick() {
        notifyEvent(MmpResultEvent.PrimaryClick)
    }

    /**
     * Read on every access rather than stored, so it always gives the current value of
     * currentLayoutMode.
     */
    override val layoutMode: Int
        get() = currentLayoutMode

    override val tracker: AbsImageTipsDialogTracker? = null
    override val imageRes: Int = R.drawable.common_img_eligibility
    /**
     * Created with the dialog and independent of any error state. Each getter calls translate
     * again on every read.
     */
    override val i18n: ICommonImageTipsDialogI18n = I18n()

    private class I18n : ICommonImageTipsDialogI18n {
        override val title: String
            get() = translate(
                "mmp.merchant.error.service.unavailable.title",
                R.string.mmp_error_service_unavailable_title
            )
        override val content: String
            get() = translate(
                "mmp.merchant.error.service.unavailable.body",
                R.string.mmp_error_service_unavailable_body
            )
        override val primaryBtnText: String
            get() = translate(
                "mmp.merchant.error.close",
                R.string.mmp_error_service_unavailable_close
            )
    }
}
