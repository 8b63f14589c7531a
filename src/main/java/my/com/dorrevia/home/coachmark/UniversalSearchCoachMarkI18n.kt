/*
 * Supplies the universal search coach mark's title, body and button text. Each getter translates
 * by key again on every read, with a bundled string resource as the default.
 */
package my.com.dorrevia.home.coachmark

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R

class UniversalSearchCoachMarkI18n {
    val title: String
        get() = translate("universal.search.malaysia.home.coachmark.title", R.string.home_universal_search_coach_title)
    val content: String
        get() = translate("universal.search.malaysia.home.coachmark.body", R.string.home_universal_search_coach_content)
    val cta: String
        get() = translate("universal.search.malaysia.home.coachmark.button.ok", my.com.dorrevia.common.R.string.ok)
}
