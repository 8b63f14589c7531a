/*
 * Supplies the fully-redeemed voucher dialog's pieces to SendVoucherBaseDialog: texts from
 * SendVoucherConsumedI8N, a fixed event name, the claimed-rewards image and a null tracker.
 */
package my.com.dorrevia.funding.transfer.fragment

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.funding.R

class SendVoucherImageConsumedDialog : SendVoucherBaseDialog() {
    /**
     * Created once with the dialog, so every getI18n call returns this same instance.
     */
    private val i18n: ICommonImageTipsDialogI18n = SendVoucherConsumedI8N()

    override fun getTracker(): AbsImageTipsDialogTracker? {
        return null
    }

    override fun getEvent(): String {
        return "sendVoucherFullyRedeemedView"
    }

    override fun getI18n(): ICommonImageTipsDialogI18n {
        return i18n
    }

    override fun getImageRes(): Int {
        return R.drawable.my_rewards_claimed
    }
}
