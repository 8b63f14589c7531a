/*
 * Configures a BaseMmpErrorDialog for the claimed-own case. It supplies an image, the base's
 * current layout mode, no tracker, and localized texts, and the base class renders them. A primary
 * click is only forwarded as MmpResultEvent.PrimaryClick through notifyEvent, so callers react to
 * the event rather than to the view.
 */
package my.com.dorrevia.payment.mmp.error_sreen

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.dialogs.mmp_error.BaseMmpErrorDialog
import my.com.dorrevia.common.dialogs.mmp_error.MmpResultEvent
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class MmpClaimedOwnDialog : BaseMmpErrorDialog() {

    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    /**
     * Built once per dialog, but each getter calls translate on every read, so the text follows
     * the language in effect whenever the base reads it.
     */
    override val i18n: ICommonImageTipsDialogI18n = I18n()

    override val imageRes: Int
        get() = R.drawable.error_paymentfailed_visual

    override val layoutMode: Int
        get() = currentLayoutMode

    override fun onPrimaryBtnClick() {
        notifyEvent(MmpResultEvent.PrimaryClick)
    }

    private class I18n : ICommonImageTipsDialogI18n {
        override val title: String get() {
            return translate("mmp.error.customer.only.title", R.string.mmp_money_packet_claimed_own_title)
        }

        override val content: String get() {
            return translate("mmp.error.customer.only.body", R.string.mmp_money_packet_claimed_own_desc)
        }

        override val primaryBtnText: String get() {
            // Shares this key with the primary button of MmpMaxClaimLimitDialog, so editing that
            // translation changes both dialogs.
            return translate("mmp.error.claim.limit.cta", R.string.mmp_money_packet_claimed_own_cta)
        }

        override val secondaryBtnText: CharSequence? get() = defaultSubtitle()
    }
}
