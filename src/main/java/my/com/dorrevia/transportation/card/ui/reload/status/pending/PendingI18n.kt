/*
 * Supplies the pending-state texts for the reload status screen. Each setter pairs a translation
 * key with a bundled string resource in an I18n and passes it to the inherited setString or
 * setSpanStringClickable helper.
 */
package my.com.dorrevia.transportation.card.ui.reload.status.pending

import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusI18n

@StabilityInferred(parameters = 0)
internal class PendingI18n : CardReloadStatusI18n() {

    fun setTitle(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_RELOAD_STATUS_PENDING_TITLE,
                R.string.transportation_card_reload_status_pending_title
            )
        )
    }

    /**
     * Unlike the plain setters, the subtitle goes through setSpanStringClickable, so taps on a
     * clickable span in the text are reported to listener.
     */
    fun setSubTitle(view: TextView, listener: SpanStringUtils.Listener) {
        setSpanStringClickable(
            view,
            I18n(
                TNG_CARD_RELOAD_STATUS_PENDING_SUBTITLE,
                R.string.transportation_card_reload_status_pending_subtitle
            ),
            listener
        )
    }

    fun setNote(view: View) {
        setString(
            view,
            I18n(
                TNG_CARD_RELOAD_STATUS_PENDING_NOTE,
                R.string.transportation_card_reload_status_pending_note
            )
        )
    }

    internal companion object {
        /**
         * The keys are private, so callers reach these texts only through the setters above.
         */
        private const val TNG_CARD_RELOAD_STATUS_PENDING_TITLE = "tngcard.reload.status.pending.title"
        private const val TNG_CARD_RELOAD_STATUS_PENDING_SUBTITLE = "tngcard.reload.status.pending.subtitle"
        private const val TNG_CARD_RELOAD_STATUS_PENDING_NOTE = "tngcard.reload.status.pending.note"
    }
}
