/*
 * Stores per-coach-mark shown flags in a dedicated preferences file, keyed by the coach mark
 * string.
 */
package my.com.dorrevia.home.coachmark

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory

private const val SP_NAME = "tngd_home_coach_mark_sp"

/**
 * The preferences delegate defaults to one opened with the client context but can be injected.
 */
class CoachMarkSpStore(
    private val sp: ISharedPreferencesInterface = SharedPreferencesFactory.getSharedPreferencesDelegate(
        ClientHelper.getClient().context,
        SP_NAME
    )
) {

    fun getCoachMarkShowStatus(coachMark: String, defaultValue: Boolean = false): Boolean {
        return sp.getOriginBoolean(coachMark, defaultValue)
    }

    /**
     * Overwrites any earlier flag for the same key.
     */
    fun saveCoachMarkShowStatus(coachMark: String, hasShow: Boolean){
        sp.edit().putOriginBoolean(coachMark, hasShow).apply()
    }
}
