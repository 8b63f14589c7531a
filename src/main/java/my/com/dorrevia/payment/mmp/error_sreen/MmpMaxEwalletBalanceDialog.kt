/*
 * Configures a BaseMmpErrorDialog for when the e-wallet balance limit blocks a claim. It provides
 * an image, the inherited layout mode, a null tracker and translated strings for the base to
 * display. Tapping the primary button only emits MmpResultEvent.PrimaryClick, so the outcome is
 * decided by whoever observes the base's events.
 */
package my.com.dorrevia.payment.mmp.error_sreen

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.dialogs.mmp_error.BaseMmpErrorDialog
import my.com.dorrevia.common.dialogs.mmp_error.MmpResultEvent
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class MmpMaxEwalletBalanceDialog : BaseMmpErrorDialog() {

    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    override val i18n: ICommonImageTipsDialogI18n = I18n()

    /**
     * Shares this failure visual with MmpClaimedOwnDialog and MmpUnableProceedDialog.
     */
    override val imageRes: Int
        get() = R.drawable.error_paymentfailed_visual

    override val layoutMode: Int
        get() = currentLayoutMode

    override fun onPrimaryBtnClick() {
        notifyEvent(MmpResultEvent.PrimaryClick)
    }

    private class I18n : ICommonImageTipsDialogI18n {
        override val title: String get() {
            return translate("mmp.error.max.balance.title", R.string.mmp_money_packet_max_ewallet_balance_title)
        }

        override val content: String get() {
            return translate("mmp.error.max.balance.body", R.string.mmp_money_packet_max_ewallet_balance_desc)
        }

        override val primaryBtnText: String get() {
            // Generic OK key shared with the completed and no-longer-available dialogs; each
            // passes its own fallback resource.
            return translate("mmp.error.cta.ok", R.string.mmp_money_packet_max_ewallet_balance_cta)
        }

        override val secondaryBtnText: CharSequence? get() = defaultSubtitle()
    }
}
