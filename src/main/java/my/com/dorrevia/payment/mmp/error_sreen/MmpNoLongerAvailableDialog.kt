/*
 * Configures a BaseMmpErrorDialog for a money packet that can no longer be claimed. The base
 * receives an image, its own current layout mode, no tracker and strings translated on demand. The
 * primary button is wired only to notifyEvent with MmpResultEvent.PrimaryClick, so dismissal or
 * navigation is left to the base and its listener.
 */
package my.com.dorrevia.payment.mmp.error_sreen

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.dialogs.mmp_error.BaseMmpErrorDialog
import my.com.dorrevia.common.dialogs.mmp_error.MmpResultEvent
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class MmpNoLongerAvailableDialog : BaseMmpErrorDialog() {

    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    override val i18n: ICommonImageTipsDialogI18n = I18n()

    /**
     * Shares this drawable with the completed and max-claim-limit dialogs.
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
            return translate("mmp.error.invalid.title", R.string.mmp_money_packet_no_longer_available_title)
        }

        override val content: String get() {
            return translate("mmp.error.invalid.body", R.string.mmp_money_packet_no_longer_available_desc)
        }

        override val primaryBtnText: String get() {
            // Shares the generic OK key with two sibling dialogs, so only the fallback resource is
            // specific to this screen.
            return translate("mmp.error.cta.ok", R.string.mmp_money_packet_no_longer_available_cta)
        }

        override val secondaryBtnText: CharSequence? get() = defaultSubtitle()
    }
}
