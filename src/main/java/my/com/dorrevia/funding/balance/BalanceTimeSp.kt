/*
 * Stores balance refresh timestamps and the hide-balance eye toggle in the "user_balance_file"
 * preferences through an ISharedPreferencesInterface. Each save method writes
 * System.currentTimeMillis() under its key, and the CB combine save writes one stamp to both the
 * CB and combined keys. The readers format a stored stamp with TimeUtils.stampToDate and return an
 * empty string when the value is 0, which stands for no stamp. eyeOnExpired compares the time the
 * eye was last turned on with HideBalanceAmcsCenter.eyeExpiredTime, counted in seconds.
 */
package my.com.dorrevia.funding.balance

import javax.inject.Inject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.ewallet.library.utils.TimeUtils

class BalanceTimeSp(private val sp: ISharedPreferencesInterface) : IBalanceSp {

    /**
     * Injectable no-arg constructor that opens the "user_balance_file" preferences with the
     * client's context.
     */
    @Inject
    constructor() : this(
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.getClient().context,
            "user_balance_file"
        )
    )

    fun saveEyeStatus(on: Boolean) {
        (sp.edit().putOriginBoolean("key_eye_status", on)
            .let {
                // Only turning the eye on updates key_eye_on_last_time, so after it is turned off
                // the last on-time is kept.
                if (on) {
                    it.putOriginLong("key_eye_on_last_time", System.currentTimeMillis())
                } else {
                    it
                }
            }).apply()
    }

    override fun saveCombineBalanceTime() {
        val timeStamp = System.currentTimeMillis()
        sp.edit()
            .putOriginLong("key_combine_balance", timeStamp)
            .apply()
    }

    override fun saveEwalletBalanceTime() {
        val timeStamp = System.currentTimeMillis()
        sp.edit()
            .putOriginLong( "key_wallet_balance", timeStamp)
            .apply()
    }

    /**
     * Both keys get the same stamp in one edit, so getRefreshTime also reflects a CB combine
     * refresh.
     */
    override fun saveCbCombineBalanceTime() {
        val timeStamp = System.currentTimeMillis()
        sp.edit()
            .putOriginLong( "key_cb_combine_balance", timeStamp)
            .putOriginLong("key_combine_balance", timeStamp)
            .apply()
    }

    override fun getRefreshTime(dateFormat: String): String {
        // The combined time takes priority, and the wallet time is read only when no combined time
        // was saved.
        var refreshTime = sp.getOriginLong("key_combine_balance", 0L)
        if (refreshTime == 0L) {
            refreshTime = sp.getOriginLong("key_wallet_balance", 0L)
        }
        if (refreshTime != 0L) {
            return TimeUtils.stampToDate(refreshTime, dateFormat)
        }
        return ""
    }

    override fun getCbCombineRefreshTime(): String {
        val refreshTime = sp.getOriginLong("key_cb_combine_balance", 0L)
        if (refreshTime != 0L) {
            return TimeUtils.stampToDate(refreshTime, "dd MMM yyyy, HH:mm")
        }
        return ""
    }

    /**
     * Removes every key in the file, including the eye status and its on-time.
     */
    override fun clear() {
        sp.edit().clear()
            .apply()
    }

    fun getEyeStatus(): Boolean {
        return sp.getOriginBoolean("key_eye_status", false)
    }

    val eyeOnExpired: Boolean
        get() {
            val expireTime = HideBalanceAmcsCenter.eyeExpiredTime
            // A negative expiry turns expiry off, and zero makes any ON state count as expired.
            if (expireTime < 0) {
                return false
            } else if (expireTime == 0) {
                return true
            }
            val lastTime = sp.getOriginLong("key_eye_on_last_time", 0L)
            // For example, an expiry of 300 allows 300000 ms; with no saved on-time lastTime is 0,
            // so any positive expiry has passed.
            return System.currentTimeMillis() - lastTime > expireTime * 1000L
        }
}
