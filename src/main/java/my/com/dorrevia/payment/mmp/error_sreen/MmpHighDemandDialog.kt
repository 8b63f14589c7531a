/*
 * Configures a BaseMmpErrorDialog for the high-demand, rate-limited case. The subclass only fills
 * in its image, a layout mode read back from the base, a null tracker and translated strings. A
 * primary click is reported as MmpResultEvent.PrimaryClick, leaving any follow-up to the listener.
 */
package my.com.dorrevia.payment.mmp.error_sreen

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.dialogs.mmp_error.BaseMmpErrorDialog
import my.com.dorrevia.common.dialogs.mmp_error.MmpResultEvent
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class MmpHighDemandDialog : BaseMmpErrorDialog() {

    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    /**
     * Getters run translate on each access rather than caching, so a language switch shows up the
     * next time the base reads them.
     */
    override val i18n: ICommonImageTipsDialogI18n = I18n()

    override val imageRes: Int
        get() = R.drawable.ratelimit_receiver

    override val layoutMode: Int
        get() = currentLayoutMode

    override fun onPrimaryBtnClick() {
        notifyEvent(MmpResultEvent.PrimaryClick)
    }

    private class I18n : ICommonImageTipsDialogI18n {
        override val title: String get() {
            return translate("mmp.error.rate.limit.title", R.string.mmp_money_packet_high_demand_title)
        }

        override val content: String get() {
            return translate("mmp.error.rate.limit.body", R.string.mmp_money_packet_high_demand_desc)
        }

        override val primaryBtnText: String get() {
            // Reuses the close key of the weak-network alert, also used by the request-pending and
            // unable-to-proceed dialogs, so a change to it reaches all of them.
            return translate("base.network.weak.alert.close", R.string.mmp_money_packet_high_demand_cta)
        }

        override val secondaryBtnText: CharSequence? get() = defaultSubtitle()
    }
}
