/*
 * Shows a service-unavailable dialog that matches the merchant variant in its image, empty
 * tracker, primary-click event and layout mode. It differs in reading its title and body from
 * generic keys without the merchant prefix. Its primary button uses the network-weak close key,
 * with its own string resource as the fallback.
 */
package my.com.dorrevia.common.dialogs.mmp_error

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate

@StabilityInferred(parameters = 0)
class MmpServiceUnavailableDialog : BaseMmpErrorDialog() {

    override val tracker: AbsImageTipsDialogTracker? = null
    override val imageRes: Int = R.drawable.common_img_eligibility
    override val i18n: ICommonImageTipsDialogI18n = I18n()

    override fun onPrimaryBtnClick() {
        notifyEvent(MmpResultEvent.PrimaryClick)
    }

    override val layoutMode: Int
        get() = currentLayoutMode

    private class I18n : ICommonImageTipsDialogI18n {
        override val title: String
            get() = translate(
                "mmp.error.service.unavailable.title",
                R.string.mmp_error_service_unavailable_title
            )
        override val content: String
            get() = translate(
                "mmp.error.service.unavailable.body",
                R.string.mmp_error_service_unavailable_body
            )
        /**
         * Reuses the key of the network-weak close button from the merchant common error dialog.
         */
        override val primaryBtnText: String
            get() = translate(
                "base.network.weak.alert.close",
                R.string.mmp_error_service_unavailable_close
            )
    }
}
