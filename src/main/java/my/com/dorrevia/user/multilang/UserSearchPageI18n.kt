/*
 * Supplies the texts for a search screen: each property looks up a translation key through
 * translate and falls back to a local string resource. The getters run on every read, so callers
 * get the translation current at that moment.
 */
package my.com.dorrevia.user.multilang

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

@StabilityInferred(parameters = 1)
class UserSearchPageI18n {
    val searchHeader: String
        get() = translate("countrylist.title.selectcountry", R.string.user_search_not_match_header)

    val searchHint: String
        get() = translate(
            key = "countrylist.searchbar.searchacountry",
            default = R.string.user_search_bar_hint
        )

    val searchNoResultTitle: String
        get() = translate(
            key = "countrylist.nomatch.title",
            default = R.string.user_search_not_match_title
        )

    val searchNoResultDesc: String
        get() = translate(
            key = "countrylist.nomatch.body",
            default = R.string.user_search_not_match_content
        )
}
