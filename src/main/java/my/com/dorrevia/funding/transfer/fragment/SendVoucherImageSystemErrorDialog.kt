/*
 * Fills SendVoucherErrorBaseFragment with the system-error screen: the failed-payment icon, texts
 * from SendVoucherSystemErrorI8N and a null tracker.
 */
package my.com.dorrevia.funding.transfer.fragment

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n

class SendVoucherImageSystemErrorDialog : SendVoucherErrorBaseFragment() {
    private val i18n: ICommonImageTipsDialogI18n = SendVoucherSystemErrorI8N()

    /**
     * Returns null, so this screen hands no tracker object to the base.
     */
    override fun getTracker(): AbsImageTipsDialogTracker? {
        return null
    }

    override fun getI18n(): ICommonImageTipsDialogI18n {
        return i18n
    }

    override fun getImageRes(): Int {
        return R.drawable.common_icon_pay_failed
    }
}
