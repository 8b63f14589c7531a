/*
 * Adds the fail screen's title and subtitle text to the shared button labels. Both setters pair a
 * translation key with a local string resource; the title is set as plain text through setString,
 * while the subtitle goes through setSpanStringClickable with the caller's listener so links in it
 * can be tapped.
 */
package my.com.dorrevia.transportation.card.ui.reload.status.fail

import android.view.View
import android.widget.TextView
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusI18n

internal class FailI18n : CardReloadStatusI18n() {

    fun setTitle(view: View) {
        setString(
            view, I18n(
                key = TNG_CARD_RELOAD_STATUS_FAIL_TITLE,
                localId = R.string.transportation_card_reload_status_fail_title
            )
        )
    }

    fun setSubTitle(view: TextView, listener: SpanStringUtils.Listener) {
        setSpanStringClickable(
            view, I18n(
                key = TNG_CARD_RELOAD_STATUS_FAIL_SUBTITLE,
                localId = R.string.transportation_card_reload_status_fail_subtitle
            ), listener
        )
    }

    companion object {
        private const val TNG_CARD_RELOAD_STATUS_FAIL_TITLE =
            "tngcard.reload.status.fail.title"
        private const val TNG_CARD_RELOAD_STATUS_FAIL_SUBTITLE =
            "tngcard.reload.status.fail.subtitle"
    }
}
