/*
 * Singleton navigator to tier-related pages: wallet limit, premium-plus upgrade, premium and pro
 * tiers, eKYC and account tier. Each takes an Activity that may be null.
 */
package my.com.dorrevia.user

import android.app.Activity
import my.com.dorrevia.common.component.ISingleton

interface IUserTierNavigator: ISingleton{
    fun navigateToMyWalletLimit(activity: Activity?)

    fun navigateToPremiumPlusUpgrade(activity: Activity?)

    fun navigateToUserTierPremiumPage(activity: Activity?)

    fun navigateToUserTierProPage(activity: Activity?)

    fun navigateToEkyc(activity: Activity?)

    fun navigateToAccountTier(activity: Activity?)

    /**
     * Reports as a Boolean whether an upgrade navigation has taken place.
     */
    fun isNavigatedToUpgrade(): Boolean
}
