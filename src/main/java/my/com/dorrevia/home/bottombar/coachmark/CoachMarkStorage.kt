/*
 * Persists, per logged-in account, the string of tab ids whose coach marks were already shown, in
 * its own shared-preferences file.
 */
package my.com.dorrevia.home.bottombar.coachmark

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.member.ILoginStorage
import androidx.annotation.VisibleForTesting

private const val BOTTOM_BAR_COACH_MARK_SP = "BOTTOM_BAR_COACH_MARK_SP"

class CoachMarkStorage {

    /**
     * Rebuilt from the current account id on every access, so a different account reads and writes
     * a different entry.
     */
    @VisibleForTesting
    val key: String
        get() = "ids_" + provider(ILoginStorage::class.java).getAccountId()

    private val sp: ISharedPreferencesInterface =
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.client.context,
            BOTTOM_BAR_COACH_MARK_SP
        )

    /**
     * Returns an empty string when nothing is stored.
     */
    fun getShowedIds(): String {
        return sp.getOriginString(key, "").orEmpty()
    }

    /**
     * Overwrites the whole string, so callers append to the value getShowedIds returned.
     */
    fun saveIds(ids: String) {
        sp.edit().putOriginString(key, ids).apply()
    }
}
