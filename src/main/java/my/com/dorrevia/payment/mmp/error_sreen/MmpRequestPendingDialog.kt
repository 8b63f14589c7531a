/*
 * Configures a BaseMmpErrorDialog for a request that is still pending. It supplies the base with
 * an image, the inherited layout mode, a null tracker and translated texts. A primary click is
 * only turned into MmpResultEvent.PrimaryClick, and any retry or navigation is handled by whoever
 * observes the event.
 */
package my.com.dorrevia.payment.mmp.error_sreen

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.dialogs.mmp_error.BaseMmpErrorDialog
import my.com.dorrevia.common.dialogs.mmp_error.MmpResultEvent
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class MmpRequestPendingDialog : BaseMmpErrorDialog() {

    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    override val i18n: ICommonImageTipsDialogI18n = I18n()

    /**
     * Among these error dialogs, only this one uses the pending visual; all the others use failure
     * or fully-claimed images.
     */
    override val imageRes: Int
        get() = R.drawable.pending_visual

    override val layoutMode: Int
        get() = currentLayoutMode

    override fun onPrimaryBtnClick() {
        notifyEvent(MmpResultEvent.PrimaryClick)
    }

    private class I18n : ICommonImageTipsDialogI18n {
        override val title: String get() {
            return translate("mmp.error.pending.title", R.string.mmp_money_packet_request_pending_title)
        }

        override val content: String get() {
            return translate("mmp.error.pending.body", R.string.mmp_money_packet_request_pending_desc)
        }

        override val primaryBtnText: String get() {
            // Borrows the weak-network alert's close key, as do the high-demand and
            // unable-to-proceed dialogs.
            return translate("base.network.weak.alert.close", R.string.mmp_money_packet_request_pending_cta)
        }

        override val secondaryBtnText: CharSequence? get() = defaultSubtitle()
    }
}
