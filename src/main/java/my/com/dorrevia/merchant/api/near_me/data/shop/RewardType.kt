/*
 * Reward kinds, each matched by its lowercase string, parcelable so they can pass through Android
 * bundles.
 */
package my.com.dorrevia.merchant.api.near_me.data.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class RewardType(val type: String) : Parcelable {
    VOUCHER("voucher"),
    CASHBACK("cashback"),
    FESTIVE("festive");

    companion object {
        private val map = RewardType.values().associateBy(RewardType::type)

        /**
         * Matching is exact and case-sensitive, so null or "Voucher" returns the given default.
         */
        fun getTypeByString(type: String?, default: RewardType) = map.getOrDefault(type, default)
    }
}
