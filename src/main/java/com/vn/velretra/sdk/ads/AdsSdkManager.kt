package com.vn.velretra.sdk.ads

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * All methods do nothing, or return null or 0, until initialize has been called.
 */
object AdsSdkManager {

    private const val DISPLAY_UNITS_AD = "display_units_ad"
    private const val CUSTOM_NATIVE_AD = "custom_native_ad"
    private const val GAM_HOME_PAGE_KEY = "GAM_HOME_PAGE"

    private var adsPrefs: SharedPreferences? = null
    private val gson = Gson()

    fun isInitialized(): Boolean = adsPrefs != null

    /**
     * Initializes the SharedPreferences.
     *
     * @param context The application context.
     */
    fun initialize(context: Context) {
        // Core Init: Initialize SharedPreferences using the application context
        adsPrefs = context.getSharedPreferences("ad_banner_config", Context.MODE_PRIVATE)
    }

    /**
     * Clears all ad-related data (lists and counts) from SharedPreferences. Useful for user logout.
     */
    fun clearAdsDataOnLogout() {
        // Clears the whole preferences file, so the unit list, the home page value and every
        // display count are removed.
        adsPrefs?.edit()?.apply {
            clear()
            apply()
        }
    }

    fun saveGamHomePage(homePage: String?) {
        if (homePage.isNullOrEmpty()) {
            // Null or empty input removes the key, so a later read returns null instead of an
            // empty string.
            adsPrefs?.edit()?.apply {
                remove(GAM_HOME_PAGE_KEY)
                commit() // Use commit for immediate consistency
            }
        } else {
            adsPrefs?.edit()?.apply {
                putString(GAM_HOME_PAGE_KEY, homePage)
                commit()
            }
        }
    }

    fun getGamHomePage(): String? {
        return adsPrefs?.getString(GAM_HOME_PAGE_KEY, null)
    }


    /**
     * Saves the display units ad list to SharedPreferences.
     *
     * @param adStorages The list of AdStorage objects to save.
     */
    fun saveDisplayUnitsAd(adStorages: List<AdStorage>) {
        val mStringDisplayUnitsAd = gson.toJson(adStorages)
        // Use commit() for synchronous write
        adsPrefs?.edit()?.apply {
            putString(DISPLAY_UNITS_AD, mStringDisplayUnitsAd)
            commit()
        }
    }

    /**
     * Loads the display units ad list from SharedPreferences.
     *
     * @return The list of AdStorage objects, or null if not found.
     */
    fun loadDisplayUnitsAd(): List<AdStorage>? = loadAdsFromPrefs(DISPLAY_UNITS_AD)

    // --- Display Count Tracking ---

    /**
     * Saves the display count for a specific ad unique ID (unitId).
     *
     * @param unitId The unique identifier of the ad unit.
     * @param count The new display count to save.
     */
    fun saveAdUnitDisplayCount(unitId: String, count: Int) {
        adsPrefs?.edit()?.apply {
            // The unit id is used directly as the preference key, so it shares the namespace with
            // the fixed keys above.
            putInt(unitId, count)
            apply()
        }
    }

    /**
     * Retrieves the display count for a specific ad unique ID (unitId).
     *
     * @param unitId The unique identifier of the ad unit.
     * @return The display count, or 0 if not yet recorded.
     */
    fun getAdUnitDisplayCount(unitId: String): Int {
        // Returns 0 both for an unknown unit and before initialize has been called.
        return adsPrefs?.getInt(unitId, 0) ?: 0
    }

    // --- Internal Logic ---

    /**
     * Generic helper to load a list of AdStorage from SharedPreferences by key.
     */
    private fun loadAdsFromPrefs(key: String): List<AdStorage>? {
        val mStringAd: String? = adsPrefs?.getString(key, null)
        if (mStringAd == null) return null

        // Malformed stored JSON is reported as null, the same as a missing key.
        return try {
            // Define the token for the List<AdStorage> type
            val dataType: Type = object : TypeToken<List<AdStorage?>?>() {}.type
            gson.fromJson<List<AdStorage>>(mStringAd, dataType)
        } catch (e: Exception) {
            null
        }
    }
}
