/*
 * Base for upgrade-tier scenes that turns a tier product's limits into display strings.
 */
package my.com.dorrevia.user.model

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.user.rpc.TierProductsItem

@StabilityInferred(parameters = 1)
abstract class AbsBizScene : IUpgradeTierBizScene {
    /**
     * Returns wallet, monthly and yearly limits in that fixed order, each converted with toString
     * and then formatted as a display integer.
     */
    fun getAmountLimitPlaceholder(item: TierProductsItem): List<String> {
        return listOf(
            TngMoneyUtils.formatDisplayInteger(item.wallet_limit.toString()),
            TngMoneyUtils.formatDisplayInteger(item.monthly_limit.toString()),
            TngMoneyUtils.formatDisplayInteger(item.yearly_limit.toString())
        )
    }
}
