/*
 * Stores the auto apply voucher state in its own shared preferences file. It keeps a coach mark
 * flag that is only ever set to true, and a voucher status that is cached for one date. The status
 * is stored as text next to the date string it was saved for, and it is read back only when the
 * caller passes that same date. Clearing always removes the status and its date, and removes the
 * coach mark flag only when asked.
 */
package my.com.dorrevia.payment.tpa.storage

import javax.inject.Inject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory

class AutoApplyVoucherSp(private val sp: ISharedPreferencesInterface) : IAutoApplyVoucherSp {

    /**
     * The injected constructor gets the store from the client's context under SP_NAME, while the
     * primary constructor accepts any store.
     */
    @Inject
    constructor() : this(
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.getClient().context,
            SP_NAME
        )
    )

    /**
     * This stays false until saveAutoApplyVoucherCoachMark runs, because no method writes false,
     * and only clearing with the flag resets it.
     */
    override fun getIsAutoApplyVoucherCoachMarkShown(): Boolean {
        return sp.getOriginBoolean(SP_AUTO_APPLY_VOUCHER_COACH_MARK, false)
    }

    override fun saveAutoApplyVoucherCoachMark() {
        sp.edit()
            .putOriginBoolean(SP_AUTO_APPLY_VOUCHER_COACH_MARK, true)
            .apply()
    }

    override fun getAutoApplyVoucherStatus(currentDate: String): Boolean? {
        val cacheStatusDataString = sp.getOriginString(
            SP_AUTO_APPLY_VOUCHER_STATUS,
            null
        )

        if (cacheStatusDataString != null) {
            // toBooleanStrictOrNull accepts only the exact text true or false, so any other stored
            // text counts as no cache.
            val cacheStatusData = cacheStatusDataString.toBooleanStrictOrNull()
            if (cacheStatusData != null) {
                // Check for date to ensure whether the cache is valid
                val cacheDate = sp.getOriginString(
                    SP_AUTO_APPLY_VOUCHER_STATUS_DATE,
                    null
                )

                // Check if the date within the cache is matching
                if (currentDate == cacheDate) {
                    // Return the cache status
                    return cacheStatusData
                }
            }
        }

        // Return null since no cache / invalid cache
        return null
    }

    override fun saveAutoApplyVoucherStatus(status: Boolean, cacheDate: String) {
        // Both keys go through one editor and one apply, so the status and its date are written
        // together.
        sp.edit()
            .putOriginString(
                SP_AUTO_APPLY_VOUCHER_STATUS,
                status.toString()
            )
            .putOriginString(
                SP_AUTO_APPLY_VOUCHER_STATUS_DATE,
                cacheDate
            )
            .apply()
    }

    override fun clearAutoApplyVoucherCache(clearCoachmarkCache: Boolean) {
        sp.edit()
            .removeOrigin(SP_AUTO_APPLY_VOUCHER_STATUS)
            .removeOrigin(SP_AUTO_APPLY_VOUCHER_STATUS_DATE).apply {
                // The block above is Kotlin's apply scope function, which returns the same editor,
                // so this optional removal joins the single batch committed by the editor's apply
                // call below.
                if (clearCoachmarkCache) {
                    removeOrigin(SP_AUTO_APPLY_VOUCHER_COACH_MARK)
                }
            }
            .apply()
    }
}

private const val SP_NAME = "auto_apply_voucher_sp"
private const val SP_AUTO_APPLY_VOUCHER_COACH_MARK = "sp_default_auto_apply_voucher_coach_mark"
private const val SP_AUTO_APPLY_VOUCHER_STATUS = "sp_default_auto_apply_voucher_status"
private const val SP_AUTO_APPLY_VOUCHER_STATUS_DATE = "sp_default_auto_apply_voucher_status_date"
