/*
 * A non-cancelable image tips dialog for a pending parking transaction, offering a reload action
 * and a close action. The primary click is reported as PrimaryClick and the secondary click as
 * SecondaryClick through notifyEvent, so the receiver tells the two buttons apart by event type.
 * No tracker is used, and the layout mode comes from the base class's currentLayoutMode.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.transportation.R

class LprPendingTransactionErrorDialog : BaseLprErrorDialog() {

    override val i18n: ICommonImageTipsDialogI18n = I18n()
    override val tracker: AbsImageTipsDialogTracker? = null
    override val imageRes: Int = R.drawable.transportation_lpr_pending_transaction_image

    override val layoutMode: Int
        get() = currentLayoutMode

    override fun isCancelable(): Boolean = false

    override fun onPrimaryBtnClick() {
        notifyEvent(LprDialogEvent.PrimaryClick)
    }

    /**
     * Without this override the close button would send no event to the receiver.
     */
    override fun onSecondaryBtnClick() {
        notifyEvent(LprDialogEvent.SecondaryClick)
    }

    /**
     * Provides the text for all four slots, including the secondary button, by calling translate
     * with a key and a fallback string resource.
     */
    private class I18n : ICommonImageTipsDialogI18n {

        override val title: String
            get() = translate(
                "lpr.error.pending.title",
                R.string.transportation_lpr_pending_transaction_error_title,
            )

        override val content: String
            get() = translate(
                "lpr.error.pending.description",
                R.string.transportation_lpr_pending_transaction_error_body,
            )

        override val primaryBtnText: String
            get() = translate(
                "lpr.error.pending.reloadnow",
                R.string.transportation_lpr_pending_transaction_error_reload_cta,
            )

        /**
         * The close label falls back to the shared common close string.
         */
        override val secondaryBtnText: String
            get() = translate(
                "lpr.error.pending.close",
                my.com.dorrevia.common.R.string.common_btn_close,
            )
    }
}
