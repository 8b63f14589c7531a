/*
 * Static helpers that report language-change events around CDP loading through
 * EventTrack.behaviour. Each builds a new map with the current language under "LANGUAGE", adds at
 * most one more value, and passes null for the other two arguments.
 */
package my.com.dorrevia.common.aliservice.cdp

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager

class CdpBehaviorUtils {
    companion object {
        /**
         * LANGUAGE, CDP_FAILED, CDP_SUCCESS and CORNER_MARK are map keys; the CHANGE_LANG_
         * constants are the event names.
         */
        private const val LANGUAGE = "LANGUAGE"
        private const val CDP_FAILED = "CDP_FAILED"
        private const val CDP_SUCCESS = "CDP_SUCCESS"
        private const val CHANGE_LANG_CDP_FAILED = "CHANGE_LANG_CDP_FAILED"
        private const val CHANGE_LANG_INIT_CDP = "CHANGE_LANG_INIT_CDP"
        /**
         * The recorded strings spell "CORNERMARK" without the underscore that the constant names
         * use.
         */
        private const val CHANGE_LANG_CHECK_CORNER_MARK = "CHANGE_LANG_CHECK_CORNERMARK"
        private const val CHANGE_LANG_CHECK_MY_REWARDS_CORNER_MARK = "CHANGE_LANG_CHECK_MYREWARDS_CORNERMARK"
        private const val CORNER_MARK = "CORNERMARK"


        /**
         * The error text is stored verbatim under "CDP_FAILED".
         */
        fun behaviorChangeLangCdpFailed(error: String) {
            val behaviorMap = HashMap<String, String>()
            behaviorMap[LANGUAGE] = TNGLanguageStoreManager.getCurrentLanguage()
            behaviorMap[CDP_FAILED] = error
            EventTrack.behaviour(CHANGE_LANG_CDP_FAILED, null, behaviorMap, null)
        }
        fun behaviorChangeLangInitCdpStart() {
            val behaviorMap = HashMap<String, String>()
            behaviorMap[LANGUAGE] = TNGLanguageStoreManager.getCurrentLanguage()
            EventTrack.behaviour(CHANGE_LANG_INIT_CDP, null, behaviorMap, null)
        }
        /**
         * The caller's list text goes under the "CDP_SUCCESS" key of the
         * "CHANGE_LANG_CHECK_CORNERMARK" event.
         */
        fun behaviorCheckEachCdpCornerMark(listString: String) {
            val behaviorMap = HashMap<String, String>()
            behaviorMap[LANGUAGE] = TNGLanguageStoreManager.getCurrentLanguage()
            behaviorMap[CDP_SUCCESS] = listString
            EventTrack.behaviour(CHANGE_LANG_CHECK_CORNER_MARK, null, behaviorMap, null)
        }
        /**
         * The corner-mark text goes under "CORNERMARK" in the
         * "CHANGE_LANG_CHECK_MYREWARDS_CORNERMARK" event.
         */
        fun behaviorCheckMyRewardsCornerMark(cornerMarkString: String) {
            val behaviorMap = HashMap<String, String>()
            behaviorMap[LANGUAGE] = TNGLanguageStoreManager.getCurrentLanguage()
            behaviorMap[CORNER_MARK] = cornerMarkString
            EventTrack.behaviour(CHANGE_LANG_CHECK_MY_REWARDS_CORNER_MARK, null, behaviorMap, null)
        }
    }
}
