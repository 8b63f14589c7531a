/*
 * Holds a bottom tab's coach-mark settings, with the duration defaulting to 5 seconds. content
 * maps three known ids to translated text, with a string-resource fallback, and gives an empty
 * string for any other or null id.
 */
package my.com.dorrevia.home.bottombar

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R

class CoachMark {

    var id: String? = null
    var visible: Boolean = false
    var durationSeconds: Long? = 5

    val content: String
        get() {
            return when (id) {
                "HBN_GOFINANCE" -> translate("bottombar.coachmark.gofinance", R.string.home_gofinance_coach_mark_content)
                "HBN_SCAN" -> translate("bottombar.coachmark.scanpay", R.string.home_scanpay_coach_mark_content)
                "HBN_NEAR_ME" -> translate("bottombar.coachmark.nearme", R.string.home_nearme_coach_mark_content)
                else -> ""
            }
        }
}
