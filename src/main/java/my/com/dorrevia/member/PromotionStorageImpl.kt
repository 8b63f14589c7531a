/*
 * Keeps loyalty and promotion state in a shared-preferences file named "promotion". The state
 * covers the onboarded flag, the expiry banner and points, and the current points with their cache
 * time. Each save runs a single edit and applies it, and passing null removes the key. Keys
 * written with the Origin variants are read back with the Origin variants, and the plain ones with
 * the plain ones. Mixing them for the same key would not find the stored value. Logout clears the
 * whole file.
 */
package my.com.dorrevia.member

import androidx.annotation.VisibleForTesting

import kotlin.ReplaceWith

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.toValidString

object PromotionStorageImpl : IPromotionStorage {
    /**
     * This preference file is bound once, when the object is first used, with the client context.
     * Only setSpMock replaces it.
     */
    private var sp: ISharedPreferencesInterface = SharedPreferencesFactory.getSharedPreferencesDelegate(
        context = ClientHelper.getClient().context,
        fileName = "promotion"
    )

    override fun getAmcsIsLoyaltyUserFlag(): Boolean? {
        // With the contingency switch on, the answer comes from whether points are cached, so it
        // is never null. Otherwise it is the stored flag, which may be null.
        return if (PromotionAmcsCenter.isLoyaltyCbHomepageEnhanceContingencyOn) {
            isUserOnboard()
        } else {
            getIsLoyaltyUserFlag()
        }
    }

    @Deprecated(
        message = "Replaced with getIsLoyaltyUserFlag",
        ReplaceWith("getIsLoyaltyUserFlag()", "my.com.dorrevia.member.PromotionStorageImpl.getIsLoyaltyUserFlag")
    )
    override fun isUserOnboard(): Boolean {
        // This is true only while the stored points string parses as an Int. A value such as "abc"
        // counts as not onboarded.
        return getLoyaltyPoints() != null
    }

    override fun notifyUserOnboard() {
        // Writes 0 only when no readable points exist, so an existing value such as 250 is kept.
        getLoyaltyPoints() ?: saveLoyaltyPoints(0)
    }

    override fun saveIsLoyaltyUserFlag(isOnboarded: Boolean?) {
        sp.edit()
            .apply {
                if (isOnboarded == null) removeOrigin("loyaltyIsOnboardedFlag")
                else putOriginString("loyaltyIsOnboardedFlag", isOnboarded.toValidString())
            }.apply()
    }

    override fun getIsLoyaltyUserFlag(): Boolean? {
        // toBooleanStrictOrNull accepts only "true" or "false". A missing key or any other text
        // gives null.
        return sp.getOriginString("loyaltyIsOnboardedFlag", null)?.toBooleanStrictOrNull()
    }

    override fun saveLoyaltyExpireDisplayHomepage(isDisplay: Boolean?) {
        sp.edit()
            .apply {
                if (isDisplay == null) removeOrigin("loyaltyExpiredIsDisplayInHomepage")
                else putOriginBoolean("loyaltyExpiredIsDisplayInHomepage", isDisplay)
            }
            .apply()
    }

    override fun getLoyaltyExpireDisplayHomepage(): Boolean {
        return sp.getOriginBoolean("loyaltyExpiredIsDisplayInHomepage", false)
    }

    override fun saveLoyaltyExpirePoints(points: Int?) {
        sp.edit()
            .apply {
                if (points == null)
                    // The plain remove and putString are used here, matching the plain getString
                    // in getLoyaltyExpirePoints.
                    remove("loyaltyExpiredPoints")
                else
                    putString("loyaltyExpiredPoints", points.toString())
            }
            .apply()
    }

    override fun getLoyaltyExpirePoints(): Int? {
        return sp.getString("loyaltyExpiredPoints", null)?.toIntOrNull()
    }

    override fun saveLoyaltyPoints(points: Int?) {
        sp.edit()
            .apply {
                // The points and their timestamp are always removed or written together. A cache
                // time therefore exists only beside a points value.
                if (points == null) {
                    removeOrigin("loyaltyPointsCacheTime")
                        .remove("loyaltyPoints")
                } else {
                    putString("loyaltyPoints", points.toString())
                        .putOriginLong("loyaltyPointsCacheTime", System.currentTimeMillis())
                }
            }
            .apply()
    }

    override fun getLoyaltyPoints(): Int? {
        return sp.getString("loyaltyPoints", null)?.toIntOrNull()
    }

    override fun getLoyaltyPointsCacheTime(): Long? {
        // -1 is the default when no time has been saved. Any negative value maps to null.
        return sp.getOriginLong("loyaltyPointsCacheTime", -1L).run {
            if (this < 0) null else this
        }
    }

    override fun onUserLogout() {
        // This also wipes the onboarded flag and the expiry display setting, not just the points.
        sp.edit().clear().apply()
    }

    @VisibleForTesting
    fun setSpMock(mockSp: ISharedPreferencesInterface) {
        // Swaps the preference store so tests can run without a real file.
        sp = mockSp
    }
}
