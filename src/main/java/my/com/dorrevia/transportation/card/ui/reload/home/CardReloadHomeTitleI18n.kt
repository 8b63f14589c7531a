/*
 * Builds the reload home screen's title-bar text from a string key paired with a bundled string
 * resource.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18n

class CardReloadHomeTitleI18n() : TransportationI18n(), ICardReloadHomeTitleI18n {
    override fun getTitleBarTitle(): String {
        // Both the key and the resource id go to the inherited getString, which picks the final
        // text.
        return super.getString(
            I18n(
                TNG_CARD_RELOAD_HOME_TITLE_BAR_TITLE,
                R.string.transportation_card_reload_home_title_bar_title
            )
        )
    }

    companion object {
        private const val TNG_CARD_RELOAD_HOME_TITLE_BAR_TITLE =
                "tngcard.reload.home.title_bar.title"
    }
}
