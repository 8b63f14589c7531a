/*
 * Stores location and region choices in a dedicated shared-preferences file. Region and time-zone
 * keys end with the current account id, so each account keeps its own values. The dialog flag and
 * both timestamps use shared keys instead. Reads treat entries as expired by comparing saved
 * millisecond timestamps with cache lengths from HomeCbAmcsCenter, which are given in seconds.
 */
package my.com.dorrevia.home.repository

import javax.inject.Inject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.HomeCbAmcsCenter
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.member.ILoginStorage

class CbhStorage(
    private val loginStorage: ILoginStorage
) {

    @Inject
    constructor() : this(provider(ILoginStorage::class.java))

    private val sp: ISharedPreferencesInterface = SharedPreferencesFactory.getSharedPreferencesDelegate(
        ClientHelper.getClient().context,
        HOME_CB_SP
    )

    /**
     * The account id is read on every call, so keys follow whichever account is logged in at that
     * moment.
     */
    private fun getLastRegionKey() = "LAST_REGION_${loginStorage.getAccountId()}"

    private fun getLastTimeZoneKey() = "LAST_TIME_ZONE_${loginStorage.getAccountId()}"

    private fun getSelectedRegionKey() = "SELECTED_REGION_${loginStorage.getAccountId()}"

    fun getLastRegion() = sp.getOriginString(getLastRegionKey(), "") ?: ""

    fun getLastTimeZone() = sp.getOriginString(getLastTimeZoneKey(), "") ?: ""

    fun getSelectedRegion(): String {
        val lastTime: Long = sp.getOriginLong(KEY_SELECTED_REGION_TIME, 0)
        // Example: with a 600-second cache, a region saved 601000 ms ago reads as empty. With no
        // saved time, the default 0 makes the elapsed time huge, so the result is also empty.
        if (System.currentTimeMillis() - lastTime > HomeCbAmcsCenter.getSelectedRegionCacheSeconds() * 1000) {
            return ""
        }
        return sp.getOriginString(getSelectedRegionKey(), "") ?: ""
    }

    fun isLastLocationSystemDialog(): Boolean {
        return sp.getOriginBoolean(KEY_LAST_LOCATION_SYSTEM_DIALOG, true)
    }

    fun isShowLocationDialog(): Boolean {
        val lastTime: Long = sp.getOriginLong(KEY_LOCATION_DIALOG_LAST_TIME, 0)
        // True only when the last save was not the initial system-dialog state, a dialog time has
        // been recorded, and more than the cache length has passed. Before any save, the defaults
        // of true and 0 make it false.
        return (!isLastLocationSystemDialog() && 0L != lastTime) && System.currentTimeMillis() - lastTime > HomeCbAmcsCenter.getLocationTipsCacheSeconds() * 1000
    }

    /**
     * isInit true marks the system dialog. False clears that mark and stamps the current time,
     * which starts the wait checked by isShowLocationDialog.
     */
    fun saveLastSystemLocationStatus(isInit: Boolean) {
        if (isInit) {
            sp.edit().putOriginBoolean(KEY_LAST_LOCATION_SYSTEM_DIALOG, true).commit()
        } else {
            sp.edit().putOriginBoolean(KEY_LAST_LOCATION_SYSTEM_DIALOG, false)
                .putOriginLong(KEY_LOCATION_DIALOG_LAST_TIME, System.currentTimeMillis()).commit()
        }
    }

    fun saveLastTimeZoneAndRegion(timeZone: String, region: String) {
        sp.edit()
            .putOriginString(getLastTimeZoneKey(), timeZone)
            .putOriginString(getLastRegionKey(), region).apply()
    }

    fun saveSelectedRegion(region: String) {
        sp.edit()
            .putOriginString(getSelectedRegionKey(), region)
            .putOriginLong(KEY_SELECTED_REGION_TIME, System.currentTimeMillis()).apply()
    }

    fun saveShowLocationDialogTime() {
        sp.edit().putOriginLong(KEY_LOCATION_DIALOG_LAST_TIME, System.currentTimeMillis())
            .apply()
    }
}

private const val HOME_CB_SP = "HOME_CB_SP"
private const val KEY_LAST_LOCATION_SYSTEM_DIALOG = "LAST_LOCATION_SYSTEM_DIALOG"
private const val KEY_LOCATION_DIALOG_LAST_TIME = "LOCATION_DIALOG_LAST_TIME"
private const val KEY_SELECTED_REGION_TIME = "SELECTED_REGION_TIME"
