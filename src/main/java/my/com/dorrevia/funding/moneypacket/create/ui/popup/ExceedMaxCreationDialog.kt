/*
 * Shows an image tip dialog with the texts from the I18n class in this package and no tracker.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.popup

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n

internal class ExceedMaxCreationDialog : BaseImageTipsDialog() {
    override val tracker: AbsImageTipsDialogTracker? = null
    override val i18n: ICommonImageTipsDialogI18n = I18n()
    override val imageRes: Int = R.drawable.common_img_eligibility
    override val layoutMode: Int = 2

    /**
     * The primary button closes only this dialog and leaves the hosting screen open.
     */
    override fun onPrimaryBtnClick() {
        dismiss()
    }

}
