/*
 * Routes a tier-related deep link to the matching user-tier screen. The number of path segments
 * picks the mode. With two segments, the "dest" query value names the screen, optionally gated on
 * a fresh tier lookup when "state" is present. With three, the third segment names the screen. The
 * navigator comes from Hummingbird. The upgrade screen is reached through the PROFILE upgrade
 * scene rather than through the navigator.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.aliservice.amcs.familyWalletLiteTierEnableLimitSwitch
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.member.UserTierCheckable
import my.com.dorrevia.user.IUserTierNavigator
import my.com.dorrevia.user.model.IUpgradeTierBizScene
import my.com.dorrevia.user.model.IUserTierRepository
import my.com.dorrevia.user.model.fetchUserTier

private const val UPDATE_TIER = "upgrade_tier"

private const val ACCOUNT_TIER = "account_tier"

private const val ALL_TIER = "all_tier"

class TierUpgradeMicroApp : BaseMicroApp() {

    /**
     * Path segments other than two or three are ignored, and so is an unknown third segment.
     */
    override fun launch(activity: Activity?, list: List<String>, map: Map<String, String>) {
        val operationType = Hummingbird.provide(IUserTierNavigator::class.java)
        when (list.size) {
            2 -> {
                val stateArg = map["state"]
                if (!stateArg.isNullOrEmpty()) {
                    val repository = Hummingbird.provide(IUserTierRepository::class.java)
                    val destinationArg = map["dest"]
                    // The navigation happens inside the async callback, so nothing is shown until
                    // the tier fetch returns.
                    repository.fetchUserTier(false, {
                        // Example: state="X", dest="upgrade_tier", current tier "X" and the user
                        // is a risk user, so isRiskLog is true and the user lands on the account
                        // tier page instead of the upgrade page.
                        val isRiskLog = it.isTierRiskUser() && destinationArg == UPDATE_TIER
                        if (it.getCurrentTier() == stateArg && !isRiskLog) {
                            navigate(destinationArg, operationType, activity, it)
                        } else {
                            operationType.navigateToAccountTier(activity)
                        }
                    })
                } else {
                    navigate(map["dest"], operationType, activity)
                }
            }
            3 -> {
                val pageModule = list[2]
                if (pageModule == ALL_TIER) {
                    operationType.navigateToUserTierPremiumPage(activity)
                } else if (pageModule == ACCOUNT_TIER) {
                    // For the account_tier segment this switch decides between the wallet limit
                    // page and the account tier page.
                    if (familyWalletLiteTierEnableLimitSwitch) {
                        Hummingbird.provide(IUserTierNavigator::class.java).navigateToMyWalletLimit(activity)
                    } else {
                        Hummingbird.provide(IUserTierNavigator::class.java).navigateToAccountTier(activity)
                    }
                }
            }
            else -> return
        }
    }

    /**
     * A null or unrecognised destination matches no branch and does nothing. userTierCheckable is
     * only passed on when launch fetched the tier first; otherwise the upgrade scene gets null.
     */
    private fun navigate(destinationArg: String?, operationType: IUserTierNavigator, activity: Activity?, userTierCheckable: UserTierCheckable? = null) {
        when (destinationArg) {
            ACCOUNT_TIER -> {
                operationType.navigateToAccountTier(activity)
            }
            UPDATE_TIER -> {
                val destination = IUpgradeTierBizScene.PROFILE
                destination.navigateToUpgrade(activity, userTierCheckable)
            }
            ALL_TIER -> {
                operationType.navigateToUserTierPremiumPage(activity)
            }
        }
    }
}
