/*
 * Storage key marking the universal search coach mark as already shown.
 */
package my.com.dorrevia.home.coachmark

const val UNIVERSAL_SEARCH_COACH_MARK_FLAG = "universal_search_coach_mark_flag"
