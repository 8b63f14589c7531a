/*
 * Configures a BaseMmpErrorDialog for the maximum-claim-limit case. Its overrides feed the base an
 * image, the base's current layout mode, no tracker, and lazily translated texts. The single
 * primary action becomes MmpResultEvent.PrimaryClick through notifyEvent, and the base together
 * with its listener handles the rest.
 */
package my.com.dorrevia.payment.mmp.error_sreen

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.dialogs.mmp_error.BaseMmpErrorDialog
import my.com.dorrevia.common.dialogs.mmp_error.MmpResultEvent
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class MmpMaxClaimLimitDialog : BaseMmpErrorDialog() {

    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    override val i18n: ICommonImageTipsDialogI18n = I18n()

    /**
     * Same asset as the completed and no-longer-available dialogs.
     */
    override val imageRes: Int
        get() = R.drawable.full_claimed

    override val layoutMode: Int
        get() = currentLayoutMode

    override fun onPrimaryBtnClick() {
        notifyEvent(MmpResultEvent.PrimaryClick)
    }

    private class I18n : ICommonImageTipsDialogI18n {
        override val title: String get() {
            return translate("mmp.error.claim.limit.title", R.string.mmp_money_packet_max_claim_title)
        }

        override val content: String get() {
            return translate("mmp.error.claim.limit.body", R.string.mmp_money_packet_max_claim_desc)
        }

        override val primaryBtnText: String get() {
            // Shares this CTA key with MmpClaimedOwnDialog, so a translation change here also
            // alters that dialog's button.
            return translate("mmp.error.claim.limit.cta", R.string.mmp_money_packet_max_claim_cta)
        }

        override val secondaryBtnText: CharSequence? get() = defaultSubtitle()
    }
}
