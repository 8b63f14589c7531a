/*
 * Configures a BaseMmpErrorDialog for a fully claimed money packet. It hands the base an image,
 * the inherited layout mode, a null tracker and translated texts. The one action, the primary
 * click, is passed on as MmpResultEvent.PrimaryClick for whoever listens on the base's event
 * channel.
 */
package my.com.dorrevia.payment.mmp.error_sreen

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.dialogs.mmp_error.BaseMmpErrorDialog
import my.com.dorrevia.common.dialogs.mmp_error.MmpResultEvent
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class MmpCompletedDialog : BaseMmpErrorDialog() {

    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    override val i18n: ICommonImageTipsDialogI18n = I18n()

    override val imageRes: Int
        get() = R.drawable.full_claimed

    override val layoutMode: Int
        get() = currentLayoutMode

    override fun onPrimaryBtnClick() {
        notifyEvent(MmpResultEvent.PrimaryClick)
    }

    private class I18n : ICommonImageTipsDialogI18n {
        override val title: String get() {
            return translate("mmp.error.fully.claim.title", R.string.mmp_money_packet_finished_title)
        }

        override val content: String get() {
            return translate("mmp.error.fully.claim.body", R.string.mmp_money_packet_finished_desc)
        }

        override val primaryBtnText: String get() {
            // The generic OK key is shared with the max-balance and no-longer-available dialogs;
            // only the local fallback resource differs.
            return translate("mmp.error.cta.ok", R.string.mmp_money_packet_finished_cta)
        }

        override val secondaryBtnText: CharSequence? get() = defaultSubtitle()
    }
}
