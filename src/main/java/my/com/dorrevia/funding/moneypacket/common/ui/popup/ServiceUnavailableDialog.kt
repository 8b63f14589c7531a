/*
 * Shows an image tip dialog for an unavailable service. Its texts come from a separate shared i18n
 * class, and its one button only dismisses the dialog.
 */
package my.com.dorrevia.funding.moneypacket.common.ui.popup

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketServiceUnavailableI18n

class ServiceUnavailableDialog : BaseImageTipsDialog() {

    override val tracker: AbsImageTipsDialogTracker? = null

    override val imageRes: Int = R.drawable.common_img_eligibility

    /**
     * A new instance is made for each dialog, from the shared i18n type.
     */
    override val i18n: ICommonImageTipsDialogI18n = MoneyPacketServiceUnavailableI18n()

    override fun onPrimaryBtnClick() {
        dismiss()
    }

    override val layoutMode = 2
}
