package my.com.dorrevia.transportation.rfid

import android.app.Activity
import android.content.Context

/**
 * Navigation entry points for the RFID feature, so callers depend on this interface rather than on
 * the activities it opens.
 */
interface IRfidNavigator {

    /**
     * Get referral code deeplink
     */
    fun getRfidMgmRefereeDeeplink(referralCode: String?): String

    /**
     * Navigate to Fuel
     */
    fun navigateToFuel(context: Context, navigateTo: String? = null)

    /**
     * Navigate to Home
     */
    fun navigateToHome(context: Context, showConsent: Boolean = false)

    /**
     * Navigate to Order
     */
    fun navigateToOrder(context: Context, referralCode: String? = null)

    /**
     * Navigate to Rfid MGM
     */
    fun navigateToRfidMgm(activity: Activity?)

    /**
     * Navigate to Tag Activation
     */
    fun navigateToTagActivation(context: Context)

    /**
     * Navigate to Tag Link
     */
    fun navigateToTagLink(context: Context, rfidTagId: String?, tokenId: String?)
}
