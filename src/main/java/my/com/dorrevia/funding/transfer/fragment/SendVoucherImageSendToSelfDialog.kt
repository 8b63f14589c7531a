/*
 * Fills SendVoucherErrorBaseFragment with the screen for a voucher sent to oneself: the
 * failed-payment icon, texts from SendVoucherSendToSelfDialogI8N and a null tracker.
 */
package my.com.dorrevia.funding.transfer.fragment

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n

class SendVoucherImageSendToSelfDialog : SendVoucherErrorBaseFragment() {
    private val i18n: ICommonImageTipsDialogI18n = SendVoucherSendToSelfDialogI8N()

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
