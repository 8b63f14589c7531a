/*
 * Gives a selection panel its translated titles; each getter calls translate with a text key and a
 * string resource id on every read, so nothing is cached.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.multilingual.translate

class SelectPanelMultiLangProvider {
    val selectLanguage: String
        get() = translate(
            "user.title.select.language",
            my.com.dorrevia.user.R.string.select_language
        )

    val countryCode: String
        get() = translate(
            "country_code.popup.title.country_code",
            my.com.dorrevia.user.R.string.country_code
        )
}
